package com.vp.task.model;

/** The task manager server's reply that lists tasks. */
public class TWKTaskManagerTasksResult extends TWKTaskManagerResult {
}
