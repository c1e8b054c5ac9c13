package app.teamwork.model;

import teamwork.model.LockedModels;

/**
 * The prepared partial commit: the chosen models held locked with the commit prepared for them,
 * or the reason there is none (an error, or an information such as nothing to commit).
 */
public class PreCommitResult extends app.model8.BaseItem {

	private LockedModels locked;
	private String infoMessage;

	public LockedModels getLocked() {
		return locked;
	}

	public void setLocked(LockedModels locked) {
		this.locked = locked;
	}

	public boolean hasInfo() {
		return infoMessage != null;
	}

	public String getInfoMessage() {
		return infoMessage;
	}

	public void setInfoMessage(String infoMessage) {
		this.infoMessage = infoMessage;
	}
}
