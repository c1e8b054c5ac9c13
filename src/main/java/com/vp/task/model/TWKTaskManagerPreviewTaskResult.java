package com.vp.task.model;

/** The task manager server's reply to a preview task request. */
public class TWKTaskManagerPreviewTaskResult extends TWKTaskManagerResult {
}
