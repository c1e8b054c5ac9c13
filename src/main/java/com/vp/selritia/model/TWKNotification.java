package com.vp.selritia.model;

import java.io.Serializable;

/**
 * One notification: what changed (its type and action), where (project, diagram, model element, topic), by whom and when.
 */
public class TWKNotification implements Serializable {

	private int id;
	private int type;
	private Integer actionType;
	private String projectTwId;
	private String diagramId;
	private String diagramVpId;
	private String diagramName;
	private String wireframeStateVpId;
	private String modelId;
	private String compositeId;
	private String[] selectedModelIds;
	private Integer topicId;
	private String topic;
	private String topicContent;
	private Integer revision;
	private String thumbnailPath;
	private int width;
	private int height;
	private long updateDate;
	private int updateByUserId;
	private int groupedCount;
	private boolean read;
	private boolean followed;

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public Integer getActionType() {
		return actionType;
	}

	public String getProjectTwId() {
		return projectTwId;
	}

	public String getDiagramId() {
		return diagramId;
	}

	public String getDiagramVpId() {
		return diagramVpId;
	}

	public String getDiagramName() {
		return diagramName;
	}

	public String getWireframeStateVpId() {
		return wireframeStateVpId;
	}

	public String getModelId() {
		return modelId;
	}

	public String getCompositeId() {
		return compositeId;
	}

	public String[] getSelectedModelIds() {
		return selectedModelIds;
	}

	public Integer getTopicId() {
		return topicId;
	}

	public String getTopic() {
		return topic;
	}

	public String getTopicContent() {
		return topicContent;
	}

	public Integer getRevision() {
		return revision;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public long getUpdateDate() {
		return updateDate;
	}

	public int getUpdateByUserId() {
		return updateByUserId;
	}

	public int getGroupedCount() {
		return groupedCount;
	}

	public boolean isRead() {
		return read;
	}

	public boolean isFollowed() {
		return followed;
	}
}
