package com.vp.task.model;

/** The task manager server's reply to a select task request. */
public class TWKTaskManagerSelectTaskResult extends TWKTaskManagerResult {
}
