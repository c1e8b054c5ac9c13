/*
 * Runnable that SyncCommand.commitSyncAction gives to CommandProcessor; run wraps the call in
 * Application.runWriteAction so the PSI edits happen under the write lock.
 */
package ide.codesync.command;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;

import v.action.ActionBase;

/**
 * Natural Code Diagram Synchronizor
 */

class WriteSyncRunnable implements Runnable {
    SyncCommand command;
	final SyncCommand owner;
	ActionBase commit;
	
	/**
	 * command receives the controller argument and owner receives the command argument;
	 * SyncCommand passes itself for both.
	 */
	WriteSyncRunnable(SyncCommand command,SyncCommand controller,ActionBase commit) {
		this.command = controller;
		this.owner = command;
		this.commit = commit;
	}
	public void run() {
		Application a = ApplicationManager.getApplication();
		a.runWriteAction(new WriteSyncComputable(this));
		
	}
}
