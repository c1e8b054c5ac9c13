package app.teamwork2;

/**
 * What the commit, update, compare and merge dialog gives back: whether it went on without being
 * shown (accepted), whether the user approved it (confirmed), the comment entered and the
 * dialog's result.
 */
public class ProjectOptions {

	final TeamworkClientActions owner;
	private boolean accepted;
	private boolean confirmed;
	private String comment;
	private Object result;

	public ProjectOptions(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public boolean isAccepted() {
		return accepted;
	}

	public void setAccepted(boolean accepted) {
		this.accepted = accepted;
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setResult(Object result) {
		this.result = result;
	}
}
