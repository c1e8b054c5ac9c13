/*
 * Modal dialog that edits a language's native and English names and pushes accepted values into
 * the main window's editor panel. The constructor lays out two label and field rows and an OK and
 * Cancel row. The button listeners call the static onOkPressed and onCancelPressed hooks, which
 * run applyChanges or close on the given instance. Both fields start empty unless filled through
 * setLanguageName and setLanguageNameInEnglish before the dialog is shown.
 */
package app.translator;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;

import app.dialog.DialogWindow;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ChangeNameDialog extends DialogWindow
	{
	private JTextField nameField = new JTextField();
	private JTextField nameInEnglishField = new JTextField();
	private JLabel nameLabel = new JLabel(
			"Name");
	private JLabel nameInEnglishLabel = new JLabel(
			"Name in English");
	private JButton okButton = new JButton(
			"OK");
	private JButton cancelButton = new JButton(
			"Cancel");
	/**
	 * Taken from the main window at construction; applyChanges writes accepted names into it.
	 */
	private TranslationEditorPanel languagePanel;

	public ChangeNameDialog(MainWindow mainWindow)
		{
		super(mainWindow, "Change Language Name", true);
		languagePanel = mainWindow
				.getEditorPanel();
		layoutComponents();
		}

	private void layoutComponents()
		{
		nameField
				.setPreferredSize(new Dimension(150, 20));
		nameInEnglishField
				.setPreferredSize(new Dimension(150, 20));
		Container content = getContentPane();
		JPanel nameEntry = new JPanel();
		nameEntry
				.setLayout(new GridLayout(1,
						2));
		nameEntry
				.add(nameLabel);
		nameEntry
				.add(nameField);

		JPanel nameInEnglishEntry = new JPanel();
		nameInEnglishEntry
				.setLayout(new GridLayout(1,
						2));
		nameInEnglishEntry
				.add(nameInEnglishLabel);
		nameInEnglishEntry
				.add(nameInEnglishField);

		JPanel buttonPanel = new JPanel();
		buttonPanel
				.add(okButton);
		buttonPanel
				.add(cancelButton);

		okButton
				.addActionListener(new OkButtonListener(this));

		cancelButton
				.addActionListener(new CancelButtonListener(this));

		content
				.setLayout(new BoxLayout(
						content,
						BoxLayout.Y_AXIS));
		content
				.add(nameEntry);
		content
				.add(nameInEnglishEntry);
		content
				.add(buttonPanel);
		// pack sizes the dialog from the rows added above, so it has to stay after the last add.
		pack();
		setDialogType(2);
		setCancelButton(cancelButton);
		}

	private void applyChanges()
		{
		String name = getLanguageName();
		String englishName = getLanguageNameInEnglish();

		// Both fields must be non-empty; a blank one shows an error and returns with the dialog
		// still visible so the user can correct it.
		if (name == null
				|| name
						.length() == 0
				|| englishName == null
				|| englishName
						.length() == 0)
			{
			JOptionPane
					.showMessageDialog(
							this,
							"Language name or Language name in English cannot be null!",
							"Modeler Language Translator",
							JOptionPane.ERROR_MESSAGE);
			return;
			}
		else
			{
			// Updates both the panel's filter bar and its store, and the store marks itself dirty
			// if either name differs from its current value.
			languagePanel
					.setLanguageNames(name,
							englishName);
			}
		setVisible(false);
		disable();
		}

	public void close()
		{
		setVisible(false);
		disable();
		}

	public void setLanguageName(String name)
		{
		nameField
				.setText(name);
		}

	public String getLanguageName()
		{
		return nameField
				.getText();
		}

	public void setLanguageNameInEnglish(String name)
		{
		nameInEnglishField
				.setText(name);
		}

	public String getLanguageNameInEnglish()
		{
		return nameInEnglishField
				.getText();
		}

	/**
	 * Package-level hooks let the OK and Cancel listeners act on a dialog without reaching its
	 * private methods.
	 */
	static void onOkPressed(ChangeNameDialog dialog)
		{
		dialog
				.applyChanges();
		}

	static void onCancelPressed(ChangeNameDialog dialog)
		{
		dialog
				.close();
		}
	}
