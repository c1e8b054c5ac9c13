package app.license.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.i18n.LanguageManager;

/**
 * A section of a licence page where an activation code is pasted: the message, the code field
 * and an Activate button. The code goes to the dialog's licence check as a licence of the kind
 * given; once it passes, the finish page comes up.
 */
public class ActivationPanel extends JPanel {

	private final LicenseDialog context;
	private final Credentials type;
	final JTextField codeField = new JTextField(30);

	public ActivationPanel(LicenseDialog context, String message, Credentials type) {
		super(new BorderLayout(0, 8));
		this.context = context;
		this.type = type;
		setOpaque(false);
		setBorder(BorderFactory.createEmptyBorder(8, 0, 8, 0));
		add(new MessageArea(LanguageManager.getInstance().translate(message), new Color(96, 96, 96), 16), BorderLayout.NORTH);
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		row.setOpaque(false);
		row.add(codeField);
		JButton activateButton = new JButton(LanguageManager.getInstance().translate("Activate"));
		ActionListener activate = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				activate();
			}
		};
		activateButton.addActionListener(activate);
		codeField.addActionListener(activate);
		row.add(activateButton);
		add(row, BorderLayout.CENTER);
	}

	/** Checks the code entered; nothing happens while the field is blank. */
	void activate() {
		String code = codeField.getText().trim();
		if (code.length() == 0) {
			return;
		}
		if (context.checkLicense(code, null, null, type)) {
			context.pushPage(new ActivationSuccess(context));
		}
	}
}
