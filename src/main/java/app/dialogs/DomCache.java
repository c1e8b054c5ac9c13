package app.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import app.dialog.BaseDialog2;

/**
 * A message with a row of option buttons, shown as a dialog's content: the option pressed is the
 * selected option, null when the dialog was closed another way. The cancel option, when it is
 * not one of the options, gets its own button, which Escape presses. Subclasses add to the
 * message through createContent.
 */
public class DomCache extends BaseDialog2 {

	private String selectedOption;
	private final int messageType;

	/**
	 * @param messageType a JOptionPane message type, which picks the icon
	 * @param mnemonics the options' mnemonic characters
	 * @param mnemonicKeys the options' mnemonic key codes, used before the characters
	 */
	public DomCache(String title, String message, int messageType, String[] options, String defaultOption,
			String cancelOption, char[] mnemonics, int[] mnemonicKeys) {
		this.messageType = messageType;
		setDialogTitle(title);
		setLayout(new BorderLayout(8, 8));
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		add(createContent(message), BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		boolean cancelListed = false;
		for (int i = 0; i < options.length; i++) {
			JButton button = createButton(options[i]);
			if (mnemonicKeys != null && i < mnemonicKeys.length) {
				button.setMnemonic(mnemonicKeys[i]);
			} else if (mnemonics != null && i < mnemonics.length) {
				button.setMnemonic(mnemonics[i]);
			}
			if (options[i].equals(defaultOption)) {
				setOkButton(button);
			}
			if (options[i].equals(cancelOption)) {
				setCancelButton(button);
				cancelListed = true;
			}
			buttons.add(button);
		}
		if (cancelOption != null && !cancelListed) {
			JButton button = createButton(cancelOption);
			setCancelButton(button);
			buttons.add(button);
		}
		add(buttons, BorderLayout.SOUTH);
	}

	private JButton createButton(final String option) {
		JButton button = new JButton(option);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectedOption = option;
				closeDialog();
			}
		});
		return button;
	}

	/** The message, beside the icon of the message type. */
	public Component createContent(String text) {
		JPanel panel = new JPanel(new BorderLayout(10, 0));
		Icon icon = iconOf(messageType);
		if (icon != null) {
			panel.add(new JLabel(icon), BorderLayout.WEST);
		}
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		area.setOpaque(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		area.setColumns(36);
		panel.add(area, BorderLayout.CENTER);
		return panel;
	}

	private static Icon iconOf(int messageType) {
		switch (messageType) {
			case 0:
				return UIManager.getIcon("OptionPane.errorIcon");
			case 1:
				return UIManager.getIcon("OptionPane.informationIcon");
			case 2:
				return UIManager.getIcon("OptionPane.warningIcon");
			case 3:
				return UIManager.getIcon("OptionPane.questionIcon");
			default:
				return null;
		}
	}

	public String getSelectedOption() {
		return selectedOption;
	}
}
