package com.vp.task.model;

import java.awt.Rectangle;

/** The data of the task manager's attach uploaded file request. */
public class TWKTaskManagerAttachUploadedFileRequestData extends TWKTaskManagerRequestData {

	private int taskId;
	private String fileName;
	private String fileType;
	private String fileKey;
	private String fileHash;
	private String revision;
	private String folder;
	private Rectangle imageArea;
	private String text;

	public TWKTaskManagerAttachUploadedFileRequestData(TWKClientRefreshHash refreshHash, int taskId, String fileName, String fileType, String fileKey, String fileHash, String revision, String folder, Rectangle imageArea, String text) {
		super(refreshHash);
		this.taskId = taskId;
		this.fileName = fileName;
		this.fileType = fileType;
		this.fileKey = fileKey;
		this.fileHash = fileHash;
		this.revision = revision;
		this.folder = folder;
		this.imageArea = imageArea;
		this.text = text;
	}
}
