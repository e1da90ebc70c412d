/*
 * Holds the text of one example in a language given by the lang field, identified by _id. The
 * constructor sets all three values, and setters can replace any of them.
 */
package com.welmelio.models;

public class ExampleTranslation {

    @Override
    public String toString() {
        return "ExampleTranslation{" +
                "_id='" + _id + '\'' +
                ", lang='" + lang + '\'' +
                ", exTranslation='" + exTranslation + '\'' +
                '}';
    }

    private String _id;
    private String lang;
    private String exTranslation;

    public ExampleTranslation(String _id, String lang, String exTranslation) {
        this._id = _id;
        this.lang = lang;
        this.exTranslation = exTranslation;
    }

    public String getExTranslation() {
        return exTranslation;
    }

    public String getLang() {
        return lang;
    }

    public String get_id() {
        return _id;
    }

    public void setExTranslation(String exTranslation) {
        this.exTranslation = exTranslation;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
