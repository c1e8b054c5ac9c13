/*
 * Builds and shows the right-click popup for one diagram in a navigator tree, and offers static
 * helpers that add open, delete, analysis and refactor items for one or more diagrams.
 * buildContextMenu first computes a few flags: whether the diagram is accessible and in the same
 * project, and whether editing is on. Each section of the menu is then gated by those flags. Every
 * item gets its own small listener from this package that captures the diagram, tree and handler
 * it needs, so work happens only on click.
 */
package app.tree.menu;

import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.galriza.DiagramActionHandler;
import app.config.AppSettings;
import app.config2.PlatformFlags;
import app.copyrefactor.CopyRefactor;
import app.dependents.ExplorerUtils;
import app.i18n.LanguageManager;
import app.model.Lock;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.moverefactor.MoveRefactor;
import app.navigator.DiagramNavigator;
import app.menu.PopupMenu;
import app.project.Project2;
import generated.ArchitectureRoadmapUI;
import generated.DataTableDiagramUI;
import app.diagram.Diagram2;
import app.filter.ElementFilter;
import generated.FishboneDiagramUI;
import app.model.FrameElement;
import generated.MaturityAnalysisUI;
import generated.MigrationRoadmapUI;
import app.model.ProfileElement;
import app.diagram.SettingElement;
import app.altalix.IconLoader;

public class EvneRenMenu extends MenuBuilder {

