/*
 * Builds a modal dialog with a "File:" label, an editable path field, a browse button, and OK and
 * Cancel buttons, and returns the chosen path as a File. showOpenFileDialog and showSaveFileDialog
 * differ only in the saveMode handed to the browse chooser. The OK and Cancel actions share one
 * ConfirmFlag, and once dialog.show returns, that flag decides whether the field's text or null is
 * returned.
 */
package app.project.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.util.Logger;

public class FileDialogs {

    public static File showOpenFileDialog(final Component parent, final String title, final String initialDir, final FileFilter fileFilter) {
	return showFileDialog(parent, title, initialDir, false, fileFilter);
    }

    public static File showSaveFileDialog(final Component parent, final String title, final String initialDir, final FileFilter fileFilter) {
	return showFileDialog(parent, title, initialDir, true, fileFilter);
    }

    /**
     * Shows a complete file dialog including path and file dialog buttons.
     * @param parent parent window
     * @param title dialog title text
     * @param initialDir initial file path
     * @param saveMode true if in save mode, false otherwise
     * @param fileFilter file filter
     * @return File selected file or null
     */
    private static File showFileDialog(final Component parent, final String title, final String initialDir, final boolean saveMode, final FileFilter fileFilter) {
	DialogWindow dialog = DialogWindow.create(parent, true, 4);
	BaseDialog2 content = new BaseDialog2();
	dialog.setContent(content);
	content.setTitle(title);

	// dialog content panel
	content.setLayout(new BorderLayout());
	JPanel panel = new JPanel();
	content.add(panel);

	// dialog buttons
	ConfirmFlag confirmButtonPressed = new ConfirmFlag();
	JLabel label = new JLabel("File: ");
	// A null initialDir starts the field empty.
	JTextField pathField = new JTextField(initialDir == null ? "" : initialDir);
	JButton fileDialogButton = new JButton("...");
	// The browse button keeps its own width but takes the text field's preferred height.
	fitButtonSize(fileDialogButton, pathField);
	JButton okButton = new JButton("OK");
	JButton cancelButton = new JButton("Cancel");
	okButton.setMnemonic('O');
	cancelButton.setMnemonic('C');
	JComponent okCancelPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	okCancelPanel.add(okButton);
	okCancelPanel.add(cancelButton);
	DialogAction okAction = new DialogAction(content, confirmButtonPressed, true);
	DialogAction cancelAction = new DialogAction(content, confirmButtonPressed, false);
	content.setDefaultButton(okButton);
	content.setCancelButton(cancelButton);

	// layout
	GridBagConstraints c = new GridBagConstraints();
	GridBagLayout grid = new GridBagLayout();
	panel.setLayout(grid);
	Component vGlueTop = Box.createVerticalGlue();
	Component vGlueBottom = Box.createVerticalGlue();
	// setConstraints copies the constraints as they are when called, so the order of these
	// mutations shapes the layout. The label has the defaults; the path field stretches
	// horizontally; REMAINDER ends the row after the browse button; the buttons get their own row;
	// and the two glue rows with weighty 1 share the vertical space above and below.
	grid.setConstraints(label, c);
	c.weightx = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	grid.setConstraints(pathField, c);
	c.weightx = 0;
	c.gridwidth = GridBagConstraints.REMAINDER;
	grid.setConstraints(fileDialogButton, c);
	c.weightx = 1;
	grid.setConstraints(okCancelPanel, c);
	c.weighty = 1;
	grid.setConstraints(vGlueTop, c);
	grid.setConstraints(vGlueBottom, c);
	panel.add(vGlueTop);
	panel.add(label);
	panel.add(pathField);
	panel.add(fileDialogButton);
	panel.add(okCancelPanel);
	panel.add(vGlueBottom);
	panel.setBorder(BorderFactory.createEmptyBorder(20, 0, 5, 0));

	// listeners
	fileDialogButton.addActionListener(new FileChooserAction(title, saveMode, panel, pathField, fileFilter));
	okButton.addActionListener(okAction);
	cancelButton.addActionListener(cancelAction);
	
	// dialog layout
	content.setModal(true);
	content.pack();
	// The first pack measures the dialog, and its width is then raised to at least 450 before the
	// second pack, so a measured 380 becomes 450.
	int width = Math.max(450, content.getDialogWidth());
	content.setPreferredSize(new Dimension(width, content.getDialogHeight()));
	content.pack();
	Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
	// Centres the dialog on the screen; in any dimension where it is not smaller than the screen,
	// that coordinate is 0.
	content.setLocation(s.width > content.getDialogWidth() ? (s.width - content.getDialogWidth()) / 2 : 0, s.height > content.getDialogHeight() ? (s.height - content.getDialogHeight()) / 2 : 0);

	// show file dialog
	dialog.show();
	// The flag is true only if OK's action ran. The path text is then returned as typed, without
	// any check.
	if (confirmButtonPressed.isConfirmed()) {
		return new File(pathField.getText());
	} else {
		return null;
	}
    }

    /**
     * Failures are logged rather than thrown, so the dialog still opens with the button's default
     * size.
     */
    private static void fitButtonSize(final JComponent component, final JComponent refComponent) {
	try {
		component.getInsets();
		component.setPreferredSize(new Dimension(component.getPreferredSize().width, refComponent.getPreferredSize().height));
	} catch (final Exception e) {
		Logger.error("failed on fit button size: component: " + component +", ref component: " + refComponent);
	}
    }
}
