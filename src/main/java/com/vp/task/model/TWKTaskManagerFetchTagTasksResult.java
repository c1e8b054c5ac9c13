package com.vp.task.model;

/** The task manager server's reply to a fetch tag tasks request. */
public class TWKTaskManagerFetchTagTasksResult extends TWKTaskManagerResult {
}
