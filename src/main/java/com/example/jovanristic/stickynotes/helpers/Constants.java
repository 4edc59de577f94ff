package com.example.jovanristic.stickynotes.helpers;

import com.example.jovanristic.stickynotes.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * App-wide constants, shared through one instance made on first use.
 */
public class Constants {

    private static Constants instance;

    /**
     * Sticker drawable ids in position order: position N is "sticker_N".
     */
    public ArrayList<Integer> stickers = new ArrayList<>(Arrays.asList(
            R.drawable.sticker_0, R.drawable.sticker_1, R.drawable.sticker_2,
            R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5));

    /**
     * Builds the instance on the first call and returns that same one afterwards. The public
     * stickers list is therefore shared, and any change to it is seen everywhere.
     */
    public static Constants getInstance() {
        if (instance == null) {
            instance = new Constants();
        }
        return instance;
    }
}
