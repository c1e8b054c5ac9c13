package app.checkout;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.branch.switcher.BranchSwitcher;
import app.solsatia.TeamworkProjectController;
import v.pages.PageNode;
import v.pages.PageTree;

/**
 * Project info panel of the branch switcher, with an extra row showing the branch a project's
 * entry stands for: a branch node's name, or the trunk for the project itself.
 */
public class SynchronizeProjectHandler extends ProjectInfoPanel {

	private JLabel branchLabel;
	private JTextField branchField;

	public SynchronizeProjectHandler(TeamworkProjectController controller) {
		super(controller);
	}

	@Override
	protected void addRows(JPanel panel, List widgetList) {
		super.addRows(panel, widgetList);
		panel.add(createRow(branchLabel = new JLabel(), branchField = new JTextField(), "Branch:"));
		widgetList.add(branchLabel);
	}

	@Override
	public void showProject(ProjectStatus status, int localStatus) {
		super.showProject(status, localStatus);
		if (status instanceof PageNode) {
			branchField.setText(((PageNode) status).getName());
		} else if (status instanceof PageTree) {
			branchField.setText(BranchSwitcher.normalizeBranch((String) null));
		}
	}

	@Override
	public void setEditorsEnabled(boolean enabled) {
		super.setEditorsEnabled(enabled);
		branchLabel.setEnabled(enabled);
		branchField.setEnabled(enabled);
		if (!enabled) {
			branchField.setText(null);
		}
	}
}
