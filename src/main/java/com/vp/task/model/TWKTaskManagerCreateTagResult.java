package com.vp.task.model;

/** The task manager server's reply to a create tag request. */
public class TWKTaskManagerCreateTagResult extends TWKTaskManagerResult {
}
