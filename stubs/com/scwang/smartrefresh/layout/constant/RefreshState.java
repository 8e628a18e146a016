/**
 * Stand-in for SmartRefreshLayout's RefreshState: the states this stand-in goes through.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library's enum has more states, such as RefreshReleased and LoadFinish.
     */
    None,
    /** Pulled down, not yet past the header's height. */
    PullDownToRefresh,
    /** Pulled down past the header's height: letting go refreshes. */
    ReleaseToRefresh,
    Refreshing,
    /** finishRefresh was called; the header is about to hide. */
    RefreshFinish,
    /** Pulled up at the end of the content, not yet past the threshold. */
    PullUpToLoad,
    /** Pulled up past the threshold: letting go loads more. */
    ReleaseToLoad,
    Loading
}
