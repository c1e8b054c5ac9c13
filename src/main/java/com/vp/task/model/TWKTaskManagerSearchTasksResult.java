package com.vp.task.model;

/** The task manager server's reply to a search tasks request. */
public class TWKTaskManagerSearchTasksResult extends TWKTaskManagerResult {
}
