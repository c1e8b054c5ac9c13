/*
 * Renders combo entries as text: a project item is shown through the dialog's project label, while
 * the marker strings and any other values go to the default list renderer unchanged.
 */
package teamwork.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

class ProjectNameRenderer extends DefaultListCellRenderer
{
  final ProjectReferenceResolveDialog owner;
  final ProjectComboBox combo;

  ProjectNameRenderer(ProjectComboBox aCombo, ProjectReferenceResolveDialog anOwner) {
    super();
    combo = aCombo;
    owner = anOwner;
  }

  @Override
  public Component getListCellRendererComponent(JList a_list, Object a_value, int a_index, boolean a_isSelected, boolean a_cellHasFocus) {
    if (a_value instanceof ProjectItem) {
      // combo.owner is the same dialog that ProjectComboBox passes here as owner.
      a_value = combo.owner.getProjectLabel((ProjectItem) a_value);
    }
    return super.getListCellRendererComponent(a_list, a_value, a_index, a_isSelected, a_cellHasFocus);
  }
}
