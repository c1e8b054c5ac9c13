package app.awt;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The chip that shows the task pool a use case is linked to, with a button that detaches it; the
 * detaching is the listener's.
 */
class TaskPoolChip extends JPanel {

	private final JLabel label = new JLabel();
	private final JButton detach = new JButton("x");
	private ActionListener listener;

	TaskPoolChip() {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		detach.setMargin(new java.awt.Insets(0, 4, 0, 4));
		detach.setToolTipText(app.i18n.Translator.translate("Detach"));
		detach.addActionListener(e -> {
			if (listener != null) {
				listener.actionPerformed(e);
			}
		});
		add(label);
		add(detach);
	}

	void setListener(ActionListener listener) {
		this.listener = listener;
	}

	void setLabelText(String text) {
		label.setText(text);
	}

	String getLabelText() {
		return label.getText();
	}

	Font getLabelFont() {
		return label.getFont();
	}

	void setLabelFont(Font font) {
		label.setFont(font);
	}
}
