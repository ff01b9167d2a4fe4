/*
 * Binds a photo card on top of the shared post bindings. It shows the first entry's caption and
 * image, with a progress wheel fed by the application's loading progress for the same URI, and
 * adds each later entry of the group as an attached photo row. The outcome of the image load sets
 * the tap action, and a retry tap starts the same load again.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressWheel;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A photo card: caption and photo with a load-progress wheel; once loaded a tap opens the group's
 * photos full screen, when loading failed a tap loads it again. Further photos of the group follow
 * under it.
 */
public class PhotoViewHolder extends ContentViewHolder {

    TextView caption;
    ImageView photo;
    View retryHolder;
    ProgressWheel progressWheel;
    LinearLayout attachedContainer;
    /**
     * The bound group, kept for the full-screen pager.
     */
    TimeLineDisplayGroup group;

    public PhotoViewHolder(BaseSocialContentAdapter adapter,
                           AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper, ViewGroup parent) {
        super(adapter, avatarHoldersHelper, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_item_timeline_photo, createContainer(parent), true));
        caption = (TextView) itemView.findViewById(R.id.text);
        photo = (ImageView) itemView.findViewById(R.id.photo);
        retryHolder = (View) itemView.findViewById(R.id.retry_holder);
        progressWheel = (ProgressWheel) itemView.findViewById(R.id.progress_wheel);
        attachedContainer = (LinearLayout) itemView.findViewById(R.id.attached_container);
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        // super.bindView must run first because it sets entry, which is cast to a photo entry
        // below.
        super.bindView(item, context);
        group = (TimeLineDisplayGroup) item;
        TimeLinePhotoContentEntry photoEntry = (TimeLinePhotoContentEntry) entry;
        Utils.setValueOrHide(photoEntry.attrs.title, caption);
        // A remote URL takes precedence; without one, the local image URI is used. The progress
        // stream and the load both use this same URI.
        Uri uri = photoEntry.attrs.url != null ? Uri.parse(photoEntry.attrs.url) : photoEntry.attrs.localImageUri;
        addSubscription(BaseBrivivelApplication.getApp(context).getImageLoadingProgress(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(progressWheel::setProgress));
        loadImage(context, uri);
        // Old attached rows are removed first so a recycled card does not keep those of an earlier
        // group.
        attachedContainer.removeAllViews();
        java.util.List<AbstractTimeLineContentEntry> entries = ((TimeLineDisplayGroup) item).entry;
        // Every entry after the first gets its own row, so a group of three entries adds two.
        for (AbstractTimeLineContentEntry other : entries.subList(1, entries.size())) {
            new AttachedPhotoViewHolder(getBaseSocialContentAdapter(), avatarHoldersHelper, itemView, attachedContainer)
                    .bindView(other, context);
        }
    }

    private void loadImage(Context context, Uri uri) {
        // While loading there is no tap action, so a tap can neither open the pager before the
        // image is there nor start a second load.
        photo.setOnClickListener(null);
        retryHolder.setVisibility(View.GONE);
        progressWheel.resetProgress();
        progressWheel.setVisibility(View.VISIBLE);
        addSubscription(Utils.loadTimelineImageObservable(context, uri, photo)
                .subscribe(loaded -> {
                    progressWheel.setVisibility(View.GONE);
                    photo.setOnClickListener(PhotoClickListener.create(this, context));
                }, error -> {
                    progressWheel.setVisibility(View.GONE);
                    retryHolder.setVisibility(View.VISIBLE);
                    // The retry calls loadImage again, which resets the wheel and hides the retry
                    // view before loading.
                    photo.setOnClickListener(v -> loadImage(context, uri));
                }));
    }

    /** Photo tap: the pager over the card's photos, from the first. */
    void openFullScreen(Context context, View view) {
        context.startActivity(FullScreenActivity.intent(getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity(),
                PhotoDetailsFragment.newInstance(group, 0)));
    }
}
