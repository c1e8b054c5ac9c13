package com.vp.selritia.model;

/**
 * Invites users to a project or to diagrams, with a note.
 */
public class TWKSelritiaInviteUsersRequestData extends TWKSelritiaRequestData {

	private String twProjectId;
	private boolean shareByProject;
	private String twDiagramId;
	private String[] twDiagramIds;
	private String[] wireframeStateIds;
	private String[] modelIds;
	private String note;
	private TWKSelriTiaUser[] users;
	private TWKSelriTiaUser[] reInviteUsers;
	private boolean evaluation;

	public TWKSelritiaInviteUsersRequestData(TWKSelriTiaClientRefreshHash clientRefreshHash) {
		super(clientRefreshHash);
	}

	public TWKSelritiaInviteUsersRequestData setTwProjectId(String twProjectId) {
		this.twProjectId = twProjectId;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setShareByProject(boolean shareByProject) {
		this.shareByProject = shareByProject;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setTwDiagramId(String twDiagramId) {
		this.twDiagramId = twDiagramId;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setTwDiagramIds(String[] twDiagramIds) {
		this.twDiagramIds = twDiagramIds;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setWireframeStateIds(String[] wireframeStateIds) {
		this.wireframeStateIds = wireframeStateIds;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setModelIds(String[] modelIds) {
		this.modelIds = modelIds;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setNote(String note) {
		this.note = note;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setUsers(TWKSelriTiaUser[] users) {
		this.users = users;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setReInviteUsers(TWKSelriTiaUser[] reInviteUsers) {
		this.reInviteUsers = reInviteUsers;
		return this;
	}

	public TWKSelritiaInviteUsersRequestData setEvaluation(boolean evaluation) {
		this.evaluation = evaluation;
		return this;
	}
}
