package com.vp.task.model;

/** The task manager server's reply to a init request. */
public class TWKTaskManagerInitResult extends TWKTaskManagerResult {
}
