/*
 * Stores favourite phrases in one SQLite table through SQLiteOpenHelper, which opens or creates
 * the database on the first getWritableDatabase or getReadableDatabase call and runs onCreate once
 * to make the table. addWord and removeWord write through the writable database, and getWords
 * reads every row back into new Phrasebook objects. Callers close the handler when done.
 */
package com.quamedex.mojangliskiasistent.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quamedex.mojangliskiasistent.model.Phrasebook;

import java.util.ArrayList;

/**
 * The favourites: starred phrases, kept in the order they were saved. A phrase is known by its
 * Macedonian text, as FavoriteAdapter.checkFavouriteItem matches it.
 */
public class DBSQLiteHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favourites.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITES = "favourites";
    private static final String KEY_ID = "id";
    private static final String KEY_ENGLISH = "english";
    private static final String KEY_MACEDONIAN = "macedonian";
    private static final String KEY_SOUND = "sound";

    public DBSQLiteHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only grow and are never reused, so ordering by id gives save order
        // even after deletions.
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITES + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_ENGLISH + " TEXT, " + KEY_MACEDONIAN + " TEXT, " + KEY_SOUND + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addWord(Phrasebook phrasebook) {
        ContentValues values = new ContentValues();
        values.put(KEY_ENGLISH, phrasebook.getEnglish_phrase());
        values.put(KEY_MACEDONIAN, phrasebook.getGerman_phrase());
        values.put(KEY_SOUND, phrasebook.getSound());
        // There is no uniqueness check: saving the same phrase twice stores two rows.
        getWritableDatabase().insert(TABLE_FAVOURITES, null, values);
    }

    public void removeWord(Phrasebook phrasebook) {
        // Deletes every row with that Macedonian text, so duplicates go together. The English text
        // and the sound are not compared.
        getWritableDatabase().delete(TABLE_FAVOURITES, KEY_MACEDONIAN + " = ?",
                new String[]{phrasebook.getGerman_phrase()});
    }

    public ArrayList<Phrasebook> getWords() {
        ArrayList<Phrasebook> words = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITES,
                new String[]{KEY_ENGLISH, KEY_MACEDONIAN, KEY_SOUND}, null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            words.add(new Phrasebook(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
        }
        cursor.close();
        return words;
    }
}
