/*
 * Builds a horizontally scrolling row of title views, with an indicator layer stacked over it,
 * both supplied by the adapter, and keeps them in step with the pager. rebuild() recreates
 * everything when the adapter is set or reports a change, or when the navigator is attached or
 * notified. onLayout then measures each title into positionDataList and hands that list to the
 * indicator. Page-scroll calls store currentIndex and currentOffset, which applyState, the
 * indicator and scrollToCurrent all read, so a rebuild or layout restores the same scroll state.
 */
package com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentevel.utillibrary.weight.magicindicator.abs.IPagerNavigator;
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zentevel.utillibrary.weight.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrollable row of titles from a CommonNavigatorAdapter with the adapter's indicator drawn
 * over them. The selected title is scrolled towards scrollPivotX (0 = left edge, 1 = right edge).
 * Java so callers can use both setAdapter(...) and the adapter property.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;

    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    /**
     * Refilled in onLayout with one entry per title child, in child order; empty between a rebuild
     * and the next layout.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();
    private float scrollPivotX = 0.5f;
    /**
     * Last page and fraction (0..1) towards the next page from onPageScrolled; kept across
     * rebuilds unless the index falls past the new count.
     */
    private int currentIndex = 0;
    private float currentOffset = 0f;

    /**
     * Registered with the current adapter, so the adapter's notifyDataSetChanged rebuilds this
     * navigator.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        // fillViewport stretches the content to at least the scroll view's width when the titles
        // together are narrower.
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setGravity(Gravity.CENTER_VERTICAL);
        indicatorContainer = new FrameLayout(context);
        content.addView(titleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Added after the titles in the same FrameLayout, so the indicator is drawn above them and
        // spans the whole content.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // The same adapter returns early with no rebuild.
        if (this.adapter == adapter) {
            return;
        }
        // The old adapter is unregistered so its later changes no longer rebuild this navigator.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        // Read only in scrollToCurrent, so a new value shows at the next scroll event or layout.
        this.scrollPivotX = scrollPivotX;
    }

    private void rebuild() {
        // Everything from the previous adapter is dropped first, including the indicator and
        // measured positions, so a null adapter leaves an empty navigator.
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        indicator = null;
        positionDataList.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Keeps the stored page inside the new range: index 5 with 3 titles becomes 2 and offset
        // 0; with 0 titles it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
            currentOffset = 0f;
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Titles that are not Views are not added; later code works on child indices, not
            // adapter indices.
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                titleContainer.addView((View) title, lp);
                if (i == currentIndex) {
                    title.onSelected(i, count);
                } else {
                    title.onDeselected(i, count);
                }
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Enter/leave state can be applied at once, but positions exist only after requestLayout
        // leads to onLayout.
        applyState();
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Title bounds are readable only after the children are laid out, so they are gathered
        // here and the indicator is placed again at the stored index and offset, with a pixel
        // offset of 0.
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
            indicator.onPageScrolled(currentIndex, currentOffset, 0);
        }
        // The scroll view has a width by now, so the deferred scroll can happen.
        scrollToCurrent();
    }

    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View v = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.setLeft(v.getLeft());
            data.setTop(v.getTop());
            data.setRight(v.getRight());
            data.setBottom(v.getBottom());
            // For text titles the content span is the measured text, centred in the view: left
            // 100, width 80, text 40 gives content 120..160.
            if (v instanceof TextView) {
                TextView tv = (TextView) v;
                int textWidth = (int) tv.getPaint().measureText(tv.getText().toString());
                int contentLeft = v.getLeft() + (v.getWidth() - textWidth) / 2;
                data.setContentLeft(contentLeft);
                data.setContentRight(contentLeft + textWidth);
            } else {
                // Other views use their bounds inset by padding.
                data.setContentLeft(v.getLeft() + v.getPaddingLeft());
                data.setContentRight(v.getRight() - v.getPaddingRight());
            }
            data.setContentTop(v.getTop() + v.getPaddingTop());
            data.setContentBottom(v.getBottom() - v.getPaddingBottom());
            positionDataList.add(data);
        }
    }

    /**
     * Titles get enter/leave progress for the current scroll state.
     */
    private void applyState() {
        int total = titleContainer.getChildCount();
        for (int i = 0; i < total; i++) {
            View v = titleContainer.getChildAt(i);
            if (!(v instanceof IPagerTitleView)) {
                continue;
            }
            IPagerTitleView title = (IPagerTitleView) v;
            // Offset 0.3: the current title leaves by 0.3, the next enters by 0.3, and every other
            // title is reported as fully left (1).
            if (i == currentIndex) {
                title.onLeave(i, total, currentOffset, true);
            } else if (i == currentIndex + 1) {
                title.onEnter(i, total, currentOffset, true);
            } else {
                title.onLeave(i, total, 1f, true);
            }
        }
    }

    private void scrollToCurrent() {
        // Before the first layout there are no positions or no width; onLayout calls this again.
        if (positionDataList.isEmpty() || scrollView.getWidth() == 0) {
            return;
        }
        // Clamped so a stored index past the last title still finds an entry.
        int index = Math.min(currentIndex, positionDataList.size() - 1);
        PositionData current = positionDataList.get(index);
        float center = current.horizontalCenter();
        // Between pages the target moves towards the next centre: centres 150 and 250 at offset
        // 0.4 give 190.
        if (currentOffset > 0f && index + 1 < positionDataList.size()) {
            float next = positionDataList.get(index + 1).horizontalCenter();
            center += (next - center) * currentOffset;
        }
        // Places the target at scrollPivotX of the visible width: 190 with width 400 and pivot 0.5
        // gives -10, which HorizontalScrollView clamps to 0.
        scrollView.scrollTo((int) (center - scrollView.getWidth() * scrollPivotX), 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stored first so a later rebuild or layout restores this state.
        currentIndex = position;
        currentOffset = positionOffset;
        applyState();
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        scrollToCurrent();
    }

    @Override
    public void onPageSelected(int position) {
        // Matches position against title child indices.
        int total = titleContainer.getChildCount();
        for (int i = 0; i < total; i++) {
            View v = titleContainer.getChildAt(i);
            if (v instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) v).onSelected(i, total);
                } else {
                    ((IPagerTitleView) v).onDeselected(i, total);
                }
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Titles and indicator are built once the navigator is in place in the host.
        rebuild();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        rebuild();
    }
}
