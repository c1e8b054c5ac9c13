package app.connect;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The sections of the proxy settings panel.
 */
class BorderStyle {

	/** The button at the left, its text beside it taking the rest of the width. */
	static JPanel createButtonSection(JButton button, JPanel text) {
		JPanel buttonColumn = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		buttonColumn.setOpaque(false);
		buttonColumn.add(button);
		JPanel section = new JPanel(new BorderLayout(10, 0));
		section.setOpaque(false);
		section.add(buttonColumn, BorderLayout.WEST);
		section.add(text, BorderLayout.CENTER);
		return section;
	}
}
