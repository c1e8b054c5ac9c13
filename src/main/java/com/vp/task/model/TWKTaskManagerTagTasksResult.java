package com.vp.task.model;

/** The task manager server's reply to a tag tasks request. */
public class TWKTaskManagerTagTasksResult extends TWKTaskManagerResult {
}
