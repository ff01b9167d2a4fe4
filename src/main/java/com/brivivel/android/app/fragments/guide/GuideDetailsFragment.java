/*
 * Displays one guide item using only the fragment's arguments. withTarget copies the target's
 * name, position, company and image URL into a Bundle under string keys. onViewCreated and
 * getTitle read those values back by the same keys. The target object itself is not kept, so the
 * arguments alone rebuild the screen after recreation.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

/**
 * A guide item (speaker, sponsor, exhibitor): its image, name, position and company.
 */
public abstract class GuideDetailsFragment extends BaseAppFragment {

    /**
     * Generic so each subclass factory gets its own type back without a cast. The keys written
     * here must match the keys read in onViewCreated and getTitle.
     */
    static <F extends GuideDetailsFragment> F withTarget(F fragment, AdsTarget target) {
        Bundle args = new Bundle();
        args.putString("name", target.getName());
        args.putString("position", target.getPosition());
        args.putString("company", target.getCompany());
        args.putString("image", target.getImageUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_item_details;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("name"));
        // Position and company go through setValueOrHide, while the name is set as it is.
        Utils.setValueOrHide(args.getString("position"), (TextView) view.findViewById(R.id.subtitle));
        Utils.setValueOrHide(args.getString("company"), (TextView) view.findViewById(R.id.details));
        // Picasso is asked to load only a non-empty URL; otherwise the image view keeps what the
        // layout gives it.
        if (!TextUtils.isEmpty(args.getString("image"))) {
            Picasso.with(getContext()).load(args.getString("image")).into((ImageView) view.findViewById(R.id.image));
        }
    }

    @Override
    public String getTitle(android.content.Context context) {
        // The screen title is the item's name, read from the arguments.
        return getArguments().getString("name");
    }
}
