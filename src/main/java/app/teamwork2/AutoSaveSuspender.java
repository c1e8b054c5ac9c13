package app.teamwork2;

import teamwork.update.ProjectContext;

/**
 * Keeps the session's auto saving off while a commit or update writes the project file, and
 * gives it back its former state afterwards.
 */
class AutoSaveSuspender {

	private final ProjectContext session;
	private boolean wasAutoSaving;

	AutoSaveSuspender(ProjectContext session) {
		this.session = session;
	}

	void suspend() {
		wasAutoSaving = session.isAutoSaving();
		session.setAutoSaving(false);
	}

	void resume() {
		session.setAutoSaving(wasAutoSaving);
	}
}
