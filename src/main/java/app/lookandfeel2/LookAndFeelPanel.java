/*
 * Panel with two labelled rows, one combo box of look-and-feel ids and one of Office theme names.
 * Item changes in the look-and-feel box trigger updateEnabledState, which enables the theme box
 * only for id 2, or disables both boxes when the manager reports it is not enabled. Callers set
 * and read both selections and can add their own item listener to both boxes.
 */
package app.lookandfeel2;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ItemListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import app.lookandfeel.LookAndFeelManager;

public class LookAndFeelPanel extends JPanel {
	private JComboBox lookAndFeelBox;
	private JComboBox themeBox;

	public LookAndFeelPanel() {
		// buildLayout must run first: it assigns both box fields, and listeners are attached only
		// afterwards, so selections made while building fire no panel callbacks.
		buildLayout();
		addListeners();
		
		// Called directly once, since no item event reached the panel during construction.
		updateEnabledState();
	}

	final void updateEnabledState() {
		LookAndFeelManager mgr = LookAndFeelManager.getInstance();
		boolean enable = mgr.isEnabled();
		if (enable) {
			int lnf = ((Integer) lookAndFeelBox.getSelectedItem()).intValue();
			themeBox.setEnabled(lnf == 2);
		} else {
			// Nothing in this panel enables the look-and-feel box again after this.
			lookAndFeelBox.setEnabled(false);
			themeBox.setEnabled(false);
		}
	}

	private void addListeners() {
		lookAndFeelBox.addItemListener(new ItemUpdateListener(this));
	}

	public void addItemListener(ItemListener listener) {
		lookAndFeelBox.addItemListener(listener);
		themeBox.addItemListener(listener);
	}

	private void buildLayout() {
		JLabel lbl1 = new JLabel("Look and feel:");
		LookAndFeelComboBox lnf = new LookAndFeelComboBox(this);
		JPanel row1 = createRow(lbl1, lnf);

		JLabel lbl2 = new JLabel("Theme (for Office 2003 L&F only):", SwingConstants.RIGHT);
		ThemeComboBox theme = new ThemeComboBox(this);
		JPanel row2 = createRow(lbl2, theme);

		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(row1);
		add(Box.createVerticalStrut(3));
		add(row2);

		lookAndFeelBox = lnf;
		themeBox = theme;
	}

	private JPanel createRow(JLabel lbl, Component cmb) {
		Dimension dim = lbl.getPreferredSize();
		// Labels are widened to at least 200 pixels so the combo boxes in both rows line up; a
		// 150-wide label becomes 200, a 230-wide one stays 230.
		int width = Math.max(200, dim.width);

		dim = new Dimension(width, dim.height);
		lbl.setPreferredSize(dim);

		JPanel pnl = new JPanel();
		pnl.setLayout(new BorderLayout(5, 5));
		pnl.add(lbl, BorderLayout.WEST);
		pnl.add(cmb, BorderLayout.CENTER);
		return pnl;
	}

	public void setSelection(int lnf, String theme) {
		lookAndFeelBox.setSelectedItem(new Integer(lnf));
		themeBox.setSelectedItem(theme);
	}

	public int getLookAndFeelIndex() {
		return ((Integer) lookAndFeelBox.getSelectedItem()).intValue();
	}

	public String getTheme() {
		return (String) themeBox.getSelectedItem();
	}
}
