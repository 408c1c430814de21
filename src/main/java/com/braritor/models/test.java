/*
 * Mutable holder for a title, id and subtitle, all strings, with getters and setters and no
 * checks.
 */
package com.braritor.models;

public class test {
    private String title;
    private String id;
    private String subtitle;

    public void settitle(String title) {
        this.title = title;
    }

    public String gettitle() {
        return title;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getid() {
        return id;
    }

    public void setsubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getsubtitle() {
        return subtitle;
    }
}
