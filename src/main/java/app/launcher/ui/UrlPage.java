/*
 * Wizard page with one text field for the application URL, built once into a grid-bag panel by
 * buildPanel during initialize. validatePage runs apply against the page's own WizardModel, and
 * apply copies a non-empty URL into the model's settings. getNextPage then names page 3 as the
 * next step.
 */
package app.launcher.ui;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import app.i18n.LanguageManager;
import app.dorrevan.wizard.WizardConfig;
import app.wizard.WizardModel;

public class UrlPage extends WizardPage {
	private javax.swing.JPanel panel = null;
	private javax.swing.JLabel urlLabel = null;
	private javax.swing.JTextField urlField = null;

	public UrlPage() {
		initialize();
	}

	public UrlPage(
		String name,
		ImageIcon image,
		boolean b,
		boolean b1,
		WizardConfig config, 
		WizardModel wizardModel) {
		super(name, image, b, b1, config, wizardModel);
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());
		setSize(479, 475);
		setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		add(buildPanel(), BorderLayout.CENTER);
	}

	public boolean apply(WizardModel context) {
		// An empty field returns false with no message and leaves the settings untouched. Any
		// other text, including spaces only, is stored as the settings URL.
		String url = urlField.getText();

		if(!url.equals("")){
			context.getSettings().setUrl(url);
			return true;
		}else{
			return false;
		}
		
	}

	public boolean validatePage() {
		// Delegates to apply with the page's own context, so passing validation also stores the
		// URL.
		if(apply(super.getContext())) return true;
		else return false;
	}

	public int getNextPage() {
		// index of the next wizard page
		return 3;

	}

	/**
	 * This method initializes panel
	 *
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel buildPanel() {
		if (panel == null) {
			java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
			java.awt.GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			urlLabel = new javax.swing.JLabel();

			panel = new javax.swing.JPanel();
			panel.setLayout(new java.awt.GridBagLayout());
			gridBagConstraints.gridx = 0;
			gridBagConstraints.gridy = 0;
			// weighty 1 with a NORTH anchor lets row 0 take the spare height of the tall 479x475
			// page while keeping the label and field at its top.
			gridBagConstraints.weighty = 1.0D;
			gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
			gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
			gridBagConstraints.insets = new Insets(5, 5, 0, 0);
			urlLabel.setText(LanguageManager.getInstance().translate("Application URL : "));

			gridBagConstraints1.gridx = 1;
			gridBagConstraints1.gridy = 0;
			gridBagConstraints1.weightx = 1.0D;
			gridBagConstraints1.fill = java.awt.GridBagConstraints.HORIZONTAL;
			gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
			gridBagConstraints1.insets = new Insets(5, 0, 0, 5);

			panel.add(urlLabel, gridBagConstraints);
			panel.add(getUrlField(), gridBagConstraints1);
		}
		return panel;
	}

	/**
	 * This method initializes urlField
	 *
	 * @return javax.swing.JTextField
	 */
	private javax.swing.JTextField getUrlField() {
		if (urlField == null) {
			urlField = new javax.swing.JTextField();
		}
		return urlField;
	}

}
