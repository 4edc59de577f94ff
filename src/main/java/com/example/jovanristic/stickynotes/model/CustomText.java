package com.example.jovanristic.stickynotes.model;

/**
 * A text with the style it is shown in.
 */
public class CustomText {

    /**
     * Fields start at Java defaults: text null, color 0 (fully transparent as an ARGB int), size
     * 0, not bold. Set them before the text is shown.
     */
    private String text;
    private int textColor;
    private float textSize;
    private int gravity;
    private boolean isBold;
    private int font;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean getIsBold() {
        return isBold;
    }

    public void setIsBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setFont(int font) {
        this.font = font;
    }
}
