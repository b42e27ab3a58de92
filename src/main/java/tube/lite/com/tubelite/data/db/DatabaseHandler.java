/*
 * Keeps Video rows in a single SQLite table keyed by videoId. Writes go through addVideo and
 * deleteVideo, and both lookups share the private query helper, which maps each cursor row back to
 * a Video.
 */
package tube.lite.com.tubelite.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import tube.lite.com.tubelite.data.model.sql.Video;

/**
 * Stores videos, one row per videoId.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String TABLE = "videos";
    /**
     * The order here must match the constructor arguments in query, which reads the columns by
     * index 0 to 5.
     */
    private static final String[] COLUMNS = {"videoId", "videoIcon", "title", "channelTitle", "videoDuration", "isFav"};

    public DatabaseHandler(Context context) {
        // This is schema version 1. Raising it runs onUpgrade, which drops the table and every
        // stored video before recreating it.
        super(context, "tubelite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (videoId TEXT PRIMARY KEY, videoIcon TEXT, title TEXT,"
                + " channelTitle TEXT, videoDuration TEXT, isFav INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * Adds the video, or replaces the row of the same videoId.
     */
    public void addVideo(Video video) {
        ContentValues values = new ContentValues();
        values.put("videoId", video.getVideoId());
        values.put("videoIcon", video.getVideoIcon());
        values.put("title", video.getTitle());
        values.put("channelTitle", video.getChannelTitle());
        values.put("videoDuration", video.getVideoDuration());
        values.put("isFav", video.getIsFav());
        // CONFLICT_REPLACE deletes the old row with the same videoId and inserts this one, so
        // saving a video twice updates it rather than failing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteVideo(String videoId) {
        getWritableDatabase().delete(TABLE, "videoId = ?", new String[]{videoId});
    }

    /**
     * The stored video, or null when there is none.
     */
    public Video getVideo(String videoId) {
        List<Video> videos = query("videoId = ?", videoId);
        return videos.isEmpty() ? null : videos.get(0);
    }

    public List<Video> getAllVideos(int isFav) {
        // isFav is bound as text, for example "1". SQLite applies the column's INTEGER affinity
        // and compares it as the number 1.
        return query("isFav = ?", String.valueOf(isFav));
    }

    private List<Video> query(String selection, String arg) {
        List<Video> videos = new ArrayList<>();
        // try-with-resources closes the cursor even if building a Video throws. With no match, the
        // returned list is empty, never null.
        try (Cursor c = getReadableDatabase().query(TABLE, COLUMNS, selection, new String[]{arg}, null, null, null)) {
            while (c.moveToNext()) {
                videos.add(new Video(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getInt(5)));
            }
        }
        return videos;
    }
}
