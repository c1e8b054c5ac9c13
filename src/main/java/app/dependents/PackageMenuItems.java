/*
 * Builds the Model Transitor section of element popup menus and runs the dialogs that add or
 * remove transit links for a selection of model elements. addTransitMenu stores the selection,
 * project and popup in instance fields. It then adds a titled separator, the Transit From and
 * Transit To submenus and, where edition and project allow, a Send to Product Backlog item. Later
 * callbacks such as createBacklogItems, addTransitItems and getCommonOwner read those fields, so
 * the menu must be built first. showTransitTo and showTransitFrom merge the links of every
 * selected element, let the user pick in a TransitTreeChooser, and apply the difference as link
 * and unlink calls inside one CompoundEdit. A static last selection path is shared by every
 * chooser dialog.
 */
package app.dependents;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

import app2.DiagramElementClassRegistry;
import app.commands.ModelCommands;
import app.agile.BacklogIconSource;
import app.command.CreateCommand;
import app.config2.ProductEnvironment;
import app.dialog.DialogWindow;
import app.dropdown.TitledSeparatorFactory;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.icons.IconFactory;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.model.ModelElement3;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.access.AccessControl;
import app.usecase.UseCaseKind;
import app.project.ElementLink;
import app.project.LinkUtil;
import app.project.Project2;
import app.undo.CompoundEdit;
import app.transit.TransitIcons;

/**
 * <class_description> Builds the Model Transitor popup menu items
 * <br>and shows the transit dialogs.
 * 
 */
public class PackageMenuItems {

    /**
     * Diagram elements of the selection last passed to addTransitMenu, parallel to
     * selectedElements; getCommonOwner reads them and skips null entries.
     */
    DiagramElement[] selectedEndpoints;
    /**
     * Popup hosting the menu; createBacklogItems uses the root of its invoker as the parent when
     * connecting.
     */
    JPopupMenu popupMenu;
    /**
     * Model elements of the last menu selection; createBacklogItems sends each candidate among
     * them to the backlog.
     */
    ModelElement3[] selectedElements;
    /**
     * Project of the last menu build, used for the backlog support and connection checks and for
     * the text of transit menu items.
     */
    Project2 diagram;
    /**
     * Static, so one handler is shared by all instances; null until setTransitHandler is called.
     */
    private static TransitHandler transitHandler;
    /**
     * Tree path of the last chooser confirmed with OK, kept across dialogs and instances; null
     * until then, or when the confirmed chooser had no selection path.
     */
    private static Object[] lastSelectionPath = null;

    /**
     * Method to determine whether all elements are modifiable.
     * @param elements all DiagramElements as array.
     * @param modelElements all ModelElements as array.
     * @param popupMenu popup Menu Structure containing all Transitor menu items
     * @return  true is all elements are modifiable otherwise false.
     */
    static boolean isAllModifiable(DiagramElement[] elements,
            ModelElement3[] modelElements, JPopupMenu popupMenu) {
        boolean allModifiable = true;
        // elements must be non-empty. If the first diagram element is null or its diagram allows
        // changes while locked, every model element must allow it too, stopping at the first that
        // does not; otherwise the result is false without checking further.
        if ((elements[0] == null) || elements[0].getDiagram().isAllowModifyForLocked()) {
            int nElements = modelElements.length;
            int i = 0;
            while (allModifiable && i < nElements) {
                allModifiable = modelElements[i].isAllowModifyForLocked();
                i++;
            }
            // A LockablePopupMenu has the last word, and only when every other check passed.
            if (allModifiable && popupMenu instanceof LockablePopupMenu) {
                LockablePopupMenu tmpPopup = (LockablePopupMenu) popupMenu;
                allModifiable = tmpPopup.isModifiable();
            }
        } else {
            allModifiable = false;
        }

        return allModifiable;
    }

    /**
     * Narrows currentList to the links also in validList and moves the rest into tobeDeleted.
     * After every selected element is folded in, currentList holds the links all elements share
     * and tobeDeleted those only some have. Example: current [A,B] with valid [B,C] leaves current
     * [B] and adds A and C to tobeDeleted.
     */
    private void syncTransitLists(ArrayList currentList, ArrayList tobeDeleted, ElementLink[] validList) {
        ArrayList validArrayList = new ArrayList(Arrays.asList(validList));

        // Loops over a copy because currentList is changed inside the loop.
        ElementLink[] listToCheck = (ElementLink[]) currentList.toArray(new ElementLink[currentList.size()]);
        for (int i = 0; i < listToCheck.length; i++) {
            ElementLink item = listToCheck[i];
            if (!validArrayList.contains(item)) {
                currentList.remove(item);
                tobeDeleted.add(item);
            }
        }

        // Links this element has that the earlier ones lack are partial too and go straight to
        // tobeDeleted.
        for (int i = 0; i < validList.length; i++) {
            ElementLink item = validList[i];
            if (!currentList.contains(item)) {
                tobeDeleted.add(item);
            }
        }
    }

