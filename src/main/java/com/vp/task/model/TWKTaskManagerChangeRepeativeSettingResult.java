package com.vp.task.model;

/** The task manager server's reply to a change repeative setting request. */
public class TWKTaskManagerChangeRepeativeSettingResult extends TWKTaskManagerResult {
}
