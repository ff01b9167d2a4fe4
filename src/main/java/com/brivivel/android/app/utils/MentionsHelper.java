package com.brivivel.android.app.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Marks the mentions ("@" + name) of a text.
 */
public final class MentionsHelper {

    private MentionsHelper() {
    }

    /**
     * The text with each "@name" of its mention attachments shown as a link (longer names first,
     * so "@Ann" does not take the start of "@Anna"). Empty for a null text.
     * A tap on a mention does nothing.
     */
    public static CharSequence markMentions(String text, List<Attachment> attachments, BaseAppActivity activity) {
        if (text == null) {
            return "";
        }
        SpannableString marked = new SpannableString(text);
        if (attachments == null) {
            return marked;
        }
        List<Attachment> mentions = new ArrayList<>();
        for (Attachment attachment : attachments) {
            // Only mention attachments with a name; other types and nameless mentions are ignored.
            if (Attachment.TYPE_MENTION.equals(attachment.type) && !TextUtils.isEmpty(attachment.name)) {
                mentions.add(attachment);
            }
        }
        // Longest first: a longer mark is placed before any shorter name that is its prefix.
        Collections.sort(mentions, (a, b) -> b.name.length() - a.name.length());

        int color = activity.getResources().getColor(com.brivivel.android.app.R.color.mention);
        for (Attachment mention : mentions) {
            String mark = "@" + mention.name;
            // The search resumes after the mark's end, so one place in the text gets at most one
            // span per name.
            for (int start = text.indexOf(mark); start >= 0; start = text.indexOf(mark, start + mark.length())) {
                int end = start + mark.length();
                // Skips a range already covered by a longer mention's span.
                if (marked.getSpans(start, end, Utils.ClickSpan.class).length == 0) {
                    // No underline; the mention color replaces the link color.
                    marked.setSpan(new Utils.ClickSpan(MentionsHelper::openProfile, false, color),
                            start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return marked;
    }

    private static void openProfile() {
        // A tap on a mention does nothing: the mention is only shown in its colour.
    }
}
