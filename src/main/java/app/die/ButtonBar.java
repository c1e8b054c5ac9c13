package app.die;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import help.ui.HelpManager;
import app.i18n.LanguageManager;

/**
 * Panel of Reset, OK, Cancel, Apply and Help buttons.  You can configure it to show or hide the Reset,
 * Apply, and Help buttons, and register an ActionListener for each button.  The arrow keys move the
 * focus between the buttons.
 */
public class ButtonBar extends JPanel {
public static final int MODE_RESET_ID = 0x06;
public static final int MODE_OK_ID = 0x07;
/** Width applied to all of the buttons. */
public static final int BUTTON_WIDTH = 75;
public static final Dimension BUTTON_SIZE = new Dimension(BUTTON_WIDTH, 24);

/** Label string for the Reset button. */
public static final String RESET_LABEL =
	LanguageManager.getInstance().translate("Reset");
/** Label string for the OK button. */
public static final String OK_LABEL =
	LanguageManager.getInstance().translate("OK");
/** Label string for the Cancel button. */
public static final String CANCEL_LABEL =
	LanguageManager.getInstance().translate("Cancel");
/** Label string for the Apply button. */
public static final String APPLY_LABEL =
	LanguageManager.getInstance().translate("Apply");
/** Label string for the Help button. */
public static final String HELP_LABEL =
	LanguageManager.getInstance().translate("Help");

/** Mnemonic for the Reset button. */
public static final char RESET_MNEMONIC = 'R';
/** Mnemonic for the OK button. */
public static final char OK_MNEMONIC = 'O';
/** Mnemonic for the Cancel button. */
public static final char CANCEL_MNEMONIC = 'C';
/** Mnemonic for the Apply button. */
public static final char APPLY_MNEMONIC = 'y';
/** Mnemonic for the Help button. */
public static final char HELP_MNEMONIC = 'H';

/**
 * Keeps all registered buttons at BUTTON_WIDTH.
 */
private app.panel.ButtonSizer buttonHelper = new app.panel.ButtonSizer();
JButton resetButton = new JButton(), okButton = new JButton();
JButton cancelButton = new JButton(), applyButton = new JButton();
JButton helpButton = new JButton();
/** Stores the help topic path.  If null or empty, the Help button does not open any help. */
String helpText = null;

/**
 * Constructs a new ButtonBar component.
 */
public ButtonBar() {
	initLayout();	
}

private void initLayout() {

	// Initialize text and styles.
	GridBagLayout gridbag = new GridBagLayout(); 
	this.setLayout(gridbag);
	resetButton.setText(RESET_LABEL);
	resetButton.setMnemonic(RESET_MNEMONIC);
	okButton.setText(OK_LABEL);
	okButton.setMnemonic(OK_MNEMONIC);
	cancelButton.setText(CANCEL_LABEL);
	cancelButton.setMnemonic(CANCEL_MNEMONIC);
	applyButton.setText(APPLY_LABEL);
	applyButton.setMnemonic(APPLY_MNEMONIC);
	helpButton.setText(HELP_LABEL);
	helpButton.setMnemonic(HELP_MNEMONIC);
	// The Help button starts hidden unless online help is in use. setHelpVisible keeps that same
	// condition.
	helpButton.setVisible(HelpManager.useOnlineHelp());
	helpButton.addActionListener(new HelpAction2(this));

	// Add functional arrow key support.
	ArrowKeyNavigator navigator = new ArrowKeyNavigator(this);
	resetButton.addKeyListener(navigator);
	okButton.addKeyListener(navigator);
	cancelButton.addKeyListener(navigator);
	applyButton.addKeyListener(navigator);
	helpButton.addKeyListener(navigator);

	// Reset and OK get a small x-weight and all the others get none, so the extra width goes
	// around Reset and OK. Reset sits at the west edge and OK is pushed east, next to the other
	// buttons.
	this.add(resetButton, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0
			,GridBagConstraints.WEST, GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0), 0, 0));
	this.add(okButton, new GridBagConstraints(1, 0, 1, 1, 0.1, 0.0
			,GridBagConstraints.EAST, GridBagConstraints.NONE,
			new Insets(0, 6, 0, 0), 0, 0));
	this.add(cancelButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 6, 0, 0), 0, 0));
	this.add(applyButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 6, 0, 0), 0, 0));
	this.add(helpButton, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.NONE,
			new Insets(0, 6, 0, 0), 0, 0));
	// Each button must be registered before setButtonWidth is called, so the width reaches it.
	buttonHelper.registerButton(resetButton);
	buttonHelper.registerButton(okButton);
	buttonHelper.registerButton(cancelButton);
	buttonHelper.registerButton(applyButton);
	buttonHelper.registerButton(helpButton);
	buttonHelper.setButtonWidth(BUTTON_WIDTH);
}

/**
 * Sets the help topic path that is passed to the HelpManager when the Help button is pressed.
 * @param path the help topic path.
 */
public void setHelpText(String path) {
	helpText = path;
}

/**
 * Sets whether this button is visible.  If <i>visible</i> is false, the Reset button will not appear.  If
 * <i>visible</i> is true (the default for this component), then the Reset button will appear.
 * @param visible an indication of whether the Reset button should appear.
 */
public void setResetVisible(boolean visible) {
	resetButton.setVisible(visible);
	this.doLayout();
}
/**
 * Sets whether this button is visible.  If <i>visible</i> is false, the Apply button will not appear.  If
 * <i>visible</i> is true (the default for this component), then the Apply button will appear.
 * @param visible an indication of whether the Apply button should appear.
 */
public void setApplyVisible(boolean visible) {
	applyButton.setVisible(visible);
	this.doLayout();
}
/**
 * Sets whether the Help button is visible.  It will only be made visible if <i>visible</i> is set to true
 * AND HelpManager.useOnlineHelp() is true!  So if <i>visible</i> is false, the Help button will not appear.
 * If <i>visible</i> is true, but HelpManager.useOnlineHelp() is false, then the Help button will not
 * appear.
 * @param visible an indication of whether the Help button should appear.
 */
public void setHelpVisible(boolean visible) {
	helpButton.setVisible(visible && HelpManager.useOnlineHelp());
	this.doLayout();
}

/**
 * Accesses the OK button.  You can register an ActionListener here for non-centralized processing of the
 * event, or you can set the button as the client's default.
 */
public JButton getOkButton() {
	return okButton;
}

/**
 * Accesses the Cancel button.  You can register an ActionListener here for non-centralized processing of the
 * event.
 */
public JButton getCancelButton() {
	return cancelButton;
}

/**
 * Adds an ActionListener to the Reset button.
 * @param listener the listener.
 */
public void addResetListener(ActionListener listener) {
	resetButton.addActionListener(listener);
}
/**
 * Adds an ActionListener to the OK button.
 * @param listener the listener.
 */
public void addOkListener(ActionListener listener) {
	okButton.addActionListener(listener);
}
/**
 * Adds an ActionListener to the Cancel button.
 * @param listener the listener.
 */
public void addCancelListener(ActionListener listener) {
	cancelButton.addActionListener(listener);
}
/**
 * Adds an ActionListener to the Apply button.
 * @param listener the listener.
 */
public void addApplyListener(ActionListener listener) {
	applyButton.addActionListener(listener);
}
/**
 * Adds an ActionListener to the Help button.
 * @param listener the listener.
 */
public void addHelpListener(ActionListener listener) {
	helpButton.addActionListener(listener);
}

}
