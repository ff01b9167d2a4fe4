/*
 * Binds RSS entries to news rows showing a date and time, a title, a snippet and a photo. A
 * placeholder image stays visible until a large enough photo arrives. The base
 * ImmutableListCustomViewAdapter supplies the layout, creates the ViewHolder and calls
 * bindItemView for each row. Each holder reuses one Picasso Target, so the photo load for a
 * recycled row replaces the load for its previous entry.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.rss.RssFeed;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsAdapter extends ImmutableListCustomViewAdapter<RssFeed.RssEntry, NewsAdapter.ViewHolder> {
    /**
     * Photos narrower or shorter than this many pixels are ignored and the placeholder stays; for
     * example, a 100×10 bitmap is rejected.
     */
    private static final int IMAGE_MIN_SIZE = 20;
    /**
     * Field initializers run after the super constructor returns, so getContext() already has the
     * context here; both formats follow the device locale settings.
     */
    private final java.text.DateFormat mDateFormat = android.text.format.DateFormat.getDateFormat(getContext());
    private final java.text.DateFormat mTimeFormat = android.text.format.DateFormat.getTimeFormat(getContext());
    private int mPlaceholder;

    public NewsAdapter(Context context, int placeholder) {
        super(context, R.layout.adapter_item_news, new ArrayList<RssFeed.RssEntry>(), ViewHolder.class);
        mPlaceholder = placeholder;
        Drawable drawable = context.getResources().getDrawable(placeholder);
        int color = context.getResources().getColor(R.color.feature_list_placeholder);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void bindItemView(final ViewHolder holder, RssFeed.RssEntry item, int position, View view, ViewGroup parent) {
        // The background is chosen by position on every bind, so a recycled row always gets the
        // border that matches its new position.
        if (position == 0) {
            Utils.setupBackgroundResource(view, R.drawable.border);
        } else {
            Utils.setupBackgroundResource(view, R.drawable.border_without_top);
        }

        // Resetting to the placeholder and clearing the photo stops a recycled row from showing
        // the previous entry's picture while the new one loads.
        Utils.setImageViewOverrideColor(holder.placeholderImageView, getContext().getResources().getColor(R.color.feature_list_placeholder));
        holder.placeholderImageView.setVisibility(View.VISIBLE);
        holder.photoImageView.setImageBitmap(null);
        Picasso.with(getContext())
                .load(mPlaceholder)
                .noFade()
                .into(holder.placeholderImageView);

        // The holder keeps its one target, so the image is not collected before it arrives, and
        // loading into it again cancels the previous item's image.
        if (holder.target == null) {
            holder.target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Both dimensions must reach IMAGE_MIN_SIZE before the placeholder is hidden;
                    // a failed or rejected load leaves the placeholder visible.
                    if (bitmap.getWidth() >= IMAGE_MIN_SIZE && bitmap.getHeight() >= IMAGE_MIN_SIZE) {
                        holder.placeholderImageView.setVisibility(View.GONE);
                        holder.photoImageView.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
        }
        Picasso.with(view.getContext())
                .load(item.imageURL)
                .into(holder.target);

        // Entries without a publish date hide the time line instead of showing empty text.
        if (item.publishedDate != null) {
            holder.timeTextView.setVisibility(View.VISIBLE);
            holder.timeTextView.setText(String.format("%s %s", mDateFormat.format(item.publishedDate), mTimeFormat.format(item.publishedDate)));
        } else {
            holder.timeTextView.setVisibility(View.GONE);
        }

        // Title and snippet are interpreted as HTML, so markup and entities in the feed are
        // rendered rather than shown as raw text.
        holder.titleTextView.setText(Html.fromHtml(item.title));
        //noinspection deprecation
        holder.descriptionTextView.setText(Html.fromHtml(item.contentSnippet));
    }

    public static class ViewHolder {
        @BindView(R.id.time_text_view)
        TextView timeTextView;
        @BindView(R.id.title_text_view)
        TextView titleTextView;
        @BindView(R.id.description_text_view)
        TextView descriptionTextView;
        @BindView(R.id.photo_image_view)
        ImageView photoImageView;
        @BindView(R.id.placeholder_image_view)
        ImageView placeholderImageView;
        /**
         * Not bound from the layout; created lazily on the first bind and then reused for every
         * later row this holder shows.
         */
        Target target;
    }
}
