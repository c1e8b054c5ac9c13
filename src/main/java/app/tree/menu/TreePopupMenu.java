/*
 * Builds and shows the right-click menu for a project node in the tree. showPopup adds item groups
 * in a fixed order: model views, rename, nicknames, new diagram and documents, code update,
 * sorting, teamwork, referenced projects, refresh and expand/collapse. Each group is gated by
 * whether the node is the root project and by platform flags. addSeparatorIfNeeded is called
 * between groups, and removeTrailingSeparator runs at the end. Each item gets one of the small
 * listener classes in this package, which capture the project, tree, navigator or action handler
 * it needs when clicked.
 */
package app.tree.menu;

import app.icons.MenuIcons;
import app.menu.PopupMenu;

/**
 * A specific implementation of {@link MenuBuilder}
 *
 * Builds the popup menu for a project node of the tree.
 */
public class TreePopupMenu extends MenuBuilder {

    public static void showPopup(java.awt.event.MouseEvent mouseEvent,
                                 app.navigator.DiagramNavigator owner,
                                 app.project.Project2 element,
                                 app.project.Project2 rootElement,
                                 javax.swing.JTree tree,
                                 javax.swing.tree.DefaultMutableTreeNode selectedNode) {
        // The handler may be null. In that case projectAvailable stays false, so the update items
        // are disabled, and the referenced-project item is left out.
        app.galriza.DiagramActionHandler controller = owner.getListener();
        app.i18n.LanguageManager i18n= app.i18n.LanguageManager.getInstance();
        app.menu.PopupMenu treePopupMenu = new app.menu.PopupMenu();
        javax.swing.JCheckBoxMenuItem checkBoxMenuItem;
        javax.swing.JMenuItem menuItem;

        // This is an identity test, so only the exact root project object counts as the root.
        boolean isRootElement = element == rootElement;
        // Every item guarded by this flag is skipped for a non-root node, and also for the root
        // when model editing is disabled.
        boolean modelConfigurable = isRootElement
                && app.config2.PlatformFlags.modelEditingEnabled;

        // View less Model Elements
        if (modelConfigurable) {
            menuItem = createMenuItem(i18n.translate("Viewless Model Elements..."));
            menuItem.addActionListener(new ShowViewlessElementsAction(controller, element, tree));
            treePopupMenu.add(menuItem);
        }

        // Hidden Relationships
        if (modelConfigurable) {
            menuItem = createMenuItem(i18n.translate("Hidden Relationships..."));
            menuItem.addActionListener(new ShowHiddenRelationshipsAction(controller, element, tree));
            treePopupMenu.add(menuItem);
        }

        // Rename Project
        if (modelConfigurable
                && TreeSelections.isEditingAllowed()) {
            menuItem = createMenuItem(i18n.translate("Rename..."));
            menuItem.addActionListener(new RenameAction(element, tree));
            treePopupMenu.add(menuItem);
        }

        // Model nickname
        addNicknameMenu(element, controller, tree, treePopupMenu, modelConfigurable);

        addSeparatorIfNeeded(treePopupMenu);

        // Add Diagram
        if (modelConfigurable) {
            menuItem = createMenuItem(i18n.translate("New Diagram..."),
                    app.altalix.IconLoader.loadIcon("icons/JALTATOR/diagram/NewDiagram.png"));
            menuItem.addActionListener(new NewDiagramAction(element, owner, tree));
            treePopupMenu.add(menuItem);

            // if report diagram is registered
            if (app.registry.DiagramRegistry.getInstance().isRegistered("ReportDiagram")) {
                javax.swing.JMenu jmNewDocMenu = new javax.swing.JMenu();
                jmNewDocMenu.setIcon(MenuIcons.NEW_DOCUMENT);
                jmNewDocMenu.setText(app.i18n.LanguageManager.getInstance().translate("New Document"));

                javax.swing.JMenuItem jmNewReportPaperItem = new javax.swing.JMenuItem();
                jmNewReportPaperItem.setIcon(app.altalix.IconLoader.loadIcon("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
                jmNewReportPaperItem.setText(app.i18n.LanguageManager.getInstance().translate("Create Doc from Scratch"));
                jmNewReportPaperItem.addActionListener(new CreateDocAction(element, owner));
                jmNewDocMenu.add(jmNewReportPaperItem);

                javax.swing.JMenuItem jmiNewFillinReport = new javax.swing.JMenuItem();
                jmiNewFillinReport.setIcon(app.altalix.IconLoader.loadIcon("icons/JALTATOR/diagram/reportdiagram/NewReportPaper.png"));
                jmiNewFillinReport.setText(app.i18n.LanguageManager.getInstance().translate("Create Fill-in Doc"));
                jmiNewFillinReport.addActionListener(new CreateFillInDocAction(element, tree, owner));
                jmNewDocMenu.add(jmiNewFillinReport);

                treePopupMenu.add(jmNewDocMenu);
            }

            addModelMenu(null, element, owner, tree, treePopupMenu);
            addSeparatorIfNeeded(treePopupMenu);

            // The programming-language item also requires supportsTeamFeatures, on top of
            // modelConfigurable.
            if (app.config2.FeatureFlags.supportsTeamFeatures) {
                //Configure Programming Language
                menuItem = createMenuItem(i18n.translate("Configure Programming Language..."));
                menuItem.addActionListener(new ConfigureLanguageAction(controller, tree));
                treePopupMenu.add(menuItem);
            }
        }

        app.config.AppSettings appSettings = app.config.AppSettings.getInstance();
        // Update to code
        if (appSettings.isEnabled()) {
            addSeparatorIfNeeded(treePopupMenu);
            // The flag is true only when a handler and its project context both exist and the
            // context reports itself available; it is combined into every update item's enabled
            // state.
            boolean projectAvailable = false;
            if (null != controller) {
                if (null != controller.getProjectContext()) {
                    projectAvailable = controller.getProjectContext().isAvailable();
                }
            }
            // Mode 'v' yields two items, a plain and a forced update of all code, both enabled by
            // CodeGenerator.canUpdateCode. Any other mode yields one item enabled by
            // codeUpdateEnabled.
            if (appSettings.getMode() == 'v') {
                // update all to code menu item
                menuItem = createMenuItem(i18n.translate("Update All to Code"), app.config.AppSettings.getInstance().getMediumIcon());
                // Disabled items stay in the menu, so the user sees the command but cannot run it
                // until code can be updated and a project is available.
                menuItem.setEnabled(app.document.toggle.CodeGenerator.canUpdateCode() && projectAvailable);
                menuItem.addActionListener(new UpdateAllToCodeAction(controller, element, tree));
                treePopupMenu.add(menuItem);
                menuItem = createMenuItem(i18n.translate("Force Update All to Code"), app.config.AppSettings.getInstance().getLargeIcon());
                menuItem.setEnabled(app.document.toggle.CodeGenerator.canUpdateCode() && projectAvailable);
                menuItem.addActionListener(new ForceUpdateAllAction(controller, element, tree));
                treePopupMenu.add(menuItem);
            } else {
                // The label is the translated prefix plus the settings title; for example, a title
                // of "Java" gives "Update Project to Java" when the translation leaves the prefix
                // unchanged.
                menuItem = createMenuItem(i18n.translate("Update Project to ") + appSettings.getTitle(), app.config.AppSettings.getInstance().getMediumIcon());
                menuItem.setEnabled(app.config2.PlatformFlags.codeUpdateEnabled && projectAvailable);
                menuItem.addActionListener(new UpdateProjectAction(controller, element, tree));
                treePopupMenu.add(menuItem);
            }
            addSeparatorIfNeeded(treePopupMenu);

            // The check box is shown only when AppSettings is enabled. It starts from the stored
            // option, and ShowProjectPathToggle writes the new state back on click.
            checkBoxMenuItem = createCheckMenuItem(i18n.translate("Show Project Path"));
            checkBoxMenuItem.setSelected(app.settings2.OptionsRegistry.getInstance().getProjectTreeOptions().isShowProjectPath());
            checkBoxMenuItem.addActionListener(new ShowProjectPathToggle());
            treePopupMenu.add(checkBoxMenuItem);
        }
        // View sorting
        if (isRootElement) {
            addSortingMenu(owner, treePopupMenu);
            addSeparatorIfNeeded(treePopupMenu);
        }

        // Teamwork entries are requested for every node, root or not, with the same handler and
        // tree.
        addTeamworkMenu(controller, tree, treePopupMenu);
        addSeparatorIfNeeded(treePopupMenu);

        // Referenced-project management needs both a handler and the referencedProjectsEnabled
        // flag, and the item brings its own separator.
        if ((null != controller) && app.config2.PlatformFlags.referencedProjectsEnabled) {
            menuItem = new javax.swing.JMenuItem(app.i18n.LanguageManager.getInstance().translate("Manage Referenced Project..."), app.altalix.Icons.REFERENCED_PROJECT);
            menuItem.addActionListener(new ManageProjectAction(controller, tree));
            treePopupMenu.add(menuItem);
            addSeparatorIfNeeded(treePopupMenu);
        }

        addRefreshItem(treePopupMenu, owner);
        addSeparatorIfNeeded(treePopupMenu);

        // Expand and collapse items come last and use the node that was selected when the popup
        // was requested.
        addCollapseExpandAllItems(owner, tree, selectedNode, treePopupMenu);

        // to remove the final separator
        removeTrailingSeparator(treePopupMenu);

        // The menu opens at the mouse point, given in the tree's coordinates, and only if it holds
        // at least one component.
        if (treePopupMenu.getComponentCount() > 0) {
            treePopupMenu.show(tree, mouseEvent.getX(), mouseEvent.getY());
        }
    }

    /**
     * Builds the Nicknames submenu. It holds an optional configure item, then a radio item for
     * "Original" and one for each nickname scope from the repository. The item whose name matches
     * the current display nickname starts selected.
     */
    private static void addNicknameMenu(final app.project.Project2 element,
                                        final app.galriza.DiagramActionHandler controller,
                                        javax.swing.JTree tree,
                                        PopupMenu treePopupMenu,
                                        boolean editMode) {
        app.i18n.LanguageManager i18n = app.i18n.LanguageManager.getInstance();
        javax.swing.JMenu modelNick = createMenu(i18n.translate("Nicknames"));
        treePopupMenu.add(modelNick);
        // The configure item needs both nicknameConfigEnabled and editMode, which the caller
        // passes as modelConfigurable.
        if (app.config2.PlatformFlags.nicknameConfigEnabled) {
            if (editMode) {
                javax.swing.JMenuItem configNickItem = createMenuItem(i18n.translate("Configure Nicknames..."));
                configNickItem.addActionListener(new ConfigureNicknamesAction(tree, element, controller));
                modelNick.add(configNickItem);
                addSeparatorIfNeeded(modelNick);
            }
        }

        app.model.ModelRepository2 modelRepository = element.getModelRepository();
        // The display nickname is read once and compared with each item's stored name to preselect
        // the matching radio item.
        String modelDisName = modelRepository.getDisplayNickname();
        // get all aliases
        String[] scopes = modelRepository.getNicknameSupport().getNicknames();

        // real name
        javax.swing.JRadioButtonMenuItem nickRadioMenuItem =
                createNicknameItem(element, i18n.translate("Original"), "Realname");
        // The caption "Original" is translated, but the stored name "Realname" is not, so a
        // display nickname of "Realname" selects this item in any language.
        nickRadioMenuItem.setSelected("Realname".equals(modelDisName));
        modelNick.add(nickRadioMenuItem);

        // A null scope array leaves only the original entry. Otherwise each scope string serves as
        // both the caption and the stored name; for example, scope "Short" selects when the
        // display nickname is "Short".
        if (null != scopes) {
            for (String scope : scopes) {
                nickRadioMenuItem = createNicknameItem(element, scope, scope);
                nickRadioMenuItem.setSelected(scope.equals(modelDisName));
                modelNick.add(nickRadioMenuItem);
            }
        }

        removeTrailingSeparator(modelNick);
    }

    /**
     * Creates a radio item with no icon whose listener, when chosen, sets the project's display
     * nickname to name.
     */
    private static javax.swing.JRadioButtonMenuItem createNicknameItem(app.project.Project2 element, String title, String name) {
        javax.swing.JRadioButtonMenuItem nickModelMenuItem = createRadioMenuItem(title, null);
        nickModelMenuItem.addActionListener(new NicknameSelectAction(element, name));
        return nickModelMenuItem;
    }
}
