/*
 * Builds and shows the popup menu for the nodes selected in the explorer tree. TreeSelectionState
 * splits the selected paths into model elements and diagrams, each as a raw array and a non-null
 * array with a presence flag. Menu groups are appended in a fixed order, with addSeparatorIfNeeded
 * between them. A trailing separator is then stripped, and the menu is shown only if it holds at
 * least one component.
 */
package app.tree.menu;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.galriza.DiagramActionHandler;
import app.config.AppSettings;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.i18n.LanguageManager;
import app.navigator.DiagramNavigator;
import app.menu.PopupMenu;
import app.project.Project2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.filter.ElementFilter;
import app.diagram.SettingElement;
import app.altalix.IconLoader;

public class TreeContextMenu extends MenuBuilder {

    public static void showSelectionMenu(MouseEvent event, DiagramNavigator navigator,
                                          Project2 project, JTree tree) {
        DiagramActionHandler listener = navigator.getListener();
        JComponent view = navigator.getView();
        LanguageManager translator = LanguageManager.getInstance();
        TreePath[] paths = tree.getSelectionPaths();
        PopupMenu popup = new PopupMenu();

        // This flag combines PlatformFlags.modelingEnabled with navigator.isReadOnly() and gates
        // every group that changes the model.
        boolean editable = PlatformFlags.modelingEnabled && navigator.isReadOnly();
        // The raw arrays feed the delete, duplicate and commit items, while the non-null arrays
        // feed the open, export, print, refactor and code groups.
        TreeSelectionState state = new TreeSelectionState(project, paths);
        ModelElement3[] elements = state.modelElements;
        ModelElement3[] validElements = state.nonNullModelElements;
        boolean hasElements = state.hasModelElements;
        Diagram2[] items = state.diagrams;
        Diagram2[] validItems = state.nonNullDiagrams;
        boolean hasItems = state.hasDiagrams;
        if (editable && hasElements) {
            if (TreeActions.allClassOrPackage(validElements)) {
                addZalveVelMenu(listener, validElements, popup, tree);
            }
            if (TreeActions.allDbTables(validElements)) {
                addFormERDiagramItem(listener, validElements, popup, tree);
            }
        }
        if (hasItems) {
            EvneRenMenu.addOpenItems(popup, tree, validItems);
            addSeparatorIfNeeded(popup);
            // The length check keeps an empty selection out of the loop, so allSupported cannot
            // stay true on its initial value alone.
            if (editable && items != null && items.length > 0) {
                // 선택한 항목이 모두 지원되는 종류일 때만 삭제/분석 항목을 추가한다.
                boolean allSupported = true;
                for (Diagram2 item : items) {
                    // allSupported is reassigned on each pass and the loop breaks at the first
                    // miss, so it ends true only if every item passes. For example, with three
                    // items where the second fails the filter and is not a SettingElement, the
                    // loop ends false after two passes.
                    allSupported = ElementFilter.matches(item, false) || item instanceof SettingElement;
                    if (!allSupported) {
                        break;
                    }
                }
                if (allSupported) {
                    EvneRenMenu.addDeleteItems(popup, tree, items);
                    addSeparatorIfNeeded(popup);
                    if (PlatformFlags.analysisEnabled) {
                        EvneRenMenu.addAnalysisItems(popup, tree, listener, items);
                        addSeparatorIfNeeded(popup);
                    }
                }
            }
        }
        // Export, print and refactor items are added even when no diagram is selected, but the
        // separator after them is only added when there are diagrams.
        addExportItems(tree, validItems, null, listener, project, view, popup);
        addPrintItem(validItems, listener, popup);
        EvneRenMenu.addRefactorItems(popup, project, tree, validItems);
        if (hasItems) {
            addSeparatorIfNeeded(popup);
        }
        if (hasElements && editable && elements != null && elements.length > 0) {
            ModelTreeMenu.addDeleteItem(popup, project, listener, tree, elements);
            ModelTreeMenu.addDuplicateItem(popup, tree, elements);
        }
        if (editable && PlatformFlags.teamworkEnabled && project.isCommitEnabled()) {
            if ((elements != null && elements.length > 0)
                    || (items != null && items.length > 0)) {
                addSeparatorIfNeeded(popup);

                JMenuItem commit = createMenuItem(translator.translate("Commit..."), IconLoader.load("icons/teamworkserver/CheckIn.png"));
                // The commit item is still added when listener.canCommit() is false; it just
                // appears disabled.
                commit.setEnabled(listener.canCommit());
                commit.addActionListener(new SelectionCommitListener(listener, tree, items, elements));

                popup.add(commit);
            }
        }
        // The code-sync group needs the app setting, the feature flag and a selection made
        // entirely of model containers. Browse is added only when every selected element is a
        // class.
        if (AppSettings.getInstance().isEnabled() && FeatureFlags.supportsNonWindowsModeling && hasElements && TreeActions.allModelContainers(validElements)) {
            addSeparatorIfNeeded(popup);
            addUpdateCodeItems(validElements, listener, tree, popup);
            if (TreeActions.allClasses(validElements)) {
                addBrowseCodeItem(validElements, listener, tree, popup);
            }
            addCustomizeSyncItem(listener, popup);
        }
        addSeparatorIfNeeded(popup);
        addCollapseExpandItems(navigator, tree, paths, popup);
        // Each group may leave a separator at the end, so the last one is removed before the
        // component count is checked.
        removeTrailingSeparator(popup);
        if (popup.getComponentCount() > 0) {
            popup.show(tree, event.getX(), event.getY());
        }
    }
}
