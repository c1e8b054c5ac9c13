package com.vp.task.model;

/** The task manager server's reply to a create member task request. */
public class TWKTaskManagerCreateMemberTaskResult extends TWKTaskManagerResult {
}
