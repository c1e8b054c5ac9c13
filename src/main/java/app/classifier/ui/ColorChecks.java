package app.classifier.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;

/**
 * The arrow button of a {@link PopupComboBox} where the combo wraps the look and feel's own button
 * (Windows, Java 1.7 and later): the button it is given shows inside this one, and a press of it
 * reaches this button's listeners, which the combo box adds to show or hide its popup.
 */
class ColorChecks extends JButton {

	final PopupComboBox owner;

	final AbstractButton button;

	ColorChecks(PopupComboBox owner, AbstractButton button) {
		this.owner = owner;
		this.button = button;
		setLayout(new BorderLayout());
		setBorder(BorderFactory.createEmptyBorder());
		setContentAreaFilled(false);
		setFocusable(false);
		setPreferredSize(button.getPreferredSize());
		add(button, BorderLayout.CENTER);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fireActionPerformed(new ActionEvent(ColorChecks.this, e.getID(), e.getActionCommand(), e.getWhen(), e.getModifiers()));
			}
		});
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		button.setEnabled(enabled);
	}
}
