/*
 * Shows a selectable list of feature groups, each with an icon, a name and a count, and highlights
 * one selected row. The selection is kept as both a feature id and a position, so that a new list
 * from setItemGroups keeps the same feature selected. A click reports the group to the listener
 * and then moves the selection. The accent colour is read from HoustonProvider at construction and
 * again on every full data change.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

/**
 * Adapter which shows available features and briefcases in feature count.
 * Selectable
 */
public class FeatureBriefcaseAdapter extends RecyclerView.Adapter<FeatureBriefcaseAdapter.FeatureViewHolder> {

    /**
     * Filled by the injection in the constructor, which must run before the first update() reads
     * it.
     */
    @Inject HoustonProvider houstonProvider;

    private Context ctx;
    private LayoutInflater inflater;
    private List<FeatureBriefcaseGroup> items = Collections.emptyList();
    private Action1<FeatureBriefcaseGroup> listener;
    /**
     * Maps each featureId to a long so that getItemId can return stable ids.
     */
    private IdGenerator<String> mIdGenerator = new IdGenerator<>();
    /**
     * Selection is kept twice: the id survives list replacement, and the position drives binding;
     * the setSelectedFeature overload updates both together.
     */
    private String selectedFeature;
    private int selectedPos;
    private int color;

    public FeatureBriefcaseAdapter(BaseAppActivity ctx) {
        this.ctx = ctx;
        inflater = LayoutInflater.from(this.ctx);
        // Injection happens before update() because update() reads houstonProvider.
        ctx.getAppStageComponent().inject(this);
        // Stable ids let RecyclerView match rows by feature across notifyDataSetChanged instead of
        // treating every row as new.
        setHasStableIds(true);

        update();

        // onChanged fires only for notifyDataSetChanged, not for notifyItemChanged, so the colour
        // is re-read on full refreshes, such as those from setItemGroups and
        // setBookmarksClickListener, but not on selection moves.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }
        });
    }

    private void update() {
        // toBlocking().first() blocks the calling thread until the provider emits its first
        // colour.
        color = houstonProvider.getSavedApplicationColor().toBlocking().first();
    }

    /**
     * Keeps the current feature selected if it is still present; for example, with "b" selected, a
     * new list [a, b, c] gives selectedPos 1. Otherwise index 0 is chosen, which requires a
     * non-empty list.
     */
    public void setItemGroups(List<FeatureBriefcaseGroup> groups){
        items = groups;
        boolean found = false;
        for (int i = 0; i < items.size(); i++) {
            // featureId.equals(null) is false, so before any selection the loop finds nothing and
            // falls back to index 0.
            if (items.get(i).featureId.equals(selectedFeature)) {
                selectedPos = i;
                found = true;
                break;
            }
        }
        if (!found) {
            selectedPos = 0;
            selectedFeature = items.get(0).featureId;
        }
        notifyDataSetChanged();
    }

    public void setBookmarksClickListener(Action1<FeatureBriefcaseGroup> clickListenerList) {
        listener = clickListenerList;

        // Rebinding all rows is what attaches the listener, because onBindViewHolder sets click
        // handlers only while listener is non-null.
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return mIdGenerator.getId(getItem(position).featureId);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View v = inflater.inflate(R.layout.adapter_item_feature_briefcases, parent, false);

        return new FeatureViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, final int position) {
        final FeatureBriefcaseGroup group = getItem(position);
        // The "all" pseudo-group has no feature icon resource and uses a fixed list icon instead.
        if(!"all".equals(group.featureId)) {
            holder.featureIcon.setImageResource(FeaturesUtils.getIconResource(ctx, group.featureIcon));
        } else {
            holder.featureIcon.setImageResource(R.drawable.ic_list);
        }
        holder.featureName.setText(group.featureName);

        // Wrapping the holder's own drawable lets it be tinted per row; the wrapper replaces the
        // field so later setTint calls act on it.
        holder.countBackground = android.support.v4.graphics.drawable.DrawableCompat.wrap(holder.countBackground);
        holder.briefcasesCount.setBackgroundDrawable(holder.countBackground);
        holder.briefcasesCount.setText(Integer.toString(group.count));
        holder.briefcasesCount.setChecked(position == selectedPos);
        if (position == selectedPos) {
            android.support.v4.graphics.drawable.DrawableCompat.setTint(holder.countBackground, color);
            holder.itemView.setBackgroundResource(R.drawable.guide_list_item_bg_selected);
            Utils.setImageViewOverrideColor(holder.featureIcon, Color.parseColor("#4d4d4d"));
            Utils.textFontFamily(holder.featureName, group.featureName, "sans-serif-medium");
        } else {
            // Clearing the tint list undoes a selection tint left over when a recycled row was
            // bound.
            android.support.v4.graphics.drawable.DrawableCompat.setTintList(holder.countBackground, null);
            holder.itemView.setBackgroundResource(R.drawable.guide_list_item_bg);
            Utils.setImageViewOverrideColor(holder.featureIcon, Color.parseColor("#808080"));
            Utils.textFontFamily(holder.featureName, group.featureName, "sans-serif");
        }

        if (listener != null) {
            // The listener sees the clicked group before the selection moves, so a call to
            // getSelectedFeatureGroup inside it still returns the previous group.
            holder.itemView.setOnClickListener(view -> {
                listener.call(group);
                // The position captured here is the one from binding; rows moved by
                // notifyItemChanged are rebound and capture their new position.
                setSelectedFeature(group.featureId, position);
            });
        }
    }

    public FeatureBriefcaseGroup getSelectedFeatureGroup(){
        // Reads by position, so it requires at least one item.
        return getItem(selectedPos);
    }

    /**
     * Ignores the current id; otherwise scans all rows without stopping. If several groups share
     * the id, each match is applied in turn and the last one ends selected, and an unknown id
     * changes nothing.
     */
    public void setSelectedFeature(String featureId) {
        if (featureId.equals(this.selectedFeature)) return;
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i).featureId.equals(featureId)) {
                setSelectedFeature(featureId, i);
            }
        }
    }

    private void setSelectedFeature(String featureId, int index) {
        // Runs only when the id or the position actually differs. For example, with selectedPos 2,
        // selecting index 5 refreshes row 2 to unhighlight it and then row 5 to highlight it.
        if (!featureId.equals(this.selectedFeature) || index != selectedPos) {
            if (index != selectedPos) {
                notifyItemChanged(selectedPos);
            }
            selectedPos = index;
            selectedFeature = featureId;
            notifyItemChanged(index);
        }
    }

    public FeatureBriefcaseGroup getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.feature_icon) ImageView featureIcon;
        @BindView(R.id.feature_name) TextView featureName;
        @BindView(R.id.briefcases_count) CheckedTextView briefcasesCount;

        /**
         * Each holder gets its own drawable, which onBindViewHolder replaces with a tintable
         * wrapper.
         */
        @BindDrawable(R.drawable.briefcases_count_bg) Drawable countBackground;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
