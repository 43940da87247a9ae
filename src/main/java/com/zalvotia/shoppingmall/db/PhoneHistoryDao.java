/*
 * Stores each user's recent top-up numbers in one SQLite table keyed by user ID, with a position
 * column that gives their order. Reads sort by position, and writes replace the user's whole set.
 * addPhone combines the two: it reads, moves or inserts the number at the front, trims the list,
 * then rewrites it.
 */
package com.zalvotia.shoppingmall.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The numbers each user has topped up, newest first, at most three, kept in SQLite.
 */
public class PhoneHistoryDao extends SQLiteOpenHelper {
    private static PhoneHistoryDao instance;
    private final Context context;

    private PhoneHistoryDao(Context context) {
        super(context, "phone_history.db", null, 1);
        this.context = context;
    }

    /** One helper for the application (a new application, as in each test, gets a new one). */
    public static synchronized PhoneHistoryDao getInstance(Context context) {
        // The helper is keyed on the application context, so it never holds an activity. A
        // different application context closes the old helper's database before a new helper is
        // made.
        if (instance == null || instance.context != context.getApplicationContext()) {
            if (instance != null) instance.close();
            instance = new PhoneHistoryDao(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (user_id TEXT, phone TEXT, position INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The user's numbers, newest first. */
    public ArrayList<String> getPhones(String userId) {
        ArrayList<String> phones = new ArrayList<String>();
        // Sorted by position ascending, so position 0, the newest number, comes first. A user with
        // no rows gives an empty list.
        Cursor cursor = getReadableDatabase().query("history", new String[]{"phone"}, "user_id = ?",
                new String[]{userId}, null, null, "position");
        while (cursor.moveToNext()) phones.add(cursor.getString(0));
        cursor.close();
        return phones;
    }

    /** Replaces the user's numbers with these, in this order. */
    public void savePhones(String userId, List<String> phones) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("history", "user_id = ?", new String[]{userId});
        for (int i = 0; i < phones.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("user_id", userId);
            values.put("phone", phones.get(i));
            // The list index becomes the position, so saved positions always run from 0 to size-1
            // in the given order.
            values.put("position", i);
            db.insert("history", null, values);
        }
    }

    /** Puts the number first, once, and keeps the newest three. */
    public void addPhone(String userId, String phone) {
        ArrayList<String> phones = getPhones(userId);
        // Worked example: adding B to [A, B, C] removes B and puts it first, giving [B, A, C].
        // Adding D to [A, B, C] gives [D, A, B, C], which is trimmed to [D, A, B].
        phones.remove(phone);
        phones.add(0, phone);
        if (phones.size() > 3) phones.subList(3, phones.size()).clear();
        savePhones(userId, phones);
    }
}
