package com.vp.task.model;

/** The task manager server's reply that carries a text. */
public class TWKTaskManagerStringResult extends TWKTaskManagerResult {
}
