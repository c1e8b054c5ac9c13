package com.vp.task.model;

import java.awt.Rectangle;

/** The data of the task manager's post comment request. */
public class TWKTaskManagerPostCommentRequestData extends TWKTaskManagerRequestData {

	private int id;
	private String comment;
	private String[] fileNames;
	private String[] fileTypes;
	private String[] fileLinks;
	private String sendLaterTimezone;
	private String[] mentionUserIds;
	private String[] mentionUserNames;
	private Rectangle[] imageAreas;
	private String[] imageAreasText;
	private Short groupType;
	private Integer groupValue;
	private boolean notifyAll;

	public TWKTaskManagerPostCommentRequestData(TWKClientRefreshHash refreshHash, int id, String comment, String[] fileNames, String[] fileTypes, String[] fileLinks, String sendLaterTimezone, String[] mentionUserIds, String[] mentionUserNames, Rectangle[] imageAreas, String[] imageAreasText, Short groupType, Integer groupValue, boolean notifyAll) {
		super(refreshHash);
		this.id = id;
		this.comment = comment;
		this.fileNames = fileNames;
		this.fileTypes = fileTypes;
		this.fileLinks = fileLinks;
		this.sendLaterTimezone = sendLaterTimezone;
		this.mentionUserIds = mentionUserIds;
		this.mentionUserNames = mentionUserNames;
		this.imageAreas = imageAreas;
		this.imageAreasText = imageAreasText;
		this.groupType = groupType;
		this.groupValue = groupValue;
		this.notifyAll = notifyAll;
	}
}
