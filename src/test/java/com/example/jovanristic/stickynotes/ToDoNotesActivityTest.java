package com.example.jovanristic.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.jovanristic.stickynotes.activity.toDoNotes.ToDoNotesActivity;
import com.example.jovanristic.stickynotes.adapter.ToDoAdapter;
import com.example.jovanristic.stickynotes.adapter.ToDoNoEditAdapter;
import com.example.jovanristic.stickynotes.database.DatabaseHelper;
import com.example.jovanristic.stickynotes.model.CustomText;
import com.example.jovanristic.stickynotes.model.TodoNotes;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToDoNotesActivityTest {

    /**
     * The first test expects this alarm shown as "05/03/2024" and "09:05", so day, month, hour and
     * minute come out zero-padded to two digits.
     */
    private static final String ALARM = "{\"Day\": 5, \"Month\": 3, \"Year\": 2024, \"Hour\": 9, \"Minute\": 5}";
    /**
     * A note with this alarm must show neither the alarm holder nor the alarm button background.
     */
    private static final String NO_ALARM = "{\"Day\": 666}";
    private static final String NOT_SET = task("", false, "notSet");

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the task JSON by concatenation, so text must hold no quote or backslash. Bullet 1 and
     * scribble 2 are fixed.
     */
    private static String task(String text, boolean finished, String todoSet) {
        return "{\"taskText\": \"" + text + "\", \"isFinished\": " + finished + ", \"shouldBeFocused\": false, "
                + "\"bulletPicked\": 1, \"scribblePicked\": 2, \"todoSet\": \"" + todoSet + "\"}";
    }

    /** Stores a note where the app keeps it; nothing in the app writes notes. */
    private void insertNote(String alarm, String... tasks) {
        ContentValues values = new ContentValues();
        values.put("bitmap_path", "{\"BgNotes\": \"/no/such/background.png\"}");
        values.put("alarm", alarm);
        // Each task string becomes one element: two tasks give a two-element array, which
        // getAllToDo splits back into two strings.
        values.put("tasks", new JSONArray(Arrays.asList(tasks)).toString());
        values.put("content", "{\"TextColor\": -16777216, \"TextSize\": 14, \"TextGravity\": 3, \"TextStyle\": true, \"TextFont\": 0}");
        try (DatabaseHelper databaseHelper = new DatabaseHelper(context)) {
            databaseHelper.getWritableDatabase().insert("todo_notes", null, values);
        }
    }

    private RecyclerView startList() {
        // The notes are inserted before the activity starts, because it reads notes only in
        // onCreate. Note 0 has an alarm and two tasks, the first one finished; note 1 has no alarm
        // and one unset task.
        insertNote(ALARM, task("Buy milk", true, "set"), task("Call Ana", false, "set"));
        insertNote(NO_ALARM, NOT_SET);
        ToDoNotesActivity activity = Robolectric.buildActivity(ToDoNotesActivity.class).setup().get();
        return (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static View card(RecyclerView list, int position) {
        // Returns a holder only for a laid-out position, so the card must be on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertTaskRow(View card, int row, String text, int scribbleVisibility) {
        // Indexes the inner list's child views, which follow task order while that list sits at
        // its top.
        View rowView = ((RecyclerView) card.findViewById(R.id.toDoPreViewRecyclerView)).getChildAt(row);
        assertEquals(text, ((TextView) rowView.findViewById(R.id.todoTextStart)).getText().toString());
        assertEquals(scribbleVisibility, rowView.findViewById(R.id.scribbleImg).getVisibility());
    }

    private static TodoNotes todo(String text, boolean bold) {
        CustomText title = new CustomText();
        title.setText(text);
        title.setIsBold(bold);
        TodoNotes todo = new TodoNotes();
        todo.setTitle(title);
        return todo;
    }

    private static int checkImage(View card) {
        // getCreatedFromResId gives the drawable resource the background came from, which can be
        // compared with R.drawable ids.
        return shadowOf(card.findViewById(R.id.checkedNote).getBackground()).getCreatedFromResId();
    }

    @Test
    public void cardsShowAlarmAndOwnTasksOrHideThem() {
        RecyclerView list = startList();
        View first = card(list, 0);
        assertEquals("05/03/2024", ((TextView) first.findViewById(R.id.datePreview)).getText().toString());
        assertEquals("09:05", ((TextView) first.findViewById(R.id.timePreview)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.alarmItemHolder).getVisibility());
        assertTaskRow(first, 0, "Buy milk", View.VISIBLE);
        // A finished task shows its scribble; an unfinished one has it GONE.
        assertTaskRow(first, 1, "Call Ana", View.GONE);

        View second = card(list, 1);
        assertEquals(View.INVISIBLE, second.findViewById(R.id.alarmItemHolder).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.btnAlarmNote_bg).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.toDoPreViewRecyclerView).getVisibility());
    }

    @Test
    public void clickingACheckPicksThatNote() {
        RecyclerView list = startList();
        // With no pick stored yet, card 0 shows the check and card 1 is unchecked.
        assertEquals(R.drawable.btn_check, checkImage(card(list, 0)));
        assertEquals(R.drawable.btn_uncheck, checkImage(card(list, 1)));

        card(list, 1).findViewById(R.id.checkedNote).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // The click stores position 1, and idling lets the posted updates redraw both cards so
        // only card 1 is checked.
        assertEquals(1, context.getSharedPreferences("APP_DATA_TO_DO", Context.MODE_PRIVATE).getInt("toDoPicked", 0));
        assertEquals(R.drawable.btn_uncheck, checkImage(card(list, 0)));
        assertEquals(R.drawable.btn_check, checkImage(card(list, 1)));
    }

    @Test
    public void clickingACoverNamesTheNote() {
        card(startList(), 0).findViewById(R.id.imgCover).performClick();
        // This matches the toast that OnClickNote builds from note 0's first task.
        assertEquals("Buy milk", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void previewHiddenForAnUnsetNoteShowsAgainWhenTheViewIsReused() {
        // The unset note goes in first, so one holder is bound to it and then reused for the note
        // with a task, whose preview must be VISIBLE again.
        insertNote(NO_ALARM, NOT_SET);
        insertNote(ALARM, task("Buy milk", false, "set"));
        ToDoAdapter adapter;
        try (DatabaseHelper databaseHelper = new DatabaseHelper(context)) {
            adapter = new ToDoAdapter(context, databaseHelper.getAllToDo());
        }
        ToDoAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.toDoPreViewRecyclerView).getVisibility());
    }

    @Test
    public void taskRowsCallTheirListenerOnlyWhenOneIsSet() {
        ToDoNoEditAdapter adapter = new ToDoNoEditAdapter(context, new ArrayList<>(Arrays.asList(todo("Buy milk", false))));
        ToDoNoEditAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        // An array lets the anonymous listener change a flag the test can read.
        final boolean[] clicked = {false};

        adapter.setNoEditListener(new ToDoNoEditAdapter.NoEditToDoListeners() {
            @Override
            public void onRecyclerClick() {
                clicked[0] = true;
            }
        });
        adapter.onBindViewHolder(row, 0);
        assertTrue(row.itemView.performClick());
        assertTrue(clicked[0]);

        adapter.setNoEditListener(null);
        adapter.onBindViewHolder(row, 0);
        // performClick returns false when no click listener is attached, so rebinding with a null
        // listener must remove the one set before.
        assertFalse(row.itemView.performClick());
    }

    @Test
    public void reusedTaskRowDropsBoldForANormalTask() {
        ToDoNoEditAdapter adapter = new ToDoNoEditAdapter(context,
                new ArrayList<>(Arrays.asList(todo("Buy milk", true), todo("Call Ana", false))));
        ToDoNoEditAdapter.MyViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        TextView text = row.itemView.findViewById(R.id.todoTextStart);

        // Binding a bold task and then a normal one to the same holder checks that the bold style
        // is dropped rather than carried over from the first bind.
        adapter.onBindViewHolder(row, 0);
        assertEquals(Typeface.BOLD, text.getTypeface().getStyle());
        adapter.onBindViewHolder(row, 1);
        assertEquals(Typeface.NORMAL, text.getTypeface().getStyle());
    }
}
