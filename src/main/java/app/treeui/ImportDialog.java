/*
 * Import confirmation dialog that shows the pending changes from an ExcelReadComparer in a
 * ChangeTree and offers two options. The last values of those options are kept in static fields
 * for later dialogs. exportFile writes the comparison to an Excel file, and confirm closes the
 * dialog and then runs the import with edit state suppressed, forwarding the resulting log
 * messages to ExcelDialogs.logMessage.
 */
package app.treeui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

import app.config.Settings;
import app.config2.PlatformFlags;
import app.converter.ExcelReadComparer;
import app.converter.ImportState;
import app.dialog.BaseDialog2;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;
import app.report.LogMessage;
import app.message.MessageLog;
import app.markup.DefaultProperty;
import app.model.EditState;
import app.format.panel.ButtonBar;

/**
 * Simple dialog to present a view of the model changes to be made.
 * The check box choices are remembered for the session.
 */
public class ImportDialog extends BaseDialog2
{
	/**
	 * This will be the last known value the user chose
	 */
	private static boolean lastCompositionChoice;

	/**
	 * Like lastCompositionChoice, this survives across dialog instances and presets the ID check
	 * box.
	 */
	private static boolean lastGenerateIdChoice;

	/**
	 * Source of the change model shown in the tree, and the target of both export and import.
	 */
	private final ExcelReadComparer settings;

	private JCheckBox compositionCheckBox;

	private JCheckBox generateIdCheckBox;

	public ImportDialog(ExcelReadComparer settings)
	{
		super();
		this.settings=settings;

		this.buildLayout();
		this.configureWindow();
	}

	final void exportFile()
	{
		File file=null;
		FileFilter filter=null;
		String suffix=null;

		// The file format follows the comparer: .xlsx when isXlsx is true, otherwise .xls.
		if (this.settings.isXlsx())
		{
			filter=new CancelButtonListener();
			suffix=".xlsx";
		}
		else
		{
			filter=new ImportButtonListener();
			suffix=".xls";
		}

		// use our save as dialog here
		Settings general=Settings.getInstance();
		String path=general.getPath();
		Component anchor=SwingUtilities.getRoot(this);
		file=FileDialogs.saveFile(anchor, path, 0, new FileFilter[] { filter });

		if (file!=null)
		{
			String fileName=file.getName().toLowerCase();

			// add suffix if missing
			if (!fileName.endsWith(suffix))
			{
				file=new File(file.getAbsolutePath()+suffix);
			}

			if (file.exists())
			{
				if (!ExcelDialogs.confirmOverwrite(this, file))
				{
					// ok, on further prompt, we don't want to overwrite.
					return;
				}
			}

			// exportTo returns null on success or a message describing the problem.
			String issue=this.settings.exportTo(file);

			if (issue!=null)
			{
				ExcelDialogs.showError(this, issue);
			}
		}
	}

	private boolean applyChanges()
	{
		// Use a state object to aggregate the change parameters
		ImportState values=new ImportState();
		// Each check box value goes into the state object and is also stored statically for the
		// next dialog.
		boolean state=this.compositionCheckBox.isSelected();
		values.setPending(state);
		// record the last choice in static variable
		lastCompositionChoice=state;
		state=this.generateIdCheckBox.isSelected();
		values.setFinished(state);
		lastGenerateIdChoice=state;

		boolean suppressed=EditState.isSuppressed();
		// Edit state is suppressed for the whole import, and the previous value is restored in the
		// finally block even if importData throws.
		EditState.setSuppressed(true);

		try
		{
			// all the changes and logging
			MessageLog changeLog=new MessageLog();
			DefaultProperty event=this.settings.importData(values, changeLog);

			// A false flag means the import failed; its label carries the error text shown to the
			// user.
			if (!event.getFlag())
			{
				ExcelDialogs.showError(SwingUtilities.getRoot(this), event.getLabel());

				return false;
			}

			if (changeLog.size()>0)
			{
				for (LogMessage message: changeLog.getMessages())
				{
					message.setDisplayed(false);
					String content=MessageLog.format(message);
					// map message levels to logger levels
					int level=1;

					// Levels 1, 2 and 4 map to 2, 3 and 4; any other level, for example 3, is
					// logged at 1.
					switch (message.getLevel())
					{
					case 1:
						level=2;
						break;

					case 2:
						level=3;
						break;

					case 4:
						level=4;
						break;
					}

					ExcelDialogs.logMessage(content, level);
				}
			}

			return true;
		}
		finally
		{
			// restore the previous edit state now import is done
			EditState.setSuppressed(suppressed);
		}
	}

