package com.braromex.baseandroid.data.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One saved video file: its name, its path and when it was last written.
 */
public class ItemViewDownloaded extends BaseModel {
    private String title;
    private String link;
    private Date date;
    private long duration;

    public ItemViewDownloaded(String title, String link, Date date, long duration) {
        this.title = title;
        this.link = link;
        this.date = date;
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    /**
     * The file date as the row shows it, e.g. "17/12/2026 10:15".
     */
    public String getPubDate() {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date);
    }
}
