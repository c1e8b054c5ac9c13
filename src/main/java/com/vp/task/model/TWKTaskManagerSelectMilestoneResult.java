package com.vp.task.model;

/** The task manager server's reply to a select milestone request. */
public class TWKTaskManagerSelectMilestoneResult extends TWKTaskManagerResult {
}
