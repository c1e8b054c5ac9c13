/*
 * Shows the project selection dialog on the current display's thread and hands the selected labels
 * back to the owning factory through its shared choices field.
 */
package app.diagram.editor;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

class ChoiceDialogTask implements Runnable
{
	final String[]			labels;
	final DialogFactory owner;

	ChoiceDialogTask(DialogFactory owner, String[] labels)
	{
		this.owner = owner;
		this.labels = labels;
	}

	@Override
	public void run()
	{
		Shell shell = new Shell(Display.getCurrent());
		try
		{
			SaveProjectsDialog choiceDialog = new SaveProjectsDialog(shell, labels);
			choiceDialog.open();
			// The owner reads this field once syncExec returns.
			owner.choices = choiceDialog.getSelectedProjects();
		}
		finally
		{
			// The temporary shell is disposed in finally, so it is freed even if the dialog
			// throws.
			shell.dispose();
		}
	}
}
