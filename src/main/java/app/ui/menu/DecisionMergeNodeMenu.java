/*
 * Extends the base presentation options with a connection point style submenu for decision/merge
 * nodes. The submenu is added empty, and DecisionMergeStyleMenuListener fills it the first time it
 * is selected.
 */
package app.ui.menu;

import app.project.Project2;
import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.altalix.Icons;

public class DecisionMergeNodeMenu extends AbstractMenuBuilder
{
  public DecisionMergeNodeMenu(ApplicationContext project) throws Exception
  {
    super(project);
  }

  @Override
  protected boolean addPresentationOptions(JMenu popupMenu, String flag)
  {
    super.addPresentationOptions(popupMenu, flag);

    JMenu decisionMergeNodeConnectionPointStyle = createOptionSubMenu(
      "decisionMergeNodeConnectionPointStyle",
      flag,
      LanguageManager.getInstance().translate(
        "Decision/Merge Node Connection Point Style"));
    popupMenu.add(decisionMergeNodeConnectionPointStyle);
    decisionMergeNodeConnectionPointStyle
      .setIcon(Icons.SUBMENU_ICON);
    decisionMergeNodeConnectionPointStyle
      .addMenuListener(new DecisionMergeStyleMenuListener(
        this, flag));

    // Returns true whatever the superclass call returned.
    return true;
  }
}
