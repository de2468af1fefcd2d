/*
 * Lists liked videos as item_video_list rows, showing each stored thumbnail URL with Glide and
 * always the liked heart icon. Every row is built as a PostView whatever its view type, so the
 * spacing in getItemViewType only splits rows into two recycling pools and never shows an ad.
 * Tapping a row reports its position to the listener. Tapping the download icon only reveals the
 * row's progress overlay, which the next bind hides again.
 */
package com.elrinix.Romanticvideostatus.fragment_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.elrinix.Romanticvideostatus.R;
import com.elrinix.Romanticvideostatus.database_helper.database;
import com.elrinix.Romanticvideostatus.model.LikedVideo;

import java.util.ArrayList;
import java.util.List;

public class FavirateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    private List<NativeAd> mAdItems;
    private static final int AD_DISPLAY_FREQUENCY = 6;
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    /**
     * One row per liked video; getItemCount and every bind read this list directly.
     */
    ArrayList<LikedVideo> likedVideos;

    database database;

    public FavirateAdapter(FragmentActivity mcontext, ArrayList<LikedVideo> likedVideos,
                           OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.onItemClickListener = onItemClickListener;
        this.likedVideos = likedVideos;
        mAdItems = new ArrayList<>();
        database = new database(this.mcontext);

    }

    @NonNull
    @Override
    public PostView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
        return new PostView(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // The cast holds because onCreateViewHolder returns a PostView for every view type.
        final PostView postHolder = (PostView) holder;
        postHolder.bind(position, onItemClickListener);
        // Each row here is a liked video, so the icon is set to liked without a database lookup.
        postHolder.img_like_video.setImageResource(R.drawable.video_like);
        Glide.with(mcontext).load(likedVideos.get(position).getImageURL()).into(postHolder.img_video_thumb);
        // Hides an overlay left visible by a download tap on a recycled row.
        postHolder.rlout_download_progress.setVisibility(View.GONE);

        postHolder.img_download_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the overlay is shown; no download is started in this adapter.
                postHolder.rlout_download_progress.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0, 6, 12 and so on give AD_TYPE. The type only reaches onCreateViewHolder,
        // which ignores it, so those rows still show liked videos.
        return (position % AD_DISPLAY_FREQUENCY == 0 ? AD_TYPE : POST_TYPE);
    }

    @Override
    public int getItemCount() {
        return likedVideos.size();
    }


    class PostView extends RecyclerView.ViewHolder {

        public ImageView img_like_video, img_download_video, img_video_thumb;
        private TextView txt_view_video;
        ProgressBar download_progressbar;
        TextView txt_download_status;
        RelativeLayout rlout_download_progress;

        public PostView(View itemView) {
            super(itemView);

            img_like_video = itemView.findViewById(R.id.img_like_video);
            img_download_video = itemView.findViewById(R.id.img_download_video);
            txt_view_video = itemView.findViewById(R.id.txt_view_video);
            download_progressbar = itemView.findViewById(R.id.download_progressbar);
            txt_download_status = itemView.findViewById(R.id.txt_download_status);
            rlout_download_progress = itemView.findViewById(R.id.rlout_download_progress);

            img_video_thumb = itemView.findViewById(R.id.img_video_thumb);
        }

        public void bind(final int position, final OnItemClickListener onItemClickListener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured at bind time; a recycled row gets a new
                    // listener on its next bind.
                    onItemClickListener.onItemClick(position);
                }
            });
        }

    }

    /**
     * Receives the adapter position, which here equals the index in likedVideos.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);

    }

}