    /**
     * Method to display transit to diagrams Dialog. 
     * @param parentComponent parent component of the dialog.
     * @param source UML Element(modelElement)
     * @param diagram Diagram (Owner of Project2).
     * @param element DiagramElement which has transit menu.
     */
    public void showTransitTo(Component parentComponent, ModelElement3 source, Project2 diagram, DiagramElement element) {
        showTransitTo(parentComponent, new ModelElement3[]{source}, diagram, new DiagramElement[]{element});
    }    

    /**
     * Method to display transit to diagrams Dialog. 
     * @param parentComponent parent component of the dialog.
     * @param selectedSourceElements UML Elements(modelElements)
     * @param diagram Diagram (Owner of Project2).
     * @param selectedElements DiagramElements which have transit menu.
     */
    public void showTransitTo(Component parentComponent, ModelElement3[] selectedSourceElements, Project2 diagram, DiagramElement[] selectedElements) {
        // All link and unlink calls join one compound edit; the finally block ends it even when a
        // check returns early.
        CompoundEdit ce = new CompoundEdit();
        ce.begin();

        try {
            DialogWindow dialog = DialogWindow.create(parentComponent, true);
            LanguageManager languageManager = LanguageManager.getInstance();
            final ArrayList deletedTransits = new ArrayList();
            final ArrayList deletedTargets = new ArrayList();

            final ArrayList srcTransits=new ArrayList();
            final ModelElement3[] sourceElements=selectedSourceElements;
            final DiagramElement[] sourceElementsEndpoint=selectedElements;

            // The lists start from the first element's links and are narrowed by each further
            // element, so sourceElements must be non-empty.
            ElementLink[] validTransits = LinkUtil.getSources(sourceElements[0]);
            srcTransits.addAll(Arrays.asList(validTransits));

            for(int i=1;i<sourceElements.length;i++){
                validTransits = LinkUtil.getSources(sourceElements[i]);
                syncTransitLists(srcTransits, deletedTransits, validTransits);
            }               

            // Targets are merged the same way; deletedTargets collects target links that only some
            // selected elements have.
            final ArrayList targetTransits = new ArrayList();
            validTransits = LinkUtil.getTargets(selectedSourceElements[0]);
            targetTransits.addAll(Arrays.asList(validTransits));

            for(int i=1;i<sourceElements.length;i++){
                validTransits = LinkUtil.getTargets(sourceElements[i]);
                syncTransitLists(targetTransits, deletedTargets, validTransits);
            }  

            // The chooser receives the targets of both shared and partial links, or null when no
            // link has a target.
            ArrayList mergedArrayList = new ArrayList(targetTransits);
            mergedArrayList.addAll(deletedTargets);
            Object[] objects = collectObjects(mergedArrayList);

            // TransitToFilter receives all four lists and the selection; ExistingTransitFilter
            // receives the source-side lists.
            TransitTreeChooser outgoingTransitTreeBrowser = new TransitTreeChooser(true,
                    new TransitToFilter(this, srcTransits, deletedTransits, targetTransits, deletedTargets, sourceElements, sourceElementsEndpoint),
                    new ExistingTransitFilter(this, srcTransits, deletedTransits, sourceElements),
                    languageManager.translate("Manage Transit To Diagram/Model Elements"),
                    languageManager.translate("Select the diagram/model elements to transit to."), diagram, objects);

            // Reopens at the path of the last confirmed chooser, if there is one.
            PackageMenuItems.restoreSelection(outgoingTransitTreeBrowser);

            dialog.showContent(outgoingTransitTreeBrowser);
            if (dialog.getResult() == JOptionPane.OK_OPTION) {
                TreePath treePath = outgoingTransitTreeBrowser.getSelectionPath();
                // Only a confirmed dialog updates the remembered path; a cancel leaves it
                // unchanged.
                lastSelectionPath = (treePath == null) ? null : treePath.getPath();
                Object[] selectedTargets = outgoingTransitTreeBrowser.getSelectedObjects();
                ce.add(new CreateCommand(selectedTargets, "Manage Transit To Diagram Elements", 0));

                Vector newTransits = new Vector();
                Vector deletedTransitsToConnect = new Vector();
                List stillExistingTransits = new ArrayList(targetTransits);
                List removedTransitList = new ArrayList();

                // Partial links are skipped so they stay as they are. A selected link not among
                // the shared ones is new, and every kept link is noted in removedTransitList.
                // Example: shared [A,B], partial [C] and selection [B,C,D] give new [D] and
                // removedTransitList [B,D].
                for (int i = 0; i < selectedTargets.length; i++) {
                    ElementLink transit = ElementLink.from(selectedTargets[i]);
                    if ((transit != null) && (!deletedTargets.contains(transit))) {
                        if (!stillExistingTransits.contains(transit)) {
                            newTransits.add(transit);
                        }
                        removedTransitList.add(transit);
                    }
                }

                // Shared links the user left unselected are to be unlinked; in the example that is
                // A.
                for (int i = 0; i < stillExistingTransits.size(); i++) {
                    ElementLink olds = (ElementLink) stillExistingTransits.get(i);
                    if (!removedTransitList.contains(olds)) deletedTransitsToConnect.add(olds);
                }

                // Nothing is changed unless every non-null diagram element and model element can
                // be edited and every link to add or remove is modifiable. A failed check returns
                // before any link changes.
                for (int x = 0; x < selectedElements.length; x++) {
                    if (selectedElements[x] != null && !AccessControl.canEditElement(selectedElements[x])) {
                        return;
                    }
                }
                for (int x = 0; x < selectedSourceElements.length; x++) {
                    if (selectedSourceElements[x] != null && !AccessControl.canEditModel(selectedSourceElements[x])) {
                        return;
                    }
                }
                Iterator it = newTransits.iterator();
                while (it.hasNext()) {
                    ElementLink link = (ElementLink) it.next();
                    if (!link.isModifiable()) {
                        return;
                    }
                }

                it = deletedTransitsToConnect.iterator();
                while (it.hasNext()) {
                    if (!((ElementLink) it.next()).isModifiable()) {
                        return;
                    }
                }

                // Each new link is made for every source element together with the diagram element
                // at the same index, so selectedElements must be at least as long as
                // selectedSourceElements.
                for (Iterator it2 = newTransits.iterator(); it2.hasNext(); ) {
                    ElementLink transit = (ElementLink) it2.next();

                    for (int x = 0; x < selectedSourceElements.length; x++) {
                        LinkUtil.linkTo(selectedSourceElements[x], selectedElements[x], transit, true);
                    }
                }

                // Each deselected shared link is removed from every source element.
                for (Iterator it2 = deletedTransitsToConnect.iterator(); it2.hasNext(); ) {
                    ElementLink transit = (ElementLink) it2.next();

                    for (int x = 0; x < sourceElements.length; x++) {
                        LinkUtil.unlinkTo(transit, sourceElements[x], true);
                    }
                }
            }
        } finally {
            ce.end();
        }
    }


