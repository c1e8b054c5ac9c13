package com.vp.task.model;

/** The task manager server's reply to a project change milestone request. */
public class TWKTaskManagerProjectChangeMilestoneResult extends TWKTaskManagerResult {
}
