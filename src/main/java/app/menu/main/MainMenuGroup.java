package app.menu.main;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.actions.popup.PopupLeadAction;
import app.actions.popup.PopupOptionAction;
import app.actions.popup.PopupToolAction;
import app.actions.popup.ProjectExtraAction;
import app.actions.popup.ProjectMainAction;
import app.actions.popup.SnapToGridAction;
import app.actions.popup.TeamworkCommitAction;
import app.actions.popup.TeamworkHistoryAction;
import app.actions.popup.TeamworkInfoAction;
import app.actions.popup.TeamworkOpenAction;
import app.actions.popup.TeamworkRefreshAction;
import app.actions.popup.TeamworkRevertAction;
import app.actions.popup.TeamworkSettingsAction;
import app.actions.popup.TeamworkUpdateAction;
import app.dalvatro.GroupActionBase;
import app.config2.ProductEnvironment;
import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import teamwork.ui2.AppIcons;

/**
 * Contributes the product's pop-up menu for an editor; each call to buildGroup creates fresh
 * action instances rather than sharing them.
 */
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
    DefaultActionGroup group = new DefaultActionGroup();
    // Without setPopup(true) the children would be inlined into the parent menu instead of
    // appearing under one entry.
    group.setPopup(true);
    group.getTemplatePresentation().setIcon(AppIcons.getIcon16());

    group.add(new PopupLeadAction());
    group.add(Separator.getInstance());
    group.add(new SnapToGridAction());
    group.add(new PopupToolAction());
    group.add(new PopupOptionAction());
    group.add(Separator.getInstance());

    LanguageManager langManager = LanguageManager.getInstance();
    DefaultActionGroup teamWorkGroup = new DefaultActionGroup();
    teamWorkGroup.setPopup(true);
    // The product name is passed as the {0} argument, so the label reads "<product name> Project"
    // after the pattern is localized.
    teamWorkGroup.getTemplatePresentation().setText(langManager.format("{0} Project", new String[]{ProductEnvironment.getProductDisplayName()}));
    teamWorkGroup.getTemplatePresentation().setIcon(AppIcons.getIcon16());
    // The submenu is attached before it is filled; it is the same object, so the items added below
    // still appear in it.
    group.add(teamWorkGroup);

    // Project Submenu
    teamWorkGroup.add(new ProjectMainAction());
    teamWorkGroup.add(new ProjectExtraAction());

    // Added after the project submenu, so the teamwork submenu always follows it in the menu.
    DefaultActionGroup myGroup = new DefaultActionGroup();
    myGroup.setPopup(true);
    myGroup.getTemplatePresentation().setText(langManager.translate("Teamwork"));
    group.add(myGroup);

    // Teamwork submenu
    myGroup.add(new TeamworkOpenAction());
    myGroup.add(new TeamworkInfoAction());
    myGroup.add(new TeamworkRefreshAction());
    // Separators split the teamwork items into view, change and settings sections; moving an add
    // moves the item across sections.
    myGroup.add(Separator.getInstance());
    myGroup.add(new TeamworkCommitAction());
    myGroup.add(new TeamworkUpdateAction());
    myGroup.add(new TeamworkHistoryAction());
    myGroup.add(new TeamworkRevertAction());
    myGroup.add(Separator.getInstance());
    myGroup.add(new TeamworkSettingsAction());
    return group;
  }

}
