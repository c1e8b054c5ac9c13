/*
 * Read task that recomputes the context's source packages from its project, writing the shared
 * field directly and returning null.
 */
package ide.codesync.command;

import app.arm.PsiUtil;
import app.arm.ValueSource;

/**
 * Natural Code Diagram Synchronizor
 */

class RefreshPackagesTask extends ValueSource {
	final SyncContext context;
	
	RefreshPackagesTask(SyncContext context) {
		this.context = context;
	}
	@Override
	public Object getValue() {
		context.packages = PsiUtil.getInstance().getSourcePackages(context.project);
		return null;
	}
}
