/*
 * Holds one task's state: whether it is finished, a focus flag, the picked bullet and scribble
 * numbers, and a CustomText title carrying its text and style. Every field starts at its Java
 * default, and the title stays null until setTitle.
 */
package com.example.jovanristic.stickynotes.model;

/**
 * One task of a to-do note.
 */
public class TodoNotes {

    private boolean finished;
    private boolean focus;
    private int bulletPicked;
    private int scribblePicked;
    private CustomText title;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getBulletPicked() {
        return bulletPicked;
    }

    public void setBulletPicked(int bulletPicked) {
        this.bulletPicked = bulletPicked;
    }

    public int getScribblePicked() {
        return scribblePicked;
    }

    public void setScribblePicked(int scribblePicked) {
        this.scribblePicked = scribblePicked;
    }

    public CustomText getTitle() {
        return title;
    }

    public void setTitle(CustomText title) {
        this.title = title;
    }
}
