/*
 * Builds the "Tools -> UeXceler" menu from IdeAction descriptions supplied by the model registry's
 * action provider. getChildren passes each toolbar IdeAction to addMenuItem. addMenuItem turns a
 * null entry into a section break, a Menu entry into a submenu via createMenu, and any other entry
 * into a ConfigurableAction. createMenu sends its children back through addMenuItem, so menu
 * nesting follows the IdeAction tree, with one MenuSectionBuilder per level.
 */
package app.menu.actions;

import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;

import javax.swing.Icon;

import app.diagram.file.SyncPlugin;
import app.editor.actions.ActionProvider;
import app.i18n.Translator;
import app.ide.integration.IdeAction;
import menu.grouping.MenuSectionBuilder;
import app.modeling.menu.ConfigurableAction;
import app.altalix.IconLoader;
import app.icons.MenuIcons;
import app.actionbase.ToolbarAction;

/**
 * An AnAction corresponding to "Tools -> UeXceler" menu.
 */
public class UeXcelerActionGroup extends ActionGroup {

  /**
   * Rebuilt on each call. A missing provider or a null array leaves the popup with only its title
   * and icon.
   */
  public AnAction[] getChildren(AnActionEvent actionEvent) {
    DefaultActionGroup group = new DefaultActionGroup();
    group.setPopup(true);
    group.getTemplatePresentation().setText(ToolbarAction.withMnemonic(Translator.translate("UeXceler"), 'U', true));
    group.getTemplatePresentation().setIcon(IconLoader.getIcon("icons/JALTATOR/toolbar/UeXceler/UeXceler18.png"));

    // Items go through the builder so that section breaks are applied, and the builder's group
    // field is what gets returned.
    MenuSectionBuilder builder = new MenuSectionBuilder(group);

    ActionProvider expander = SyncPlugin.getInstance().getModelRegistry().getActionProvider();
    IdeAction[] actions = (expander == null) ? null : expander.getToolbarActions().getIdeActions();
    if (actions != null)
      for (IdeAction o : actions) {
        addMenuItem(o, builder);
      }
    return new AnAction[] { builder.group };
  }

  /**
   * Adds a submenu or an action to the builder; a null entry starts a new section.
   */
  private static void addMenuItem(IdeAction action, MenuSectionBuilder builder) {
	// A null element marks a section boundary rather than an item; for entries [A, null, B] the
	// result is A, a new section, then B.
	if (action == null) {
	  builder.beginSection();
      return;
    }
    switch (action.getType()) {
      case Menu: {
        builder.addGroup(createMenu(action));
        break;
      }
      // Toggle and every other non-Menu type produce the same ConfigurableAction; only Menu is
      // handled differently.
      case Toggle: {
        builder.addAction(new ConfigurableAction(action));
        break;
      }
      default: {
        builder.addAction(new ConfigurableAction(action));
        break;
      }
    }
  }

  private static ActionGroup createMenu(IdeAction action) {
    DefaultActionGroup group = new DefaultActionGroup();
    group.setPopup(true);
	// Without a mnemonic the plain name is used; otherwise withMnemonic marks the given character
	// in the name.
	Character mnemonic = action.getMnemonic();
	if (mnemonic == null)
	  group.getTemplatePresentation().setText(action.getName());
	else
      group.getTemplatePresentation().setText(ToolbarAction.withMnemonic(action.getName(), mnemonic, true));
	
    // Falls back to MenuIcons.DEFAULT_MENU_ICON when the action supplies no icon.
    Icon icon = action.getIcon();
	if (icon == null)
	  group.getTemplatePresentation().setIcon(MenuIcons.DEFAULT_MENU_ICON);
	else
      group.getTemplatePresentation().setIcon(icon);
	    
	MenuSectionBuilder builder = new MenuSectionBuilder(group);
	IdeAction[] children = action.getChildren();
	// Null children give an empty submenu. A Menu child recurses into createMenu through
	// addMenuItem.
	if (children != null)
	  for (IdeAction child : children) {
	    addMenuItem(child, builder);
	  }
	return builder.group;
  }
}
