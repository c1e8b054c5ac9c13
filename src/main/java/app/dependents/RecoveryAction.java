/*
 * The four values handleRecovery takes as its action argument.
 */
package app.dependents;

public enum RecoveryAction {
	Complete,
	Skip,
	Reopen,
	Repeat
}
