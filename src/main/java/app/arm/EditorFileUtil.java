/*
 * Connects PSI elements to a project's editor state: it finds an element's file, tests whether
 * that file is selected, fetches its text editor, and looks up the PSI file for a virtual file.
 * getVirtualFile3 is the shared first step of both editor queries, which give false or null when
 * the element has no containing file. getTypeWithBrackets rebuilds a declared type together with
 * array brackets written after the variable name.
 */
package app.arm;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.TextEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiIdentifier;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiTypeElement;

public class EditorFileUtil {
	/**
	 * The project argument is not consulted; null comes back for a null element or one without a
	 * containing file.
	 */
	public static VirtualFile getVirtualFile3(Project _project,
			PsiElement _psiElement) {
		if (_psiElement == null) {
			return null;
		}
		if (_psiElement.getContainingFile() == null) {
			return null;
		}
		return _psiElement.getContainingFile().getVirtualFile();
	}

	public static boolean isSelectedInEditor(Project _project,
			PsiElement _psiElement) {
		VirtualFile vFile = getVirtualFile3(_project, _psiElement);
		if (vFile == null) {
			return false;
		}
		FileEditorManager fManager = FileEditorManager.getInstance(_project);
		VirtualFile[] vf = fManager.getSelectedFiles();
		// Matching is by VirtualFile equality against every file currently selected in the
		// project's editors.
		for (int idx = 0; idx < vf.length; idx++) {
			if (vFile.equals(vf[idx])) {
				return true;
			}
		}
		return false;
	}

	public static Editor getSelectedTextEditor(Project _project,
			PsiElement _psiElement) {
		Editor effectEditor = null;
		VirtualFile vFile = getVirtualFile3(_project, _psiElement);
		if (vFile == null) {
			return null;
		}
		FileEditorManager fManager = FileEditorManager.getInstance(_project);
		FileEditor selFileEditor = fManager.getSelectedEditor(vFile);
		// Only a text editor yields an Editor; any other kind of selected editor for the file
		// leaves the result null.
		if (selFileEditor != null && selFileEditor instanceof TextEditor) {
			effectEditor = ((TextEditor) selFileEditor).getEditor();
		}
		return effectEditor;
	}

	public static PsiFile findPsiFile(Project project, VirtualFile vfile) {
		if (project == null || vfile == null) {
			return null;
		}
		PsiManager psiManager = PsiManager.getInstance(project);
		return psiManager.findFile(vfile);
	}

	/**
	 * Walks the siblings after the identifier and keeps only "[" and "]" tokens until a ",", "=",
	 * ";", "{" or ")" or the end is reached; whitespace trims to "" and is skipped, so "int a[][]
	 * = x" yields "[][]".
	 */
	private static String getArrayBrackets(PsiIdentifier _idfPsi) {
		StringBuffer buffer = new StringBuffer();
		PsiElement next = _idfPsi.getNextSibling();
		while (next != null) {
			String word = next.getText().trim();
			if (",".equals(word) || "=".equals(word) || ";".equals(word)
					|| "{".equals(word) || ")".equals(word)) {
				break;
			}
			if ("[".equals(word) || "]".equals(word)) {
				buffer.append(word);
			}
			next = next.getNextSibling();
		}
		return new String(buffer);
	}

	/**
	 * get type with dimension
	 */
	public static String getTypeWithBrackets(PsiTypeElement typePsi,
			PsiIdentifier idfPsi) {
		// Example: type text "int" with identifier siblings "[]" gives "int[]".
		return typePsi.getText() + getArrayBrackets(idfPsi);
	}
}
