/*
 * Panel that lets the user copy from HEAD or from a typed revision. createLayout builds the
 * radios, the field and the Show Log button and stores them in fields. createActions then attaches
 * SpecificRadioListener, which needs those fields, so the constructor must call them in this
 * order. ShowLogListener fills the field from the history dialog, and getRevision reads the choice
 * back.
 */
package teamwork.ui;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import app.i18n.LanguageManager;

public class CopySourcePanel extends JPanel {

	private JLabel statusLabel;

	JRadioButton specificRadio;

	JTextField revisionField;

	final HistorySource outer;

	JButton showLogButton;

	public CopySourcePanel(HistorySource outer) {
		super();
		this.outer = outer;
		// Must run before createActions, which uses specificRadio.
		createLayout();
		createActions();
	}

	private void createActions() {
		// Enables the revision field and the log button with the specific radio
		specificRadio.addItemListener(new SpecificRadioListener(this));
	}

	private void createLayout() {
		LanguageManager language = LanguageManager.getInstance();
		// One shared group makes HEAD and a specific revision mutually exclusive.
		ButtonGroup group = new ButtonGroup();
		JRadioButton headButton = createRadio(
				"HEAD revision in the repository", group);
		JRadioButton specificButton = createRadio(
				"Specific revision in the repository", group);
		JTextField field = new JTextField(4);

		JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT,
				0, 0));
		panel.add(specificButton);
		panel.add(field);
		panel.add(Box.createHorizontalStrut(5));
		panel.add(createShowLogButton(field));

		// HEAD starts selected, so the field and the log button start disabled to match.
		headButton.setSelected(true);
		field.setEnabled(false);

		specificRadio = specificButton;
		revisionField = field;

		// A single space gives the label a line's height before any status is set.
		statusLabel = new JLabel(" ");

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		statusLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		headButton.setAlignmentX(Component.LEFT_ALIGNMENT);
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		add(statusLabel);
		add(headButton);
		add(panel);
		setBorder(BorderFactory.createTitledBorder(language
				.translate("Create copy in repository from:"))); //$NON-NLS-1$
	}

	private JRadioButton createRadio(String label, ButtonGroup group) {
		String labelString = LanguageManager.getInstance().translate(
				label);
		JRadioButton button = new JRadioButton(labelString);
		group.add(button);
		return button;
	}

	private Component createShowLogButton(JTextField field) {
		JButton showLogButton = SwingUtil.createButton("Show Log...",
				'S', null, new ShowLogListener(this, field));
		showLogButton.setEnabled(false);
		// Kept in a field so SpecificRadioListener can enable it.
		this.showLogButton = showLogButton;
		return showLogButton;
	}

	// Exposed customizer methods
	public void setStatus(String status) {
		statusLabel.setText(status);
	}

	public JTextField getRevisionField() {
		return revisionField;
	}

	public JRadioButton getSpecificRadio() {
		return specificRadio;
	}

	public String getStatusText() {
		return statusLabel.getText();
	}

	public int getRevision() {
		// Returns the typed number only while the specific radio is selected: "42" gives 42, while
		// HEAD, an empty field or text like "12a" all give 0.
		if (specificRadio.isSelected()) {
			try {
				return Integer.parseInt(revisionField.getText());
			} catch (NumberFormatException e) {
				return 0;
			}
		}
		return 0;
	}

}
