/*
 * Write-action body for WriteSyncRunnable: passes the stored action to the command's doEditDirect
 * and returns null, as no result is needed.
 */
package ide.codesync.command;

import com.intellij.openapi.util.Computable;

/**
 * Natural Code Diagram Synchronizor
 */

class WriteSyncComputable implements Computable {
	final WriteSyncRunnable runnable;
	
	WriteSyncComputable(WriteSyncRunnable runnable) {
		this.runnable = runnable;
	}
	public Object compute() {
		runnable.command.doEditDirect(runnable.commit);
		return null;
	}
}
