/**
 * Stand-in for SmartRefreshLayout's SpinnerStyle: how a header moves while pulled. This stand-in
 * only moves headers along with the content (Translate).
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
