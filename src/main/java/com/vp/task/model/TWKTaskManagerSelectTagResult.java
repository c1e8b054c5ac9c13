package com.vp.task.model;

/** The task manager server's reply to a select tag request. */
public class TWKTaskManagerSelectTagResult extends TWKTaskManagerResult {
}
