package com.vp.task.model;

/** The task manager server's reply to a show inbox request. */
public class TWKTaskManagerShowInboxResult extends TWKTaskManagerResult {
}
