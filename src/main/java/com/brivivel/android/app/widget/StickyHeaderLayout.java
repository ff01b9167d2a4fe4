package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;

/**
 * The header of the section at the top of a list, kept over the list while its section scrolls
 * by; the next section's header pushes it out. Its children are the header views, filled by the
 * list's {@link StickyHeaderSectionIndexer}. It lies over the top of the list (a frame above it).
 */
public class StickyHeaderLayout extends FrameLayout {

    private RecyclerView recyclerView;
    private StickyHeaderSectionIndexer indexer;
    private int boundSection = -1;
    private final int[] location = new int[2];

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            update();
        }
    };

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the header of the list's top section now, and from now on follows the list's
     * scrolling. Called again after the list's content changed (a layout pass), it rebinds the
     * header. The list must have a LinearLayoutManager.
     */
    public void doTheStickyThing(RecyclerView recyclerView, StickyHeaderSectionIndexer indexer) {
        // Passing the same list again keeps its one scroll listener instead of adding a second.
        if (this.recyclerView != recyclerView) {
            if (this.recyclerView != null) {
                this.recyclerView.removeOnScrollListener(scrollListener);
            }
            this.recyclerView = recyclerView;
            recyclerView.addOnScrollListener(scrollListener);
        }
        this.indexer = indexer;
        // Forces a rebind, since the section's content may have changed.
        boundSection = -1;
        update();
    }

    private void update() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        // Without a visible item, or for a position in no section (negative), the header hides.
        int section = first == RecyclerView.NO_POSITION ? -1 : indexer.getSectionForPosition(first);
        if (section < 0) {
            setVisibility(GONE);
            return;
        }
        // Binding only on a section change keeps scrolling within a section cheap.
        if (section != boundSection) {
            indexer.bindStickyHeader(this, section);
            boundSection = section;
        }
        setVisibility(VISIBLE);

        // The next section's first item pushes the header up when it reaches the header's bottom.
        float offset = 0;
        int next = indexer.getPositionForSection(section + 1);
        // A null view means the next section's first item is not laid out, so no push.
        View nextView = next < 0 ? null : layoutManager.findViewByPosition(next);
        if (nextView != null && getHeight() > 0) {
            nextView.getLocationInWindow(location);
            int nextTop = location[1];
            getLocationInWindow(location);
            // Subtracts the current translation to measure from where the header sits unpushed.
            // Example: height 48, unpushed bottom at 200, next top at 180: offset -20.
            float headerBottom = location[1] - getTranslationY() + getHeight();
            // Capped at 0, so the header is only ever pushed up.
            offset = Math.min(0, nextTop - headerBottom);
        }
        setTranslationY(offset);
    }
}
