package com.vp.selritia.model;

import java.io.Serializable;

/**
 * A shared diagram as opened on the discussion server: its topics and which layers it shares.
 */
public class TWKDiagram implements Serializable {

	private int id;
	private int projectRevision;
	private boolean followed;
	private TWKTopicSummary[] topics;
	private short shareLayerOption;
	private String[] layerIds;

	public int getId() {
		return id;
	}

	public int getProjectRevision() {
		return projectRevision;
	}

	public boolean isFollowed() {
		return followed;
	}

	public TWKTopicSummary[] getTopics() {
		return topics;
	}

	public short getShareLayerOption() {
		return shareLayerOption;
	}

	public void setShareLayerOption(short shareLayerOption) {
		this.shareLayerOption = shareLayerOption;
	}

	public String[] getLayerIds() {
		return layerIds;
	}

	public void setLayerIds(String[] layerIds) {
		this.layerIds = layerIds;
	}
}
