/*
 * Base option panel for a user entry in LoginDialog. Subclasses supply the server type and the
 * module-change test; this class gives id 0, the user-name help text and a helper that lays a
 * label beside its field.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.util.UiScale;
import app.vcs.sync.ServerType;
import app.model8.ModuleChange;

public abstract class AbstractUserItem extends AbstractOptionPanel {

	public AbstractUserItem(LoginDialog parent) {
		super(parent);
	}

	public int getId() {
		return 0;
	}

	abstract public ServerType getRepoSelector();

	@Override
	abstract public boolean accepts(ModuleChange mc);

	/**
	 * The label sits WEST and the component CENTER, so the field takes all the remaining width;
	 * the gap is 3 pixels and the scaled border adds 1 above and below.
	 */
	protected Component wrapLabeled(JLabel label, JComponent component) {
		JPanel panel = new JPanel(new BorderLayout(3, 0));
		panel.setBorder(UiScale.getInstance().createEmptyBorder(1, 0, 1, 0));
		panel.add(label, BorderLayout.WEST);
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * tip for user.
	 *
	 * @return
	 */
	@Override
	public String getHelpText() {
		return "User name (Email): ";
	}

}
