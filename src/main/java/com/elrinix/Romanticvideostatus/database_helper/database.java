/*
 * Stores liked videos in a single SQLite table of three text columns, created when the file is
 * first opened, and reads them back as LikedVideo objects, oldest first.
 */
package com.elrinix.Romanticvideostatus.database_helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elrinix.Romanticvideostatus.model.LikedVideo;

import java.util.ArrayList;

/**
 * Keeps the liked videos: their id, video address and thumbnail address.
 */
public class database extends SQLiteOpenHelper {

    private static final String TABLE_LIKED_VIDEO = "liked_video";

    public database(Context context) {
        super(context, "romantic_video_status.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // There is no key or unique constraint, so the table alone does not stop one video_id
        // being stored twice.
        db.execSQL("CREATE TABLE " + TABLE_LIKED_VIDEO + " (video_id TEXT, video_url TEXT, image_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void InserLikedVideo(String videoID, String videoURL, String imageURL) {
        ContentValues values = new ContentValues();
        values.put("video_id", videoID);
        values.put("video_url", videoURL);
        values.put("image_url", imageURL);
        getWritableDatabase().insert(TABLE_LIKED_VIDEO, null, values);
    }

    public boolean CheckLikedVideo(String videoID) {
        // The id is bound as a parameter; moveToFirst is true when at least one row matches, so a
        // stored id answers true however many copies exist.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM " + TABLE_LIKED_VIDEO + " WHERE video_id = ?", new String[]{videoID});
        boolean liked = cursor.moveToFirst();
        cursor.close();
        return liked;
    }

    // In the order they were liked.
    public ArrayList<LikedVideo> onGetLikeVideoData() {
        ArrayList<LikedVideo> likedVideos = new ArrayList<>();
        // rowid grows with each insert and nothing here deletes rows, so liking 11 then 12 reads
        // back 11, 12.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT video_id, video_url, image_url FROM " + TABLE_LIKED_VIDEO + " ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            likedVideos.add(new LikedVideo(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
        }
        cursor.close();
        return likedVideos;
    }
}
