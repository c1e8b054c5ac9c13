package com.vp.task.model;

/** The task manager server's reply to a mass change assignee request. */
public class TWKTaskManagerMassChangeAssigneeResult extends TWKTaskManagerResult {
}
