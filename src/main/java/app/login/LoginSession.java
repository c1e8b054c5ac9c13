package app.login;

/**
 * A session signed in to the team server: the state its sign-in ended in and the user it signed
 * in as (null where none did).
 */
public class LoginSession {

	private final LoginState state;
	private final String user;

	public LoginSession(LoginState state, String user) {
		this.state = state;
		this.user = user;
	}

	public LoginState getState() {
		return state;
	}

	public String getUser() {
		return user;
	}
}
