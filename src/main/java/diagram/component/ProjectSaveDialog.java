/*
 * Modal dialog that lists named items with checkboxes and asks whether to save the checked ones.
 * The constructor fills the list model with one AsyncCommand per name and notification.
 * initComponents then builds the layout and calls show, so construction blocks until Yes, No or
 * Enter hides the dialog. All and None check or uncheck every entry, and afterwards getResult and
 * the name getters report the choice.
 */
package diagram.component;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import app.format.panel.ButtonBar;
import app.util.Logger;
import app.config2.ProductEnvironment;

public class ProjectSaveDialog extends JDialog {

	public static final int OK_OPTION = 0;

	public static final int CANCEL_OPTION = 1;

	/**
	 * Stays -1 if the dialog is closed any other way, or if it was never shown because the input
	 * arrays were rejected.
	 */
	private int result = -1;

	private JPanel contentPanel = new JPanel();

	private JButton allButton = new JButton();

	private JButton noneButton = new JButton();

	private JButton noButton = new JButton();

	private JButton yesButton = new JButton();

	private BorderLayout layout = new BorderLayout();

	private JScrollPane scrollPane = new JScrollPane();

	private Border contentBorder;

	private Border buttonBorder;

	private JList list = null;

	private DefaultListModel model = new DefaultListModel();

	/**
	 * Both arrays must be non-null and of equal length, and names[i] is paired with
	 * notifications[i]. Otherwise the model stays empty, no components are built and the dialog is
	 * not shown. Exceptions during setup are logged, not thrown.
	 */
	public ProjectSaveDialog(Frame parent, String[] names,
		String[] notifications) {
		super(parent, ProductEnvironment.getProductDisplayName() + " Project Save Dialog", true);
		try {
			if ((names != null) && (notifications != null)
				&& (notifications.length == names.length)) {
				if (names != null) {
					int length = names.length;
					for (int i = 0; i < length; i++) {
						this.model.addElement(new AsyncCommand(names[i],
							notifications[i]));
					}
				}
				Logger.log(">>> save dialog.init");
				initComponents();
			}
		} catch (Exception exc) {
			Logger.logException(exc);
		}
	}

	public int getResult() {
		return this.result;
	}

	/**
	 * Collects the names of unchecked entries in list order, and returns null rather than an empty
	 * array when none are unchecked. Example: entry A checked and B unchecked give {"B"}.
	 */
	public String[] getUnselectedNames() {
		Object[] items = this.model.toArray();
		Vector result = new Vector();
		if (items != null) {
			int size = items.length;
			for (int i = 0; i < size; i++) {
				AsyncCommand acmd = (AsyncCommand) items[i];
				if (!acmd.isChecked()) {
					result.add(acmd.getName());
				}
			}
		}
		if (result.size() > 0) {
			int length = result.size();
			String[] s = new String[length];
			for (int i = 0; i < s.length; i++) {
				s[i] = (String) result.elementAt(i);
			}
			return s;
		}
		return null;
	}

	/**
	 * Counterpart of getUnselectedNames with the same null-when-empty rule; for entry A checked
	 * and B unchecked it returns {"A"}.
	 */
	public String[] getSelectedNames() {
		Object[] items = this.model.toArray();
		Vector result = new Vector();
		if (items != null) {
			int size = items.length;
			for (int i = 0; i < size; i++) {
				AsyncCommand acmd = (AsyncCommand) items[i];
				if (acmd.isChecked()) {
					result.add(acmd.getName());
				}
			}
		}
		if (result.size() > 0) {
			int size = result.size();
			String[] s = new String[size];
			for (int i = 0; i < s.length; i++) {
				s[i] = (String) result.elementAt(i);
			}
			return s;
		}
		return null;
	}

	private void initComponents() throws Exception {

		this.list = new JList(this.model);
		this.list.setEnabled(true);
		// The renderer both draws the checkboxes and, through its mouse adapter, toggles the
		// selected entry on press.
		this.list.setCellRenderer(new CheckBoxListRenderer());

		this.contentBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);
		this.buttonBorder = BorderFactory.createEmptyBorder(5, 5, 5, 5);

		this.allButton.setText("All");
		this.noneButton.setText("None");

		this.noButton.setText("No");
		this.yesButton.setText("Yes");

		this.contentPanel.setLayout(this.layout);
		this.contentPanel.setBorder(this.contentBorder);

		JPanel buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.setBorder(this.buttonBorder);

		JPanel leftButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		JPanel rightButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		buttonPanel.add(leftButtonPanel, BorderLayout.WEST);
		buttonPanel.add(rightButtonPanel, BorderLayout.EAST);
		leftButtonPanel.add(this.allButton, null);
		leftButtonPanel.add(this.noneButton, null);
		buttonPanel.add(rightButtonPanel, null);
		rightButtonPanel.add(this.yesButton, null);
		rightButtonPanel.add(this.noButton, null);

		// The four buttons are also passed to a ButtonBar, which is given 75 as its width.
		ButtonBar bbar = new ButtonBar();
		bbar.add(this.yesButton);
		bbar.add(this.noButton);
		bbar.add(this.allButton);
		bbar.add(this.noneButton);
		bbar.setWidth(75);

		this.allButton.addActionListener(new SelectAllListener(this));
		this.noneButton.addActionListener(new DeselectAllListener(this));
		this.yesButton.addActionListener(new ConfirmListener(this));
		this.noButton.addActionListener(new CancelListener(this));

		getContentPane().add(this.contentPanel, BorderLayout.CENTER);

		this.contentPanel.add(this.scrollPane, BorderLayout.CENTER);
		this.scrollPane.getViewport().add(this.list, null);

		Dimension scRes = Toolkit.getDefaultToolkit()
			.getScreenSize();

		// Enter confirms whenever focus is inside the content panel, the same as the Yes button.
		this.contentPanel.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER,
			0), "ENTER");
		this.contentPanel.getActionMap().put("ENTER", new EnterKeyAction(this));

		// Centers a 400 by 300 dialog; on a 1920 by 1080 screen it sits at x 760, y 390.
		setBounds(
			(int) (scRes.getWidth() / 2 - 200),
			(int) (scRes.getHeight() / 2 - 150), 400, 300);

		// The modal show blocks here until confirm or cancel calls setVisible(false).
		show();
	}

	/**
	 * The explicit repaint is needed because the list model fires no change event when an entry's
	 * checked flag is set.
	 */
	protected void selectAll() {
		Object[] items = this.model.toArray();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				((AsyncCommand) items[i]).setIsChecked(true);
			}
		}
		this.list.repaint();
	}

	protected void deselectAll() {
		Object[] items = this.model.toArray();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				((AsyncCommand) items[i]).setIsChecked(false);
			}
		}
		this.list.repaint();
	}

	/**
	 * Hiding the dialog lets the blocked show call, and so the constructor, return to the caller.
	 */
	protected void confirm() {
		this.result = ProjectSaveDialog.OK_OPTION;
		setVisible(false);
	}

	protected void cancel() {
		this.result = ProjectSaveDialog.CANCEL_OPTION;
		setVisible(false);
	}
}
