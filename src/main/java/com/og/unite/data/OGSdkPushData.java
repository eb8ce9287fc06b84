/*
 * Mutable holder for one scheduled push entry: id, type, hour and minute, start delay, interval,
 * icon resource and notification texts. It is passed between Android components as a Parcelable
 * and stored by OGSdkPushDataDao, which assigns the id on insert. Parcel reading and writing use
 * one fixed field order that both sides must keep.
 */
package com.og.unite.data;

import android.os.Parcel;
import android.os.Parcelable;

public class OGSdkPushData implements Parcelable {
    /**
     * Row id from the push table; OGSdkPushDataDao.insert overwrites it with the generated key, or
     * with -1 when the insert fails.
     */
    private int id;
    private int type;
    private int hour;
    private int minute;
    /**
     * Kept as long here but stored as text in the database, then parsed back with Long.valueOf.
     */
    private long startAfter;
    private long interval;
    /**
     * Stored as an int, so it holds a resource id rather than an image.
     */
    private int icon;
    private String ticker;
    private String title;
    private String msg;
    private String actPath;
    private String actExtra;

    /**
     * Possible values for type; nothing in this class checks that type is one of them.
     */
    public static final int TYPE_AT_TIME = 1;
    public static final int TYPE_DELAY = 2;

    /**
     * Leaves every number at 0 and every string null, so callers set fields through the setters.
     */
    public OGSdkPushData() {

    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getHour() {
        return hour;
    }

    public void setMinute(int min) {
        this.minute = min;
    }

    public int getMinute() {
        return minute;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setStartAfter(long startafter) {
        this.startAfter = startafter;
    }

    public long getStartAfter() {
        return startAfter;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTicker(String ticker) {
        this.ticker = ticker;
    }

    public String getTicker() {
        return ticker;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getActPath() {
        return actPath;
    }

    public void setActPath(String actPath) {
        this.actPath = actPath;
    }

    public String getActExtra() {
        return actExtra;
    }

    public void setActExtra(String actExtra) {
        this.actExtra = actExtra;
    }

    /**
     * Lists every field, printing null strings as "null", and is used for logging and debugging.
     */
    @Override
    public String toString() {
        return "OGSdkPushData: [id = " + id + ", type = " + type + ", hour = " + hour + ", minute = " + minute
                + ", startAfter = " + startAfter + ", interval = " + interval + ", icon = " + icon + ", ticker = "
                + ticker + ", title = " + title + ", msg = " + msg + ", actPath = " + actPath + ", actExtra = "
                + actExtra + "]";
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them (seven numbers, then five
     * strings); a field added or moved on one side must be matched on the other, or every later
     * field is read from the wrong bytes.
     */
    public OGSdkPushData(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        hour = in.readInt();
        minute = in.readInt();
        startAfter = in.readLong();
        interval = in.readLong();
        icon = in.readInt();
        // readString returns null for a string that was written as null, so null texts survive the
        // round trip.
        ticker = in.readString();
        title = in.readString();
        msg = in.readString();
        actPath = in.readString();
        actExtra = in.readString();
    }

    /**
     * Required by Parcelable; Android calls it to rebuild entries and arrays of entries from a
     * Parcel.
     */
    public static final Parcelable.Creator<OGSdkPushData> CREATOR = new Parcelable.Creator<OGSdkPushData>() {
        @Override
        public OGSdkPushData createFromParcel(Parcel in) {
            return new OGSdkPushData(in);
        }

        @Override
        public OGSdkPushData[] newArray(int size) {
            return new OGSdkPushData[size];
        }
    };

    /**
     * Zero, because no file descriptors or other special objects are written.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (id, type, hour, minute, startAfter, interval, icon, ticker, title, msg,
     * actPath, actExtra) is the contract the Parcel constructor relies on.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(type);
        parcel.writeInt(hour);
        parcel.writeInt(minute);
        parcel.writeLong(startAfter);
        parcel.writeLong(interval);
        parcel.writeInt(icon);
        parcel.writeString(ticker);
        parcel.writeString(title);
        parcel.writeString(msg);
        parcel.writeString(actPath);
        parcel.writeString(actExtra);
    }
}
