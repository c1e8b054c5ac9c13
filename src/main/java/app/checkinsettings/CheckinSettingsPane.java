package app.checkinsettings;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import app.branch.DialogUtils;
import app.dialog.BaseDialog2;
import app.i18n.LanguageManager;
import teamwork.update.ProjectContext;

/**
 * The check-in settings of a teamwork server connection: how the next commit treats conflicts
 * with the server (commit the local copy by force, or let it override the server's changes). OK
 * keeps the choice in the connection's context, where the commit reads it.
 */
public class CheckinSettingsPane extends BaseDialog2 {

	private final ProjectContext context;
	private final JCheckBox forceCommitLocal;
	private final JCheckBox overrideRemote;

	public CheckinSettingsPane(ProjectContext context) {
		this.context = context;
		LanguageManager lm = LanguageManager.getInstance();
		forceCommitLocal = new JCheckBox(lm.translate("Force commit local project"), context.isForceCommitLocal());
		overrideRemote = new JCheckBox(lm.translate("Local changes override server changes on conflict"),
				context.isOverrideRemote());
		JPanel options = new JPanel(new GridLayout(2, 1));
		options.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		options.add(forceCommitLocal);
		options.add(overrideRemote);
		setLayout(new BorderLayout());
		add(options, BorderLayout.CENTER);
		add(DialogUtils.createOkCancelPanel(this, e -> apply(), e -> closeDialog(2)), BorderLayout.SOUTH);
		DialogUtils.setupDialog(this, 420, 160, "Checkin Settings");
	}

	final void apply() {
		context.setForceCommitLocal(forceCommitLocal.isSelected());
		context.setOverrideRemote(overrideRemote.isSelected());
		closeDialog(0);
	}

	/** Shows the settings over the parent; returns once the user closed them. */
	public void open(Component parent) {
		DialogUtils.showDialog(parent, this);
	}
}
