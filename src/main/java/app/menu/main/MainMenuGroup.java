/*
 * Supplies a product-named pop-up menu for the editor. buildGroup assembles a fresh action tree on
 * every call: model and selection actions first, then a project submenu with import and export,
 * then a Teamwork submenu with client, tag, switch, commit, update, merge, revert and branch
 * actions.
 */
package app.menu.main;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.actions.popup.OpenModelMenuAction;
import app.actions.popup.SelectInDiagramMenuAction;
import app.actions.popup.SelectInModelMenuAction;
import app.actions.popup.ExportMenuAction;
import app.actions.popup.ImportMenuAction;
import app.actions.popup.UpdateModelMenuAction;
import app.actions.popup.CommitMenuAction;
import app.actions.popup.MergeMenuAction;
import app.actions.popup.TagMenuAction;
import app.actions.popup.OpenTeamworkClientMenuAction;
import app.actions.popup.SwitchMenuAction;
import app.actions.popup.RevertMenuAction;
import app.actions.popup.BranchMenuAction;
import app.actions.popup.UpdateMenuAction;
import app.dalvatro.GroupActionBase;
import app.config2.ProductEnvironment;
import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import teamwork.ui2.AppIcons;

public class MainMenuGroup extends GroupActionBase {

  @Override
  protected String getText() {
    return ProductEnvironment.getProductDisplayName();
  }

  /**
   * Builds the pop-up group with its project and teamwork submenus.
   *
   * @param editor the editor the group belongs to
   */
  @Override
  protected DefaultActionGroup buildGroup(EditorPlugin editor) {
    // Setting popup to true makes the group show as a nested menu rather than as inline items, and
    // the same holds for both submenus below.
    DefaultActionGroup group = new DefaultActionGroup();
    group.setPopup(true);
    group.getTemplatePresentation().setIcon(AppIcons.getIcon16());

    group.add(new OpenModelMenuAction());
    // Separator.getInstance returns a shared separator, so the same object is reused at each
    // divider in this method.
    group.add(Separator.getInstance());
    group.add(new UpdateModelMenuAction());
    group.add(new SelectInModelMenuAction());
    group.add(new SelectInDiagramMenuAction());
    group.add(Separator.getInstance());

    LanguageManager langManager = LanguageManager.getInstance();
    DefaultActionGroup teamWorkGroup = new DefaultActionGroup();
    teamWorkGroup.setPopup(true);
    // The {0} slot receives the product display name, so a product named Draw gets the title "Draw
    // Project".
    teamWorkGroup.getTemplatePresentation().setText(langManager.format("{0} Project", new String[]{ProductEnvironment.getProductDisplayName()}));
    teamWorkGroup.getTemplatePresentation().setIcon(AppIcons.getIcon16());
    // The submenu is attached before it is filled, which fixes its position after the second
    // separator, and the items added next still appear in it.
    group.add(teamWorkGroup);

    // Project Submenu
    teamWorkGroup.add(new ImportMenuAction());
    teamWorkGroup.add(new ExportMenuAction());

    DefaultActionGroup myGroup = new DefaultActionGroup();
    myGroup.setPopup(true);
    myGroup.getTemplatePresentation().setText(langManager.translate("Teamwork"));
    group.add(myGroup);

    // Teamwork submenu
    myGroup.add(new OpenTeamworkClientMenuAction());
    myGroup.add(new TagMenuAction());
    myGroup.add(new SwitchMenuAction());
    myGroup.add(Separator.getInstance());
    myGroup.add(new CommitMenuAction());
    myGroup.add(new UpdateMenuAction());
    myGroup.add(new MergeMenuAction());
    myGroup.add(new RevertMenuAction());
    myGroup.add(Separator.getInstance());
    myGroup.add(new BranchMenuAction());
    return group;
  }

}
