package com.vp.task.model;

/** The task manager server's reply to a list all members request. */
public class TWKTaskManagerListAllMembersResult extends TWKTaskManagerResult {
}
