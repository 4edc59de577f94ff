package com.example.jovanristic.stickynotes.helpers;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Lets Glide's annotation processor generate GlideApp in this package.
 */
@GlideModule
public class StickyNotesGlideModule extends AppGlideModule {
}
