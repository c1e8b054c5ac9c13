/*
 * Runnable posted by refreshJavaClasses that imports the classes of one Java file into the model
 * returned by ProjectContext, passing true as the third argument.
 */
package app.diagram.file;

import com.intellij.psi.PsiJavaFile;

class RefreshClassesTask implements Runnable {

	final DiagramFileManager owner;
	final PsiJavaFile javaFile;

	RefreshClassesTask(DiagramFileManager owner, PsiJavaFile javaFile) {
		this.owner = owner;
		this.javaFile = javaFile;
	}

	public void run() {
		app.view.SdeApplication.getInstance().getUmlController()
				.getPanel()
				.importClasses(javaFile.getClasses(), ProjectContext.getInstance().getModel(),
						true);
	}
}
