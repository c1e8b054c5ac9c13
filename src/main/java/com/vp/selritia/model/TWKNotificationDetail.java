package com.vp.selritia.model;

import java.io.Serializable;

import com.vp.selritia.model.foe.TWKFlowOfEvent;

/**
 * The details of one notification: the contents and replies of its topic and the properties of the element it names.
 */
public class TWKNotificationDetail implements Serializable {

	private TWKNotification notification;
	private TWKTopicContent[] contents;
	private TWKTopicReply[] replies;
	private TWKTaggedValue[] taggedValues;
	private TWKRequirement[] requirements;
	private TWKProcedure procedure;
	private TWKFlowOfEvent flowOfEvent;
	private TWKDocumentation documentation;
	private TWKCompositeDetail[] compositeDetails;

	public TWKNotification getNotification() {
		return notification;
	}

	public TWKTopicContent[] getContents() {
		return contents;
	}

	public TWKTopicReply[] getReplies() {
		return replies;
	}

	public TWKTaggedValue[] getTaggedValues() {
		return taggedValues;
	}

	public TWKRequirement[] getRequirements() {
		return requirements;
	}

	public TWKProcedure getProcedure() {
		return procedure;
	}

	public TWKFlowOfEvent getFlowOfEvent() {
		return flowOfEvent;
	}

	public TWKDocumentation getDocumentation() {
		return documentation;
	}

	public TWKCompositeDetail[] getCompositeDetails() {
		return compositeDetails;
	}
}
