package com.example.jovanristic.stickynotes.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The app's database; one table of to-do notes, tasks kept as a JSON array text.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "sticky_notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE todo_notes (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "bitmap_path TEXT, alarm TEXT, tasks TEXT, content TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Every to-do note, in the order they were stored.
     */
    public List<EntityToDo> getAllToDo() {
        List<EntityToDo> notes = new ArrayList<>();
        // The column indexes below follow this projection: 0 bitmap_path, 1 alarm, 2 tasks, 3
        // content. Ordering by the autoincrement id gives insertion order.
        try (Cursor cursor = getReadableDatabase().query("todo_notes",
                new String[]{"bitmap_path", "alarm", "tasks", "content"}, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                try {
                    JSONArray jsonTasks = new JSONArray(cursor.getString(2));
                    ArrayList<String> tasks = new ArrayList<>();
                    for (int i = 0; i < jsonTasks.length(); i++) {
                        tasks.add(jsonTasks.getString(i));
                    }
                    notes.add(new EntityToDo(cursor.getString(0), cursor.getString(1), tasks, cursor.getString(3)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return notes;
    }
}