    /**
     * Method to display transit from Diagrams. 
     * @param parentComponent parent component of the dialog.
     * @param diagram Diagram (Owner of Project2).
     * @param source UML Element(ModelElement)
     * @param element DiagramElement which has transit menu.
     */
    public void showTransitFrom(Component parentComponent, Project2 diagram, ModelElement3 source, DiagramElement element) {
        showTransitFrom(parentComponent, diagram, new ModelElement3[]{source}, new DiagramElement[]{element});
    }

    /**
     * Method to display transit from Diagrams. 
     * @param parentComponent parent component of the dialog.
     * @param diagram Diagram (Owner of Project2).
     * @param selectedSourceElements UML Elements(ModelElements)
     * @param selectedElements DiagramElements which have transit menu.
     */
    public void showTransitFrom(Component parentComponent, Project2 diagram, ModelElement3[] selectedSourceElements, DiagramElement[] selectedElements) {
        // Mirrors showTransitTo with the direction reversed: the chooser works on incoming links,
        // partial source links are skipped, and changes go through linkFrom and unlinkFrom.
        CompoundEdit ce = new CompoundEdit();
        ce.begin();

        try {
            DialogWindow dialog = DialogWindow.create(parentComponent, true);
            LanguageManager languageManager = LanguageManager.getInstance();
            final ArrayList deletedTransits = new ArrayList();
            final ArrayList deletedTargets = new ArrayList();

            final ArrayList srcTransits=new ArrayList();
            final ModelElement3[] sourceElements=selectedSourceElements;
            final DiagramElement[] sourceElementsEndpoint=selectedElements;

            ElementLink[] validTransits = LinkUtil.getSources(sourceElements[0]);
            srcTransits.addAll(Arrays.asList(validTransits));

            for(int i=1;i<sourceElements.length;i++){
                validTransits = LinkUtil.getSources(sourceElements[i]);
                syncTransitLists(srcTransits, deletedTransits, validTransits);
            }               

            final ArrayList targetTransits = new ArrayList();
            validTransits = LinkUtil.getTargets(selectedSourceElements[0]);
            targetTransits.addAll(Arrays.asList(validTransits));

            for(int i=1;i<sourceElements.length;i++){
                validTransits = LinkUtil.getTargets(sourceElements[i]);
                syncTransitLists(targetTransits, deletedTargets, validTransits);
            }  

            // The chooser's objects come from the source links here, both shared and partial.
            ArrayList mergedArrayList = new ArrayList(srcTransits);
            mergedArrayList.addAll(deletedTransits);
            Object[] objects = collectObjects(mergedArrayList);

            // ExistingTransitFilter receives the target-side lists here, the reverse of
            // showTransitTo.
            TransitTreeChooser incomingTransitTreeBrowser = new TransitTreeChooser(true,
                    new TransitFromFilter(this, srcTransits, deletedTransits, targetTransits, deletedTargets, sourceElements, sourceElementsEndpoint),
                    new ExistingTransitFilter(this, targetTransits, deletedTargets, sourceElements),
                    languageManager.translate("Manage Transit From Diagram/Model Elements"),
                    languageManager.translate("Select the diagram/model elements to transit from."), diagram, objects);

            PackageMenuItems.restoreSelection(incomingTransitTreeBrowser);

            dialog.showContent(incomingTransitTreeBrowser);
            if (dialog.getResult() == JOptionPane.OK_OPTION) {
                TreePath treePath = incomingTransitTreeBrowser.getSelectionPath();
                lastSelectionPath = (treePath == null) ? null : treePath.getPath();
                Object[] selectedTargets = incomingTransitTreeBrowser.getSelectedObjects();
                ce.add(new CreateCommand(selectedTargets, "Manage Transit From Diagram Elements", 0));

                Vector newTransits = new Vector();
                Vector deletedTransitsToConnect = new Vector();
                // The shared source links are the baseline: a selected link outside it is new, and
                // a baseline link left unselected is unlinked.
                List stillExistingTransits = new ArrayList(srcTransits);
                List removedTransitList = new ArrayList();

                for (int i = 0; i < selectedTargets.length; i++) {
                    ElementLink transit = ElementLink.from(selectedTargets[i]);
                    // Links that only some selected elements have are skipped, so they are neither
                    // added nor removed.
                    if ((transit != null) && (!deletedTransits.contains(transit))) {
                        if (!stillExistingTransits.contains(transit)) {
                            newTransits.add(transit);
                        }
                        removedTransitList.add(transit);
                    }
                }

                for (int i = 0; i < stillExistingTransits.size(); i++) {
                    ElementLink olds = (ElementLink) stillExistingTransits.get(i);
                    if (!removedTransitList.contains(olds)) deletedTransitsToConnect.add(olds);
                }

                // The same all-or-nothing edit checks as in showTransitTo apply; the compound edit
                // still ends in finally.
                for (int x = 0; x < selectedElements.length; x++) {
                    if (selectedElements[x] != null && !AccessControl.canEditElement(selectedElements[x])) {
                        return;
                    }
                }
                for (int x = 0; x < selectedSourceElements.length; x++) {
                    if (selectedSourceElements[x] != null && !AccessControl.canEditModel(selectedSourceElements[x])) {
                        return;
                    }
                }

                Iterator it = newTransits.iterator();
                while (it.hasNext()) {
                    ElementLink link = (ElementLink) it.next();
                    if (!link.isModifiable()) {
                        return;
                    }
                }

                it = deletedTransitsToConnect.iterator();
                while (it.hasNext()) {
                    if (!((ElementLink) it.next()).isModifiable()) {
                        return;
                    }
                }

                for (Iterator it2 = newTransits.iterator(); it2.hasNext(); ) {
                    ElementLink transit = (ElementLink) it2.next();

                    for (int x = 0; x < selectedSourceElements.length; x++) {
                        // linkFrom takes the link first, then the source element and the diagram
                        // element at the same index.
                        LinkUtil.linkFrom(transit, selectedSourceElements[x], selectedElements[x], true);
                    }
                }

                for (Iterator it2 = deletedTransitsToConnect.iterator(); it2.hasNext(); ) {
                    ElementLink transit = (ElementLink) it2.next();

                    for (int x = 0; x < sourceElements.length; x++) {
                        LinkUtil.unlinkFrom(sourceElements[x], transit, true);
                    }
                }
            }
        } finally {
            ce.end();
        }
    }

