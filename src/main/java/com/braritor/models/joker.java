/*
 * Immutable pair of a message and a price label; jokerkazan builds its single offer row from one.
 */
package com.braritor.models;

public class joker {
    private String mesaj;
    private String fiyat;

    public joker(String mesaj, String fiyat) {
        this.mesaj = mesaj;
        this.fiyat = fiyat;
    }

    public String getMesaj() {
        return mesaj;
    }

    public String getFiyat() {
        return fiyat;
    }
}
