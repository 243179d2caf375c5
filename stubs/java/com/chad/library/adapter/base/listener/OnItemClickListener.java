package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's item touch listener: a tap on a row of the
 * list reports the row, a tap on one of the row's child-click views (addOnClickListener) reports
 * that view.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private float downX;
    private float downY;

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView list, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.hypot(event.getX() - downX, event.getY() - downY) < ViewConfiguration.get(list.getContext()).getScaledTouchSlop()) {
            View row = list.findChildViewUnder(event.getX(), event.getY());
            if (row != null) {
                tap(list, (BaseViewHolder) list.getChildViewHolder(row), (int) event.getX(), (int) event.getY());
            }
        }
        return false;
    }

    private void tap(RecyclerView list, BaseViewHolder holder, int x, int y) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            Rect bounds = new Rect();
            child.getDrawingRect(bounds);
            list.offsetDescendantRectToMyCoords(child, bounds);
            if (child.isShown() && bounds.contains(x, y)) {
                onItemChildClick(adapter, child, holder.getLayoutPosition());
                return;
            }
        }
        onSimpleItemClick(adapter, holder.itemView, holder.getLayoutPosition());
    }

    @Override
    public void onTouchEvent(RecyclerView list, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }
}
