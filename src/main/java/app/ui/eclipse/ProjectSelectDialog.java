/*
 * Project chooser dialog. createCustomArea adds a read-only combo listing the names that
 * ProjectChooserRunnable carries. buttonPressed copies the outcome into ProjectSelector, whose
 * static selectionState and projectName back isAccepted and getJavaProject.
 */
package app.ui.eclipse;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

class ProjectSelectDialog extends MessageDialog {
	Combo projectCombo = null;
	final ProjectChooserRunnable runnable;

	ProjectSelectDialog(final ProjectChooserRunnable runnable, Shell shell,
			String title, Image image, String message, int messageImageType,
			String[] dialogButtonLabels, int defaultIndex) {
		super(shell, title, image, message, messageImageType,
				dialogButtonLabels, defaultIndex);
		this.runnable = runnable;
	}

	/**
	 * The combo is read before super.buttonPressed, which closes the dialog and disposes its
	 * widgets. The labels OK and Cancel give IDs 0 and 1, so only OK equals Dialog.OK and stores a
	 * project name.
	 */
	@Override
	protected void buttonPressed(int buttonID) {
		int selectionIndex = projectCombo.getSelectionIndex();
		if (buttonID == Dialog.OK && selectionIndex < 0) {
			// With an empty project list nothing is selected, so OK leaves the dialog open.
			return;
		}
		ProjectSelector.selectionState = buttonID;
		if (ProjectSelector.selectionState == Dialog.OK) {
			runnable.owner.projectName = projectCombo.getItem(selectionIndex);
		}
		super.buttonPressed(buttonID);
	}

	/**
	 * Preselects the first project so OK works at once; an empty list leaves nothing selected.
	 */
	protected Control createCustomArea(Composite parent) {
		Label label = new Label(parent, SWT.HORIZONTAL);

		label.setText("Projects :  ");
		label.setAlignment(SWT.TRAIL);
		projectCombo = new Combo(parent, SWT.READ_ONLY);
		projectCombo.setItems(runnable.projects);
		if (runnable.projects.length > 0) {
			projectCombo.select(0);
		}

		new Label(parent, SWT.HORIZONTAL);

		return parent;
	}
}
