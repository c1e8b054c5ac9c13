package com.vp.task.model;

/** The task manager server's reply to a close milestone request. */
public class TWKTaskManagerCloseMilestoneResult extends TWKTaskManagerResult {
}
