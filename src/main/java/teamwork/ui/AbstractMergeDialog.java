/*
 * Builds a merge panel where the user picks an item from a combo box and either merges all
 * revisions except those already merged or a from/to revision range, then turns that choice into a
 * RevisionInfo. Subclasses supply the combo items, their labels, the read-only repository URL and
 * a history source for each item. The constructor builds every component before wiring listeners,
 * because the listeners use the fields. The ... buttons open a revision history dialog whose
 * selection is written into the range fields. The two bottom-bar listeners record OK_OPTION or
 * CANCEL_OPTION and then close the dialog.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.model8.RevisionInfo;
import app.sync2.TeamworkManager;
import app.util.Logger;

public abstract class AbstractMergeDialog extends ProjectDetailPanel {
	protected final TeamworkManager context;
	protected final ProjectItem source;

	private JComboBox revisionCombo;
	private JTextField fromField;
	private JTextField toField;
	private JButton fromButton;
	private JButton toButton;
	private JRadioButton allRevisionsRadio;
	/**
	 * Package-visible so RevisionToggleListener can read its state. It shares a ButtonGroup with
	 * allRevisionsRadio, so selecting either radio deselects the other.
	 */
	AbstractButton fromRevisionRadio;

	public AbstractMergeDialog(TeamworkManager context, ProjectItem source) {
		this.context = context;
		this.source = source;

		// initLayout calls loadItems and getRepositoryUrl, so subclass overrides run here, before
		// the subclass's own field initializers and constructor body.
		initLayout();
		addListeners();
		// Set explicitly: fromRevisionRadio starts unselected, so selecting allRevisionsRadio next
		// does not change it and RevisionToggleListener would not fire to disable the range.
		setRangeEnabled(false);

		allRevisionsRadio.setSelected(true);
		SwingUtil.setupDialog(this, 500, 250, "Merge");
		getOkButton().setText(LanguageManager.getInstance().translate("Merge"));
	}

	/* (non-Javadoc)
	 * @see teamwork.ui.ProjectDetailPanel#getModel()
	 */
	@Override
	public RevisionInfo getModel() {
		RevisionInfo revisionInfo = new RevisionInfo();
		// In all-revisions mode only the selected flag is set and start/end keep the RevisionInfo
		// defaults. Otherwise both fields are parsed, and unparseable text gives 0.
		if (isAllRevisions()) {
			revisionInfo.setSelected(true);
		} else {
			revisionInfo.setStart(getFromRevision());
			revisionInfo.setEnd(getToRevision());
		}
		return revisionInfo;
	}
	protected abstract ProjectItem findSource(Object type);
	protected abstract Object[] loadItems();
	protected abstract String labelFor(Object item);
	protected abstract String getRepositoryUrl();
	protected abstract HistorySource createRevisionRange(Object item);

	private void addListeners() {
		fromRevisionRadio.addItemListener(new RevisionToggleListener(this));
		fromButton.addActionListener(new FromButtonListener(this));
		toButton.addActionListener(new ToButtonListener(this));
	}

	public void fillFromRevision() {
		fillRevisions(true, getSelectedItem());
	}
	public void fillToRevision() {
		fillRevisions(false, getSelectedItem());
	}
	/**
	 * Does nothing when the combo has no selection. Otherwise it opens a history dialog for that
	 * item and treats result 0 (JOptionPane.OK_OPTION) as acceptance.
	 */
	private void fillRevisions(boolean fillFrom, Object selected) {
		if (selected == null) {
			return;
		}
		RevisionHistoryDialog dlg = new RevisionHistoryDialog(createRevisionRange(selected));
		int res = SwingUtil.showDialog(SwingUtilities.getRoot(this), dlg);
		if (0 == res) {
			// The last selected revision feeds the from field and the first feeds the to field, so
			// last 12 and first 30 give from 12, to 30.
			int rev1 = dlg.getLastSelectedRevision();
			int rev2 = dlg.getFirstSelectedRevision();
			// a single selection only fills the field the button belongs to
			if (!dlg.hasMultipleSelection()) {
				if (fillFrom) {
					rev2 = -1;
				} else {
					rev1 = -1;
				}
			}
			// Values of 0 or below, including the -1 set above, leave the field's text unchanged.
			if (rev1 > 0) {
				fromField.setText("" + rev1);
			}
			if (rev2 > 0) {
				toField.setText("" + rev2);
			}
		}
	}
	/**
	 * Toggles both fields and both ... buttons together; the two radios stay enabled.
	 */
	void setRangeEnabled(boolean enable) {
		fromField.setEnabled(enable);
		fromButton.setEnabled(enable);
		toField.setEnabled(enable);
		toButton.setEnabled(enable);
	}

	private void initLayout() {
		setLayout(new BorderLayout());

		add(createInputPanel(), BorderLayout.NORTH);
		add(Box.createGlue(), BorderLayout.CENTER);
		add(createBottomBar(), BorderLayout.SOUTH);
	}

	private Component createInputPanel() {
		LanguageManager lm = LanguageManager.getInstance();
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

		JComponent comp = createCenterEastPanel(createRevisionCombo(), Box.createVerticalGlue());

		fromField = new JTextField(5);
		fromButton = new JButton(lm.translate("..."));

		ButtonGroup group = new ButtonGroup();
		allRevisionsRadio = new JRadioButton();
		allRevisionsRadio.setText(lm.translate("All revisions except those merged"));
		group.add(allRevisionsRadio);

		fromRevisionRadio = new JRadioButton();
		fromRevisionRadio.setText(lm.translate("From revision"));
		group.add(fromRevisionRadio);

		JTextField urlField = new JTextField();
		urlField.setEditable(false);
		urlField.setText(getRepositoryUrl());

		toField = new JTextField(5);
		toButton = new JButton(lm.translate("..."));

		JPanel tmp = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		tmp.add(fromRevisionRadio);
		tmp.add(fromField);
		tmp.add(fromButton);
		tmp.add(Box.createHorizontalStrut(10));
		tmp.add(new JLabel(lm.translate("To revision")));
		tmp.add(toField);
		tmp.add(toButton);

		panel.add(new JLabel(lm.translate("From:")));
		panel.add(comp);
		panel.add(allRevisionsRadio);
		panel.add(tmp);
		panel.add(new JLabel(lm.translate("To:")));
		panel.add(urlField);

		// BoxLayout on the Y axis lines children up by alignmentX, so each child gets
		// LEFT_ALIGNMENT. The cast holds because every child added above is a JComponent.
		int n = panel.getComponentCount();
		for (int i = 0; i < n; i++) {
			JComponent c = (JComponent) panel.getComponent(i);
			c.setAlignmentX(Component.LEFT_ALIGNMENT);
		}
		return panel;
	}
	private JComponent createCenterEastPanel(Component center, Component east) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(center, BorderLayout.CENTER);
		panel.add(east, BorderLayout.EAST);
		return panel;
	}
	private Component createBottomBar() {
		return SwingUtil.createOkCancelPanel(this,
				new StartRevisionListener(this), new EndRevisionListener(this));
	}
	/**
	 * Records OK_OPTION as the dialog result before closing, so code reading the result after
	 * close sees it.
	 */
	final void confirmRevisionMerge() {
		setDialogResult(JOptionPane.OK_OPTION);
		close();
	}
	/**
	 * Records CANCEL_OPTION before closing.
	 */
	final void confirmAllMerge() {
		setDialogResult(JOptionPane.CANCEL_OPTION);
		close();
	}

	/**
	 * 得到 fromRevision的值
	 *
	 * @return 返回 fromRevision。
	 */
	public int getFromRevision() {
		// Returns 0 in all-revisions mode and when the text does not parse. The text is not
		// trimmed, so " 12" is logged and yields 0.
		if (!isAllRevisions()) {
			try {
				return Integer.parseInt(fromField.getText());
			} catch (Exception e) {
				Logger.logException(e);
				return 0;
			}
		}
		return 0;
	}
	/**
	 * 得到 toRevision的值
	 *
	 * @return 返回 toRevision。
	 */
	public int getToRevision() {
		// Same rules as getFromRevision, applied to the to field.
		if (!isAllRevisions()) {
			try {
				return Integer.parseInt(toField.getText());
			} catch (Exception e) {
				Logger.logException(e);
				return 0;
			}
		}
		return 0;
	}
	/**
	 * 获取 allRevisions 的值
	 *
	 * @return 返回 allRevisions。
	 */
	public boolean isAllRevisions() {
		return allRevisionsRadio.isSelected();
	}

	protected JComponent createRevisionCombo() {
		revisionCombo = new JComboBox();
		revisionCombo.setRenderer(new ItemLabelRenderer(this));
		// A null array leaves the combo's default empty model, which makes isEditable return
		// false.
		Object[] items = loadItems();
		if (items != null) {
			revisionCombo.setModel(new DefaultComboBoxModel(items));
		}
		return revisionCombo;
	}

	/* (non-Javadoc)
	 * @see teamwork.ui.ProjectDetailPanel#isEditable()
	 */
	@Override
	public boolean isEditable() {
		// True only when loadItems supplied at least one item.
		return revisionCombo.getModel().getSize() > 0;
	}
	/* (non-Javadoc)
	 * @see teamwork.ui.ProjectDetailPanel#getProject()
	 */
	@Override
	public ProjectItem getProject() {
		// Passes null to findSource when nothing is selected.
		return findSource(revisionCombo.getSelectedItem());
	}

	public Object getSelectedItem() {
		return revisionCombo.getSelectedItem();
	}
}
