/*
 * Describes a language by name, code, native name, a lastUsed long and a source flag. The fields
 * are public and also have getters and setters, so callers may use either way of access.
 */
package com.welmelio.models;

public class Language {
    public String name;
    public String code;
    public String nativeName;

    public long lastUsed;

    public boolean source;

    /**
     * Sets all five fields in parameter order.
     */
    public Language(String name, String code, String nativeName, long lastUsed, boolean source) {
        this.name = name;
        this.code = code;
        this.nativeName = nativeName;
        this.lastUsed = lastUsed;
        this.source = source;
    }

    /**
     * Leaves the fields at Java defaults: strings null, lastUsed 0 and source false.
     */
    public Language() {
    }

    public String getCode() {
        return code;
    }

    public long getLastUsed() {
        return lastUsed;
    }

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }

    public boolean isSource() {
        return source;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLastUsed(long lastUsed) {
        this.lastUsed = lastUsed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNativeName(String nativeName) {
        this.nativeName = nativeName;
    }

    public void setSource(boolean source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "Language{" +
                "name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", nativeName='" + nativeName + '\'' +
                ", lastUsed=" + lastUsed +
                '}';
    }
}
