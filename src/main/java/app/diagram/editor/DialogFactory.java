/*
 * Shows modal message boxes over the active workbench window and turns the pressed button into a
 * result code. Each show method builds a MessageDialog, dispatches a task that opens it, then
 * reads the dialog's return code and maps it through mapResult. filterNames instead runs a choice
 * dialog synchronously and returns what it stored in the shared choices field.
 */
package app.diagram.editor;

import com.vp.vpsde.ec.VPSDEECPlugin;

import app.background.jobs.JobRunner;
import app.diagram.project.MessageBoxes;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class DialogFactory implements MessageBoxes
{
	/**
	 * Written by ChoiceDialogTask and read back by filterNames.
	 */
	String[]	choices;

	/**
	 * Dialogs are parented to the active workbench window's shell.
	 */
	public Shell getShell4()
	{
		return VPSDEECPlugin.getActiveWorkbenchWindow().getShell();
	}

	@Override
	public int showError(String title, String message, int type, int defaultButton)
	{
		// The type selects both the button labels and how the return code is mapped, so the same
		// type must reach getLabels and mapResult.
		MessageDialog dialog = new MessageDialog(getShell4(), title, null, message, MessageDialog.ERROR, getLabels(type), defaultButton);
		JobRunner.getInstance().dispatch(new OkDialogTask(this, dialog), false);
		return mapResult(type, dialog.getReturnCode());
	}

	@Override
	public int showInfo(String title, String message, int type, int defaultButton)
	{
		MessageDialog dialog = new MessageDialog(getShell4(), title, null, message, MessageDialog.INFORMATION, getLabels(type), defaultButton);
		JobRunner.getInstance().dispatch(new OkCancelDialogTask(this, dialog), false);
		return mapResult(type, dialog.getReturnCode());
	}

	@Override
	public int showQuestion(String title, String message, int type, int defaultButton)
	{
		MessageDialog dialog = new MessageDialog(getShell4(), title, null, message, MessageDialog.QUESTION, getLabels(type), defaultButton);
		JobRunner.getInstance().dispatch(new YesNoDialogTask(this, dialog), false);
		return mapResult(type, dialog.getReturnCode());
	}

	@Override
	public int showWarning(String title, String message, int type, int defaultButton)
	{
		MessageDialog dialog = new MessageDialog(getShell4(), title, null, message, MessageDialog.WARNING, getLabels(type), defaultButton);
		JobRunner.getInstance().dispatch(new YesNoCancelDialogTask(this, dialog), false);
		return mapResult(type, dialog.getReturnCode());
	}

	public String[] getLabels(int type)
	{
		// Any type other than 2, 3 or 4, including 0, gets a single OK button.
		switch (type)
		{
			case 0:
				return new String[] { IDialogConstants.OK_LABEL };
			case 2:
				return new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };
			case 3:
				return new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL };
			case 4:
				return new String[] { IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL, IDialogConstants.CANCEL_LABEL };
		}
		return new String[] { IDialogConstants.OK_LABEL };
	}

	// Maps the index of the pressed button to a result code for the given button set
	public int mapResult(int type, int result)
	{
		// For example, type 4 (Yes/No/Cancel) with Cancel at index 2 yields 101, and type 2 with
		// Cancel at index 1 also yields 101. An unmatched type or index yields -1.
		switch (type)
		{
			case 0:
			case 2:
				switch (result)
				{
					case 0:
						return 100;
					case 1:
						return 101;
				}
				break;
			case 3:
			case 4:
				switch (result)
				{
					case 0:
						return 102;
					case 1:
						return 103;
					case 2:
						return 101;
				}
				break;
		}
		return -1;
	}

	/**
	 * Synchronized because every call shares the choices field; a second caller cannot overwrite
	 * it before the first returns.
	 */
	public synchronized String[] filterNames(String[] labels)
	{
		Display display = Display.getDefault();
		// If the default display is already disposed, a new Display is created so syncExec still
		// has a UI thread to run on.
		if (display.isDisposed())
			display = new Display();
		display.syncExec(new ChoiceDialogTask(this, labels));
		// syncExec waits for the task to finish, so choices holds the selection made in this call.
		return choices;
	}
}
