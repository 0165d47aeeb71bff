/*
 * Immutable value built from a phrases asset row or a favourites database row. The database stores
 * all three fields but matches favourites by getGerman_phrase, so that text alone identifies a
 * saved phrase.
 */
package com.quamedex.mojangliskiasistent.model;

/**
 * One phrase: the English text, its Macedonian translation (held in german_phrase) and its sound,
 * a raw resource id.
 */
public class Phrasebook {

    private String english_phrase;
    private String german_phrase;
    private int sound;

    public Phrasebook(String english_phrase, String german_phrase, int sound) {
        this.english_phrase = english_phrase;
        this.german_phrase = german_phrase;
        this.sound = sound;
    }

    public String getEnglish_phrase() {
        return english_phrase;
    }

    public String getGerman_phrase() {
        return german_phrase;
    }

    public int getSound() {
        return sound;
    }
}
