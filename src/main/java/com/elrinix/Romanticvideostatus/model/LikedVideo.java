/*
 * Holds one row of the liked-video table as three strings, so the id is text here, unlike the int
 * videoID of a video list row.
 */
package com.elrinix.Romanticvideostatus.model;

public class LikedVideo {

    private String videoID;
    private String videoURL;
    private String imageURL;

    public LikedVideo(String videoID, String videoURL, String imageURL) {
        this.videoID = videoID;
        this.videoURL = videoURL;
        this.imageURL = imageURL;
    }

    public String getVideoID() {
        return videoID;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public String getImageURL() {
        return imageURL;
    }
}
