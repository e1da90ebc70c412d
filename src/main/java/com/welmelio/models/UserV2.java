/*
 * Holds a user's uid, credit counts and an entitlement string, with getters and setters and a text
 * form that shows all four fields.
 */
package com.welmelio.models;

/**
 * With no declared constructor, a new instance starts with null uid and entitlement and zero
 * counts.
 */
public class UserV2 {
    @Override
    public String toString() {
        return "UserV2{" +
                "uid='" + uid + '\'' +
                ", credits=" + credits +
                ", freeCredits=" + freeCredits +
                ", entitlement='" + entitlement + '\'' +
                '}';
    }

    private String uid;

    private int credits;

    private int freeCredits;

    private String entitlement;

    public int getCredits() {
        return credits;
    }

    public String getEntitlement() {
        return entitlement;
    }

    public int getFreeCredits() {
        return freeCredits;
    }

    public String getUid() {
        return uid;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    /**
     * Unlike the other setters, this returns the same instance, so the call can be chained, for
     * example new UserV2().setEntitlement("x").
     */
    public UserV2 setEntitlement(String entitlement) {
        this.entitlement = entitlement;
        return this;
    }

    public void setFreeCredits(int freeCredits) {
        this.freeCredits = freeCredits;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
