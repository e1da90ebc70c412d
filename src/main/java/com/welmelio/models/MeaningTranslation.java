/*
 * Holds the translated context and definition of a meaning in one language, identified by _id and
 * lang. The constructor fills all four fields, and each has a plain getter and setter.
 */
package com.welmelio.models;

public class MeaningTranslation {
    private String _id;

    private String lang;
    private String contextTranslation;
    private String defTranslation;

    /**
     * The parameter order is id, language, context translation, then definition translation;
     * swapping the last two strings would go unnoticed by the compiler.
     */
    public MeaningTranslation(String _id, String lang, String contextTranslation, String defTranslation) {
        this._id = _id;
        this.lang = lang;
        this.contextTranslation = contextTranslation;
        this.defTranslation = defTranslation;
    }

    public String getContextTranslation() {
        return contextTranslation;
    }

    public String getDefTranslation() {
        return defTranslation;
    }

    public String getLang() {
        return lang;
    }

    public String get_id() {
        return _id;
    }

    public void setContextTranslation(String contextTranslation) {
        this.contextTranslation = contextTranslation;
    }

    public void setDefTranslation(String defTranslation) {
        this.defTranslation = defTranslation;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
