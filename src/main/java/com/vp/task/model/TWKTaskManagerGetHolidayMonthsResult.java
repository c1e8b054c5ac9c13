package com.vp.task.model;

/** The task manager server's reply to a get holiday months request. */
public class TWKTaskManagerGetHolidayMonthsResult extends TWKTaskManagerResult {
}
