/*
 * Stand-in for the EasyAdapter library (com.lxj.easyadapter), which is not served by Maven Central.
 * Only the listener type the app code implements is here.
 */
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter for lists with several item layouts; here only its click listener type.
 */
public final class MultiItemTypeAdapter {
    private MultiItemTypeAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
