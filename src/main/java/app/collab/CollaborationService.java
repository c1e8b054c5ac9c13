package app.collab;

/**
 * The collaboration server's invitation of new members to the project the user works on.
 */
public interface CollaborationService {

	/** Invites the recipients, with the message (which may be empty), to the project. */
	void invite(String[] recipients, String message) throws Exception;
}
