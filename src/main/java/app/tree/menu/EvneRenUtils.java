/*
 * Diagram helpers for the model tree's menus and key handlers. Type predicates decide which items
 * apply by comparing diagram type strings with fixed lists: hasNonMatching asks whether any
 * diagram falls outside a list, and hasDiagrams asks whether the model has a non-empty type entry
 * in one. renameDiagram and deleteDiagrams share one pattern. Each checks isAllowModifyForLocked,
 * asks the user through dialogs, then brackets the change in a CompoundEdit, which exists only
 * when UndoManager2 has a current, enabled manager that is not running. Many public methods simply
 * forward to these.
 */
package app.tree.menu;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import app.config2.PlatformFlags;
import app.dependents.FileOpener;
import app.i18n.LanguageManager;
import app.navigator.DiagramNavigator;
import app.settings2.OptionsRegistry;
import app.ui.menu2.ModelTreeResources;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app.field.EditableTextField;
import app.dialog.Dialogs;
import app.project.Project2;
import app.model.Attribute2;
import app.undo.CompoundEdit;
import app.repository.ModelRepositories;
import app.labels.ElementLabeler;
import app.diagram.Diagram2;
import app.diagram.Diagram3;
import app.diagram.DiagramModel2;
import app.filter.ElementFilter;
import app.undoable.ElementDeleteUndo;
import app.change.PropertyChangeUndo;

public class EvneRenUtils {

    /**
     * Two tests apply in order. ElementFilter.accepts with false must pass, and then the diagram's
     * container must belong to this exact Project2 instance, compared by reference. The null check
     * comes first, so a diagram with no container always gives false and getProject is never
     * called on it.
     */
    public static boolean isDiagramOf(Diagram2 diagram, Project2 project) {
        boolean match = ElementFilter.accepts(diagram, false);
        if (match && (diagram.getContainer() == null || diagram.getContainer().getProject() != project)) {
            match = false;
        }
        return match;
    }

    /**
     * True only when PlatformFlags.enabled and the navigator's isReadOnly both hold. KeyHandler
     * runs its two deletion branches only when this is true; its refresh branch is not gated.
     */
    public static boolean isEnabledAndReadOnly(DiagramNavigator navigator) {
        return PlatformFlags.enabled && navigator.isReadOnly();
    }

    /** The key handlers' names of the navigator's edit gate, isEnabledAndReadOnly. */
    public static boolean isEditable(DiagramNavigator navigator) {
        return isEnabledAndReadOnly(navigator);
    }

    public static boolean allowsEdit(DiagramNavigator navigator) {
        return isEnabledAndReadOnly(navigator);
    }

    /** Whether the diagram may be edited from this project's tree: it is a diagram of the project. */
    public static boolean isElementEditable(Diagram2 diagram, Project2 project) {
        return isDiagramOf(diagram, project);
    }

    /** Shows the diagram's node in the tree. */
    public static void locateElement(Diagram2 diagram, JTree tree) {
        showDiagram(diagram, tree);
    }

    public static void renameElement(Diagram2 diagram, Project2 project, JTree tree) {
        renameDiagram(diagram, project, tree);
    }

    /**
     * The element key handler's answer to command 74, the binding that the tree and navigator key
     * handlers delete with: the diagrams are deleted after the same checks.
     */
    public static void addToView(JTree tree, Diagram2[] diagrams) {
        deleteDiagrams(tree, diagrams);
    }

    /**
     * openElements, openDiagrams and openDiagram all end in openModels, which opens each diagram
     * through FileOpener in array order.
     */
    public static void openElements(JTree tree, Diagram2[] diagrams) {
        openModels(tree, diagrams);
    }

    public static void openDiagrams(Component parent, Diagram2[] diagrams) {
        openModels(parent, diagrams);
    }

    public static void openDiagram(Diagram2 diagram, JTree tree) {
        openModels(tree, diagram);
    }

    /** A matrix diagram is made from a diagram that is no analysis diagram (a matrix among them). */
    public static boolean canCreateMatrix(Diagram2 diagram) {
        return hasNonAnalysis(new Diagram2[] {diagram});
    }

    /** The analysis items are offered for a diagram of none of the special kinds. */
    public static boolean canAnalyze(Diagram2 diagram) {
        return hasNonAllKnown(diagram);
    }

    /**
     * Needs a non-null container, because getContainer is dereferenced without a check. Focus
     * returns to the tree after the container shows the diagram.
     */
    public static void showDiagram(Diagram2 diagram, JTree tree) {
        diagram.getContainer().show(tree, diagram, false);
        tree.requestFocus();
    }

