/*
 * Composes a new timeline post or photo, or edits the text of an existing one, as chosen by the
 * arguments that newInstance or newEditInstance set. onViewCreated wires the text box to a child
 * MentionsFragment and shows the photo picker only for a new photo. On first creation it also
 * opens the picker at once. A picked image is read in full and kept as a base64 data URI together
 * with its content URI. send chooses one of three requests (edit, new photo or new post) and
 * closes the screen on success. A failure closes it too, unless the request was an edit.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Writes a text post, posts a photo (picked with the system picker, sent as a data URI), or edits
 * the text of a post or a photo. New posts and photos go through LocalTimelineManager, so one the
 * hub refuses shows on the timeline with retry and discard; the screen closes once it is sent.
 */
public class TimeLineComposeFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Argument keys; ARG_PHOTO and ARG_EDIT_ID together choose between new post, new photo and
     * edit.
     */
    static final String ARG_PHOTO = "photo";
    static final String ARG_EDIT_ID = "editId";
    static final String ARG_TEXT = "text";
    /**
     * Matched in onActivityResult to tell the picker's result from any other.
     */
    static final int REQUEST_PICK_PHOTO = 1;

    /**
     * Both are injected; socialProvider serves only edits, and localTimelineManager serves new
     * posts and photos.
     */
    SocialProvider socialProvider;
    LocalTimelineManager localTimelineManager;

    EditText textView;
    ImageView photoView;
    /** The picked photo as a data URI. */
    String photo;
    /**
     * The picked image's content URI, set together with photo.
     */
    Uri photoUri;

    public TimeLineComposeFragment() {
    }

    /** A new post, or a new photo when photo is true. */
    public static TimeLineComposeFragment newInstance(boolean photo) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_PHOTO, photo);
        TimeLineComposeFragment fragment = new TimeLineComposeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** Edits the text of the post or the caption of the photo. */
    public static TimeLineComposeFragment newEditInstance(AbstractTimeLineContentEntry entry) {
        // Any entry that is not a photo entry is treated as a post: the photo's title or the
        // post's text becomes the starting text.
        boolean isPhoto = entry instanceof TimeLinePhotoContentEntry;
        Bundle args = new Bundle();
        args.putBoolean(ARG_PHOTO, isPhoto);
        args.putString(ARG_EDIT_ID, entry.id);
        args.putString(ARG_TEXT, isPhoto ? ((TimeLinePhotoContentEntry) entry).attrs.title
                : ((TimeLinePostContentEntry) entry).attrs.text);
        TimeLineComposeFragment fragment = new TimeLineComposeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timeline_compose;
    }

    private boolean isPhoto() {
        // Both factories set ARG_PHOTO, so a fragment made through either has arguments here.
        return getArguments().getBoolean(ARG_PHOTO);
    }

    private String editId() {
        return getArguments().getString(ARG_EDIT_ID);
    }

    private MentionsFragment mentionsFragment;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        textView = (EditText) view.findViewById(R.id.compose_text);
        // After a configuration change the child manager restores the earlier MentionsFragment, so
        // one is added only when none is found. commitNow adds it at once, so watch below can use
        // it.
        mentionsFragment = (MentionsFragment) getChildFragmentManager().findFragmentById(R.id.mentions_container);
        if (mentionsFragment == null) {
            mentionsFragment = new MentionsFragment();
            getChildFragmentManager().beginTransaction().add(R.id.mentions_container, mentionsFragment).commitNow();
        }
        photoView = (ImageView) view.findViewById(R.id.compose_photo);
        View pick = view.findViewById(R.id.compose_pick_photo);
        // The picker shows only for a new photo; editing a photo changes only its caption.
        boolean picks = isPhoto() && editId() == null;
        pick.setVisibility(picks ? View.VISIBLE : View.GONE);
        photoView.setVisibility(picks ? View.VISIBLE : View.GONE);
        pick.setOnClickListener(v -> pickPhoto());
        view.findViewById(R.id.compose_send).setOnClickListener(v -> send());
        // Only on first creation; a restored state keeps the typed text and does not reopen the
        // picker.
        if (savedInstanceState == null) {
            textView.setText(getArguments().getString(ARG_TEXT));
            if (picks) {
                pickPhoto();
            }
        }
        mentionsFragment.watch(textView);
    }

    void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.choose_photo)), REQUEST_PICK_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a URI, leaves photo and photoUri as they were.
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            try {
                photo = dataUri(uri);
                // photoUri is assigned only after dataUri succeeded, so the two stay in step; on
                // IOException both keep their earlier values.
                photoUri = uri;
                photoView.setImageURI(uri);
            } catch (IOException e) {
                Utils.userError(getActivity(), e, getString(R.string.photo_not_read), "pick photo");
            }
        }
    }

    /** The content's bytes as a data URI of their type ("data:image/png;base64,..."). */
    String dataUri(Uri uri) throws IOException {
        // The resolver's type is asked first; it can be null.
        String type = getActivity().getContentResolver().getType(uri);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // try-with-resources closes the stream even when reading fails. A null stream is turned
        // into an IOException, so the caller shows its error.
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no content at " + uri);
            }
            byte[] buffer = new byte[8192];
            // The loop ends when read returns -1 at end of stream. The whole image is held in
            // memory.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
        }
        if (type == null) {
            // Without a resolver type, the type is sniffed from the leading bytes; if that also
            // gives null, the generic octet-stream type is used.
            type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes.toByteArray()));
        }
        return "data:" + (type == null ? "application/octet-stream" : type) + ";base64,"
                + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    void send() {
        // Trimmed, so a post of only spaces counts as empty.
        String text = textView.getText().toString().trim();
        Observable<String[]> request;
        if (editId() != null) {
            // Edits send the text as it stands; this path has no empty check.
            request = isPhoto() ? socialProvider.timelineEditPhoto(editId(), text, null, null)
                    : socialProvider.timelineEditPost(editId(), text, null, null);
        } else if (isPhoto()) {
            // A new photo needs a picked image, but its text may be empty.
            if (photo == null) {
                Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.choose_photo));
                return;
            }
            request = localTimelineManager.sendPhoto(text, photoUri, photo, mentionsFragment.getMentions());
        } else {
            if (text.isEmpty()) {
                Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.post_is_empty));
                return;
            }
            request = localTimelineManager.sendPost(text, mentionsFragment.getMentions());
        }
        // Held in a local so the error lambda can read it.
        boolean edit = editId() != null;
        // A new post that fails waits on the timeline; an edit that fails stays here.
        addOnDestroySubscription(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> close(), error -> {
                    // The subscription ends with the fragment, not its view, so an answer that
                    // arrives after the view is gone is still handled.
                    if (edit) {
                        Utils.userError(getActivity(), error, getString(R.string.unknown_error), "edit");
                    } else {
                        Timber.e(error, "post refused");
                        close();
                    }
                }));
    }

    private void close() {
        // A late answer can come after the fragment has left; isAdded then skips popBackStack.
        if (isAdded()) {
            getFragmentManager().popBackStack();
        }
    }
}