	final void confirm()
	{
		// Result 0 is set and closeDialog is called before the import runs; a failed import only
		// shows its error and does not reopen the dialog.
		this.setResult(0);
		this.closeDialog();

		if (!this.applyChanges())
		{
			return;
		}
	}

	final void cancel()
	{
		// Result 2 marks a cancel, and no import is run.
		this.setResult(2);
		this.closeDialog();
	}

	private void configureWindow()
	{
		LanguageManager man=LanguageManager.getInstance();
		this.setTitle(man.translate("Import"));
		Dimension size=new Dimension(650, 600);
		this.setDialogSize(size);
	}

	private void buildLayout()
	{
		JPanel panel=new JPanel(new BorderLayout());

		panel.add(this.createTreePanel(), BorderLayout.CENTER);
		panel.add(this.createOptionsPanel(), BorderLayout.SOUTH);

		this.setLayout(new BorderLayout());

		this.add(panel, BorderLayout.CENTER);
		this.add(this.createButtonPanel(), BorderLayout.SOUTH);
	}

	private Component createOptionsPanel()
	{
		LanguageManager man=LanguageManager.getInstance();
		String caption=man.translate("AlvoTor diagram show composition connectors");
		this.compositionCheckBox=new JCheckBox(caption);
		this.compositionCheckBox.setSelected(lastCompositionChoice);

		caption=man.translate("Generate User ID for newly created elements if no ID specified in Excel");
		this.generateIdCheckBox=new JCheckBox(caption);
		this.generateIdCheckBox.setSelected(lastGenerateIdChoice);

		JPanel panel=new JPanel(new FlowLayout(FlowLayout.LEFT));
		panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));

		GridBagLayout layout=new GridBagLayout();
		// The FlowLayout given to the constructor is replaced here, so only the GridBagLayout
		// takes effect.
		panel.setLayout(layout);

		GridBagConstraints constraint=new GridBagConstraints();
		constraint.insets.bottom=5;
		constraint.weightx=1.0D;
		constraint.anchor=GridBagConstraints.WEST;

		constraint.gridwidth=GridBagConstraints.REMAINDER;
		// each check box is the last item in its row
		layout.setConstraints(this.compositionCheckBox, constraint);
		layout.setConstraints(this.generateIdCheckBox, constraint);
		panel.add(this.compositionCheckBox);
		panel.add(this.generateIdCheckBox);

		// A hidden composition box still keeps its preset value, so applyChanges passes the last
		// stored choice, which is false until one is made.
		if (!PlatformFlags.enabledDS)
		{
			this.compositionCheckBox.setVisible(false);
		}

		return panel;
	}

	private Component createTreePanel()
	{
		// Populate a JTree with the change set
		ChangeTree tree=new ChangeTree(this.settings.getModel());

		JPanel container=new JPanel(new BorderLayout());
		container.add(new JScrollPane(tree), BorderLayout.CENTER);
		container.add(Box.createHorizontalStrut(5), BorderLayout.WEST);
		container.add(Box.createHorizontalStrut(5), BorderLayout.EAST);

		LanguageManager man=LanguageManager.getInstance();
		container.setBorder(BorderFactory.createTitledBorder(man.translate("Changes to be made")));
		return container;
	}

	private Component createButtonPanel()
	{
		LanguageManager man=LanguageManager.getInstance();
		// Controls for the message panel
		JButton save=ExcelDialogs.createButton(man.translate("Save Details..."), 'a', new ColorChecks(this));

		JButton ok=ExcelDialogs.createButton(man.translate("OK"), 'o', new CommitEntry(this));

		JButton cancel=ExcelDialogs.createButton(man.translate("Cancel"), 'c', new DomCache(this));

		// ensure default button and cancel button are correct
		this.setDefaultButton(ok);
		this.setCancelButton(cancel);

		// Ensure we can standardise our buttons
		ButtonBar bar=new ButtonBar();
		// ButtonBar gives all three buttons a common width of 75.
		JComponent[] buttons=new JComponent[] { save, ok, cancel };
		bar.setButtons(buttons);
		bar.setButtonWidth(75);
		JPanel panel=new JPanel(new FlowLayout(FlowLayout.RIGHT));
		panel.add(save);
		panel.add(ok);
		panel.add(cancel);
		return panel;
	}
}
