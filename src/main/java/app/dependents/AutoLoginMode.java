/*
 * Three choices that setAutoLoginMode and login take for the next login.
 */
package app.dependents;

public enum AutoLoginMode {
	NotAutoLogin,AutoLoginWithPrompt,AutoLoginWithoutPrompt
}
