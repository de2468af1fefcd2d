/*
 * Builds the home feed: a RecyclerView in which the rows at positions 4, 10, 16 and so on hold
 * Facebook native ads and every other row holds a video from the list passed in. getItemCount,
 * getItemViewType and onBindViewHolder share one layout rule, so the row count, the ad positions
 * and the position-to-video-index mapping must be changed together. Video rows read and write
 * liked state through the database helper, report taps with the video's index rather than the
 * adapter position, and show a download overlay on request. Ad rows fetch ads lazily from the
 * NativeAdsManager given to the constructor.
 */
package com.elrinix.Romanticvideostatus.fragment_adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.elrinix.Romanticvideostatus.R;
import com.elrinix.Romanticvideostatus.database_helper.database;
import com.elrinix.Romanticvideostatus.model.HomeVideoResponse;
import com.elrinix.Romanticvideostatus.model.LikedVideo;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixes Facebook native ads into the video list. Ads are pulled from the NativeAdsManager when an
 * ad slot is bound and has none yet, and then cached in mAdItems at that slot's index.
 */
public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mcontext;
    private OnItemClickListener onItemClickListener;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Held by reference; the count and every bind read it, and a null list gives an empty feed.
     */
    private List<HomeVideoResponse.VideoData> videoData;
    /**
     * Ad cache indexed by ad slot, not by position; an entry stays null until a fetch returns an
     * ad.
     */
    private List<NativeAd> mAdItems;
    private database database;
    private static final int AD_DISPLAY_FREQUENCY = 6;
    private static final int POST_TYPE = 0;
    private static final int AD_TYPE = 1;
    private ArrayList<LikedVideo> likedVideoList;


    public HomeVideoAdapter(Context mcontext, List<HomeVideoResponse.VideoData> videoData
            , NativeAdsManager nativeAdsManager, OnItemClickListener onItemClickListener) {
        this.mcontext = mcontext;
        this.onItemClickListener = onItemClickListener;
        this.mNativeAdsManager = nativeAdsManager;
        this.mAdItems = new ArrayList<>();
        this.videoData = videoData;
        this.database = new database(mcontext);
        // The liked list is read once here; each bind instead queries the database per video to
        // set the like icon.
        likedVideoList = database.onGetLikeVideoData();

    }

    @NonNull
    @Override
    public AdHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The layout is chosen by the type from getItemViewType; both branches return an AdHolder
        // because PostHolder extends it.
        if (viewType == AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad, parent, false);
            return new AdHolder(view);
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_list, parent, false);
            return new PostHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        // The holder's type is the one it was created for, which matches getItemViewType for this
        // position.
        if (holder.getItemViewType() == AD_TYPE) {
            NativeAd nativeAd;
            // The slot index is position / 6, so position 10 gives slot 1. A cached ad is reused
            // so a slot keeps the same ad when scrolled back, in whatever order slots are bound.
            final int slot = position / AD_DISPLAY_FREQUENCY;
            if (mAdItems.size() > slot && mAdItems.get(slot) != null) {
                nativeAd = mAdItems.get(slot);
            } else {
                nativeAd = mNativeAdsManager.nextNativeAd();
                // A null result (no ad loaded yet) is asked for again on that slot's next bind.
                while (mAdItems.size() <= slot) {
                    mAdItems.add(null);
                }
                // Padding with nulls lets slots be filled out of order; for example, binding slot
                // 2 first leaves slots 0 and 1 null.
                mAdItems.set(slot, nativeAd);
            }

            final AdHolder adHolder = (AdHolder) holder;

            // Clears any AdChoices view a recycled ad row still holds before one for this ad is
            // added.
            adHolder.adChoicesContainer.removeAllViews();


            if (nativeAd != null) {
                adHolder.tvAdTitle.setText(nativeAd.getAdvertiserName());
                adHolder.tvAdBody.setText(nativeAd.getAdBodyText());
                adHolder.tvAdSocialContext.setText(nativeAd.getAdSocialContext());
                adHolder.tvAdSponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                adHolder.btnAdCallToAction.setText(nativeAd.getAdCallToAction());
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                adHolder.btnAdCallToAction.setVisibility(
                        nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                // A new AdChoicesView is built on each bind for the ad now shown and placed first
                // in the container.
                AdChoicesView adChoicesView = new AdChoicesView(mcontext, nativeAd, true);
                adHolder.adChoicesContainer.addView(adChoicesView, 0);

                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(adHolder.ivAdIcon);
                clickableViews.add(adHolder.mvAdMedia);
                clickableViews.add(adHolder.btnAdCallToAction);
                // Registers the whole row with the ad, with the icon, media view and
                // call-to-action button as the views that handle clicks.
                nativeAd.registerViewForInteraction(adHolder.itemView, adHolder.mvAdMedia, adHolder.ivAdIcon, clickableViews);

            }

        } else {
            final PostHolder postHolder = (PostHolder) holder;
            // The video's index in the list: the position less the ad rows above it.
            final int index = position - (position + 1) / AD_DISPLAY_FREQUENCY;
            // Guards the video lookup; if the index is past the list, the row is left unbound.
            if (index < videoData.size()) {
                // With a null thumb URL the image view is cleared, so it keeps no earlier video's
                // thumbnail.
                if (videoData.get(index).getThumbUrl() != null) {
                    Picasso.with(mcontext).load(videoData.get(index).getThumbUrl()).into(postHolder.img_video_thumb);
                } else {
                    Picasso.with(mcontext).load((String) null).into(postHolder.img_video_thumb);
                }
                // Uses the bind inherited from AdHolder. The click reports the video's index and
                // its parity.
                postHolder.bind(index, onItemClickListener, postHolder);
                postHolder.txt_view_video.setText(videoData.get(index).getView());
                // A recycled row shows this video's stored like and no earlier download overlay.
                postHolder.img_like_video.setImageResource(database.CheckLikedVideo(String.valueOf(videoData.get(index).getVideoID())) ? R.drawable.video_like : R.drawable.video_unlike);
                postHolder.rlout_download_progress.setVisibility(View.GONE);

                // A tap sets the liked icon at once and stores the like only if it is not stored
                // yet, so repeated taps add no duplicate records; a tap never removes a like.
                postHolder.img_like_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        postHolder.img_like_video.setImageResource(R.drawable.video_like);

                        if (!database.CheckLikedVideo(String.valueOf(videoData.get(index).getVideoID()))) {
                            // Stores the ID, video URL and thumbnail URL, keyed by the ID checked
                            // just above.
                            database.InserLikedVideo(String.valueOf(videoData.get(index).getVideoID()),videoData.get(index).getVideoUrl(),videoData.get(index).getThumbUrl());

                        }
                    }
                });



                postHolder.img_download_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the overlay is shown; the next bind hides it again.
                        postHolder.rlout_download_progress.setVisibility(View.VISIBLE);
                    }
                });
            }

        }

    }

    @Override
    public int getItemCount() {
        // Videos plus one ad row for every five videos, so each ad row has a video after it. For
        // example, 20 videos give 24 rows. A null video list gives 0.
        return videoData != null ? videoData.size() + videoData.size() / (AD_DISPLAY_FREQUENCY - 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows are the positions with remainder 4 mod 6, so the first ad follows four videos
        // and each later ad follows five. With 20 videos, rows 4, 10, 16 and 22 are ads and row 23
        // is video 19.
        return (position % AD_DISPLAY_FREQUENCY == 4 ? AD_TYPE : POST_TYPE);
    }

    /**
     * Static base holder for both row kinds, so onCreateViewHolder can return one type; PostHolder
     * adds the video views on top of the ad lookups.
     */
    public static class AdHolder extends RecyclerView.ViewHolder {

        TextView tvAdTitle, tvAdBody, tvAdSocialContext, tvAdSponsoredLabel;
        MediaView mvAdMedia;
        AdIconView ivAdIcon;
        Button btnAdCallToAction;
        LinearLayout adChoicesContainer;

        AdHolder(View view) {
            super(view);
            mvAdMedia = view.findViewById(R.id.native_ad_media);
            tvAdTitle = view.findViewById(R.id.native_ad_title);
            tvAdBody = view.findViewById(R.id.native_ad_body);
            tvAdSocialContext = view.findViewById(R.id.native_ad_social_context);
            tvAdSponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            btnAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
            ivAdIcon = view.findViewById(R.id.native_ad_icon);
            adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        }

        /**
         * position is the video's index in the list, and isEven its parity. The holder argument
         * is not read.
         */
        public void bind(final int position, final OnItemClickListener onItemClickListener, PostHolder holder) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position 11 maps to video index 9, so a tap there reports 9 and false.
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
     * Holder for video rows; onBindViewHolder casts to it at every non-ad position.
     */
    public class PostHolder extends AdHolder {

        public ImageView img_like_video, img_download_video, img_video_thumb;
        private TextView txt_view_video;
        ProgressBar download_progressbar;
        TextView txt_download_status;
        RelativeLayout rlout_download_progress;

        /**
         * Runs AdHolder's lookups first, then finds the video views in item_video_list.
         */
        public PostHolder(View itemView) {
            super(itemView);

            img_like_video = itemView.findViewById(R.id.img_like_video);
            img_download_video = itemView.findViewById(R.id.img_download_video);
            txt_view_video = itemView.findViewById(R.id.txt_view_video);

            download_progressbar = itemView.findViewById(R.id.download_progressbar);
            txt_download_status = itemView.findViewById(R.id.txt_download_status);
            rlout_download_progress = itemView.findViewById(R.id.rlout_download_progress);
            img_video_thumb = itemView.findViewById(R.id.img_video_thumb);

        }
    }


    /**
     * Receives the video's index in the list, not the adapter position, together with its parity.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, boolean isEven);

    }

}
