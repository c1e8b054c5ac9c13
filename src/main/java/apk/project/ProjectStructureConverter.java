/*
 * Shows a dialog that asks whether to convert a project folder to the new structure, and returns
 * the user's answer as one of the CHOICE_ constants. convert records the project directory, gets
 * the content from buildDialogPanel and shows the window. After show returns, convert reads the
 * answer from the radio buttons. buildDialogPanel uses buildOptionPanel to create three grouped
 * radio buttons and a path row, then caches the result. Both the OK button and ConverterDialog's
 * close request call onOk, which closes the dialog only for a valid selection. Because the content
 * is cached, a later convert call reuses the same controls, with their last selection and path
 * text.
 */
package apk.project;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.util.Logger;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;

class ProjectStructureConverter {
	// choices
	public static final int CHOICE_CONVERT = 11;

	public static final int CHOICE_PROMPT_LATER = 12;

	public static final int CHOICE_KEEP_OLD = 13;

	/**
	 * These are the values returned by convert and getSelectedOption; CHOICE_NONE is returned only
	 * when none of the three radio buttons is selected.
	 */
	public static final int CHOICE_NONE = 19;

	/**
	 * This holds the content built once by buildDialogPanel; onOk uses it as the parent of its
	 * warnings and as the dialog to close.
	 */
	private BaseDialog2 dialog;

	private JRadioButton convertButton, promptButton, keepButton;

	private JTextField pathField;

	/**
	 * This is set only for the duration of convert; buildDialogPanel reads it on the first build
	 * to fill in the default path.
	 */
	private File projectDir;

	ProjectStructureConverter() {
		super();
	}

	// convert method
	public int convert(File projectDir, Component parent) {

		// This must be assigned before buildDialogPanel runs, because the first build derives the
		// default path from it.
		this.projectDir = projectDir;

		DialogWindow dialog = parent != null ? DialogWindow.create(parent, true, 4)
				: DialogWindow.create(4);
		if (dialog == null) {
			Logger.error("ProjectStructureConvertor. Can't create Dialog????");
		}
		// A plain window-close request does not dispose the window, which leaves closing to the
		// content's own close handling.
		dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.setDialogTitle("Convert Project Structure");
		dialog.setContent(buildDialogPanel());
		dialog.setRememberSize(false);
		dialog.setDefaultSize(500, 300);
		dialog.show();

		// It is cleared once show returns; the result still comes from the radio buttons, which
		// live on in the cached panel.
		this.projectDir = null;

		return getSelectedOption();
	}

	public String getPath() {
		return pathField.getText();
	}

	/**
	 * The buttons are checked in a fixed order and the first selected one decides the constant;
	 * the ButtonGroup lets at most one be selected.
	 */
	public int getSelectedOption() {
		if (convertButton.isSelected()) {
			return CHOICE_CONVERT;
		} else if (promptButton.isSelected()) {
			return CHOICE_PROMPT_LATER;
		} else if (keepButton.isSelected()) {
			return CHOICE_KEEP_OLD;
		} else {
			return CHOICE_NONE;
		}
	}

	/**
	 * A missing selection shows a warning and returns without closing, so the user stays in the
	 * dialog. For example, choosing Convert with a cleared path field shows "Please enter the
	 * project path" and keeps the dialog open.
	 */
	final void onOk() {
		int choice = getSelectedOption();
		if (choice == CHOICE_NONE) {
			Dialogs.showWarning(dialog, "Please select one");
			return;
		}
		if (choice == CHOICE_CONVERT) {
			String ppath = getPath();
			// Only the convert choice needs a path; prompt-later and keep-old close even when the
			// field is empty.
			if (ppath == null || ppath.length() == 0) {
				Dialogs.showWarning(dialog, "Please enter the project path");
				return;
			} // end if
		} // end if

		dialog.closeDialog();
	}

