package com.example.jovanristic.stickynotes.database;

import java.util.ArrayList;

/**
 * A stored to-do note; bitmap path, alarm and content are JSON strings, tasks a list of JSON strings.
 */
public class EntityToDo {

    private String bitmapPath;
    private String alarm;
    /**
     * Keeps the list it was given, not a copy. Edits made through getTasks change this note.
     */
    private ArrayList<String> tasks;
    private String content;

    public EntityToDo(String bitmapPath, String alarm, ArrayList<String> tasks, String content) {
        this.bitmapPath = bitmapPath;
        this.alarm = alarm;
        this.tasks = tasks;
        this.content = content;
    }

    public String getBitmapPath() {
        return bitmapPath;
    }

    public String getAlarm() {
        return alarm;
    }

    public ArrayList<String> getTasks() {
        return tasks;
    }

    public String getContent() {
        return content;
    }
}
