/*
 * Holds a video list reply as Gson fills it by field name: a success code and rows of id, video
 * and thumbnail addresses, tag text and view count. The trending reply reuses this shape.
 */
package com.elrinix.Romanticvideostatus.model;

import java.util.List;

public class HomeVideoResponse {

    private int success;
    private List<VideoData> videoData;

    public int getSuccess() {
        return success;
    }

    public List<VideoData> getVideoData() {
        return videoData;
    }

    public static class VideoData {

        private int videoID;
        private String videoUrl;
        private String thumbUrl;
        private String tag;
        private String view;

        public int getVideoID() {
            return videoID;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getTag() {
            return tag;
        }

        public String getView() {
            return view;
        }
    }
}
