/*
 * Collects a name, a description and a show-in-menu flag for a new perspective in a modal dialog.
 * The constructor builds the form and keeps its controls in fields, and the getters read those
 * fields after showDialog returns. showDialog returns 1 when confirm ran with a non-empty name and
 * 0 after cancel. Confirming with an empty name does nothing, so the dialog stays open.
 */
package app.perspective;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.stencil.dialog2.UiFactory;
import app.util.UiScale;

public class SavePerspectiveDialog extends BaseOptionsPanel {
	private int result = 0;

	private JTextField nameField;

	private JTextArea descriptionArea;

	private JCheckBox showInMenuBox;

	public int showDialog(JFrame aFrame, String aDefaultName) {
		nameField.setText(aDefaultName);
		// Selecting the prefilled name lets the user's typing replace it outright.
		nameField.selectAll();
		RotateDialog lDlg = new RotateDialog(aFrame, "Save Perspective As",
				true, this);
		lDlg.setSize(scaledSize(310, 260));
		lDlg.layoutDialog();

		// the dialog will be block here since it is model
		lDlg.setVisible(true);
		// Read only after the modal dialog has closed, so it reflects the last confirm or cancel.
		return getResult();
	}

	private static Dimension scaledSize(int aWidth, int aHeight) {
		return UiScale.getInstance().scaledSize(aWidth, aHeight);
	}

	public SavePerspectiveDialog() {
		buildUi();
	}

	/**
	 * Puts the hint above the form, fixed-width struts on both sides as margins, and the button
	 * panel at the bottom.
	 */
	private void buildUi() {
		JPanel lButtonBar = new JPanel();
		lButtonBar.setLayout(new BorderLayout());
		lButtonBar.add(buildHint(), BorderLayout.NORTH);
		lButtonBar.add(buildForm(), BorderLayout.CENTER);
		int lSpace = scale(15);
		setLayout(new BorderLayout());
		add(lButtonBar, BorderLayout.CENTER);
		add(Box.createHorizontalStrut(lSpace), BorderLayout.WEST);
		add(Box.createHorizontalStrut(lSpace), BorderLayout.EAST);
		add(buildButtons(), BorderLayout.SOUTH);
	}

	/**
	 * scale size according to the scale factor
	 * 
	 * @param aSize -
	 *            the size
	 * @return the scaled size
	 */
	private static int scale(int aSize) {
		return UiScale.getInstance().scale(aSize);
	}

	private Component buildHint() {
		JLabel lHint = new JLabel(
				"<html><body>It will add current window layout as new perspective.<br>Please enter the name of new layout perspective.</body></html>");
		lHint.setBorder(scaledBorder(15, 0, 15, 10));
		return lHint;
	}

	/**
	 * @param top -
	 *            top inset
	 * @param left -
	 *            left inset
	 * @param bottom -
	 *            bottom inset
	 * @param right -
	 *            right inset
	 * @return the border with scaled insets
	 */
	private static Border scaledBorder(int top, int left, int bottom, int right) {
		return UiScale.getInstance().scaledBorder(top, left, bottom, right);
	}

	private Component buildForm() {
		JTextField lNameField = new JTextField();

		// create "Show In Menu" check box
		JCheckBox lShowInMenuBox = new JCheckBox("Show In Menu");
		lShowInMenuBox.setMnemonic('S');
		lShowInMenuBox.setSelected(true);

		// Zero gaps keep the check box flush with the left edge of the name row.
		JPanel lCheckBoxPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		lCheckBoxPane.add(lShowInMenuBox);
		JTextArea lDescriptionArea = new JTextArea(4, 20);

		// Shared minimum label width, so the Name and Description controls start at the same x
		// position.
		int lLabelWidth = scale(75);

		JPanel lFirstRows = new JPanel();
		lFirstRows.setLayout(new BoxLayout(lFirstRows, BoxLayout.Y_AXIS));
		lFirstRows.add(labeledRow("Name :",
				lNameField, lLabelWidth));
		lFirstRows.add(lCheckBoxPane);
		lFirstRows.add(Box.createGlue());

		JPanel lForm = new JPanel(new BorderLayout());
		lForm.add(lFirstRows, BorderLayout.NORTH);
		// The description row sits in the centre so it takes the form's extra height, while the
		// name and check box rows stay at their preferred height at the top.
		lForm.add(labeledRow("Description :",
				new JScrollPane(lDescriptionArea), lLabelWidth),
				BorderLayout.CENTER);

		nameField = lNameField;
		descriptionArea = lDescriptionArea;
		showInMenuBox = lShowInMenuBox;
		return lForm;
	}

	/**
	 * Builds a row with the label on the left and the control in the centre. The label keeps at
	 * least aLabelWidth: with 75 and a natural width of 90, the label is 90 wide, so longer labels
	 * are not clipped. Its mnemonic is the label's first letter, N for "Name :" and D for
	 * "Description :". It is top-aligned so it stays beside the first line of a tall control.
	 */
	private Component labeledRow(String aLabel, JComponent aControl,
			int aLabelWidth) {
		JLabel lLabelComp = new JLabel(aLabel);
		Dimension lSize = lLabelComp.getPreferredSize();
		aLabelWidth = Math.max(aLabelWidth, lSize.width);
		lLabelComp.setPreferredSize(new Dimension(aLabelWidth, lSize.height));
		lLabelComp.setLabelFor(aControl);
		lLabelComp.setVerticalAlignment(SwingConstants.TOP);
		lLabelComp.setDisplayedMnemonic(aLabel.charAt(0));
		JPanel lRow = new JPanel();
		lRow.setLayout(new BorderLayout());
		lRow.add(lLabelComp, BorderLayout.WEST);
		lRow.add(aControl, BorderLayout.CENTER);
		return lRow;
	}

	private Component buildButtons() {
		return UiFactory.getInstance().createOkCancelPanelWithBinder(this,
				new SaveOkListener(this), new SaveCancelListener(this));
	}

	final void confirm() {
		String lName = getPerspectiveName();
		// Returns without closing, so the dialog stays open and result keeps its previous value.
		if (lName == null || lName.equals(""))
			return;
		result = 1;
		closeDialog();
	}

	final void cancel() {
		result = 0;
		closeDialog();
	}

	/**
	 * @return Returns the result.
	 */
	private int getResult() {
		return result;
	}

	/**
	 * @return Returns the text of the name field.
	 */
	public String getPerspectiveName() {
		return nameField.getText();
	}

	/**
	 * @return Returns the text of the descriptionArea.
	 */
	public String getDescription() {
		return descriptionArea.getText();
	}

	/**
	 * @return whether the showInMenuBox is selected
	 */
	public boolean isShowInMenu() {
		return showInMenuBox.isSelected();
	}
}
