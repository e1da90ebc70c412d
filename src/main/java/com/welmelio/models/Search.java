/*
 * Records one search: the word, its context, a meaningContexts string, the source and translation
 * language codes and a tt long, keyed by _id. The constructor sets all seven fields, and setters
 * can replace each later.
 */
package com.welmelio.models;

public class Search {
    private String _id;
    private String word;
    private String context;

    /**
     * Stored as one string rather than a list; this class does not split or parse it.
     */
    private String meaningContexts;
    private String langSource;

    private String langTranslation;

    private long tt;

    /**
     * Parameter order matters because five of the seven are strings; for example, swapping
     * langSource and langTranslation would compile but store the languages in reverse.
     */
    public Search(String _id, String word, String context, String meaningContexts, String langSource, String langTranslation, long tt) {
        this._id = _id;
        this.word = word;
        this.context = context;
        this.meaningContexts = meaningContexts;
        this.langSource = langSource;
        this.langTranslation = langTranslation;
        this.tt = tt;
    }

    public String getContext() {
        return context;
    }

    public String getLangSource() {
        return langSource;
    }

    public String getLangTranslation() {
        return langTranslation;
    }

    public String getMeaningContexts() {
        return meaningContexts;
    }

    public long getTt() {
        return tt;
    }

    public String getWord() {
        return word;
    }

    public String get_id() {
        return _id;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setLangSource(String langSource) {
        this.langSource = langSource;
    }

    public void setLangTranslation(String langTranslation) {
        this.langTranslation = langTranslation;
    }

    public void setMeaningContexts(String meaningContexts) {
        this.meaningContexts = meaningContexts;
    }

    public void setTt(long tt) {
        this.tt = tt;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "Search{" +
                "_id='" + _id + '\'' +
                ", word='" + word + '\'' +
                ", context='" + context + '\'' +
                ", meaningContexts='" + meaningContexts + '\'' +
                ", langSource='" + langSource + '\'' +
                ", langTranslation='" + langTranslation + '\'' +
                ", tt=" + tt +
                '}';
    }
}
