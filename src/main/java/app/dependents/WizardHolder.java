package app.dependents;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.DialogWindow;
import app.i18n.LanguageManager;

/**
 * The frame of a wizard in its dialog window: the wizard's pages, with Back, Next, Finish and
 * Cancel below them. Finish validates and applies every page, then closes the window with OK.
 */
public class WizardHolder extends JPanel {

	private static final long serialVersionUID = 1L;

	private final WizardPanel wizard;

	private final JButton back = new JButton(LanguageManager.getInstance().translate("< Back"));

	private final JButton next = new JButton(LanguageManager.getInstance().translate("Next >"));

	private final JButton finish = new JButton(LanguageManager.getInstance().translate("Finish"));

	private final JButton cancel = new JButton(LanguageManager.getInstance().translate("Cancel"));

	public WizardHolder(WizardPanel wizard) {
		super(new BorderLayout());
		this.wizard = wizard;
		setName(wizard.getTitle());
	}

	/** Lays out the pages and the buttons, and wires the buttons to the wizard. */
	public void init() {
		add(wizard, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(back);
		buttons.add(next);
		buttons.add(finish);
		buttons.add(cancel);
		add(buttons, BorderLayout.SOUTH);
		back.addActionListener(e -> {
			wizard.previous();
			updateButtons();
		});
		next.addActionListener(e -> {
			wizard.next();
			updateButtons();
		});
		finish.addActionListener(e -> {
			if (wizard.validatePages()) {
				wizard.applyToAll(new ForwardingNotifier());
				close(DialogWindow.OK);
			}
		});
		cancel.addActionListener(e -> close(DialogWindow.CANCEL));
		updateButtons();
	}

	private void updateButtons() {
		back.setEnabled(wizard.hasPrevious());
		next.setEnabled(wizard.hasNext());
	}

	private void close(int result) {
		Window window = SwingUtilities.getWindowAncestor(this);
		if (window instanceof DialogWindow) {
			((DialogWindow) window).closeWithResult(result);
		}
	}
}