    /**
     * When isAllowModifyForLocked is false, only the tree is refocused. Otherwise the user is
     * prompted with the current name pre-filled, and the chosen name is applied as one undoable
     * edit.
     */
    public static void renameDiagram(Diagram2 diagram, Project2 project, JTree tree) {
        if (diagram.isAllowModifyForLocked()) {
            String name = promptDiagramName(diagram.getName(), tree);
            // An unchanged name counts as a cancel. This also keeps containsDiagramNamed from
            // finding the diagram itself as a clash.
            if (name != null && name.equals(diagram.getName())) {
                name = null;
            }
            LanguageManager lm = LanguageManager.getInstance();
            // Prompts again while the name is non-empty and another diagram of the same type in
            // the project's model already has it. The label shows the clash message and the field
            // holds the rejected name. Example: renaming "A" to "B" when "B" exists prompts again;
            // typing "C" ends the loop and renames, while typing "A" or cancelling gives null and
            // leaves the diagram unchanged.
            while (name != null && (name.length() > 0) && EvneRenUtils.containsDiagramNamed(name, diagram.getType(), project.getDiagramModel())) {
                name = EvneRenUtils.promptDiagramName(lm.formatOne("Diagram name \"{0}\" exist. Please input another name.", name), name, tree);
                if (name != null && name.equals(diagram.getName())) {
                    name = null;
                }
            }
            if (name != null) {
                UndoManager2 manager = UndoManager2.getCurrent();
                CompoundEdit compound = null;
                // The PropertyChangeUndo for "nickname" is remembered after begin and before
                // setName, and end follows setName, so the rename forms one labelled undo step.
                // Without a compound, setName runs with nothing remembered.
                if (manager != null && manager.isEnabled() && !manager.isRunning()) {
                    compound = new CompoundEdit();
                    ElementLabeler labeler = new ElementLabeler();
                    String message = LanguageManager.getInstance().formatOne("Rename {0}", labeler.getLabel(diagram));
                    compound.setPresentation(new DefaultUndoPresentation(message));
                    compound.begin(0);
                    manager.remember(new PropertyChangeUndo(diagram, "nickname", String.class));
                }
                diagram.setName(name);
                if (compound != null) {
                    compound.end();
                }
            }
        }
        tree.requestFocus();
    }

    /**
     * Deletes the given diagrams after lock, repository and user checks, recording them all in one
     * undo step. Callers pass at least one diagram, because the single-diagram confirmation reads
     * diagrams[0].
     */
    public static void deleteDiagrams(JTree tree, Diagram2... diagrams) {
        // One diagram that refuses modification stops the whole deletion before any dialog is
        // shown, and nothing is removed.
        for (Diagram2 diagram : diagrams) {
            if (!diagram.isAllowModifyForLocked()) {
                return;
            }
        }
        LanguageManager lm = LanguageManager.getInstance();
        Component root = SwingUtilities.getRoot(tree);
        boolean approve = false;
        // Both ModelRepositories checks must approve. confirmDeletion is asked only when
        // isDeletable passes, and a false from either one stops the deletion.
        if (ModelRepositories.isDeletable(diagrams, root)) {
            approve = ModelRepositories.confirmDeletion(diagrams, root);
        }
        if (approve) {
            // The extra Yes/No question appears only when the general options ask for delete
            // confirmation; with that option off, repository approval is enough.
            if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDelete()) {
                String message;
                if (diagrams.length > 1) {
                    message = lm.translate("Are you sure you want to delete diagrams?");
                } else {
                    message = lm.formatOne("Are you sure you want to delete diagram \"{0}\" ?", diagrams[0].getName());
                }
                approve = Dialogs.showConfirmDialog(root, message, lm.translate("Delete"), JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
            }
            if (approve) {
                UndoManager2 manager = UndoManager2.getCurrent();
                CompoundEdit compound = null;
                if (manager != null && manager.isEnabled() && !manager.isRunning()) {
                    compound = new CompoundEdit();
                    String message;
                    if (diagrams.length == 1) {
                        ElementLabeler labeler = new ElementLabeler();
                        message = LanguageManager.getInstance().formatOne("Delete {0}", labeler.getLabel(diagrams[0]));
                    } else {
                        message = lm.translate("Delete diagrams");
                    }
                    compound.setPresentation(new DefaultUndoPresentation(message));
                    compound.begin(0);
                    // One ElementDeleteUndo per diagram is remembered, in array order, before any
                    // removal, so the whole batch falls inside the same compound step.
                    for (Diagram2 diagram : diagrams) {
                        manager.remember(new ElementDeleteUndo(diagram, false));
                    }
                }

                for (Diagram2 diagram : diagrams) {
                    // Diagrams that are already removed or have no container are skipped, so
                    // remove is never called through a null container.
                    if (!diagram.isRemoved() && diagram.getContainer() != null) {
                        diagram.getContainer().remove(diagram, root);
                    }
                }
                if (compound != null) {
                    compound.end();
                }
            }
        }
    }

