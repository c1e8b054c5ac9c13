package com.vp.task.model;

/** The task manager server's reply to a update task request. */
public class TWKTaskManagerUpdateTaskResult extends TWKTaskManagerResult {
}
