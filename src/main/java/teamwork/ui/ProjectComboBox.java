/*
 * Combo box editor for the project column. It lists the unspecified marker first, then the given
 * projects, then the manage marker, which appears only when the dialog is connected. A null
 * project array leaves just the markers.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

class ProjectComboBox extends JComboBox
{
  final ProjectReferenceResolveDialog owner;

  public ProjectComboBox(ProjectReferenceResolveDialog anOwner, ProjectItem[] a_projects) {
    super();
    owner = anOwner;

    List temp = new ArrayList();
    temp.add(ProjectReferenceResolveDialog.UNSPECIFIED_VALUE);
    if (a_projects != null)
      temp.addAll(Arrays.asList(a_projects));
    if (owner.isConnected())
      temp.add(ProjectReferenceResolveDialog.MANAGE_VALUE);
    setModel(new DefaultComboBoxModel(temp.toArray()));
    setRenderer(new ProjectNameRenderer(this, owner));
  }
}