    public static void openObjects(Component parent, Attribute2... objects) {
        for (Attribute2 object : objects) {
            FileOpener.openObject(object, parent);
        }
    }

    /** Opens the attribute's diagram, its target shape selected (the menu item's name of openObjects). */
    public static void applyAttribute(JTree tree, Attribute2 attribute) {
        openObjects(tree, attribute);
    }

    public static void openModels(Component parent, Diagram2... models) {
        for (Diagram2 model : models) {
            FileOpener.openModel(model, parent);
        }
    }

    /**
     * A null pattern list lets any non-empty type entry count.
     */
    public static boolean hasDiagrams(DiagramModel2 diagramModel) {
        return hasDiagrams(diagramModel, null);
    }

    /**
     * Each type list is built as a new array on every call and matched with exact, case-sensitive
     * String.equals. The six workflow types also appear in allKnownTypes, catalogTypes and
     * roadmapTypes, so hasNonAllKnown, hasNonCatalog and hasNonRoadmap treat workflow diagrams as
     * members.
     */
    public static String[] workflowTypes() {
        return new String[]{"WFWebDiagram", "WFAndroidPhoneDiagram", "WFAndroidTabletDiagram", "WFIPhoneDiagram", "WFIPadDiagram", "WFDesktopDiagram"};
    }

    /**
     * The lists overlap. "MatrixDiagram" and "ChartDiagram" are in the analysis, report and
     * catalog lists, and "GridDiagram" is in analysisTypes but not in allKnownTypes.
     */
    public static String[] analysisTypes() {
        return new String[]{"TextualAnalysis", "MatrixDiagram", "WSDLDiagram", "GridDiagram", "ZachmanDiagram", "ArchitectureRoadmap", "DTBDecisionTableEditorDiagram", "ChartDiagram"};
    }

    public static String[] allKnownTypes() {
        return new String[]{"TextualAnalysis", "MatrixDiagram", "WSDLDiagram", "ZachmanDiagram", "MaturityAnalysis", "FishboneDiagram",
            "DataTableDiagram", "ArchitectureRoadmap", "MigrationRoadmap", "JITProcess", "DTBDecisionTableEditorDiagram",
            "TextualAnalysis", "Brainstorm", "ChartDiagram", "WFWebDiagram", "WFAndroidPhoneDiagram", "WFAndroidTabletDiagram", "WFIPhoneDiagram", "WFIPadDiagram", "WFDesktopDiagram"};
    }

    public static String[] reportTypes() {
        return new String[]{"ChartDiagram", "WSDLDiagram", "DTBDecisionTableEditorDiagram", "GridDiagram",
            "MatrixDiagram", "ReportDiagram", "ZachmanDiagram", "ArchitectureRoadmap"};
    }

    public static String[] catalogTypes() {
        return new String[]{"GridDiagram", "ZachmanDiagram", "MaturityAnalysis", "FishboneDiagram", "DataTableDiagram",
            "ArchitectureRoadmap", "MigrationRoadmap", "JITProcess", "DTBDecisionTableEditorDiagram",
            "WSDLDiagram", "CRCCardDiagram", "AnalysisDiagram", "MatrixDiagram", "ChartDiagram", "ReportDiagram",
            "WFWebDiagram", "WFAndroidPhoneDiagram", "WFAndroidTabletDiagram", "WFIPhoneDiagram", "WFIPadDiagram", "WFDesktopDiagram"};
    }

    public static String[] roadmapTypes() {
        return new String[]{"GridDiagram", "ZachmanDiagram", "MaturityAnalysis", "FishboneDiagram",
            "DataTableDiagram", "ArchitectureRoadmap", "MigrationRoadmap", "JITProcess",
            "DTBDecisionTableEditorDiagram", "ReportDiagram", "WFWebDiagram", "WFAndroidPhoneDiagram", "WFAndroidTabletDiagram", "WFIPhoneDiagram",
            "WFIPadDiagram", "WFDesktopDiagram"};
    }

    public static boolean hasWorkflowDiagrams(DiagramModel2 models) {
        return EvneRenUtils.hasDiagrams(models, workflowTypes());
    }

    public static boolean hasAnalysisDiagrams(DiagramModel2 models) {
        return EvneRenUtils.hasDiagrams(models, analysisTypes());
    }

