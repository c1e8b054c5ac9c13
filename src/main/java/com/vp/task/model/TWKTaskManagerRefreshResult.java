package com.vp.task.model;

/** The task manager server's reply to a refresh request. */
public class TWKTaskManagerRefreshResult extends TWKTaskManagerResult {
}