    /**
     * Method to Select Transit elements.
     * @param parentComponent component of a generated Dialog.
     * @param diagram Diagram object owner of <code>selectedElement</code>
     * @param selectedElement the model element to select transits for.
     * @param selectedLinks the initially chosen transits.
     * @return Transit Elements as array.
     */
    public ElementLink[] selectTransitElements(Component parentComponent,
            Project2 diagram, ModelElement3 selectedElement,
            ElementLink[] selectedLinks) {
        // Stays null when the dialog is cancelled or nothing is selected.
        ElementLink[] transitsSelection = null;
        LanguageManager languageManager = LanguageManager.getInstance();

        final ModelElement3[] sourceElements=new ModelElement3[] {selectedElement};
        // No diagram element stands behind this selection, so the filters get a single null
        // endpoint.
        final DiagramElement[] sourceElementsEndpoint=new DiagramElement[] {null};

        final ArrayList srcTransits=new ArrayList();
        final ArrayList deletedTransits = new ArrayList();
        final ArrayList targetTransits = new ArrayList();
        // The links passed in act as the existing targets that the filters see.
        targetTransits.addAll(Arrays.asList(selectedLinks));
        final ArrayList deletedTargets = new ArrayList();

        DialogWindow dialog = DialogWindow.create(parentComponent, true);
        TransitTreeChooser outgoingTransitTreeChooser = new TransitTreeChooser(true,
                new TransitFromFilter(this, srcTransits, deletedTransits, targetTransits, deletedTargets, sourceElements, sourceElementsEndpoint),
                new ExistingTransitFilter(this, targetTransits, deletedTargets, sourceElements),
                languageManager.translate("Select Transit Diagram/Model Elements"),
                languageManager.translate("Select the diagram/model elements to transit."), diagram, null);

        PackageMenuItems.restoreSelection(outgoingTransitTreeChooser);
        // Select mode is switched on before the dialog shows, and the chooser gets no preset
        // objects.
        outgoingTransitTreeChooser.enableSelectMode();
        dialog.showContent(outgoingTransitTreeChooser);
        if (dialog.getResult() == JOptionPane.OK_OPTION) {
            TreePath treePath = outgoingTransitTreeChooser.getSelectionPath();
            lastSelectionPath = (treePath == null) ? null : treePath.getPath();
            Object[] objects = outgoingTransitTreeChooser.getSelectedObjects();
            if(objects != null && objects.length > 0) {
                transitsSelection = new ElementLink[objects.length];
                for(int i = 0; i < objects.length; i++) {
                    // Entries are not filtered for null here, unlike in select.
                    transitsSelection[i] = ElementLink.from(objects[i]);
                }
            }
        }
        return transitsSelection;
    }

