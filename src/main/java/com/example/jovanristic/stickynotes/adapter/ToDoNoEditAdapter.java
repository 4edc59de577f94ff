package com.example.jovanristic.stickynotes.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jovanristic.stickynotes.R;
import com.example.jovanristic.stickynotes.helpers.GlideApp;
import com.example.jovanristic.stickynotes.model.CustomText;
import com.example.jovanristic.stickynotes.model.TodoNotes;

import java.util.ArrayList;

public class ToDoNoEditAdapter extends RecyclerView.Adapter<ToDoNoEditAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<TodoNotes> todoNotesList;
    private NoEditToDoListeners noEditToDoListeners;

    public interface NoEditToDoListeners {
        void onRecyclerClick();
    }

    /**
     * Replaces the list by reference without notifying, so the caller must notify the adapter
     * afterwards for rows to change.
     */
    public void setToDoData(ArrayList<TodoNotes> mData){
        todoNotesList = mData;
    }

    public void setNoEditListener(NoEditToDoListeners listener) {
        noEditToDoListeners = listener;
    }

    public ToDoNoEditAdapter(Context c, ArrayList<TodoNotes> list) {
        todoNotesList = list;
        mContext = c;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.todo_no_edit_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull final MyViewHolder holder) {
        super.onViewRecycled(holder);
        clearAdapter(holder);
    }

    /**
     * Empty hook, called for each recycled row, that subclasses may override.
     */
    protected void clearAdapter(MyViewHolder holder){
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        final TextView toDoText = holder.view.findViewById(R.id.todoTextStart);
        final ImageView bulletImg = holder.view.findViewById(R.id.bulletImg);
        final ImageView scribbleImg = holder.view.findViewById(R.id.scribbleImg);
        final TodoNotes todoNotes = todoNotesList.get(position);

        final CustomText stringToEdit = todoNotes.getTitle();

        // Every failure in this block, including out-of-memory, is swallowed silently, leaving the
        // row partly bound.
        try {

        // The bold path reuses the current typeface, while the other path creates a normal-style
        // copy so bold left over from a recycled row is cleared.
        if (stringToEdit.getIsBold()) {
            toDoText.setTypeface(toDoText.getTypeface(), Typeface.BOLD);
        } else {
            toDoText.setTypeface(Typeface.create(toDoText.getTypeface(), Typeface.NORMAL));
        }

            if(bulletImg != null){
                // With bulletPicked 2 this looks up the drawable "bullet_2"; getIdentifier returns
                // 0 when it is missing.
                int imgID = mContext.getResources().getIdentifier("bullet_" + todoNotes.getBulletPicked(), "drawable", mContext.getPackageName());

                GlideApp.with(mContext).load(imgID)
                        .thumbnail(0.2f)
                        .into(bulletImg);
            }

            if(scribbleImg != null){

                boolean isFinished = todoNotesList.get(position).isFinished();
                if(isFinished){

                    int imgID = mContext.getResources().getIdentifier("scribble_" + todoNotes.getScribblePicked(), "drawable", mContext.getPackageName());
                    scribbleImg.setVisibility(View.VISIBLE);

                    GlideApp.with(mContext).load(imgID).into(scribbleImg);
                }else{
                    // GONE, not INVISIBLE, so unfinished tasks reserve no space for the scribble.
                    scribbleImg.setVisibility(View.GONE);
                }

            }


        // TextView.setTextSize(float) treats the value as sp.
        toDoText.setTextSize(stringToEdit.getTextSize());
        toDoText.setGravity(stringToEdit.getGravity());
        toDoText.setTextColor(stringToEdit.getTextColor());
        toDoText.setText(stringToEdit.getText());

        // for preview holder
        if(noEditToDoListeners != null) {

            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { noEditToDoListeners.onRecyclerClick(); }
            });

        } else {
            // Clearing the listener stops a recycled row from keeping a click handler from an
            // earlier bind.
            holder.view.setOnClickListener(null);
        }



        } catch ( Exception | OutOfMemoryError e) {
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        if(todoNotesList != null) {
            return todoNotesList.size();
        } else {
            return 0;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private View view;

        private MyViewHolder(View v) {
            super(v);
            this.view = v;
        }

    }
}
