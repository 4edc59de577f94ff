package com.example.jovanristic.stickynotes.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.signature.ObjectKey;
import com.example.jovanristic.stickynotes.R;
import com.example.jovanristic.stickynotes.database.EntityToDo;
import com.example.jovanristic.stickynotes.helpers.GlideApp;
import com.example.jovanristic.stickynotes.model.CustomText;
import com.example.jovanristic.stickynotes.model.TodoNotes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ToDoAdapter extends RecyclerView.Adapter<ToDoAdapter.MyViewHolder> {

    private Context mContext;
    private List<EntityToDo> mEntityToDo;
    private SharedPreferences sharedpreferences;
    /**
     * Overwritten on each bind, so these hold the alarm values of the last row bound.
     */
    private int pickedDay,pickedHour,pickedMonth,pickedYear,pickedMinute;
    private SharedPreferences.Editor editor;
    private int pickedToDONum = 0;
    private ToDoNotesListener toDoNotesListener;
    private RecyclerView.LayoutManager mLayoutManager;
    private ToDoNoEditAdapter toDoNoEditAdapter;
    /**
     * Reassigned on every bind to the inner list of the row being bound, so it refers only to the
     * most recently bound row.
     */
    private RecyclerView toDoNoEditRecyclerView;
    private ArrayList<TodoNotes> todoList;

    /**
     *  Notified when a note is clicked
     */
    public interface ToDoNotesListener {
        void OnClickNote (int pos);
    }

    /**
     *  Set note click listener
     */
    public void setToDoNotesListener(ToDoNotesListener toDoNotesListener){
        this.toDoNotesListener = toDoNotesListener;
    }

    /**
     * The list is held by reference; changes made through it show only after the adapter is
     * notified.
     */
    public ToDoAdapter(Context c, List<EntityToDo> entityToDo){
        mContext = c;
        mEntityToDo = entityToDo;
        sharedpreferences = mContext.getSharedPreferences("APP_DATA_TO_DO", Context.MODE_PRIVATE);
    }

    @NonNull
    @Override
    public ToDoAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.todo_item, parent, false);
        return new ToDoAdapter.MyViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull ToDoAdapter.MyViewHolder holder) {
        super.onViewRecycled(holder);
        clearAdapter(holder);
    }

    /**
     * Cancels Glide loads on the three image views so a recycled row does not receive a late image
     * from its previous note.
     */
    protected void clearAdapter(MyViewHolder holder){
        final ImageView notesBgImg = holder.view.findViewById(R.id.bgNotes);
        final ImageView checkedNoteImg = holder.view.findViewById(R.id.checkedNote);
        final ImageView btnShareNote = holder.view.findViewById(R.id.btnShareNote);
        GlideApp.with(mContext).clear(notesBgImg);
        GlideApp.with(mContext).clear(checkedNoteImg);
        GlideApp.with(mContext).clear(btnShareNote);
    }

    @Override
    public void onBindViewHolder(final @NonNull MyViewHolder holder, final int position) {


        final ImageView notesBgImg = holder.view.findViewById(R.id.bgNotes);

        final ImageView checkedNoteImg = holder.view.findViewById(R.id.checkedNote);
        final ImageView btnShareNote = holder.view.findViewById(R.id.btnShareNote);

        final ConstraintLayout alarmItemHolder = holder.view.findViewById(R.id.alarmItemHolder);
        final TextView title = holder.view.findViewById(R.id.to_do_title);

        final TextView datePreview = holder.view.findViewById(R.id.datePreview);
        final TextView timePreview = holder.view.findViewById(R.id.timePreview);
        final ImageView btnAlarmNoteBg = holder.view.findViewById(R.id.btnAlarmNote_bg);

        toDoNoEditRecyclerView = holder.view.findViewById(R.id.toDoPreViewRecyclerView);

        // BitmapPath is a JSON object whose "BgNotes" field holds the background image path.
        String stringBitmapPath = mEntityToDo.get(position).getBitmapPath();

        // A fresh Object equals only itself, so every bind gets a new Glide cache key and the
        // background is reloaded rather than served from an earlier cache entry, which lets a
        // changed file at the same path show its new content.
        ObjectKey signature = new ObjectKey(new Object());

        pickedToDONum = sharedpreferences.getInt("toDoPicked", 0);
        editor =  sharedpreferences.edit();

        mContext.getSharedPreferences("NOTIFICATION", Context.MODE_PRIVATE);


        // ----------------------- Inflate view items : bgNotes image ------------------------

        try {
            // Any JSONException from here on skips the remaining alarm, task and cover-image setup
            // for this row; the check icon below still binds.
            JSONObject json = new JSONObject(stringBitmapPath);
            String bgNotesPath = json.getString("BgNotes");

            if (notesBgImg != null) {
                GlideApp.with(mContext)
                        .load(bgNotesPath)
                        .signature(signature)
                        .into(notesBgImg);
            }


            //--------------------------- Inflate view items : alarm clock ( message ) views ---------------------------

            String stringAlarm = mEntityToDo.get(position).getAlarm();
            JSONObject jsonAlarm = new JSONObject(stringAlarm);

            pickedDay = jsonAlarm.getInt("Day");

            // When Day is 666 the alarm views are hidden and the other alarm fields are not read.
            if (pickedDay != 666) {

                pickedMonth = jsonAlarm.getInt("Month");
                pickedYear = jsonAlarm.getInt("Year");
                pickedHour = jsonAlarm.getInt("Hour");
                pickedMinute = jsonAlarm.getInt("Minute");


                if (alarmItemHolder != null) {

                    if (datePreview != null) {
                        // %02d pads to at least two digits: day 5 and month 3 give "05/03/"
                        // followed by the year, which keeps all its digits.
                        datePreview.setText(String.format(Locale.ENGLISH, "%02d/%02d/%02d",
                                pickedDay, pickedMonth, pickedYear));
                    }

                    if (timePreview != null) {
                        // Hour 9 and Minute 5 give "09:05".
                        timePreview.setText(String.format(Locale.ENGLISH, "%02d:%02d",
                                pickedHour, pickedMinute));
                    }

                    alarmItemHolder.setVisibility(View.VISIBLE);

                    if(btnAlarmNoteBg!=null){
                        btnAlarmNoteBg.setVisibility(View.VISIBLE);
                    }
                }
            }else{

                if (alarmItemHolder != null) {
                    alarmItemHolder.setVisibility(View.INVISIBLE);
                }

                if(btnAlarmNoteBg!=null){
                    btnAlarmNoteBg.setVisibility(View.INVISIBLE);
                }

            }

            //-------------------------------- Inflate view items : toDo text ------------------------------------------

            if(toDoNoEditRecyclerView != null) {


                // get arraylist of todo text
                final ArrayList<String> mList = mEntityToDo.get(position).getTasks();

                // the first item carries the todoSet state
                JSONObject firstTask = new JSONObject(mList.get(0));

                // The content JSON supplies the text style shared by every task of this note.
                String entityContentString = mEntityToDo.get(position).getContent();
                JSONObject jsonContent = new JSONObject(entityContentString);

                // Any value other than "notSet", compared ignoring case, shows the task list.
                String setState = firstTask.getString("todoSet");

                todoList = new ArrayList<>();

                if (!setState.equalsIgnoreCase("notSet")) {

                    toDoNoEditRecyclerView.setVisibility(View.VISIBLE);

                    if (mList.size() > 0) {

                        // Each task string is JSON with isFinished, shouldBeFocused, bulletPicked,
                        // scribblePicked and taskText; a missing key throws and abandons the rest
                        // of the row.
                        for (int i = 0; i<mList.size(); i++){

                            final TodoNotes todoNotes = new TodoNotes();

                            JSONObject mListObject = new JSONObject(mList.get(i));

                            todoNotes.setFinished    (mListObject.getBoolean ("isFinished"));
                            todoNotes.setFocus       (mListObject.getBoolean ("shouldBeFocused"));
                            todoNotes.setBulletPicked(mListObject.getInt     ("bulletPicked"));
                            todoNotes.setScribblePicked(mListObject.getInt   ("scribblePicked"));

                            // Each task gets its own CustomText in the note's style.
                            CustomText entityText = new CustomText();
                            // TextStyle is read as a boolean meaning bold, and TextSize is read as
                            // a double and narrowed to float.
                            entityText.setTextColor    (jsonContent.getInt("TextColor"));
                            entityText.setTextSize     ((float) jsonContent.getDouble("TextSize"));
                            entityText.setGravity      (jsonContent.getInt("TextGravity"));
                            entityText.setIsBold       (jsonContent.getBoolean("TextStyle"));
                            entityText.setFont         (jsonContent.getInt("TextFont"));
                            entityText.setText       (mListObject.getString ("taskText"));
                            todoNotes.setTitle(entityText);

                            todoList.add(todoNotes);

                        }

                        // A new inner adapter and layout manager are created on every bind; the
                        // null listener leaves the task rows unclickable, so the cover image
                        // handles taps.
                        toDoNoEditAdapter = new ToDoNoEditAdapter(mContext, todoList);
                        toDoNoEditAdapter.setNoEditListener(null);
                        mLayoutManager = new LinearLayoutManager(mContext);
                        toDoNoEditRecyclerView.setLayoutManager(mLayoutManager);
                        toDoNoEditRecyclerView.setItemAnimator(new DefaultItemAnimator());
                        toDoNoEditRecyclerView.setAdapter(toDoNoEditAdapter);
                    }
                }
                else{
                    // A note with no tasks yet hides the inner list; the branch above shows it again.
                    toDoNoEditRecyclerView.setVisibility(View.GONE);
                }

                // The cover click is set only when the inner list view exists and parsing
                // succeeded; it passes the position captured at bind time.
                ImageView coverImg = holder.view.findViewById(R.id.imgCover);
                if(coverImg != null){

                    coverImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            toDoNotesListener.OnClickNote(position);
                        }
                    });

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError err){
            err.printStackTrace();
        }

        // ---------------------------- Implications : select and check note -------------------------------

        if (checkedNoteImg != null) {

            // Only the picked row is made visible here; the other branch swaps the background but
            // leaves visibility as the layout or an earlier bind set it.
            if (position == pickedToDONum) {
                checkedNoteImg.setVisibility(View.VISIBLE);
                checkedNoteImg.setBackgroundResource(R.drawable.btn_check);
            } else {
                checkedNoteImg.setBackgroundResource(R.drawable.btn_uncheck);
            }

            checkedNoteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads the stored value rather than pickedToDONum, so a tap compares against
                    // the latest pick; tapping the already picked row does nothing.
                    if (sharedpreferences.getInt("toDoPicked", 0) != position) {
                        editor.putInt("toDoPicked", position);
                        editor.apply();
                        // A whole-list rebind is needed because the previously picked row must
                        // also switch to the unchecked icon.
                        notifyDataSetChanged();
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero rows.
        if(mEntityToDo!=null) {
            if(mEntityToDo.size()>0) {
                return mEntityToDo.size();
            }else{
                return 0;
            }
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Only the root view is kept; child views are looked up on each bind.
         */
        private View view;

        private MyViewHolder(View v) {
            super(v);
            this.view = v;
        }
    }
}
