package com.vp.task.model;

/** The task manager server's reply to a create sub task request. */
public class TWKTaskManagerCreateSubTaskResult extends TWKTaskManagerResult {
}
