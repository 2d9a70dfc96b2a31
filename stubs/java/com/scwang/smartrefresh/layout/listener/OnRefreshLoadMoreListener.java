package com.scwang.smartrefresh.layout.listener;

/** Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout 1.x), which no registry serves: both a refresh and a load of more. */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
