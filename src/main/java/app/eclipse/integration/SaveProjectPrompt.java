/*
 * Runnable, run through syncExec from IntegrationManager.promptSave, that asks whether to save the
 * named project. On yes, it resolves the project's path through the manager and passes it to the
 * code service's onNameResolved. On no, it cancels the save.
 */
package app.eclipse.integration;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

import app.config2.ProductEnvironment;
import app.core.IdeSession;

class SaveProjectPrompt implements Runnable {
	final Display display;
	final IJavaProject project;
	final IntegrationManager manager;

	SaveProjectPrompt(IntegrationManager manager, Display display, IJavaProject project) {
		this.manager = manager;
		this.display = display;
		this.project = project;
	}

	public void run() {
		try {
			boolean b = MessageDialog.openQuestion(display.getActiveShell(),
					"Examplesoft Project", "Do you want to save your "
					+ project.getElementName() + " "
					+ ProductEnvironment.getProductDisplayName() + " Project?");
			if (b) {
				String location = manager.serializeProject(project);
				IdeSession.getInstance().getCodeService().onNameResolved(location);
			} else {
				IdeSession.getInstance().getCodeService().cancelSave();
			}
		} catch (Throwable e) {
			ErrorLog.log(e);
			IdeSession.getInstance().getCodeService().cancelSave();
		}
	}
}
