/*
 * Each page is an ImageView built on demand in instantiateItem, loaded from its URL with Picasso
 * and added to the container; destroyItem removes it again. The page view itself is the key
 * object, and isViewFromObject compares by identity. getItemPosition returns POSITION_NONE, so on
 * notifyDataSetChanged after setImages the pager destroys and recreates every existing page.
 */
package com.brivivel.android.app.adapters.timeline.ads;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivivel.android.app.model.config.Image;
import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * The pages of a gallery ad: one image a page; a tap tells the listener the page.
 */
public class AdsGalleryPagerAdapter extends PagerAdapter {

    private List<Image> images = Collections.emptyList();
    private Action1<Integer> adsClickListener;

    public AdsGalleryPagerAdapter() {
    }

    public void setImages(List<Image> images) {
        // Null becomes an empty list; any other list is kept, not copied.
        this.images = images == null ? Collections.<Image>emptyList() : images;
        notifyDataSetChanged();
    }

    /** Replaces the listener told of a tap on a page. */
    public void setAdsClickListener(Action1<Integer> adsClickListener) {
        this.adsClickListener = adsClickListener;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String url = images.get(position).getURL();
        // A null or empty URL leaves the page blank.
        if (url != null && !url.isEmpty()) {
            Picasso.with(container.getContext()).load(url).into(view);
        }
        // The listener is read when the tap happens, so a later setAdsClickListener applies to
        // pages already built. With no listener set, taps do nothing.
        view.setOnClickListener(v -> {
            if (adsClickListener != null) {
                adsClickListener.call(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
