package app2.dialogs;

/**
 * Told when the user accepts the edition confirmation that Dialogs.showDialog(int, ...) asks: the
 * profiles are refreshed.
 */
public interface Refreshable {
	void refreshProfiles();
}
