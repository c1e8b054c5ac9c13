package com.vp.task.model;

/** The task manager server's reply to a add tag request. */
public class TWKTaskManagerAddTagResult extends TWKTaskManagerResult {
}
