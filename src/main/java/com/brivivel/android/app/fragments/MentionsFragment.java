/*
 * Drives an @mention suggestion list for an EditText. watch hooks the field so that each edit
 * computes the query at the cursor with queryAt and hands it to setQuery. A non-null query goes
 * into the queries subject, where switchMap maps it through MentionsQueryFunc and drops results
 * from any older query; those results are combined with hub settings and consumed on the main
 * thread. A second subscription loads attendees and settings and, once both complete, reruns the
 * current query. Picks are recorded in picked, and getMentions filters them against the current
 * text.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.util.Pair;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.ReactiveDataFacade;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import timber.log.Timber;

/**
 * The @mention picker of a text field ({@link #watch(EditText)}): while the word at the cursor
 * starts with "@", lists the attendees matching the rest; a pick puts "@Name " in the text.
 */
public class MentionsFragment extends BaseAppFragment implements AppStageInjectable {

    ReactiveDataFacade reactiveDataFacade;
    HubSettingsReactiveDataset hubSettingsReactiveDataset;

    /**
     * Queries go through a subject so that switchMap can abandon the search for an older query
     * when a newer one arrives.
     */
    private final PublishSubject<CharSequence> queries = PublishSubject.create();
    /** The query shown, or null when no "@" word is being typed. */
    private CharSequence lastQuery;
    /**
     * Kept row for row with the adapter, so a click position maps to its attachment.
     */
    private final List<Attachment> shown = new ArrayList<>();
    private final List<Attachment> picked = new ArrayList<>();
    private EditText input;
    private ListView list;
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mentions;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        list = (ListView) view.findViewById(R.id.mentions_list);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, item, position, id) -> pick(shown.get(position)));
        // combineLatest emits only after both the search results and the hub settings have
        // produced a value, and again whenever either of them changes.
        addOnDestroyViewSubscription(Observable.combineLatest(
                queries.switchMap(MentionsQueryFunc.create(this, reactiveDataFacade.getAttendeeAllUpdates())),
                hubSettingsReactiveDataset.getUpdates(), HubSettingsPairer.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MentionsPairConsumer.create(this), e -> Timber.e((Throwable) e, "mentions")));
        // The values emitted by the merged loads are ignored; only completion matters, and merge
        // completes once both loads have. An error ends the stream without a refresh.
        addOnDestroyViewSubscription(Observable.merge(reactiveDataFacade.updateAttendeeAll(), hubSettingsReactiveDataset.update())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> { }, e -> Timber.e(e, "attendees not loaded"), () -> list.post(MentionsRefreshRunnable.create(this))));
    }

    /** Follows the text of the field. */
    public void watch(EditText field) {
        input = field;
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setQuery(queryAt(s.toString(), input.getSelectionEnd()));
            }
        });
    }

    /** The text after the "@" of the word that ends at the cursor, or null. */
    static String queryAt(String text, int cursor) {
        // For example, "hi @jo" with the cursor at 6 gives at=3; the char before it is a space, so
        // the result is "jo". "a@b" with cursor 3 gives null because 'a' precedes the '@'. Cursor
        // 0 searches from -1 and gets -1, so the result is null.
        int at = text.lastIndexOf('@', cursor - 1);
        if (at < 0 || (at > 0 && !Character.isWhitespace(text.charAt(at - 1)))) {
            return null;
        }
        String query = text.substring(at + 1, cursor);
        // Any whitespace between the '@' and the cursor ends the mention. For example, "@jo x"
        // with cursor 5 gives null.
        return query.matches("\\S*") ? query : null;
    }

    public void setQuery(CharSequence query) {
        lastQuery = query;
        // Clearing hides the list at once but pushes nothing, so a search already running can
        // still deliver; updateMentions drops that late result because lastQuery is now null.
        if (query == null) {
            list.setVisibility(View.GONE);
        } else {
            queries.onNext(query);
        }
    }

    /** The mentions picked that are still in the text. */
    public List<Attachment> getMentions() {
        List<Attachment> mentions = new ArrayList<>();
        for (Attachment mention : picked) {
            // This tests whether the name appears anywhere in the whole text, not at a particular
            // position.
            if (input.getText().toString().contains("@" + mention.name)) {
                mentions.add(mention);
            }
        }
        return mentions;
    }

    private void pick(Attachment mention) {
        picked.add(mention);
        int cursor = input.getSelectionEnd();
        // Finds the same '@' that queryAt found and replaces "@query" up to the cursor with "@Name
        // ". The trailing space means that, with the cursor after it, the resulting
        // afterTextChanged sees whitespace after the '@', gets null and hides the list.
        int at = input.getText().toString().lastIndexOf('@', cursor - 1);
        input.getText().replace(at, cursor, "@" + mention.name + " ");
    }

    @SuppressWarnings("unchecked")
    Observable filterAttendees(Observable source, CharSequence query) {
        // Only the first attendee list from source is used, so later attendee updates do not
        // change this query's result. The attendees are filtered, sorted, mapped and collected
        // into one list.
        return ((Observable<List<Attendee>>) source).first()
                .flatMap(Observable::from)
                .filter(MentionsAttendeeFilter.create(query.toString()))
                .toSortedList(MentionsAttendeeComparator.getInstance())
                .flatMap(list -> Observable.from((List<Attendee>) list))
                .map(MentionsAttendeeMapper.getInstance())
                .toList();
    }

    static Boolean matchesQuery(String query, Attendee a) {
        String q = query.toLowerCase();
        // Query "jo" matches "John Smith" by the full-name prefix, or "Ann Jones" through the
        // last-name check. That check is also what finds a last-name-only attendee, whose nameOf
        // is " Smith".
        return nameOf(a).toLowerCase().startsWith(q) || (a.lastName != null && a.lastName.toLowerCase().startsWith(q));
    }

    static Integer compareAttendees(Attendee a, Attendee b) {
        int byName = nameOf(a).compareToIgnoreCase(nameOf(b));
        // Breaking ties by id gives attendees with the same name a fixed order.
        return byName != 0 ? byName : a.id.compareTo(b.id);
    }

    static Object toMentionAttendee(Attendee a) {
        return new Attachment(Attachment.TYPE_MENTION, a.id, nameOf(a));
    }

    private static String nameOf(Attendee a) {
        // First name "Ann" with a null last name gives "Ann"; with last name "Lee" it gives "Ann
        // Lee".
        return (a.firstName == null ? "" : a.firstName) + (a.lastName == null ? "" : " " + a.lastName);
    }

    void updateMentions(Pair mentionsAndSettings) {
        shown.clear();
        adapter.clear();
        // Results that arrive after the query was cleared are dropped, which leaves the list empty
        // and hidden.
        if (lastQuery != null) {
            for (Object mention : (List) mentionsAndSettings.first) {
                shown.add((Attachment) mention);
                adapter.add(((Attachment) mention).name);
            }
        }
        list.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Runs the current query again, on the attendees just loaded. */
    void refreshMentions() {
        // Needed because filterAttendees reads only the first attendee list per query, so newly
        // loaded attendees appear only when the query is pushed again.
        if (lastQuery != null) {
            queries.onNext(lastQuery);
        }
    }
}
