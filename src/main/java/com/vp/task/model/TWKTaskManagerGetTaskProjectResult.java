package com.vp.task.model;

/** The task manager server's reply to a get task project request. */
public class TWKTaskManagerGetTaskProjectResult extends TWKTaskManagerResult {
}
