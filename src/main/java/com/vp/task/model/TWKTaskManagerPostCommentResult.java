package com.vp.task.model;

/** The task manager server's reply to a post comment request. */
public class TWKTaskManagerPostCommentResult extends TWKTaskManagerResult {
}
