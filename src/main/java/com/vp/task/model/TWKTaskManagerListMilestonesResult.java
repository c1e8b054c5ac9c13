package com.vp.task.model;

/** The task manager server's reply to a list milestones request. */
public class TWKTaskManagerListMilestonesResult extends TWKTaskManagerResult {
}
