package com.vp.task.model;

/** The task manager server's reply that lists the tasks assigned to a member. */
public class TWKTaskManagerAssignedTasksResult extends TWKTaskManagerResult {
}
