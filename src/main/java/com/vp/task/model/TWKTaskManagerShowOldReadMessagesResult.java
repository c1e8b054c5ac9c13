package com.vp.task.model;

/** The task manager server's reply to a show old read messages request. */
public class TWKTaskManagerShowOldReadMessagesResult extends TWKTaskManagerResult {
}
