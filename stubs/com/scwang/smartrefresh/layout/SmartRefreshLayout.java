/**
 * Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): a ViewGroup around one content
 * view, with the header made by the default header creator just above it. Pulling the content down
 * while it is at its top, past the header's height, refreshes; pulling it up while it is at its end,
 * past 60dp, loads more (once a load-more listener is set). autoRefresh() and autoLoadMore() start
 * the same without touch. There is no footer and no animation: the content and the header follow the
 * finger and go back at once.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    /** How far the content may be pulled, as a multiple of the distance that triggers. */
    private static final float MAX_DRAG_RATE = 2.5f;
    private static final int LOAD_MORE_DISTANCE_DP = 60;

    private static DefaultRefreshHeaderCreator defaultHeaderCreator;

    private final RefreshHeader header;
    private final RefreshKernel kernel = () -> this;
    private final int touchSlop;
    private final int loadMoreDistance;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    /** Kept for the header creator; this stand-in has no fling, so nothing ever bounces anyway. */
    private boolean enableOverScrollBounce = true;
    private int headerHeight;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadMoreDistance = (int) (LOAD_MORE_DISTANCE_DP * getResources().getDisplayMetrics().density + 0.5f);
        // The header comes only from the default creator, and with none set there is no header;
        // the library also takes a RefreshHeader child given in the layout and otherwise falls
        // back to a header of its own.
        header = defaultHeaderCreator == null ? null : defaultHeaderCreator.createRefreshHeader(context, this);
        if (header != null) {
            View view = header.getView();
            LayoutParams params = view.getLayoutParams();
            addView(view, 0, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Sets the creator of the header of every layout made from now on. */
    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        defaultHeaderCreator = creator;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        enableOverScrollBounce = enabled;
        return this;
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    /** Refreshes as if pulled down and let go; false (and nothing done) unless the layout is idle. */
    public boolean autoRefresh() {
        boolean idle = state == RefreshState.None;
        if (idle) {
            // Goes straight to Refreshing with the header fully in view; the library first
            // animates the pull and passes through the pull states.
            startRefresh();
        }
        return idle;
    }

    /** Loads more as if pulled up and let go; false (and nothing done) unless the layout is idle. */
    public boolean autoLoadMore() {
        boolean idle = state == RefreshState.None;
        if (idle) {
            startLoadMore();
        }
        return idle;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (state == RefreshState.Refreshing) {
            setState(RefreshState.RefreshFinish);
            int delay = header != null ? header.onFinish(this, true) : 0;
            if (delay > 0) {
                postDelayed(this::hideHeader, delay);
            } else {
                hideHeader();
            }
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (state == RefreshState.Loading) {
            moveBack();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int innerHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isHeader(child)) {
                child.measure(innerWidth, innerHeight);
                continue;
            }
            int h = child.getLayoutParams().height;
            child.measure(innerWidth, MeasureSpec.makeMeasureSpec(Math.max(h, 0), h >= 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED));
            if (child.getMeasuredHeight() != headerHeight) {
                headerHeight = child.getMeasuredHeight();
                header.onInitialized(kernel, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The header sits just above the content, out of sight until pulled into view.
            int top = getPaddingTop() - (isHeader(child) ? child.getMeasuredHeight() : 0);
            child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return follow(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        follow(ev);
        return true; // also when the content takes no touch, to see the rest of the gesture
    }

    /** Follows a gesture: records where it went down, pulls, and decides when the finger lifts. */
    private boolean follow(MotionEvent ev) {
        float dy = ev.getY() - downY;
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (dragDirection != 0) {
                drag(dy);
            } else {
                startDrag(dy);
            }
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragDirection != 0) {
            if (action == MotionEvent.ACTION_UP) {
                drag(dy);
            }
            if (action == MotionEvent.ACTION_UP && state == RefreshState.ReleaseToRefresh) {
                startRefresh();
            } else if (action == MotionEvent.ACTION_UP && state == RefreshState.ReleaseToLoad) {
                startLoadMore();
            } else {
                moveBack();
            }
            dragDirection = 0;
        }
        return dragDirection != 0;
    }

    /** Starts a pull once the finger is past the touch slop, away from an end of the content. */
    private void startDrag(float dy) {
        View content = content();
        if (state != RefreshState.None) {
            return;
        } else if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
            dragDirection = 1;
        } else if (dy < -touchSlop && loadMoreListener != null && (content == null || !content.canScrollVertically(1))) {
            dragDirection = -1;
        }
        if (dragDirection != 0) {
            drag(dy);
        }
    }

    private void drag(float dy) {
        int trigger = dragDirection > 0 && headerHeight > 0 ? headerHeight : loadMoreDistance;
        // The content follows the finger one to one, capped at 2.5 times the trigger distance,
        // while the library moves it by only a fraction of the finger's travel. Example: with a
        // 100px header, a finger 300px down gives an offset of 250 and the state ReleaseToRefresh.
        int offset = (int) Math.max(-trigger * MAX_DRAG_RATE, Math.min(dy, trigger * MAX_DRAG_RATE));
        offset = dragDirection > 0 ? Math.max(offset, 0) : Math.min(offset, 0);
        moveTo(offset, true);
        if (dragDirection > 0) {
            setState(offset >= trigger ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else {
            setState(-offset >= trigger ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void startRefresh() {
        int maxDrag = (int) (headerHeight * MAX_DRAG_RATE);
        if (header != null) {
            header.onReleased(this, headerHeight, maxDrag);
        }
        moveTo(headerHeight, false);
        setState(RefreshState.Refreshing);
        if (header != null) {
            header.onStartAnimator(this, headerHeight, maxDrag);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        moveTo(0, false); // no footer to hold in view: the content goes straight back
        setState(RefreshState.Loading);
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
    }

    private void hideHeader() {
        if (state == RefreshState.RefreshFinish) {
            moveBack();
        }
    }

    private void moveBack() {
        moveTo(0, false);
        setState(RefreshState.None);
    }

    /** Moves the content offset pixels down (up when negative), and the header with it. */
    private void moveTo(int offset, boolean dragging) {
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null && offset >= 0) {
            header.getView().setTranslationY(offset);
            float percent = headerHeight > 0 ? offset / (float) headerHeight : 0f;
            header.onMoving(dragging, percent, offset, headerHeight, (int) (headerHeight * MAX_DRAG_RATE));
        }
    }

    private void setState(RefreshState newState) {
        RefreshState oldState = state;
        state = newState;
        if (header != null && oldState != newState) {
            header.onStateChanged(this, oldState, newState);
        }
    }

    private boolean isHeader(View child) {
        return header != null && child == header.getView();
    }

    /** The first child that is not the header. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (!isHeader(getChildAt(i))) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
