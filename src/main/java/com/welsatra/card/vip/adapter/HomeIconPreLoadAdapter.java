/*
 * Shows a fixed number of placeholder rows. iconAmount is the count, and each row is a new copy of
 * the given layout with no data bound.
 */
package com.welsatra.card.vip.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class HomeIconPreLoadAdapter extends RecyclerView.Adapter<HomeIconPreLoadAdapter.PreLoadViewHolder> {
    private Context mContex;
    private int layoutId;
    private int iconAmount;
    public HomeIconPreLoadAdapter(Context context, int layoutId, int iconAmount) {
        mContex = context;
        this.layoutId = layoutId;
        this.iconAmount = iconAmount;
    }

    @Override
    public int getItemCount() {
        return iconAmount;
    }

    /**
     * There is nothing to bind: each row looks exactly as its layout defines it.
     */
    @Override
    public void onBindViewHolder(@NonNull HomeIconPreLoadAdapter.PreLoadViewHolder holder, int position) {

    }

    @NonNull
    @Override
    public HomeIconPreLoadAdapter.PreLoadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed at construction, not the parent's. attachToRoot is
        // false because RecyclerView attaches the view itself.
        return new HomeIconPreLoadAdapter.PreLoadViewHolder(LayoutInflater.from(mContex).inflate(layoutId, parent,false));
    }

    static class PreLoadViewHolder extends RecyclerView.ViewHolder{

        public PreLoadViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
