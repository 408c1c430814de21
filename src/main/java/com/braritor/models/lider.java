/*
 * One leaderboard row kept as strings: avatar, point, sira and username, each with a setter and
 * getter. Points stay text, so EkranlarTest parses getpoint with Integer.parseInt to check the
 * descending order and compares getsira with the 1-based row index.
 */
package com.braritor.models;

public class lider {
    private String avatar;
    private String point;
    private String sira;
    private String username;

    public void setavatar(String avatar) {
        this.avatar = avatar;
    }

    public String getavatar() {
        return avatar;
    }

    public void setpoint(String point) {
        this.point = point;
    }

    public String getpoint() {
        return point;
    }

    public void setsira(String sira) {
        this.sira = sira;
    }

    public String getsira() {
        return sira;
    }

    public void setusername(String username) {
        this.username = username;
    }

    public String getusername() {
        return username;
    }
}