    /**
     * Compares by identity. The result stays true while each link differs from both the element
     * and the model element; the first link matching either one ends the loop with false. An empty
     * list gives true.
     */
    private boolean isNotLinkedTo(DiagramElement element, ModelElement3 modelElement,
            ArrayList transits) {
        boolean isNotLinkedTo = true;
        int nTransits = transits.size();
        int i = 0;
        while (isNotLinkedTo && i < nTransits) {
            ElementLink transit = (ElementLink) transits.get(i);
            isNotLinkedTo = (element != transit.getDiagramElement()
                             && modelElement != transit.getModelElement());
            i++;
        }
        return isNotLinkedTo;
    }

    /**
     * False as soon as any link's model element is the same object as element; true for an empty
     * list.
     */
    private boolean isElementNotIn(ModelElement3 element, ArrayList targets) {
        boolean notIn = true;
        int nTargets = targets.size();
        int i = 0;
        while (notIn && i < nTargets) {
            ElementLink transit = (ElementLink) targets.get(i);
            notIn = (element != transit.getModelElement());
            i++;
        }
        return notIn;
    }
    /** The model tree menu's name for {@link #addTransitMenu(JPopupMenu, JComponent, DiagramElement, ModelElement3, Project2)}. */
    public void addMenuItems(JPopupMenu transitMenu, JComponent parent,
            DiagramElement owner, ModelElement3 modelElement,
            Project2 diagram) {
        addTransitMenu(transitMenu, parent, owner, modelElement, diagram);
    }

    /** The element menu's name for {@link #addTransitMenu(JPopupMenu, JComponent, DiagramElement, ModelElement3, Project2)}. */
    public void addItems(JPopupMenu transitMenu, JComponent parent,
            DiagramElement owner, ModelElement3 modelElement,
            Project2 diagram) {
        addTransitMenu(transitMenu, parent, owner, modelElement, diagram);
    }

    /**
     * Method to add Transit menu to JPopupMenu.
     * @param transitMenu  popup menu.
     * @param parent component the menu items are added to.
     * @param owner DiagramElement which owned by Diagram(Project2).
     * @param modelElement ModelElement object of DiagramElement.
     * @param diagram Diagram object.
     */
    public void addTransitMenu(JPopupMenu transitMenu, JComponent parent,
            DiagramElement owner, ModelElement3 modelElement,
            Project2 diagram) {
        // allowDeleteView defaults to true.
        addTransitMenu(transitMenu, parent, owner, modelElement, diagram, true);
    }

    /**
     * Method to add Transit menu to JPopupMenu.
     * @param transitMenu  popup menu.
     * @param parent component the menu items are added to.
     * @param owner DiagramElement which owned by Diagram(Project2).
     * @param modelElement ModelElement object of DiagramElement.
     * @param diagram Diagram object.
     */
    public void addTransitMenu(JPopupMenu transitMenu, JComponent parent,
            DiagramElement owner, ModelElement3 modelElement,
            Project2 diagram, boolean allowDeleteView) {
        // Wraps the single element and model element into one-element arrays.
        addTransitMenu(transitMenu, parent, new DiagramElement[] {owner}, new ModelElement3[] {modelElement}, diagram, allowDeleteView);
    }

    /**
     * Method to add Transit menu to JPopupMenu.
     * @param transitMenu  popup menu.
     * @param parent component the menu items are added to.
     * @param owners DiagramElements which owned by Diagram(Project2).
     * @param modelElements ModelElement objects of DiagramElements.
     * @param diagram Diagram object.
     */
    public void addTransitMenu(JPopupMenu transitMenu, JComponent parent,
            DiagramElement[] owners, ModelElement3[] modelElements,
            Project2 diagram) {
        // allowDeleteView defaults to true.
        addTransitMenu(transitMenu, parent, owners, modelElements, diagram, true);
    }

