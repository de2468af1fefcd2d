/*
 * Shows a list of category names in a RecyclerView, one item_category row per entry of the list
 * given to the constructor. Each bound row gets a click listener that reports the row's position
 * to the supplied OnItemClickListener.
 */
package com.elrinix.Romanticvideostatus.fragment_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrinix.Romanticvideostatus.R;
import com.elrinix.Romanticvideostatus.model.CategoryResponse;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read by index and size on every bind and count, so the caller must notify the adapter after
     * changing it.
     */
    private List<CategoryResponse.CategoryData> categoryDataItems;
    private OnItemClickListener onItemClickListener;

    public CategoryAdapter(Context context, List<CategoryResponse.CategoryData> categoryDataItems, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.categoryDataItems = categoryDataItems;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.txt_category_name.setText(categoryDataItems.get(position).getCategoryName());
        // A fresh listener is set on every bind, so a recycled row reports the position it was
        // last bound to, not the one it was first bound to.
        holder.bind(position, onItemClickListener);
    }


    @Override
    public int getItemCount() {
        return categoryDataItems.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txt_category_name;

        public MyViewHolder(View itemView) {
            super(itemView);
            txt_category_name = itemView.findViewById(R.id.txt_category_name);
        }

        public void bind(final int position, final OnItemClickListener onItemClickListener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called with no null check, so a null listener passed to the
                    // constructor fails here on the first tap.
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }


}
