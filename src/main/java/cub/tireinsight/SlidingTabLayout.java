/*
 * Builds a horizontally scrolling row of tab views from a ViewPager's adapter and keeps a drawn
 * indicator in step with the pager. setViewPager creates one view per page, wires each tap to
 * setCurrentItem and registers a page listener. That listener, and one initial call, feed
 * TabStrip.onPageScrolled, which records the position and fraction and redraws. setCustomTabView
 * affects only tabs made by a later setViewPager call, since tabs are built only there.
 */
package cub.tireinsight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * MainActivity's tab strip: one tab per page of the ViewPager, showing the page title, with an
 * indicator under the selected tab that follows the pager. A tap on a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private ViewPager viewPager;
    private final TabStrip tabStrip;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With fillViewport the strip is at least as wide as this view, so weighted default tabs
        // stretch to fill it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * The layout inflated for each tab; textViewId 0 means that the layout's root is the TextView.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager pager) {
        // Old tabs are dropped so that a repeated call rebuilds the row instead of appending to
        // it.
        tabStrip.removeAllViews();
        viewPager = pager;
        if (pager == null) {
            return;
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                tabStrip.onPageScrolled(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                // A selection, whether from a tab tap or setCurrentItem, puts the indicator wholly
                // under the new tab with offset 0.
                tabStrip.onPageScrolled(position, 0f);
            }
        });
        PagerAdapter adapter = pager.getAdapter();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // One tab per adapter page. The pager must already have its adapter, since getAdapter is
        // used without a null check.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitle;
            if (tabViewLayoutId != 0) {
                tabView = inflater.inflate(tabViewLayoutId, tabStrip, false);
                // With a custom layout and textViewId 0, the inflated root itself is cast to
                // TextView, so that root must be a TextView.
                tabTitle = (TextView) (tabViewTextViewId == 0 ? tabView : tabView.findViewById(tabViewTextViewId));
            } else {
                tabTitle = new TextView(getContext());
                tabTitle.setGravity(Gravity.CENTER);
                tabTitle.setTextColor(Color.WHITE);
                tabView = tabTitle;
                // Width 0 with weight 1 splits the strip's width evenly among the default tabs.
                tabView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            tabTitle.setText(adapter.getPageTitle(i));
            final int position = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tabView);
        }
        // Marks and draws the pager's current page before any scroll event arrives.
        tabStrip.onPageScrolled(pager.getCurrentItem(), 0f);
    }

    /** The row of tabs, drawing the indicator under the selected one. */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private int selectedPosition;
        private float selectionOffset;
        TabColorizer colorizer;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default; without this call the indicator would never be
            // painted.
            setWillNotDraw(false);
            // 3 dp in pixels, for example 6 px tall on a screen of density 2.
            indicatorHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // No tabs yet, or a position past the last tab, draws nothing instead of reading a
            // child that isn't there.
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            float left = selected.getLeft();
            float right = selected.getRight();
            // Between pages both edges slide linearly toward the next tab's edges. Halfway (offset
            // 0.5) from a tab at 0–100 to one at 100–250 gives 50–175. The last tab has no next
            // one, so it stays put.
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left += selectionOffset * (next.getLeft() - left);
                right += selectionOffset * (next.getRight() - right);
            }
            // The colour follows the page the scroll started from, not the page it is heading to.
            // It is white when no colorizer is set.
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(selectedPosition) : Color.WHITE);
            canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), paint);
        }
    }
}
