package app.login;

/**
 * The state a sign-in to the team server ends in; DEFAULT is a session that did not sign in.
 */
public enum LoginState {
	DEFAULT
}
