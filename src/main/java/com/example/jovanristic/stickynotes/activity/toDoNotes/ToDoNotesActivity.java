package com.example.jovanristic.stickynotes.activity.toDoNotes;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.example.jovanristic.stickynotes.adapter.ToDoAdapter;
import com.example.jovanristic.stickynotes.database.DatabaseHelper;
import com.example.jovanristic.stickynotes.database.EntityToDo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: the list of stored to-do notes.
 */
public class ToDoNotesActivity extends Activity implements ToDoAdapter.ToDoNotesListener {

    private List<EntityToDo> notes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
        notes = databaseHelper.getAllToDo();
        // getAllToDo has already built the whole list, so the helper can close before the adapter
        // uses the notes.
        databaseHelper.close();

        ToDoAdapter toDoAdapter = new ToDoAdapter(this, notes);
        toDoAdapter.setToDoNotesListener(this);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(toDoAdapter);
        setContentView(recyclerView);
    }

    @Override
    public void OnClickNote(int pos) {
        try {
            // Parses the first task's JSON text and shows its "taskText"; if the JSON is
            // malformed, only a stack trace is printed and no toast appears.
            String firstTask = new JSONObject(notes.get(pos).getTasks().get(0)).getString("taskText");
            Toast.makeText(this, firstTask, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
