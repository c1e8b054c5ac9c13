/*
 * Builds the popup submenu of view panes. Each pane action is added only when its key under
 * "Menu/View/Panes/" is enabled in the config. The order is fixed: five panes, a separator, then
 * six more. The menu text comes from LanguageManager, which puts the product display name into
 * "{0} View".
 */
package app.menu.panes;

import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Separator;

import app.config.ConfigManager;
import app.config2.ProductEnvironment;
import app.diagram.file.EditorPlugin;
import app.i18n.LanguageManager;
import app.dalvatro.GroupActionBase;
import app.menu.view.ClassRepositoryPane;
import app.menu.view.DescriptionPane;
import app.menu.view.DiagramNavigatorPane;
import app.menu.view.DiagramOverviewPane;
import app.menu.view.LogicalViewPane;
import app.menu.view.MessagePane;
import app.menu.view.ModelExplorerPane;
import app.menu.view.OrmPane;
import app.menu.view.PropertyPane2;
import app.menu.view.StencilPane;
import app.menu.view.TeamworkFilesPane;

public class ViewPanesMenuBuilder extends GroupActionBase {
  @Override
  protected String getText() {
    // With a display name of "X", this yields "X View".
    return LanguageManager.getInstance().formatOne("{0} View",
        ProductEnvironment.getProductDisplayName());
  }

  @Override
  protected DefaultActionGroup buildGroup(EditorPlugin parent) {
    ConfigManager config = ConfigManager.getInstance(true);

    DefaultActionGroup group = new DefaultActionGroup();
    // A popup group shows as its own submenu instead of having its entries inlined into the parent
    // menu.
    group.setPopup(true);

    if (config.isEnabled("Menu/View/Panes/Class Repository")) {
      group.add(new ClassRepositoryPane());
    }

    if (config.isEnabled("Menu/View/Panes/Diagram Navigator")) {
      group.add(new DiagramNavigatorPane());
    }

    if (config.isEnabled("Menu/View/Panes/Model Explorer")) {
      group.add(new ModelExplorerPane());
    }

    if (config.isEnabled("Menu/View/Panes/Logical View")) {
      group.add(new LogicalViewPane());
    }

    if (config.isEnabled("Menu/View/Panes/ORM")) {
      group.add(new OrmPane());
    }

    // Added unconditionally, so the divider still appears when every pane on one side of it is
    // disabled.
    group.add(Separator.getInstance());

    if (config.isEnabled("Menu/View/Panes/Description")) {
      group.add(new DescriptionPane());
    }

    if (config.isEnabled("Menu/View/Panes/Diagram Overview")) {
      group.add(new DiagramOverviewPane());
    }

    if (config.isEnabled("Menu/View/Panes/Property")) {
      group.add(new PropertyPane2());
    }

    if (config.isEnabled("Menu/View/Panes/Message")) {
      group.add(new MessagePane());
    }

    if (config.isEnabled("Menu/View/Panes/Stencil")) {
      group.add(new StencilPane());
    }

    if (config.isEnabled("Menu/View/Panes/Teamwork Files")) {
      group.add(new TeamworkFilesPane());
    }

    return group;
  }
}
