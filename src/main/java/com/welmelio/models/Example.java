/*
 * Holds one example entry: its ids, the example text, a tt long and its translated text. All six
 * values are set by the constructor and can be read or replaced through getters and setters.
 */
package com.welmelio.models;

public class Example {

    /**
     * Lists every field, quoting the strings and leaving tt unquoted, for example Example{_id='1',
     * sid='s', mid='m', ex='text', tt=5, exTranslation='t'}.
     */
    @Override
    public String toString() {
        return "Example{" +
                "_id='" + _id + '\'' +
                ", sid='" + sid + '\'' +
                ", mid='" + mid + '\'' +
                ", ex='" + ex + '\'' +
                ", tt=" + tt +
                ", exTranslation='" + exTranslation + '\'' +
                '}';
    }

    private String _id;
    private String sid;
    private String mid;
    private String ex;
    /**
     * Kept as a long and only stored and returned here, with no conversion.
     */
    private long tt;
    private String exTranslation;

    public Example(String _id, String sid, String mid, String ex, long tt, String exTranslation) {
        this._id = _id;
        this.sid = sid;
        this.mid = mid;
        this.ex = ex;
        this.tt = tt;
        this.exTranslation = exTranslation;
    }

    public String getEx() {
        return ex;
    }

    public String getExTranslation() {
        return exTranslation;
    }

    public String getMid() {
        return mid;
    }

    public String getSid() {
        return sid;
    }

    public long getTt() {
        return tt;
    }

    public String get_id() {
        return _id;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public void setExTranslation(String exTranslation) {
        this.exTranslation = exTranslation;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTt(long tt) {
        this.tt = tt;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