    /**
     * Each hasNon method is true when at least one diagram's type is outside its list. For
     * example, hasNonAnalysis on [MatrixDiagram] is false, but on [MatrixDiagram, WFWebDiagram] it
     * is true, because WFWebDiagram is not in analysisTypes.
     */
    public static boolean hasNonWorkflow(Diagram2[] diagrams) {
        return EvneRenUtils.hasNonMatching(diagrams, workflowTypes());
    }

    public static boolean hasNonAnalysis(Diagram2[] diagrams) {
        return EvneRenUtils.hasNonMatching(diagrams, analysisTypes());
    }

    public static boolean hasNonAllKnown(Diagram2... diagrams) {
        return EvneRenUtils.hasNonMatching(diagrams, allKnownTypes());
    }

    public static boolean hasNonReport(Diagram2[] diagrams) {
        return EvneRenUtils.hasNonMatching(diagrams, reportTypes());
    }

    public static boolean hasNonCatalog(Diagram2... diagrams) {
        return EvneRenUtils.hasNonMatching(diagrams, catalogTypes());
    }

    public static boolean hasNonRoadmap(Diagram2... diagrams) {
        return EvneRenUtils.hasNonMatching(diagrams, roadmapTypes());
    }

    /**
     * Returns true as soon as a non-empty type entry whose type matches a pattern exists.
     */
    public static boolean hasDiagrams(DiagramModel2 diagramModel, String... patterns) {
        // Entries are cast to Diagram3, and empty entries are skipped before any type test. The
        // first entry whose type equals a pattern ends the scan, and a model with no entries, or
        // only empty ones, gives false.
        Iterator it = diagramModel.typeEntryIterator();
        while (it.hasNext()) {
            Diagram3 d = (Diagram3) it.next();
            if (!d.isEmpty()) {
                // a null or empty pattern list matches any type
                if (patterns != null && patterns.length > 0) {
                    String type = d.getType();
                    for (String pattern : patterns) {
                        if (type.equals(pattern)) {
                            return true;
                        }
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An empty diagram array gives false whatever the patterns are. A null or empty pattern list
     * makes the first diagram count as non-matching, so any non-empty array then gives true.
     * Otherwise the scan stops at the first diagram whose type equals no pattern.
     */
    public static boolean hasNonMatching(Diagram2[] diagrams, String... patterns) {
        for (Diagram2 diagram : diagrams) {
            if (patterns != null && patterns.length > 0) {
                boolean match = false;

                String type = diagram.getType();
                for (String pattern : patterns) {
                    if (type.equals(pattern)) {
                        match = true;
                        break;
                    }
                }
                if (!match) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true if a diagram of the given type in the model already has the given name.
     */
    public static boolean containsDiagramNamed(String name, String type, DiagramModel2 model) {
        // Only the entry for the given type is searched, so a diagram of another type with the
        // same name is no clash. getTypeEntry must return an entry for that type, since the result
        // is used without a null check.
        Iterator diagrams = model.getTypeEntry(type).diagramIterator();
        while (diagrams.hasNext()) {
            Diagram2 diagram = (Diagram2) diagrams.next();
            if (name.equals(diagram.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Here message is the text pre-filled in the field, and the label is
     * ModelTreeResources.inputNewNameText.
     */
    public static String promptDiagramName(String message, Component parent) {
        return promptDiagramName(ModelTreeResources.inputNewNameText, message, parent);
    }

    /**
     * istr becomes the label above the field and message its starting text. The FocusOwnerWatcher
     * is registered on the current KeyboardFocusManager only while showOptionDialog runs and is
     * removed right after it returns; both steps are skipped when there is no manager.
     */
    public static String promptDiagramName(String istr, String message, Component parent) {
        EditableTextField nicknameEntry = new EditableTextField();
        nicknameEntry.setText(message);
        KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        FocusOwnerWatcher fw = new FocusOwnerWatcher(kfm, nicknameEntry);
        if (kfm != null) {
            kfm.addVetoableChangeListener(fw);
        }
        nicknameEntry.setColumns(20);
        JPanel panel = new JPanel();
        panel.setLayout(new GridBagLayout());
        panel.add(new JLabel(istr), new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 1, 0), 0, 0));
        panel.add(nicknameEntry, new GridBagConstraints(0, 1, 1, 1, 1.0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(1, 0, 0, 0), 0, 0));

        LanguageManager lm = LanguageManager.getInstance();
        int answer = Dialogs.showOptionDialog(SwingUtilities.getRoot(parent), panel, lm.translate("Rename"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, null, null);
        if (kfm != null) {
            kfm.removeVetoableChangeListener(fw);
        }
        // Only an answer of 0, JOptionPane's OK_OPTION value, returns the field text. Any other
        // answer returns null, which renameDiagram treats as no rename.
        if (answer == 0) {
            return nicknameEntry.getText();
        }
        return null;
    }
}
