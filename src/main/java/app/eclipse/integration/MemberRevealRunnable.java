/*
 * Opens a compilation unit's file in an editor and highlights one member's name.
 * EditorSupport.revealMember creates it and runs it on the display thread.
 */
package app.eclipse.integration;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMember;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.texteditor.ITextEditor;

import app.util.Logger;

class MemberRevealRunnable implements Runnable {

	final ICompilationUnit unit;
	final IFile file;
	final IMember member;
	final EditorSupport support;

	MemberRevealRunnable(
		EditorSupport support,
		final ICompilationUnit unit,
		final IFile file,
		final IMember member) {
		this.support = support;
		this.unit = unit;
		this.file = file;
		this.member = member;
	}
	public void run() {
		try {

			// The resource check is repeated because the runnable may run after the resource has
			// changed.
			if (unit.getResource() instanceof IFile) {
				ITextEditor part =
					(ITextEditor) IDE.openEditor(
						EditorSupport.getInstance().getPage(),
						file);

				// The selection covers only the member's name range, not its whole body. Any
				// failure is logged.
				part.selectAndReveal(
					member.getNameRange().getOffset(),
					member.getNameRange().getLength());
			}


		} catch (Exception e) {
			Logger.log(e);
		}
	}
}
