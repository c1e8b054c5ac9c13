package com.vp.selritia.model;

/**
 * A topic to post in a project, with its contents, diagram area, element, attachments and the users to notify.
 */
public class TWKSelritiaPostTopicRequestData extends TWKSelritiaRequestData {

	private int projectId;
	private String subject;
	private int x;
	private int y;
	private int width;
	private int height;
	private TWKTopicContent[] contents;
	private int projectRevision;
	private int[] notifyUserIds;
	private String modelId;
	private Integer actionType;
	private String compositeId;
	private String[] selectedModelIds;
	private String[][] uploadedIds;
	private String[][] uploadedFilenames;
	private String[][] uploadedMimeTypes;

	public TWKSelritiaPostTopicRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash, int projectId) {
		super(clientRefreshHash);
		this.projectId = projectId;
	}

	public TWKSelritiaPostTopicRequestData setSubject(String subject) {
		this.subject = subject;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setX(int x) {
		this.x = x;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setY(int y) {
		this.y = y;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setWidth(int width) {
		this.width = width;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setHeight(int height) {
		this.height = height;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setContents(TWKTopicContent[] contents) {
		this.contents = contents;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setProjectRevision(int projectRevision) {
		this.projectRevision = projectRevision;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setNotifyUserIds(int[] notifyUserIds) {
		this.notifyUserIds = notifyUserIds;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setModelId(String modelId) {
		this.modelId = modelId;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setActionType(Integer actionType) {
		this.actionType = actionType;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setCompositeId(String compositeId) {
		this.compositeId = compositeId;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setSelectedModelIds(String[] selectedModelIds) {
		this.selectedModelIds = selectedModelIds;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setUploadedIds(String[][] uploadedIds) {
		this.uploadedIds = uploadedIds;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setUploadedFilenames(String[][] uploadedFilenames) {
		this.uploadedFilenames = uploadedFilenames;
		return this;
	}

	public TWKSelritiaPostTopicRequestData setUploadedMimeTypes(String[][] uploadedMimeTypes) {
		this.uploadedMimeTypes = uploadedMimeTypes;
		return this;
	}
}
