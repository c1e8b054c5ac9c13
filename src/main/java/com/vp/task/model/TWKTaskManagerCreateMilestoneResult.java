package com.vp.task.model;

/** The task manager server's reply to a create milestone request. */
public class TWKTaskManagerCreateMilestoneResult extends TWKTaskManagerResult {
}
