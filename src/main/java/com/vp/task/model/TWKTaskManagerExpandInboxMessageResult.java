package com.vp.task.model;

/** The task manager server's reply to a expand inbox message request. */
public class TWKTaskManagerExpandInboxMessageResult extends TWKTaskManagerResult {
}
