package com.vp.selritia.model;

/**
 * A reply to post on a topic, with its diagram area, attachments and the users to notify.
 */
public class TWKSelritiaPostReplyRequestData extends TWKSelritiaRequestData {

	private int topicId;
	private String content;
	private int x;
	private int y;
	private int width;
	private int height;
	private int projectRevision;
	private int[] notifyUserIds;
	private String[] uploadIds;
	private String[] uploadFilenames;
	private String[] uploadMimeTypes;

	public TWKSelritiaPostReplyRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, int topicId) {
		super(clientRefreshHash);
		this.topicId = topicId;
	}

	public TWKSelritiaPostReplyRequestData setContent(String content) {
		this.content = content;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setX(int x) {
		this.x = x;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setY(int y) {
		this.y = y;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setWidth(int width) {
		this.width = width;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setHeight(int height) {
		this.height = height;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setProjectRevision(int projectRevision) {
		this.projectRevision = projectRevision;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setNotifyUserIds(int[] notifyUserIds) {
		this.notifyUserIds = notifyUserIds;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setUploadIds(String[] uploadIds) {
		this.uploadIds = uploadIds;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setUploadFilenames(String[] uploadFilenames) {
		this.uploadFilenames = uploadFilenames;
		return this;
	}

	public TWKSelritiaPostReplyRequestData setUploadMimeTypes(String[] uploadMimeTypes) {
		this.uploadMimeTypes = uploadMimeTypes;
		return this;
	}
}
