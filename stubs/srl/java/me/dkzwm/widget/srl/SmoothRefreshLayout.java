/* Stand-in for dkzwm's SmoothRefreshLayout (me.dkzwm.widget.srl, not served): lays out the header
 * above, the footer below and the content between. Pulling the content down (up) when it is at
 * its top (bottom) drags the header (footer) into view; letting go past ratioToRefresh times its
 * height runs onRefreshing (onLoadingMore) until refreshComplete(), otherwise it springs back. */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import me.dkzwm.widget.srl.extra.IRefreshView;
import me.dkzwm.widget.srl.indicator.IIndicator;

public class SmoothRefreshLayout extends ViewGroup {

    private static final byte SR_STATUS_PREPARE = 2;
    private static final byte SR_STATUS_REFRESHING = 3;
    private static final byte SR_STATUS_LOADING_MORE = 4;
    /**
     * Every callback gets this one empty indicator, so refresh views here cannot read the drag
     * position or header height from it, unlike the library, whose indicator carries the current
     * offset and related measures.
     */
    private static final IIndicator INDICATOR = new IIndicator() {
    };

    private IRefreshView<IIndicator> mHeaderView;
    private IRefreshView<IIndicator> mFooterView;
    private OnRefreshListener mRefreshListener;
    private boolean mDisableRefresh;
    private boolean mDisableLoadMore;
    private float mRatioToRefresh = 1.1f;
    private final int mTouchSlop;

    /** The content's shift: > 0 shows the header, < 0 the footer. */
    private int mOffset;
    private byte mStatus;
    private boolean mDragging;
    private boolean mPullingDown;
    private float mLastY;

    public SmoothRefreshLayout(Context context) {
        this(context, null);
    }

    public SmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setRatioToRefresh(float ratio) {
        mRatioToRefresh = ratio;
    }

    /** Offsets change at once here, so there is no scroll duration to keep. */
    public void setDurationOfBackToKeep(int duration) {
    }

    public IRefreshView<IIndicator> getHeaderView() {
        return mHeaderView;
    }

    public void setHeaderView(IRefreshView<IIndicator> header) {
        if (mHeaderView != null) removeView(mHeaderView.getView());
        mHeaderView = header;
        addView(header.getView());
    }

    public IRefreshView<IIndicator> getFooterView() {
        return mFooterView;
    }

    public void setFooterView(IRefreshView<IIndicator> footer) {
        if (mFooterView != null) removeView(mFooterView.getView());
        mFooterView = footer;
        addView(footer.getView());
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setDisableRefresh(boolean disable) {
        mDisableRefresh = disable;
    }

    public void setDisableLoadMore(boolean disable) {
        mDisableLoadMore = disable;
    }

    /** Ends a refresh or load-more: the header or footer is told and the content goes back. */
    public void refreshComplete() {
        if (mStatus == SR_STATUS_REFRESHING && mHeaderView != null) mHeaderView.onRefreshComplete(this, true);
        if (mStatus == SR_STATUS_LOADING_MORE && mFooterView != null) mFooterView.onRefreshComplete(this, true);
        reset();
    }

    private void reset() {
        mStatus = 0;
        mOffset = 0;
        if (mHeaderView != null) mHeaderView.onReset(this);
        if (mFooterView != null) mFooterView.onReset(this);
        requestLayout();
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isRefreshView(child)) return child;
        }
        return null;
    }

    private boolean isRefreshView(View child) {
        return (mHeaderView != null && child == mHeaderView.getView())
                || (mFooterView != null && child == mFooterView.getView());
    }

    private static int refreshHeight(IRefreshView<IIndicator> view) {
        int height = view.getCustomHeight();
        return height > 0 ? height : view.getView().getMeasuredHeight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (isRefreshView(child)) continue;
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        measureRefreshView(mHeaderView, innerWidth);
        measureRefreshView(mFooterView, innerWidth);
    }

    private static void measureRefreshView(IRefreshView<IIndicator> view, int widthSpec) {
        if (view == null || view.getCustomHeight() <= 0) return;
        view.getView().measure(widthSpec, MeasureSpec.makeMeasureSpec(view.getCustomHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = top;
        View content = getContentView();
        if (content != null) {
            bottom = top + content.getMeasuredHeight();
            content.layout(left, top, left + content.getMeasuredWidth(), bottom);
        }
        if (mHeaderView != null) {
            View header = mHeaderView.getView();
            header.layout(left, top - refreshHeight(mHeaderView), left + header.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            View footer = mFooterView.getView();
            footer.layout(left, bottom, left + footer.getMeasuredWidth(), bottom + refreshHeight(mFooterView));
        }
    }

    private boolean canPull(boolean down) {
        View content = getContentView();
        if (down) return !mDisableRefresh && mHeaderView != null && (content == null || !content.canScrollVertically(-1));
        return !mDisableLoadMore && mFooterView != null && (content == null || !content.canScrollVertically(1));
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that can pull. */
    private boolean startDrag(MotionEvent ev) {
        float dy = ev.getY() - mLastY;
        if (mStatus != 0 || Math.abs(dy) <= mTouchSlop || !canPull(dy > 0)) return false;
        mDragging = true;
        mPullingDown = dy > 0;
        mLastY = ev.getY();
        mStatus = SR_STATUS_PREPARE;
        (mPullingDown ? mHeaderView : mFooterView).onRefreshPrepare(this);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDrag(ev);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && !startDrag(ev)) return true;
                // Half the finger's travel, kept on the side the drag started on.
                mOffset += (int) ((ev.getY() - mLastY) / 2);
                mOffset = mPullingDown ? Math.max(0, mOffset) : Math.min(0, mOffset);
                mLastY = ev.getY();
                (mPullingDown ? mHeaderView : mFooterView).onRefreshPositionChanged(this, mStatus, INDICATOR);
                requestLayout();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        mDragging = false;
        IRefreshView<IIndicator> view = mPullingDown ? mHeaderView : mFooterView;
        view.onFingerUp(this, INDICATOR);
        int height = refreshHeight(view);
        if (Math.abs(mOffset) < height * mRatioToRefresh) {
            reset();
            return;
        }
        mOffset = mPullingDown ? height : -height;
        mStatus = mPullingDown ? SR_STATUS_REFRESHING : SR_STATUS_LOADING_MORE;
        requestLayout();
        view.onRefreshBegin(this, INDICATOR);
        if (mRefreshListener == null) return;
        if (mPullingDown) mRefreshListener.onRefreshing();
        else mRefreshListener.onLoadingMore();
    }

    public interface OnRefreshListener {
        void onRefreshing();

        void onLoadingMore();
    }
}
