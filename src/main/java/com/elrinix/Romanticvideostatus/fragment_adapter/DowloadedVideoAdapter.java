/*
 * Shows downloaded videos as RecyclerView rows of thumbnails, loading each item's image path with
 * Glide into an item_small_video row. Binding attaches a click listener that reports the row's
 * position and whether that position is even, so the caller gets the parity without computing it.
 */
package com.elrinix.Romanticvideostatus.fragment_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elrinix.Romanticvideostatus.R;
import com.elrinix.Romanticvideostatus.model.DownloadedVideo;

import java.util.ArrayList;

public class DowloadedVideoAdapter extends RecyclerView.Adapter<DowloadedVideoAdapter.MyViewHolder> {
    /**
     * One row per entry, read by index on each bind.
     */
    private ArrayList<DownloadedVideo> downloadedVideos;
    private Context mcontext;
    private OnItemClickListener onItemClickListener;

    public DowloadedVideoAdapter(Context context, ArrayList<DownloadedVideo> downloadedVideos,
                                 OnItemClickListener onItemClickListener) {
        this.downloadedVideos = downloadedVideos;
        this.mcontext = context;
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_small_video, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Glide replaces any load still pending on the same ImageView, so a recycled row does not
        // end up showing an earlier item's thumbnail.
        Glide.with(mcontext)
                .load(downloadedVideos.get(position).getImagePath())
                .into(holder.imageview);
        // Rebinding replaces the earlier click listener, so the reported position follows the
        // current binding.
        holder.bind(position, onItemClickListener);

    }

    @Override
    public int getItemCount() {
        return downloadedVideos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView imageview;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageview=itemView.findViewById(R.id.imageview);

        }
        public void bind(final int position, final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Parity of the adapter position: position 4 reports true and position 7
                    // reports false.
                    if (position % 2 == 0) {
                        onItemClickListener.onItemClick(position, true);
                    } else {
                        onItemClickListener.onItemClick(position, false);
                    }
                }
            });
        }
    }
    /**
     * Receives the tapped position and its parity as computed in bind.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isEven);

    }

}
