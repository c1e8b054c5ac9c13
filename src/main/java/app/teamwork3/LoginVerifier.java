package app.teamwork3;

import app.model8.ModuleChange;
import app.vcs.sync.RepositoryConnection;

/**
 * A login is accepted when it reached the server through a repository connection.
 */
public class LoginVerifier {

	private final AppContext context;

	public LoginVerifier(AppContext context) {
		this.context = context;
	}

	public boolean verify(ModuleChange change) {
		return change != null && change.isSuccess() && change.getSource() instanceof RepositoryConnection;
	}
}
