/*
 * Draws each ProjectSaveDialog list entry as a JCheckBox that shows the AsyncCommand's label and
 * checked state, colored by list selection. The first render call installs a RendererMouseAdapter
 * on the list. Its press and release set and clear a static pressed flag and repaint the list.
 * While the flag is set, that repaint flips the checked state of the selected entry.
 */
package diagram.component;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseListener;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.UIManager;

class CheckBoxListRenderer extends DefaultListCellRenderer {

	/**
	 * One adapter per renderer, so the identity check in installMouseListener can find it again on
	 * the list.
	 */
	private MouseAdapter mouseListener = new RendererMouseAdapter(this);

	/**
	 * Compares by identity, not equals; a null array counts as not containing the element.
	 */
	private boolean containsElement(Object[] array, Object element) {
		boolean contains = false;
		if (array == null) {
			return contains;
		}
		for (int i = 0; i < array.length; i++) {
			if (array[i] == element) {
				contains = true;
				break;
			}
		}
		return contains;
	}

	private static boolean highlighted = false;

	/**
	 * Static, so the flag is shared by every renderer instance.
	 */
	private static boolean pressed = false;

	private JList list = null;

	public CheckBoxListRenderer() {
		super();
	}

	protected void onPress() {
		pressed = true;
		this.list.repaint();
	}

	protected void onRelease() {
		pressed = false;
		this.list.repaint();
	}

	/**
	 * Rendering runs for every cell on every paint, so this check keeps the adapter from being
	 * added to the list more than once.
	 */
	private void installMouseListener(JList list) {
		if (!containsElement(list.getListeners(MouseListener.class),
			this.mouseListener)) {
			list.addMouseListener(this.mouseListener);
		}
	}

	public Component getListCellRendererComponent(JList list, Object value,
		int index, boolean isSelected, boolean cellHasFocus) {
		this.list = list;
		installMouseListener(list);

		// A fresh checkbox is built on each call instead of reusing one component.
		JCheckBox checkBox = new JCheckBox();

		if (isSelected) {
			checkBox.setForeground(UIManager.getColor("List.selectionForeground"));
			checkBox.setBackground(UIManager.getColor("List.selectionBackground"));
		} else {
			checkBox.setForeground(UIManager.getColor("List.foreground"));
			checkBox.setBackground(UIManager.getColor("List.background"));
		}

		// Toggle the selected entry while the mouse is pressed
		if (pressed && isSelected) {
			((AsyncCommand) value).setIsChecked(!((AsyncCommand) value).isChecked());
		}
		if (((AsyncCommand) value).isChecked()) {
			checkBox.setSelected(true);
		} else {
			checkBox.setSelected(false);
		}

		checkBox.setText(((AsyncCommand) value).getLabel());
		return checkBox;
	}
}
