package com.vp.task.model;

/** The task manager server's reply to a list logs request. */
public class TWKTaskManagerListLogsResult extends TWKTaskManagerResult {
}
