/*
 * Adds a branch or tag row to the project info panel and fills it when a BranchEntry is shown: the
 * field gets the module passed through CvsProvider2.tagOrHead, and the caption reads "Tag:" for
 * type 2 and "Branch:" otherwise.
 */
package cvs.ui;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.solsatia.TeamworkProjectController;
import app.checkout.ProjectInfoPanel;
import app.checkout.ProjectStatus;
import cvs.entry.BranchEntry;
import app.cvs.provider.CvsProvider2;

public class BranchPanel extends ProjectInfoPanel {
  private JLabel typeLabel;
  private JTextField branchField;
  private Component branchRow;

  public BranchPanel(TeamworkProjectController controller) {
    super(controller);
  }

  @Override
  protected void addRows(JPanel fieldsPanel, List bar) {
    super.addRows(fieldsPanel, bar);
    // The row must be created before typeLabel is added to bar, since createBranchRow is what
    // assigns typeLabel.
    fieldsPanel.add(createBranchRow());
    bar.add(typeLabel);
  }

  private Component createBranchRow() {
    return branchRow = createRow(typeLabel = new JLabel(),
    branchField = new JTextField(), "Branch:");
  }

  @Override
  public void showProject(ProjectStatus status, int revision) {
    super.showProject(status, revision);
    if (status instanceof BranchEntry) {
      String branch = CvsProvider2.tagOrHead(((BranchEntry)status).getModule());
      branchField.setText(branch);
      typeLabel.setText(((BranchEntry)status).getType() == 2 ? "Tag:" : "Branch:");
    }
  }

  @Override
  public void setEditorsEnabled(boolean enabled) {
    super.setEditorsEnabled(enabled);
    typeLabel.setEnabled(enabled);
    branchField.setEnabled(enabled);
    // Disabling also clears the field; enabling leaves its text as is.
    if (!enabled) {
      branchField.setText(null);
    }
  }
}
