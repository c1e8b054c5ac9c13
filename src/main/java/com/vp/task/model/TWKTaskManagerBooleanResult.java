package com.vp.task.model;

/** The task manager server's reply that answers yes or no. */
public class TWKTaskManagerBooleanResult extends TWKTaskManagerResult {
}