    /**
     * Method to add Transit menu to JPopupMenu.
     * @param transitMenu  popup menu.
     * @param parent component the menu items are added to.
     * @param owners DiagramElement[] which owned by Diagram(Project2).
     * @param modelElements ModelElement object[] of DiagramElement.
     * @param diagram Diagram object.
     */
    public void addTransitMenu(JPopupMenu transitMenu, JComponent parent,
            DiagramElement[] owners, ModelElement3[] modelElements,
            Project2 diagram, boolean allowDeleteView) {
        // allowDeleteModel is not set here, so it keeps the ViewSelection default.
        ViewSelection vs = new ViewSelection();

        vs.popupMenu = transitMenu;
        vs.sourceComponent = parent;
        vs.elements = owners;
        vs.modelElements = modelElements;
        vs.diagram = diagram;
        vs.allowDeleteView = allowDeleteView;

        addTransitMenu(vs);
    }

    /**
     * Method to add Transit menu to JPopupMenu.
     * @param viewSelection a ViewSelection object.
     */
    public void addTransitMenu(ViewSelection viewSelection) {
        // The whole arrays are stored and passed on. Only the first owner and model element decide
        // whether the section is added and whether it is modifiable.
        DiagramElement[] owners = viewSelection.elements;
        ModelElement3[] modelElements = viewSelection.modelElements;
        JPopupMenu transitMenu = viewSelection.popupMenu;
        Project2 diagram = viewSelection.diagram;
        JComponent parent = viewSelection.sourceComponent;
        // owners and modelElements must be non-empty; a null first owner skips the transit-support
        // check.
        DiagramElement owner = owners[0];
        ModelElement3 modelElement = modelElements[0];

        if (owner == null || owner.isTransitSupported()) {
            // Stereotypes get no Transitor section at all.
            if ("Stereotype".equals(modelElement.getModelType())) {
                return;
            }
            // Edition 1 never gets modifiable transit menus, and the owner's diagram, when
            // present, must also allow editing.
            boolean allModifiable = modelElement.canModify() && ProductEnvironment.edition != 1;
            if (owner != null) {
                Diagram2 ownerDiagram2 = owner.getDiagram();
                if (ownerDiagram2 != null) {
                    allModifiable &= ownerDiagram2.canEdit();
                }
            }

            // Later callbacks such as createBacklogItems and addTransitItems read these fields;
            // with the shared INSTANCE, each menu build replaces the previous selection.
            popupMenu = transitMenu;
            selectedEndpoints = owners;
            selectedElements = modelElements;
            this.diagram = diagram;

            LanguageManager languageManager = LanguageManager.getInstance();
            parent.add(new TitledSeparatorFactory().createSeparator(languageManager.translate("Model Transitor")));

            addTransitSubMenus(languageManager, parent, allModifiable);

            // The task receives the full selection and both delete flags, and its onFinish calls
            // onTransitComplete.
            new TransitFinishHandler(this, viewSelection.diagram, viewSelection.elements,
                    viewSelection.modelElements, viewSelection.popupMenu,
                    viewSelection.sourceComponent, viewSelection.allowDeleteView,
                    viewSelection.allowDeleteModel).start();
            // Added last, after the transit entries, and depends on the diagram field set above.
            addBacklogMenuItem(parent, modelElement);
        }
    }

    /*-------------------------------------------------------------------------
     * Product Backlog
     *-----------------------------------------------------------------------*/

    private void addBacklogMenuItem(JComponent menu, ModelElement3 elem) {
        // A null menu, an edition below 12 or a project without backlog support adds nothing.
        if (menu == null) {
            return;
        }

        if (ProductEnvironment.edition < 12) {
            return;
        }

        if (!diagram.isBacklogSupported()) {
            return;
        }

        // Only the first model element is tested here; createBacklogItems checks each selected
        // element again.
        if (isBacklogCandidate(elem)) {
            removeTrailingSeparator(menu);
            menu.add(createBacklogMenuItem());
        }
    }

    /**
     * A candidate is a non-null, non-relationship element whose backlogActivityId is zero or
     * below. createBacklogItems sets that property after a successful send, so the element is
     * rejected afterwards.
     */
    private static boolean isBacklogCandidate(ModelElement3 elem) {
        return elem != null
            && elem.getModelPropertyAsInt("backlogActivityId") <= 0
            && !DiagramElementClassRegistry.instance.isRelationshipModelType(elem.getModelType());
    }

    private JMenuItem createBacklogMenuItem() {
        String label = Translator.translate("Send to Product Backlog");
        JMenuItem menu = new JMenuItem(label, IconFactory.create(new BacklogIconSource()));
        ActionListener l = createBacklogListener();
        menu.addActionListener(l);
        return menu;
    }

    private ActionListener createBacklogListener() {
        return new BacklogActionListener(this);
    }

