/*
 * Shows an Update from Repository and a Commit to Repository icon label side by side and greys out
 * the one not in use. A true argument enables update and disables commit; false does the reverse.
 */
package app.branch;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class UpdateCommitPanel extends JPanel {
	private final static String UPDATE_ICON = "icons/teamworkserver/UpdateFromRepository.png"; //$NON-NLS-1$
	private final static String COMMIT_ICON = "icons/teamworkserver/CommitToRepository.png"; //$NON-NLS-1$

	public UpdateCommitPanel(boolean action) {
		initLayout(action);
	}

	private void initLayout(boolean action) {
		LanguageManager ln = LanguageManager.getInstance();
		JLabel label1 = createIconLabel(
				UPDATE_ICON,
				ln.translate("Update from Repository")); //$NON-NLS-1$
		JLabel label2 = createIconLabel(
				COMMIT_ICON,
				ln.translate("Commit to Repository"));		 //$NON-NLS-1$
		
		label1.setEnabled(action);
		label2.setEnabled(!action);
				
		this.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		// Ten pixels either side, with update anchored east and commit west, so the pair meets in
		// the middle of the panel.
		constraints.insets = new Insets(0, 10, 0, 10);

		constraints.gridx = 0;
		constraints.anchor = GridBagConstraints.EAST;
		this.add(label1, constraints);
		
		constraints.gridx = 1;
		constraints.anchor = GridBagConstraints.WEST;
		this.add(label2, constraints);
	}
	
	/**
	 * Loads the icon through IconLoader and sets the title as the label text beside it.
	 */
	private JLabel createIconLabel(String iconPath, String title) {
		ImageIcon icon = IconLoader.load(iconPath);
		JLabel label = new JLabel(icon);
		label.setText(title);
		return label;
	}
}
