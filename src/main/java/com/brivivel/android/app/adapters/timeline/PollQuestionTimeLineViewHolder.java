/*
 * Builds the quick polls card by inflating a question row, plus one row per option, for every poll
 * of the item. A poll counts as voted when myChoice, a 1-based option number, is above zero. A
 * voted poll shows the votes for each option with the chosen one selected; otherwise each option
 * carries its index as a tag and votes on tap. A successful vote updates the poll in place and
 * rebinds the whole adapter.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollEntry;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The quick polls card: each poll's question and its options; a tap on an option votes, after the
 * vote (or once voted) the options show their counts.
 */
public class PollQuestionTimeLineViewHolder extends TimelineViewHolder {

    LinearLayout pollContainer;

    /**
     * The poll and option index of the last tap. sendVote reads them, so selectOption must run
     * before it.
     */
    private QuickPollEntry selectedEntry;
    private int selectedIndex;

    public PollQuestionTimeLineViewHolder(BaseSocialContentAdapter adapter, ViewGroup parent) {
        super(adapter, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_timeline_poll, createContainer(parent), true));
        pollContainer = (LinearLayout) itemView.findViewById(R.id.poll_container);
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        // Cleared first because the rows are rebuilt on every bind, and a recycled card would
        // otherwise keep the old ones.
        pollContainer.removeAllViews();
        for (QuickPollEntry entry : ((QuickPollTimeLineItem) item).entry) {
            bindPollItemView(entry, context);
        }
    }

    private void bindPollItemView(QuickPollEntry entry, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TextView question = (TextView) inflater.inflate(R.layout.item_poll_question, pollContainer, false);
        question.setText(entry.question);
        pollContainer.addView(question);
        for (int i = 0; i < entry.options.size(); i++) {
            TextView option = (TextView) inflater.inflate(R.layout.item_poll_option, pollContainer, false);
            if (entry.myChoice > 0) {
                // Without results, every option shows 0 votes.
                int votes = entry.results == null ? 0 : entry.results.get(i);
                option.setText(Utils.getText(context, R.string.poll_option_votes, entry.options.get(i), votes));
                // For example, myChoice 2 selects the option at index 1.
                option.setSelected(entry.myChoice == i + 1);
            } else {
                option.setText(entry.options.get(i));
                option.setTag(i);
                option.setOnClickListener(PollQuestionClickListener.create(this, entry));
            }
            pollContainer.addView(option);
        }
    }

    void selectOption(QuickPollEntry entry, View view) {
        selectedEntry = entry;
        // The tag is the 0-based option index set during binding.
        selectedIndex = (Integer) view.getTag();
        submit();
    }

    void submit() {
        PollSubmitAction.create(this).call();
    }

    void sendVote() {
        QuickPollEntry entry = selectedEntry;
        int index = selectedIndex;
        addSubscription(getBaseSocialContentAdapter().getSocialProvider().vote(entry.id, index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PollOptionSuccessAction.create(this, entry, index), PollOptionErrorAction.create(this, entry, index)));
    }

    void onVoted(QuickPollEntry entry, int index, String[] result) {
        // Stored 1-based: a vote for index 0 makes myChoice 1, so the next bind shows the results.
        entry.myChoice = index + 1;
        // The vote is counted locally only when results exist and cover the index.
        if (entry.results != null && index < entry.results.size()) {
            entry.results.set(index, entry.results.get(index) + 1);
        }
        getBaseSocialContentAdapter().notifyDataSetChanged();
    }

    void onVoteFailed(QuickPollEntry entry, int index, Throwable error) {
        Context context = itemView.getContext();
        Utils.userError(context, error, context.getString(R.string.unknown_error), "vote");
    }
}
