package app.teamwork2;

/**
 * The answer of a comment dialog: whether it was confirmed, and the comment given.
 */
class CommentFlags {
	final TeamworkClientActions owner;
	private boolean confirmed;
	private String comment;

	CommentFlags(TeamworkClientActions owner) {
		this.owner = owner;
	}

	public void setConfirmed(boolean confirmed) {
		this.confirmed = confirmed;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