    /**
     * project and project2 are compared by identity, and several sections appear only when they
     * are the same object: editing, teamwork, export, print, collapse/expand and sorting. The
     * navigator supplies the action handler, view and read-only state. tree1 is the Swing tree
     * used for selection paths, dialog parents and the popup's invoker.
     */
    public static void buildContextMenu(MouseEvent e, DiagramNavigator tree, Diagram2 diagram, Project2 project, Project2 project2, JTree tree1) {
        DiagramActionHandler listener = tree.getListener();
        JComponent target = tree.getView();
        LanguageManager lang = LanguageManager.getInstance();
        TreePath[] paths = tree1.getSelectionPaths();
        PopupMenu menu = new PopupMenu();

        // editable gates export and print directly, and, through hasGroup1, the rename, lock,
        // nickname, matrix and analysis items.
        boolean editable = ElementFilter.isAccessible(diagram, false) && ((project == project2));
        // isTeamwork is true only when model editing is enabled and the navigator reports
        // isReadOnly.
        boolean isTeamwork = PlatformFlags.modelEditingEnabled && tree.isReadOnly();
        // The specification item appears only when the diagram reports a specification and is
        // wired to OpenDiagramListener, whereas the open item from addOpenItems uses
        // OpenDiagramsListener.
        if (diagram.hasSpecification()) {
            JMenuItem spec2 = createMenuItem(ExplorerUtils.openSpecificationLabel(lang, diagram), IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png"));
            spec2.addActionListener(new OpenDiagramListener(diagram, tree1));
            menu.add(spec2);
        }

        // Called with exactly one diagram, so the label is Open followed by the display name.
        addOpenItems(menu, tree1, diagram);
        // Close is skipped entirely while isVpActive is true; otherwise it is always added.
        if (!AppSettings.getInstance().isVpActive()) {
            JMenuItem close = createMenuItem(lang.formatOne("Close {0}", NameUtil.getDisplayName(diagram)), IconLoader.load("icons/toolbar/FileClose.png"));
            boolean isOpen = project2.getOpenDiagrams().isOpen(diagram);
            // When the diagram is not among project2's open diagrams, the item stays visible but
            // disabled and gets no listener.
            close.setEnabled(isOpen);
            if (isOpen) {
                close.addActionListener(new CloseDiagramListener(diagram));
            }
            menu.add(close);
        }

        // Example: a setting diagram with isTeamwork true and editable false gives hasGroup1 false
        // and hasSetting true, so Delete is offered but not Rename, Lock or Nickname.
        boolean hasGroup1 = isTeamwork && editable;
        boolean hasSetting = isTeamwork && !editable && (diagram instanceof SettingElement);
        addSeparatorIfNeeded(menu);
        // Show Link... is added for every diagram, between two addSeparatorIfNeeded calls.
        JMenuItem selection = createMenuItem(lang.translate("Show Link..."));
        selection.addActionListener(new ShowLinkListener(tree1, diagram));
        menu.add(selection);
        addSeparatorIfNeeded(menu);
        if (hasGroup1) {
            JMenuItem rename = createMenuItem(lang.translate(lang.translate("Rename...")));
            rename.addActionListener(new RenameListener(diagram, project, tree1));
            menu.add(rename);
            // The lock is fetched before the Lock/Unlock choice; Configure Lock... depends only on
            // it being non-null, not on whether the element is currently locked.
            Lock lock = diagram.getLock(true);
            // Exactly one of Lock... and Unlock... is added, chosen by isElementLocked.
            if (!diagram.isElementLocked()) {
                JMenuItem lockItem = createMenuItem(lang.translate("Lock..."), IconLoader.load("icons/JALTATOR/toolbar/LockDiagram.png"));
                lockItem.addActionListener(new LockListener(diagram, tree1));
                menu.add(lockItem);
            } else {
                JMenuItem unlock = createMenuItem(lang.translate("Unlock..."),  IconLoader.load("icons/JALTATOR/toolbar/LockDiagram.png"));
                unlock.addActionListener(new UnlockListener(diagram, tree1));
                menu.add(unlock);
            }

            if (lock != null) {
                JMenuItem lockConfigure = createMenuItem(lang.translate("Configure Lock..."));
                lockConfigure.addActionListener(new ConfigureLockListener(diagram, tree1));
                menu.add(lockConfigure);
            }
        }

        // Net effect is showDeleteOption = hasGroup1 || hasSetting.
        boolean showDeleteOption = false;
        if (hasGroup1) {
            showDeleteOption = true;
        } else if (hasSetting) {
            showDeleteOption = true;
        }
        if (showDeleteOption) {
            addDeleteItems(menu, tree1, diagram);
        }

        if (hasGroup1) {
            JMenuItem nickname = createMenuItem(lang.translate("Edit Nickname..."));
            String[] nick = project.getRepository().getNicknames().getAll();
            // Enabled only when the nickname is not fixed and the repository returns at least one
            // nickname; a null or empty array leaves it disabled. A disabled item gets no listener
            // but is still added to the menu.
            nickname.setEnabled(!diagram.isNicknameFixed() && nick != null && nick.length > 0);
            if (nickname.isEnabled()) {
                nickname.addActionListener(new NicknameListener(listener, diagram, tree1));
            }

            menu.add(nickname);
        }

        // Matrix and analysis items are skipped for the listed diagram kinds and whenever
        // hasGroup1 is false.
        if (!(diagram instanceof SettingElement)
                && !(diagram instanceof ProfileElement)
                && !(diagram instanceof ArchitectureRoadmapUI)
                && !(diagram instanceof MigrationRoadmapUI)
                && !(diagram instanceof FrameElement)
                && !(diagram instanceof MaturityAnalysisUI)
                && !(diagram instanceof FishboneDiagramUI)
                && !(diagram instanceof DataTableDiagramUI)
                && hasGroup1
        ) {
            // hasGroup makes addSeparatorIfNeeded run once before the first of the two items, not
            // between them.
            boolean hasGroup = false;
            if (PlatformFlags.matrixDiagramEnabled && EvneRenUtils.canCreateMatrix(diagram)) {
                if (!hasGroup) {
                    hasGroup = true;
                    addSeparatorIfNeeded(menu);
                }
                JMenuItem matrix = createMenuItem(lang.translate("Create Matrix Diagram..."));
                matrix.addActionListener(new CreateMatrixListener(tree1, diagram));
                menu.add(matrix);
            }

            // Analysis is offered for this single diagram only when its platform flag is on and
            // EvneRenUtils.canAnalyze accepts it.
            if (PlatformFlags.analysisEnabled && EvneRenUtils.canAnalyze(diagram)) {
                if (!hasGroup) {
                    hasGroup = true;
                    addSeparatorIfNeeded(menu);
                }
                addAnalysisItems(menu, tree1, listener, diagram);
            }
        }

        // The Teamwork section also needs teamwork enabled, the same project and a project that
        // reports itself as a teamwork project.
        if (isTeamwork && PlatformFlags.modelEditingEnabled && project == project2 && PlatformFlags.teamworkEnabled && project.isTeamworkProject()) {
            addTitledSection(menu, lang.translate("Teamwork"));
            JMenuItem commit = createMenuItem(lang.translate("Commit..."), IconLoader.load("icons/teamworkserver/CheckIn.png"));
            // Commit... is always added in this section but disabled when canCommit is false; its
            // listener is attached either way.
            commit.setEnabled(listener.canCommit());
            commit.addActionListener(new CommitListener(listener, tree1, diagram));
            menu.add(commit);
            // Visual History appears only when the project is under version control and the
            // diagram type is versionable. Its label differs for setting diagrams, and it is
            // enabled only when canViewHistory allows.
            if (listener.isUnderVersionControl(project) && ElementFilter.isVersionable(diagram.getDiagramType())) {
                JMenuItem history = new JMenuItem();
                history.setText(LanguageManager.getInstance().translate(diagram instanceof SettingElement ? "Visual History of Setting..." : "Visual History..."));
                history.setIcon(IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
                history.setEnabled(listener.canViewHistory(project));
                history.addActionListener(new VisualHistoryListener(listener, diagram));
                menu.add(history);
            }
        }

        // The type is compared as the exact string ReportDiagram. The single diagram is passed
        // both as the array and as the current diagram.
        if (editable && !diagram.getDiagramType().equals("ReportDiagram")) {
            addSeparatorIfNeeded(menu);
            addExportItems(tree1, new Diagram2[] { diagram }, diagram, listener, project, target, menu);
        }

        // Print needs the print flag and editable, and excludes setting, profile and
        // architecture-roadmap diagrams as well as ReportDiagram.
        if (PlatformFlags.printEnabled
                && editable
                && !(diagram instanceof SettingElement)
                && !(diagram instanceof ProfileElement)
                && !(diagram instanceof ArchitectureRoadmapUI)
                && !diagram.getDiagramType().equals("ReportDiagram")
        ) {
            addPrintItem(new Diagram2[] { diagram }, listener, menu);
        }

        // Refactor items are considered for every diagram, regardless of editable or project
        // identity; applicability is decided inside addRefactorItems.
        addRefactorItems(menu, project, tree1, diagram);
        if (hasGroup1 && isDetachSupported()) {
            JMenuItem remove = createMenuItem(lang.translate("Detach from Parent"));
            remove.addActionListener(new DetachListener(diagram));
            menu.add(remove);
        }

        // Collapse/expand and sorting receive the navigator and the selection paths captured at
        // the start of this method.
        if (project == project2) {
            addSeparatorIfNeeded(menu);
            addCollapseExpandItems(tree, tree1, paths, menu);
            addSeparatorIfNeeded(menu);
            addSortingMenu(tree, menu);
        }

        removeTrailingSeparator(menu);
        // The popup is anchored to tree1 at the mouse event's coordinates, and only when it holds
        // at least one component.
        if (menu.getComponentCount() > 0) {
            menu.show(tree1, e.getX(), e.getY());
        }
    }

    private static void closeDiagram(Diagram2 diagram) {
        diagram.getProject().close(diagram);
    }

    private static void removeFromParentDiagram(Diagram2 diagram) {
        ModelElement3 parent = diagram.getOwnerElement();
        if (parent != null) {
            parent.removeSubDiagram(diagram);
        }
    }

    // Detaching a diagram from its parent is currently disabled.
    private static boolean isDetachSupported() {
        return false;
    }

    /**
     * Two or more diagrams give the fixed label Open Diagrams, and one gives Open plus its display
     * name. elements must not be empty: with length 0 the else branch reads elements[0] and throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void addOpenItems(PopupMenu menu, JTree tree, Diagram2... elements) {
        String text;
        if (elements.length > 1) {
            text = LanguageManager.getInstance().translate("Open Diagrams");
        } else {
            text = LanguageManager.getInstance().formatOne("Open {0}", NameUtil.getDisplayName(elements[0]));
        }

        JMenuItem item = createMenuItem(text, IconLoader.load("icons/toolbar/FileOpen.png"));
        item.addActionListener(new OpenDiagramsListener(tree, elements));
        menu.add(item);
    }

    /**
     * Adds a single Delete item covering all given diagrams; the deletion itself is queued by
     * DeleteListener rather than run on click.
     */
    public static void addDeleteItems(PopupMenu menu, JTree tree, Diagram2... elements) {
        JMenuItem delete = createMenuItem(LanguageManager.getInstance().translate("Delete"), IconLoader.load("icons/toolbar/Delete.png"));
        delete.addActionListener(new DeleteListener(tree, elements));
        menu.add(delete);
    }

    /**
     * Adds a single Analysis... item whose listener passes all given diagrams to the handler in
     * one analyze call.
     */
    public static void addAnalysisItems(PopupMenu menu, JTree tree, DiagramActionHandler listener, Diagram2... elements) {
        JMenuItem item = createMenuItem(LanguageManager.getInstance().translate("Analysis..."));
        item.addActionListener(new AnalysisListener(listener, elements, tree));
        menu.add(item);
    }

    /**
     * Each direction is checked independently with a fresh refactor instance. If both apply, the
     * Referenced Project titled section is added twice, each time followed by its own item and a
     * separator call.
     */
    public static void addRefactorItems(PopupMenu menu, Project2 project, JTree tree, Diagram2... elements) {
        if (new MoveRefactor().isApplicable(project, elements)) {
            LanguageManager lang = LanguageManager.getInstance();
            addTitledSection(menu, lang.translate("Referenced Project"));
            JMenuItem toReferenced = createMenuItem(lang.translate("Refactor to Referenced Project..."));
            toReferenced.addActionListener(new RefactorToReferencedListener(tree, project, elements));
            menu.add(toReferenced);
            addSeparatorIfNeeded(menu);
        }

        if (new CopyRefactor().isApplicable(project, elements)) {
            LanguageManager lang = LanguageManager.getInstance();
            addTitledSection(menu, lang.translate("Referenced Project"));
            JMenuItem toCurrent = createMenuItem(lang.translate("Refactor to Current Project..."));
            toCurrent.addActionListener(new RefactorToCurrentListener(tree, project, elements));
            menu.add(toCurrent);
            addSeparatorIfNeeded(menu);
        }
    }
}