    /**
     * Works on the selection stored by the last addTransitMenu call; a null or empty selection
     * does nothing.
     */
    void createBacklogItems() {
        if (selectedElements == null
            || selectedElements.length <= 0) {
            return;
        }

        // Where backlog is supported, connects first, using the root of the popup's invoker as
        // parent. If the project is still unconnected or busy afterwards, nothing is sent.
        if (!diagram.isConnected() && diagram.isBacklogSupported()) {
            Component c = SwingUtilities.getRoot(popupMenu.getInvoker());
            UseCaseKind.connect(diagram, c);
        }

        if (diagram.isConnected() && !diagram.isBusy()) {
            int validCreation = 0;
            ModelElement3 firstCreated = null;
            // Each candidate is sent on its own. An element whose send fails or returns no
            // positive ID is left unchanged and not counted.
            for (int i = 0; i < selectedElements.length; i++) {
                ModelElement3 elem = selectedElements[i];
                if (!isBacklogCandidate(elem)) {
                    continue;
                }
                
                // Create a backlog item for the element
                app.backlog.BacklogItemRequest backlogCommand =
                    new app.backlog.BacklogItemRequest(elem.getId(),
                            elem.getModelType(),
                            elem.getNickname());
                if (backlogCommand.submit(diagram)) {
                    // Put the ID to the model
                    Integer backlogID = backlogCommand.getActivityId();
                    if (backlogID != null && backlogID > 0) {
                        // Storing the ID makes isBacklogCandidate reject this element later, so it
                        // is not sent twice.
                        elem.setModelPropertyAsInt("backlogActivityId", backlogID);
                        if (firstCreated == null) {
                            firstCreated = elem;
                        }
                        validCreation++;
                    }
                }
            }

            // Tell the user which backlog items have been created.
            if (validCreation == 1 && firstCreated != null) {
                String format = Translator.format(
                        "A backlog item \"{0}\" is created.", firstCreated.getNickname());
                LogDispatcher.getInstance().publish(LogMessage.create(2, format));
                ModelCommands.refresh();
            } else if (validCreation >= 2) {
                String format = Translator.format(
                        "{0} backlog items has been created with the selected elements.", String.valueOf(validCreation));
                LogDispatcher.getInstance().publish(LogMessage.create(2, format));
                ModelCommands.refresh();
            }
        }
    }
    /**
     * Only a JMenu is touched: a JSeparator that is its last component is removed, so no separator
     * sits directly above the backlog item.
     */
    private static void removeTrailingSeparator(JComponent menu) {
        if (menu instanceof JMenu) {
            JMenu jm = (JMenu) menu;
            int count = jm.getMenuComponentCount();
            if (count > 0) {
                Component last = jm.getMenuComponent(count-1);
                if (last instanceof JSeparator) {
                    menu.remove(count-1);
                }
            }
        }
    }

    /**
     * Runs when the TransitFinishHandler task finishes; empty here, and protected so subclasses
     * can override it.
     */
    protected void onTransitComplete() {
        // Do nothing
    }

    private void addTransitSubMenus(LanguageManager languageManager,
            JComponent parent, boolean allModifiable) {
        // Both submenus are added empty, and each gets a menu listener holding this instance and
        // the allModifiable flag.
        JMenu transitFrom = new JMenu(languageManager.translate("Transit From"));
        Icon transitIcon = IconLoader.load("icons/JALTATOR/toolbar/TransitFrom.png");
        transitFrom.setIcon(transitIcon);
        parent.add(transitFrom);

        JMenu transitTo = new JMenu(languageManager.translate("Transit To"));
        transitIcon = IconLoader.load("icons/JALTATOR/toolbar/TransitTo.png");
        transitTo.setIcon(transitIcon);
        parent.add(transitTo);

        transitFrom.addMenuListener(new TransitFromMenuListener(this, allModifiable));
        // The parent's icon is set only when it is a JMenu.
        if (parent instanceof JMenu) {
            ((JMenu) parent).setIcon(Icons.TRANSITOR);
        }
        transitTo.addMenuListener(new TransitToMenuListener(this, allModifiable));
    }

    void addNoneItem(JMenu menu) {
        // Only edition 1 shows a <None> placeholder.
        if (ProductEnvironment.edition == 1) {
            LanguageManager languageManager = LanguageManager.getInstance();
            menu.add(new JMenuItem(languageManager.translate("<None>")));
        }
    }

    /**
     * Lets the user choose the diagram and model elements that an element's traceability page adds
     * as transits; the element itself and those the page lists already are not offered. Null when
     * the dialog is cancelled.
     */
    public ElementLink[] select(Component parentComponent, Project2 project, ModelElement3 element, ElementLink[] listed) {
        LanguageManager languageManager = LanguageManager.getInstance();
        // No first filter is given; the listed links and the element go to ExistingTransitFilter,
        // and the chooser starts with an empty object array.
        TransitTreeChooser chooser = new TransitTreeChooser(true, null,
                new ExistingTransitFilter(this, new ArrayList(Arrays.asList(listed)), new ArrayList(), new ModelElement3[] {element}),
                languageManager.translate("Add Transit"),
                languageManager.translate("Select the diagram/model elements to transit."), project, new Object[0]);
        PackageMenuItems.restoreSelection(chooser);
        DialogWindow dialog = DialogWindow.create(parentComponent, true);
        dialog.showContent(chooser);
        if (dialog.getResult() != JOptionPane.OK_OPTION) {
            return null;
        }
        TreePath treePath = chooser.getSelectionPath();
        lastSelectionPath = (treePath == null) ? null : treePath.getPath();
        // Selections that do not map to a link are dropped, so the result may be empty but never
        // holds null.
        List<ElementLink> chosen = new ArrayList<ElementLink>();
        for (Object selected : chooser.getSelectedObjects()) {
            ElementLink link = ElementLink.from(selected);
            if (link != null) {
                chosen.add(link);
            }
        }
        return chosen.toArray(new ElementLink[chosen.size()]);
    }

