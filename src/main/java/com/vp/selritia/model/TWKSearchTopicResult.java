package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A topic found by a search, with where it stands and its matching replies.
 */
public class TWKSearchTopicResult implements Serializable {

	private Integer topicId;
	private String subject;
	private String content;
	private Integer actionType;
	private String projectTwId;
	private String diagramVpId;
	private String wireframeStateId;
	private String modelId;
	private String compositeId;
	private TWKSearchReplyResult[] replies;

	public Integer getTopicId() {
		return topicId;
	}

	public String getSubject() {
		return subject;
	}

	public String getContent() {
		return content;
	}

	public Integer getActionType() {
		return actionType;
	}

	public String getProjectTwId() {
		return projectTwId;
	}

	public String getDiagramVpId() {
		return diagramVpId;
	}

	public String getWireframeStateId() {
		return wireframeStateId;
	}

	public String getModelId() {
		return modelId;
	}

	public String getCompositeId() {
		return compositeId;
	}

	public TWKSearchReplyResult[] getReplies() {
		return replies;
	}
}
