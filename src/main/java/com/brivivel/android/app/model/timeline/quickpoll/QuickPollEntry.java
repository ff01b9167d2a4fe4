package com.brivivel.android.app.model.timeline.quickpoll;

import java.util.Date;
import java.util.List;

/**
 * A quick poll: a question with options, the votes so far and the user's vote.
 */
public class QuickPollEntry {
    public String id;
    public Date timestamp;
    public String question;
    /**
     * results.get(i) counts the votes for options.get(i). myChoice 2 means options.get(1), and 0
     * means no vote.
     */
    public List<String> options;
    /** Votes per option, same order as options. */
    public List<Integer> results;
    /** The user's vote, 1-based as sent by {@code poll.vote}; 0 when not voted. */
    public int myChoice;

    public QuickPollEntry() {
    }
}
