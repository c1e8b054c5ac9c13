/*
 * Supplies the delete dialog's repositories, deletion returning error text, a display name and
 * per-node icons.
 */
package app.lanralia;

import javax.swing.Icon;

import app.checkin.serial.RevisionItem2;

public interface BranchSource
{
  String deleteBranch(String projectId, String branch);
  RevisionItem2[] getItems();
  String getDisplayName();
  Icon getIcon(Object item, boolean expanded);
}
