/*
 * Builds a warning dialog that offers either configuring eclipse.ini and restarting or starting
 * anyway. The choice is kept in a package-visible field that the two radio listeners overwrite,
 * and callers read it after the dialog closes.
 */
package app.diagram.editor;

import java.io.File;

import app.workspace3.GridDataFactory;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class ConfigDialog extends MessageDialog
{
	public static final String	START_ANYWAY_LABEL	= "Start anyway";
	public static final String	CONFIGURE_LABEL			= "Configure \"eclipse.ini\" and restart eclipse";
	private final String				installDir;
	String											choice;

	public ConfigDialog(Shell shell, String message, String installDir)
	{
		// The buttons are OK and Cancel with OK (index 0) as the default; the radio choice is read
		// separately through getChoice.
		super(shell, "VM Requirement", null, message, MessageDialog.WARNING, new String[] { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL },
				0);
		this.installDir = installDir;
	}

	/**
	 * Builds the radio group below the message; the fallback at the end removes the configure
	 * option when there is nothing to configure.
	 */
	protected Control createCustomArea(Composite parent)
	{
		Group perform = new Group(parent, SWT.NONE);
		perform.setText("Perform");
		perform.setLayoutData(GridDataFactory.bothFill);
		perform.setLayout(new GridLayout());
		Button createBtn = new Button(perform, SWT.RADIO);
		createBtn.setSelection(true);
		// The field is set by hand to match the preselected radio, because SWT raises no selection
		// event for setSelection.
		choice = CONFIGURE_LABEL;
		createBtn.setText(CONFIGURE_LABEL);
		createBtn.setLayoutData(GridDataFactory.horizontalFill);
		Button openBtn = new Button(perform, SWT.RADIO);
		openBtn.setText(START_ANYWAY_LABEL);
		openBtn.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL, GridData.VERTICAL_ALIGN_BEGINNING, true, false));

		createBtn.addSelectionListener(new ConfigureSelectionListener(this));
		openBtn.addSelectionListener(new StartSelectionListener(this));

		// When installDir has no eclipse.ini, the configure radio is removed and the choice is
		// forced to START_ANYWAY_LABEL, so getChoice never reports an option the user could not
		// see.
		if (!(new File(installDir, "eclipse.ini").exists()))
		{
			createBtn.dispose();
			choice = START_ANYWAY_LABEL;
		}
		return perform;
	}

	/**
	 * Returns one of the two label constants; callers compare against them.
	 */
	public String getChoice()
	{
		return choice;
	}
}
