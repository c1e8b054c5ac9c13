/*
 * Write-action body for WriteSyncAfterRunnable: passes the stored action to the command's
 * doEditDirect and returns null, as no result is needed.
 */
package ide.codesync.command;

import com.intellij.openapi.util.Computable;

/**
 * Natural Code Diagram Synchronizor
 */

class WriteSyncAfterComputable implements Computable {
	final WriteSyncAfterRunnable runnable;
	
	WriteSyncAfterComputable(WriteSyncAfterRunnable runnable) {
		this.runnable = runnable;
	}
	public Object compute() {
		runnable.command.doEditDirect(runnable.commit);
		return null;
	}
}
