/*
 * Checks the sticker picker against lock state kept in the "LOCK" SharedPreferences. With
 * sticker_1 stored as false and its present flag set, position 0 must show its lock and ignore
 * clicks. Position 1 must show no lock but a present icon. Clicking it must clear the flag, hide
 * the icon and finish with RESULT_OK and position 1.
 */
package com.example.jovanristic.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.jovanristic.stickynotes.activity.normalNotes.StickerActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StickerActivityTest {

    @Test
    public void lockedStickerIgnoresClicksAndUnlockedOneIsPicked() {
        SharedPreferences lock = RuntimeEnvironment.getApplication().getSharedPreferences("LOCK", Context.MODE_PRIVATE);
        // commit writes synchronously, so the values are stored before the activity starts.
        // sticker_0 has no key, and the assertions expect it to be locked.
        lock.edit().putBoolean("sticker_1", false).putBoolean("sticker_1_present", true).commit();

        StickerActivity activity = Robolectric.buildActivity(StickerActivity.class).setup().get();
        // The RecyclerView is the activity's only content view, so it is child 0 of
        // android.R.id.content.
        RecyclerView grid = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(6, grid.getAdapter().getItemCount());

        View locked = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, locked.findViewById(R.id.isLockedImg).getVisibility());
        locked.findViewById(R.id.image).performClick();
        assertFalse(activity.isFinishing());

        View unlocked = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.INVISIBLE, unlocked.findViewById(R.id.isLockedImg).getVisibility());
        assertEquals(View.VISIBLE, unlocked.findViewById(R.id.presentImg).getVisibility());
        unlocked.findViewById(R.id.image).performClick();
        // Runs the main-looper work posted by the click before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertFalse(lock.getBoolean("sticker_1_present", true));
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.presentImg).getVisibility());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The default of -1 would reveal a missing extra.
        assertEquals(1, shadowOf(activity).getResultIntent().getIntExtra("sticker", -1));
    }
}
