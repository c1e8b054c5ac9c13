/*
 * Shows a fixed-size dialog that holds a deploy result and displays it through a failure panel
 * that is given the dialog itself.
 */
package app.deploy.io;

import java.awt.BorderLayout;

import javax.swing.Icon;
import javax.swing.UIManager;

import app.dialog.BaseDialog2;

public class DeployInfoDialog extends BaseDialog2 {

	private final DeployResult deployInfo;

	public DeployInfoDialog(DeployResult deployInfo) {
		// The result is stored before the panel is built, so the panel can already read it through
		// getDeployInfo while it is being constructed.
		this.deployInfo = deployInfo;
		DeployFailurePanel panel = new DeployFailurePanel(this);
		
		setDialogSize(500, 300);
		setDialogTitle("Application Server Deploy Information");
		setLayout(new BorderLayout());
		add(BorderLayout.CENTER, panel);
		setDefaultButton(panel.getCloseButton());
	}

	public DeployResult getDeployInfo() {
		return deployInfo;
	}

	/**
	 * Returns the current look and feel's information icon, or null if that look and feel defines
	 * none.
	 */
	public static Icon getInformationIcon() {
		return (Icon) UIManager.get("OptionPane.informationIcon");
	}
}
