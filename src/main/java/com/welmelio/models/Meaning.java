/*
 * Models one meaning with its context, definition, their translations, a loading flag and a list
 * of Example objects. copy() joins the context, definition and example texts into plain text.
 */
package com.welmelio.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One meaning of a searched word, with its translations and an examples list that the constructor
 * leaves empty.
 */
public class Meaning {

    private String _id;
    private String sid;

    private String context;
    private String def;

    private String contextTranslation;
    private String defTranslation;

    /**
     * Starts false and is changed only through setLoading; no other shown code reads it.
     */
    private boolean loading = false;


    /**
     * Starts as an empty ArrayList and is returned and replaced by reference, so changes a caller
     * makes to the list show up in copy() and toString().
     */
    private List<Example> examples = new ArrayList<>();
    public Meaning(String id, String sid, String context, String def, String contextTranslation, String defTranslation) {
        this._id = id;
        this.sid = sid;
        this.context = context;
        this.def = def;
        this.contextTranslation = contextTranslation;
        this.defTranslation = defTranslation;
    }

    public String copy() {
        final var sb = new StringBuilder(context);
        sb.append(": ");
        sb.append(def);
        sb.append("\n\n");
        for (final Example ex : examples) {
            sb.append("- ");
            sb.append(ex.getEx());
            sb.append("\n");
        }
        return sb.toString();
    }

    public String getContext() {
        return context;
    }

    public String getContextTranslation() {
        return contextTranslation;
    }

    public String getDef() {
        return def;
    }

    public String getDefTranslation() {
        return defTranslation;
    }

    public List<Example> getExamples() {
        return examples;
    }

    public String getSid() {
        return sid;
    }

    public String get_id() {
        return _id;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setContextTranslation(String contextTranslation) {
        this.contextTranslation = contextTranslation;
    }

    public void setDef(String def) {
        this.def = def;
    }

    public void setDefTranslation(String defTranslation) {
        this.defTranslation = defTranslation;
    }

    public void setExamples(List<Example> examples) {
        this.examples = examples;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        return "Meaning{" +
                "_id='" + _id + '\'' +
                ", sid='" + sid + '\'' +
                ", context='" + context + '\'' +
                ", def='" + def + '\'' +
                ", examples=" + examples +
                '}';
    }
}
