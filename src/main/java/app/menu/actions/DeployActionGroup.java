/*
 * Builds the "Deploy" submenu of the EJB menu, which lists one entry per deployment from the model
 * registry's action provider. The title, mnemonic 'Y' and icon are set once in the constructor.
 * getChildren rebuilds the item list on each call from the provider's current deployment model.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.editor.actions.ActionProvider;
import app.diagram.file.SyncPlugin;
import app.i18n.LanguageManager;
import app.settings3.ActionSettings;
import app.settings3.IntSettings;
import app.altalix.IconLoader;
import v.api.Identifiable;
import app.actionbase.ToolbarAction;

/**
 * Section for deployment actions in "Tools -> EJB".
 */
class DeployActionGroup extends ActionGroup {
  final EjbMenuFactory parent;

  public DeployActionGroup(EjbMenuFactory parent) {
    this.parent = parent;
    setPopup(true);
    getTemplatePresentation().setText(ToolbarAction.withMnemonic(LanguageManager.getInstance().translate("Deploy"),
        'Y', true));
    getTemplatePresentation().setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));
  }

  public AnAction[] getChildren(AnActionEvent anActionEvent) {
    DefaultActionGroup actions = new DefaultActionGroup();

    ActionProvider expander = SyncPlugin.getInstance().getModelRegistry().getActionProvider();
    Identifiable[] deployments = (expander == null) ? null
        : expander.getActionHandler().getDeployModel();

    // A missing provider and a null model both give a count of zero, so the else branch still adds
    // an IntSettings entry built from 0.
    int nd = (deployments == null) ? 0 : deployments.length;
    if (nd > 0) {
      actions.add(new IntSettings(nd));

      actions.addSeparator();
      // With three deployments the list is IntSettings(3), separator, first, separator, second,
      // third; with one deployment there is no second separator.
      for (int d = 0; d < nd; ++d) {
        actions.add(new ActionSettings(deployments[d]));
        // the first deployment is set apart from the rest
        if (d == 0 && nd > 1) {
          actions.addSeparator();
        }
      }
    } else {
      actions.add(new IntSettings(nd));
    }

    // The built group is wrapped in a one-element array and is not marked as a popup, so its
    // entries sit directly under the Deploy submenu.
    return new AnAction[] { actions };
  }

}
