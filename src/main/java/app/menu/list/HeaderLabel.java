/*
 * Grey, opaque header label shown above an item list; its ActionItem methods do nothing, and those
 * that return something return null.
 */
package app.menu.list;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import app.menu6.ActionItem;
import ui.model.Item;

public class HeaderLabel extends JLabel implements ActionItem {

	public HeaderLabel(String text) {
		super();
		setup(text);
	}

	private void setup(String text) {
		setText(text);
		setOpaque(true);
		setBackground(new Color(224, 224, 224));
		setBorder(new EmptyBorder(2,10,2,0));
		// The preferred height comes from the text and border just set, and the width is then
		// fixed at 330.
		Dimension size = getPreferredSize();
		setPreferredSize(new Dimension(330, size.height));
	}

	public void executeModel() {
	}

	public String getMenuKey() {
		return null;
	}

	public String getActionId() {
		return null;
	}

	public Item getItemModel() {
		return null;
	}

	public void setItemModel(Item action) {
	}
}
