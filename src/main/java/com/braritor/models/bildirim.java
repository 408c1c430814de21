/*
 * Holds one notification as strings: its text, id, image and date, set through setters. id has a
 * setter but no getter, so only the other three can be read back; an unset field reads null.
 */
package com.braritor.models;

public class bildirim {
    private String notification;
    private String id;
    private String img;
    private String tarih;

    public void setnotification(String notification) {
        this.notification = notification;
    }

    public String getnotification() {
        return notification;
    }

    public void setid(String id) {
        this.id = id;
    }

    public void setimg(String img) {
        this.img = img;
    }

    public String getimg() {
        return img;
    }

    public void settarih(String tarih) {
        this.tarih = tarih;
    }

    public String gettarih() {
        return tarih;
    }
}
