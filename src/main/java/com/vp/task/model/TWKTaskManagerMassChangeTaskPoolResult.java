package com.vp.task.model;

/** The task manager server's reply to a mass change task pool request. */
public class TWKTaskManagerMassChangeTaskPoolResult extends TWKTaskManagerResult {
}
