/*
 * Commits all pending documents of the first open project through PsiDocumentManager, so the PSI
 * reflects the editor text before CodeUpdater changes any code.
 */
package ark.refactor;

import com.intellij.psi.PsiDocumentManager;

import app.arm.IdeUtils;
import app.arm.ValueSource;

class CommitDocsTask extends ValueSource {
	final CodeUpdater updater;

	CommitDocsTask(CodeUpdater _updater) {
		this.updater = _updater;
	}

	@Override
	public Object getValue() {
		PsiDocumentManager.getInstance(IdeUtils.getInstance().getFirstOpenProject()).commitAllDocuments();
		return null;
	}
	
}
