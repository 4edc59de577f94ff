/*
 * Shows the stickers in a three-column grid built in code, with no layout file, and passes this
 * activity to StickerAdapter as both context and second argument. onItemClick ends the screen and
 * returns the picked position.
 */
package com.example.jovanristic.stickynotes.activity.normalNotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.example.jovanristic.stickynotes.adapter.StickerAdapter;

/**
 * Sticker picker: a grid of stickers; the picked position goes back to the opening screen.
 */
public class StickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new StickerAdapter(this, this));
        setContentView(recyclerView);
    }

    public void onItemClick(int pos) {
        // The position goes back unchanged as the int extra "sticker", set before finish so the
        // result is ready when the activity closes.
        setResult(RESULT_OK, new Intent().putExtra("sticker", pos));
        finish();
    }
}
