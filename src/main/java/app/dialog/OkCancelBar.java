package app.dialog;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JPanel;

import app.i18n.Translator;

/**
 * The OK and Cancel buttons of a dialog's content, right-aligned: OK, once its check passes, sets
 * the result DialogWindow.OK and closes; Cancel sets DialogWindow.CANCEL and closes. Enter presses
 * OK and Escape Cancel.
 */
public class OkCancelBar extends JPanel {

	public OkCancelBar(final BaseDialog2 content, final BooleanSupplier check) {
		super(new FlowLayout(FlowLayout.RIGHT));
		JButton ok = new JButton(Translator.translate("OK"));
		JButton cancel = new JButton(Translator.translate("Cancel"));
		ok.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (check.getAsBoolean()) {
					content.setResult(DialogWindow.OK);
					content.closeDialog();
				}
			}
		});
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				content.setResult(DialogWindow.CANCEL);
				content.closeDialog();
			}
		});
		add(ok);
		add(cancel);
		content.setDefaultButton(ok);
		content.setCancelButton(cancel);
	}
}
