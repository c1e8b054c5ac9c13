package app2.tabs;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import app.util.UiScale;

/**
 * A button of a tab bar: its title, in bold and dark while active, plain and grey otherwise.
 */
public class TabButton extends JLabel {

	private boolean active;

	public TabButton() {
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		int gap = UiScale.getInstance().scale(6);
		setBorder(BorderFactory.createEmptyBorder(0, gap, 0, gap));
		setActive(false);
	}

	public void setTitle(String title) {
		setText(title);
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		setFont(getFont().deriveFont(active ? Font.BOLD : Font.PLAIN));
		setForeground(active ? Color.decode("#303030") : Color.decode("#808080"));
	}
}
