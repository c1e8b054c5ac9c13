/*
 * Supplies the contents of the "Tools -> EJB" menu. getChildren returns one popup group with the
 * translated "EJB" title and mnemonic 'E'. The group holds settings actions in three blocks split
 * by separators, then a DeployActionGroup submenu that receives this group's factory.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import app.i18n.LanguageManager;
import app.settings3.BooleanSettings;
import app.settings3.DefaultSettings;
import app.settings3.GridSettings;
import app.settings3.HelpSettings;
import app.settings3.ImageSettings;
import app.settings3.KeySettings;
import app.altalix.IconLoader;
import app.actionbase.ToolbarAction;

/**
 * An AnAction corresponding to "Tools -> EJB" menu.
 */
class EjbActionGroup extends ActionGroup {
  /**
   * Factory passed in by EjbMenuFactory; it is handed on to each DeployActionGroup built in
   * getChildren.
   */
  final EjbMenuFactory parent;

  EjbActionGroup(EjbMenuFactory parent) {
    this.parent = parent;
  }

  /**
   * Each call builds a new group with new children, so every time the menu holds a fresh
   * DeployActionGroup.
   */
  public AnAction[] getChildren(AnActionEvent actionEvent) {

    final DefaultActionGroup project = new DefaultActionGroup();

    project.setPopup(true);
    project.getTemplatePresentation().setText(ToolbarAction.withMnemonic(LanguageManager.getInstance().translate("EJB"), 'E', true));
    project.getTemplatePresentation().setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

    project.add(new BooleanSettings());

    project.add(new DefaultSettings());

    project.addSeparator();

    project.add(new HelpSettings());

    project.add(new ImageSettings());
    project.add(new KeySettings());

    project.addSeparator();

    project.add(new GridSettings());
    project.add(new DeployActionGroup(this.parent));

    return new AnAction[] { project };
  }
}
