/*
 * Holds one member of a shop's staff: an id, a name and a phone number, filled through setters.
 */
package com.rennoria.huracan.data.entity;

/**
 * A member of a shop's staff.
 */
public class ClerkVO {
    /**
     * A primitive long, so a missing id reads as 0, not null.
     */
    private long clerkId;
    private String clerkName;
    /**
     * Kept as text, so it keeps leading zeros or a plus sign.
     */
    private String clerkPhone;

    public long getClerkId() {
        return clerkId;
    }

    public void setClerkId(long clerkId) {
        this.clerkId = clerkId;
    }

    public String getClerkName() {
        return clerkName;
    }

    public void setClerkName(String clerkName) {
        this.clerkName = clerkName;
    }

    public String getClerkPhone() {
        return clerkPhone;
    }

    public void setClerkPhone(String clerkPhone) {
        this.clerkPhone = clerkPhone;
    }
}
