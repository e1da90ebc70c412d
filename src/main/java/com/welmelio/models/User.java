/*
 * Holds a user's uid with two int counters, credits and freeCredits, each exposed by a getter and
 * setter.
 */
package com.welmelio.models;

public class User {

    private String uid;

    private int credits;

    private int freeCredits;

    /**
     * Only the uid is set; both counters start at 0, as they also do with the no-argument
     * constructor.
     */
    public User(String uid) {
        this.uid = uid;
    }

    public User() {
    }

    public int getCredits() {
        return credits;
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

    public void setFreeCredits(int freeCredits) {
        this.freeCredits = freeCredits;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