    /**
     * Returns null, not an empty array, when the list is empty or no link has a target. Example:
     * links with targets x, null and y give [x, y].
     */
    private static Object[] collectObjects(ArrayList tmpLinks) {
        Object[] objects = null;
        if (!tmpLinks.isEmpty()) {
            ArrayList newObjects = new ArrayList();
            Iterator tmpIt = tmpLinks.iterator();
            while (tmpIt.hasNext()) {
                ElementLink tmpLink = (ElementLink) tmpIt.next();
                Object obj = tmpLink.getTarget();
                if (obj != null) {
                    newObjects.add(obj);
                }
            }
            int nSelected = newObjects.size();
            if (nSelected > 0) {
                objects = newObjects.toArray(new Object[nSelected]);
            }
        }
        return objects;
    }

    /**
     * Does nothing before the first confirmed dialog.
     */
    private static void restoreSelection(TransitTreeChooser browser) {
        if (lastSelectionPath != null) {
            browser.restorePath(lastSelectionPath);
        }
    }

    /**
     * One TransitItemListener is shared by all items, and labels use the diagram stored by
     * addTransitMenu.
     */
    void addTransitItems(JMenu parent, ElementLink[] transits) {
        final ElementLink[] theTransits = removeUnbound(transits);
        int nTransits = theTransits.length;
        ActionListener listener = new TransitItemListener(this);
        for (int i = 0; i < nTransits; i++) {
            ElementLink tmpTransit = theTransits[i];
            JMenuItem newLink = new TransitMenuItem(this, tmpTransit,
                    TransitIcons.getText(diagram, tmpTransit),
                    TransitIcons.getIcon(tmpTransit));
            parent.add(newLink);
            newLink.addActionListener(listener);
        }
    }

    /**
     * Collects the distinct diagrams of the non-null endpoints and returns one only when exactly
     * one exists. Example: two endpoints on one diagram plus a null endpoint give that diagram;
     * endpoints on two diagrams give null.
     */
    final Diagram2 getCommonOwner() {
        ArrayList ownerDiagrams = new ArrayList();

        if (selectedEndpoints != null) {
            for (int x = 0; x < selectedEndpoints.length; x++) {
                if (selectedEndpoints[x] != null) {
                    Diagram2 owner = selectedEndpoints[x].getDiagram();
                    if (owner != null && !ownerDiagrams.contains(owner)) {
                        ownerDiagrams.add(owner);
                    }
                }
            }
        }
        if (ownerDiagrams.size() == 1) {
            return (Diagram2) ownerDiagrams.get(0);
        } else {
            return null;
        }

    }

    /**
     * Drops links with no target, but only when there are two or more; a single link is returned
     * even if unbound. Example: [A, B unbound, C] gives [A, C], and if every link is unbound the
     * result is empty.
     */
    private ElementLink[] removeUnbound(ElementLink[] tmpTransits) {
        int nTransits = tmpTransits.length;
        if (nTransits > 1) {
            ArrayList unbounds = null;
            for (int i = 0; i < nTransits; i++) {
                ElementLink transit = tmpTransits[i];
                Object obj = transit.getTarget();
                if (obj == null) {
                    if (unbounds == null) {
                        unbounds = new ArrayList(nTransits);
                    }
                    unbounds.add(transit);
                }
            }
            if (unbounds != null) {
                int nUnbounds = unbounds.size();
                // Sized from the count of unbound links, and the copy keeps the original order.
                ElementLink[] trans = new ElementLink[nTransits - nUnbounds];
                int idx = 0;
                for (int i = 0; i < nTransits; i++) {
                    ElementLink transit = tmpTransits[i];
                    if (!unbounds.contains(transit)) {
                        trans[idx++] = transit;
                    }
                }
                tmpTransits = trans;
            }
        }
        return tmpTransits;
    }

    /**
     * True when no link has a target, including for an empty list; stops at the first link that
     * has one.
     */
    final boolean hasNoElementObjects(ArrayList links) {
        Iterator it = links.iterator();
        while (it.hasNext()) {
            ElementLink link = (ElementLink) it.next();
            if (link.getTarget() != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shared instance; its selection fields hold whatever the last menu build stored.
     */
    private static final PackageMenuItems INSTANCE = new PackageMenuItems();

    /** The menu items shared by the lists and tables that act on elements. */
    public static PackageMenuItems getInstance() {
        return INSTANCE;
    }

    /** Runs the action on the elements it was given (Visualize). */
    public void perform(ExportAction action) {
        action.run();
    }

    /**
     * Method to set Transit handler.
     * @param handler the transit handler.
     */
    public static void setTransitHandler(TransitHandler handler) {
        transitHandler = handler;
    }

    /**
     * Method to get Transit handler.
     * @return the transit handler.
     */
    public static TransitHandler getTransitHandler() {
        return transitHandler;
    }
}
