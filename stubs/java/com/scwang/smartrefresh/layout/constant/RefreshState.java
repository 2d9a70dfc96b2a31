package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout 1.x), which no registry serves: what the layout is doing. */
public enum RefreshState {
    None, Refreshing, Loading
}
