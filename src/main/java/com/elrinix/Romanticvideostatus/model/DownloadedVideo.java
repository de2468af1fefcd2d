/*
 * Wraps the image path of one downloaded video, shown as a thumbnail row.
 */
package com.elrinix.Romanticvideostatus.model;

public class DownloadedVideo {

    private String imagePath;

    public DownloadedVideo(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
