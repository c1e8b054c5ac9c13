package com.vp.task.model;

/** The task manager server's reply to a show attachments request. */
public class TWKTaskManagerShowAttachmentsResult extends TWKTaskManagerResult {
}
