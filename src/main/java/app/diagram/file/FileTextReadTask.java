/*
 * A supplier that DiagramEditorListener.readFileText runs as a read action. It returns the PSI
 * text of a file in the current project, or null when the file is null, invalid, or has no PSI
 * file.
 */
package app.diagram.file;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import app.umlutil.IdeContext;
import app.umlutil.Supplier;

class FileTextReadTask extends Supplier {
	final DiagramEditorListener owner;
	final VirtualFile file;
	FileTextReadTask(DiagramEditorListener owner, VirtualFile vFile) {
		this.owner = owner;
		this.file = vFile;
	}
	@Override
	public Object get() {
		if (file != null && file.isValid()) {
			PsiFile pFile = PsiManager.getInstance(IdeContext.getInstance().getCurrentProject()).findFile(file);
			if (pFile != null) {
				return pFile.getText();
			}
		}
		return null;
	}
}