	private final BaseDialog2 buildDialogPanel() {

		if (dialog == null) {

			BaseDialog2 converterDialog = new ConverterDialog(this);

			converterDialog.setLayout(new BorderLayout());
			converterDialog.setBorder(null);
			// One listener instance is shared by the label, the option panel, the three radio
			// buttons and the path field.
			ConfirmKeyListener kl = new ConfirmKeyListener(this);

			// build note panel
			JLabel noteLabel = new JLabel();
			noteLabel.setIcon(IconLoader.loadIcon("icons/VisualParadigm32.png"));
			noteLabel.setIconTextGap(10);
			noteLabel.setOpaque(true);
			noteLabel.setBackground(Color.WHITE);
			noteLabel.setForeground(Color.BLACK);
			// The HTML wrapper makes JLabel render the text as HTML, so the long note can wrap
			// instead of staying on one line.
			noteLabel.setText("<html><head></head><body>The default " + ProductEnvironment.getProductDisplayName()
					+ " project folder name will be changed"
					+ " to vpproject (formerly .JALTATOR) from version " + ProductEnvironment.PROJECT_STRUCTURE_VERSION
					+ ". Do you want to convert the project to new structure?" + "</body></html>");
			noteLabel.addKeyListener(kl);

			// build option panel; the dialog field is still unset here, so no parent is passed on
			JRadioButton[] options = new JRadioButton[3];
			JTextField[] paths = new JTextField[1];
			// The same directory is passed both as the source of the default path and as the
			// browse start. The one-element and three-element arrays receive the created path
			// field and radio buttons.
			JPanel optionPanel = buildOptionPanel(dialog, projectDir, projectDir, null, options, paths);

			convertButton = options[0];
			promptButton = options[1];
			keepButton = options[2];
			pathField = paths[0];

			optionPanel.addKeyListener(kl);
			convertButton.addKeyListener(kl);
			promptButton.addKeyListener(kl);
			keepButton.addKeyListener(kl);
			pathField.addKeyListener(kl);

			// define button panel
			JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			JButton okButton = new JButton("OK");
			buttonPanel.add(okButton);
			ButtonBar bb = new ButtonBar();
			bb.addButton(okButton);
			bb.setButtonWidth(75);

			okButton.addActionListener(new OkListener(this));

			// set border

			optionPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),
					BorderFactory.createEmptyBorder(5, 5, 5, 5)));
			noteLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

			converterDialog.add(noteLabel, BorderLayout.NORTH);
			converterDialog.add(optionPanel);
			converterDialog.add(buttonPanel, BorderLayout.SOUTH);

			// Once cached here, every later call returns this same instance without rebuilding.
			dialog = converterDialog;

		} // end if

		return dialog;
	}

	/**
	 * This overload turns the browse directory into its absolute path string and passes null
	 * through unchanged.
	 */
	protected static final JPanel buildOptionPanel(Component parentComponent, File oldProjectDir,
			File defaultProjectDir4Browsing, javax.swing.filechooser.FileFilter[] filters,
			JRadioButton[] options, JTextField[] paths) {
		return buildOptionPanel(parentComponent, oldProjectDir,
				defaultProjectDir4Browsing == null ? null : defaultProjectDir4Browsing.getAbsolutePath(), filters,
				options, paths);
	} // end method

	/**
	 * Callers must pass arrays with room for three buttons (yes, later, no) and one path field;
	 * these are filled as out-parameters.
	 */
	protected static final JPanel buildOptionPanel(Component parentComponent, File oldProjectDir,
			String defaultProjectDir4Browsing, FileFilter[] filters, JRadioButton[] options, JTextField[] paths) {
		String defaultPath;
		// The canonical form resolves ".." and links; if that throws, the absolute path is used
		// instead. oldProjectDir must not be null, because the fallback dereferences it as well.
		try {
			defaultPath = oldProjectDir.getCanonicalPath();
		} catch (Exception e) {
			defaultPath = oldProjectDir.getAbsolutePath();
		}

		JPanel mainPanel = new JPanel();

		JRadioButton yesButton = new JRadioButton("Yes, perform conversion");
		JRadioButton laterButton = new JRadioButton("Prompt me later");
		JRadioButton noButton = new JRadioButton("No, keep the old project structure");
		// Yes starts selected, so the path controls below start enabled, matching what
		// OptionToggleListener would set.
		yesButton.setSelected(true);

		options[0] = yesButton;
		options[1] = laterButton;
		options[2] = noButton;

		ButtonGroup group = new ButtonGroup();
		group.add(yesButton);
		group.add(laterButton);
		group.add(noButton);

		JLabel pathLabel = new JLabel("Path: ");
		JTextField pathField = new JTextField();
		JButton dotdotdot = new JButton("...");
		JButton defaultBtn = new JButton("Default");
		// Both buttons take the text field's preferred height so that the path row lines up.
		dotdotdot.setPreferredSize(new Dimension(dotdotdot.getPreferredSize().width, pathField.getPreferredSize().height));
		defaultBtn.setPreferredSize(new Dimension(defaultBtn.getPreferredSize().width, pathField.getPreferredSize().height));

		pathLabel.setEnabled(yesButton.isSelected());
		pathField.setEnabled(yesButton.isSelected());
		dotdotdot.setEnabled(yesButton.isSelected());
		defaultBtn.setEnabled(yesButton.isSelected());
		paths[0] = pathField;
		pathField.setText(defaultPath);

		JLabel filler = new JLabel();

		GridBagLayout layout = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		// REMAINDER ends the row after each radio button, so each option sits on its own line,
		// indented 20 pixels.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.insets.left = 20;
		c.insets.bottom = 0;
		layout.addLayoutComponent(yesButton, c);
		layout.addLayoutComponent(laterButton, c);
		layout.addLayoutComponent(noButton, c);

		// Reusing one GridBagConstraints works because GridBagLayout stores a copy for each
		// component. The path row is label, field, "...", Default, and the field's weight of 10000
		// against the buttons' 1 gives it nearly all the extra width.
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = 1;
		c.insets.left = 20;
		layout.addLayoutComponent(pathLabel, c);
		c.insets.left = 0;
		c.weightx = 10000.0;
		layout.addLayoutComponent(pathField, c);
		c.weightx = 1.0;
		c.insets.left = 3;
		layout.addLayoutComponent(dotdotdot, c);
		c.gridwidth = GridBagConstraints.REMAINDER;
		layout.addLayoutComponent(defaultBtn, c);

		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.SOUTHEAST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.left = 0;
		// The empty filler takes almost all the extra vertical space, which keeps the rows packed
		// at the top.
		c.weighty = 10000.0;
		layout.addLayoutComponent(filler, c);
		mainPanel.setLayout(layout);

		// add componenet
		mainPanel.add(yesButton);
		// add passes null constraints, which GridBagLayout ignores, so the constraints registered
		// above stay in effect. Rows follow this add order, which places the path row directly
		// under the convert option.
		mainPanel.add(pathLabel);
		mainPanel.add(pathField);
		mainPanel.add(dotdotdot);
		mainPanel.add(defaultBtn);
		mainPanel.add(laterButton);
		mainPanel.add(noButton);
		mainPanel.add(filler);

		// add listener
		yesButton.addChangeListener(new OptionToggleListener(pathLabel, pathField, dotdotdot, defaultBtn));

		// Default restores the path computed above, which is the canonical form of the old project
		// directory.
		defaultBtn.addActionListener(new ResetPathListener(pathField, defaultPath));

		dotdotdot.addActionListener(
				new BrowseListener(defaultProjectDir4Browsing, parentComponent, filters, pathField));

		return mainPanel;
	} // end method

} // end class
