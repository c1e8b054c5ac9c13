/*
 * Controls one compartment of a class-diagram figure, with a CompartmentPane as its view and a
 * Diagram2 set through setDiagram. Concrete subclasses supply measuring, item population, element
 * creation and reorder setup; this base turns them into row selection, reordering and delete
 * confirmation. Both reorder paths build a complete new child order and open a CompoundEdit. They
 * then create a ChildrenSynchronizer seeded with getReorderScope(), prepare it with initReorder
 * and register it with UndoManager2, all before calling reorderChildren. reorderMembers
 * dereferences diagram, so setDiagram must come first. Static helpers split a row's text into
 * display lines and choose a source of font metrics.
 */
package app.classdiagram;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import app.base.ModelFacade;
import model.children.ChildrenSynchronizer;
import app.colors.ElementStyleResolver;
import app.dependents.AnnotatedEntry;
import app.dependents.NamedCommand;
import app.diagram.Diagram2;
import app.dialog.DialogWindow;
import app.undo.CompoundEdit;
import app.undo.UndoRename;
import app.view.DiagramNode;
import app.labels.ExtraTextProvider;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.undo4.UndoManager2;

public abstract class DiagramController {

    /**
     * Returns the font of the given element in this diagram with the italic
     * style removed.
     *
     * @param element ModelElement3
     * @return Font
     */
    protected final Font getDisplayFont(ModelElement3 element) {
        // The diagram is cast to StyledElement so the resolver can look up the element's style
        // within this diagram.
        Font font = ElementStyleResolver.getFont((app.elements.StyledElement) diagram, element);
        if (font.isItalic()) {
            // Font.ITALIC is 2, so subtracting it clears only that bit: BOLD|ITALIC (3) becomes
            // BOLD (1), and ITALIC alone becomes PLAIN (0).
            font = font.deriveFont(font.getStyle() - 2);
        }
        return font;
    }

    /**
     * Returns the display lines for the row at index: the text is split on newlines only on
     * Mac-like platforms and is otherwise kept as one line, then any extra text for that row
     * follows.
     */
    static String[] splitTextLines(ModelElement3 element, int index, String text) {
        Object ignored = null;
        String lines[];
        if (CompartmentPane.isMacLike()) {
            lines = splitLines(text);
        } else {
            lines = new String[] { text };
        }
        return appendExtraLines(element, index, text, lines);
    }

    /**
     * Appends the extra text's lines after lines. When lines is null or empty, as for text made
     * only of newlines ("\n".split gives an empty array), the unsplit text is put first instead.
     * With no extra text, the input array is returned unchanged.
     */
    private static String[] appendExtraLines(ModelElement3 element, int index, String text, String[] lines) {
        String extra = ExtraTextProvider.getExtraText(index, element);
        if (extra != null && extra.length() > 0) {
            String extraLines[] = splitLines(extra);
            if (lines != null && lines.length > 0) {
                lines = concatLines(lines, extraLines);
            } else {
                lines = prependLine(text, extraLines);
            }
        }
        return lines;
    }

    private static String[] prependLine(String first, String[] rest) {
        int n = rest.length;
        String newLines[] = new String[n + 1];
        newLines[0] = first;
        System.arraycopy(rest, 0, newLines, 1, n);
        return newLines;
    }

    private static String[] concatLines(String[] head, String[] tail) {
        int n0 = head.length;
        int n1 = tail.length;
        String newLines[] = new String[n0 + n1];
        System.arraycopy(head, 0, newLines, 0, n0);
        System.arraycopy(tail, 0, newLines, n0, n1);
        return newLines;
    }

    /**
     * String.split drops trailing empty strings, so "a\n\n" yields one line and "\n" yields none.
     */
    private static String[] splitLines(String text) {
        return text.split("\n");
    }

    /**
     * Returns 0 when the diagram or its diagram data is null, so callers need no null checks of
     * their own.
     */
    static int getGridSize(Diagram2 diagram) {
        Diagram2 diag2 = diagram != null ? (Diagram2) diagram.getDiagramData() : null;
        return diag2 != null ? diag2.getGridSize() : 0;
    }

    /**
     * Prefers metrics from the component's Graphics. When skipGraphics is set, or when getGraphics
     * returns null (as it does for a component that is not yet displayable), it falls back to
     * metrics taken from the component itself.
     */
    protected static FontMetricsProvider2 createRenderer(Component component, boolean skipGraphics) {
        Graphics graphics = skipGraphics ? null : component.getGraphics();
        FontMetricsProvider2 provider;
        if (graphics != null) {
            provider = new GraphicsFontMetricsProvider(graphics);
        } else {
            provider = new ComponentFontMetricsProvider(component);
        }
        return provider;
    }

    private boolean updating = false;

    boolean isUpdating() {
        return updating;
    }

    protected void setUpdating(boolean value) {
        updating = value;
    }

    /**
     * The figures are rebuilt for owner and installed in the view before the search. The view
     * therefore shows fresh figures even when target is not found, and in that case nothing is
     * selected or scrolled.
     */
    void selectElement(ModelElement3 owner, ModelElement3 target, int compartment, boolean scroll) {
        FigureCollection figures = new FigureCollection(null);
        populateItems(diagram, owner, figures);
        view.compartments[compartment] = figures;
        DiagramItem items[] = figures.getFigures();
        int count = items != null ? items.length : 0;
        DiagramItem found = null;
        for (int i = 0; found == null && i < count; i++) {
            DiagramItem candidate = items[i];
            // Matching is by identity, so target must be the same instance that populateItems put
            // into a figure.
            if (candidate.element == target) {
                found = candidate;
            }
        }
        if (found != null) {
            // The order matters: other rows are cleared first, then this row is marked and the
            // compartment itself is deselected. Layout is updated so the row has its final
            // position, and only then is it revealed.
            view.clearRowSelection();
            found.highlighted = true;
            found.setSelected(true);
            view.setCompartmentSelected(compartment, false);
            view.updateLayout();
            view.revealItem(found, scroll);
        }
    }

    /**
     * Applies a complete new member order as one undoable step. count must equal elements.size(),
     * because toArray fills ordered in place only when the array is large enough.
     */
    void reorderMembers(int count, ArrayList elements, DiagramItem items[], int compartment) {
        CompoundEdit edit = new CompoundEdit();
        edit.begin(0);
        clearState();
        ChildrenSynchronizer sync = new ChildrenSynchronizer(this);
        sync.setSavedIndex(getReorderScope());
        ModelElementCollection newOrder = new ModelElementList();
        ModelElement3 ordered[] = new ModelElement3[count];
        elements.toArray(ordered);
        for (int i = 0; i < count; i++) {
            newOrder.addMetaModelElement(ordered[i]);
        }
        ModelElement3 owner = diagram.getOwnerElement();
        // After initReorder, the registered synchronizer gets its undo label: "Reorder
        // Attribute(s)" for compartment 0 and "Reorder Operation(s)" for any other compartment.
        initReorder(owner, sync);
        ((UndoRename) UndoManager2.register(sync)).setLabel(
                new AnnotatedEntry(diagram, (new StringBuffer("Reorder")).append(' ')
                .append(compartment != 0 ? "Operation" : "Attribute").append("(s)").toString(), 0).getLabel());
        UndoManager2.getCurrent().clearEvents();
        owner.reorderChildren(newOrder);
        // The compartment's figure collection is flagged dirty and the diagram is notified only
        // after the model change, while still inside the compound edit.
        view.compartments[compartment].setDirty(true);
        diagram.notifyChange("pDpCmc");
        edit.end();
    }

    protected abstract void clearState();

    /** Deletes the members selected in the compartment, where the user confirms; whether it did. */
    abstract boolean deleteSelected();

    abstract void moveSelectedDown();

    abstract void moveSelectedUp();

    /**
     * Null until setDiagram is called; reorderMembers and getReorderScope-based edits rely on it
     * being set.
     */
    Diagram2 diagram = null;

    void setDiagram(Diagram2 diag) {
        diagram = diag;
    }

    abstract void attachElement(Diagram2 diagram, ModelElement3 element);

    abstract void detachElement(Diagram2 diagram, ModelElement3 element);

    abstract void removeElement(ModelElement3 element);

    /**
     * The compartment pane this controller drives; the constructor sets it.
     */
    CompartmentPane view = null;

    /**
     * Asks the user to confirm a change of the given items. Returns false if
     * any of their elements may not be modified.
     *
     * @param items DiagramItem[]
     * @param count int
     */
    protected boolean confirmChange(DiagramItem[] items, int count) {
        // The lock check runs before any dialog: a single element that refuses modification
        // returns false at once. Requires count >= 1, since items[0] supplies the project.
        boolean confirmed = false;
        ArrayList elementList = new ArrayList();
        if (count == 1) {
            elementList.add(items[0].element);
        } else {
            for (int i = 0; i < count; i++) {
                elementList.add(items[i].element);
            }
        }
        Iterator iterator = elementList.iterator();
        while (iterator.hasNext()) {
            ModelElement3 element = (ModelElement3) iterator.next();
            if (!element.isAllowModifyForLocked()) {
                return false;
            }
        }
        // With confirmations turned off in the general options, the change counts as confirmed
        // without showing a dialog.
        if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmationEnabled()) {
            // The view is flagged modal while the dialog is open; the finally block clears the
            // flag even if showing the dialog throws.
            view.setModalActive(true);
            try {
                Object elements;
                // A single element is passed as itself and several as a ModelElement3 array; for
                // example, count 3 gives an array of the three items' elements.
                if (count == 1) {
                    elements = items[0].element;
                } else {
                    elements = new ModelElement3[count];
                    for (int i = 0; i < count; i++) {
                        ((ModelElement3[]) elements)[i] = items[i].element;
                    }
                }
                ConfirmDialogAction action = new ConfirmDialogAction(this, elements,
                        items[0].element.getModelRepository().getProject());
                DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(view),
                        true);
                dlg.setOptionType(4);
                dlg.setContent(action);
                // Only OK counts as confirmation; errors are logged and leave it
                // unconfirmed.
                if (dlg.showDialog() == DialogWindow.OK) {
                    confirmed = true;
                }
            } catch (Throwable ex) {
                Logger.logError(ex);
            } finally {
                view.setModalActive(false);
            }
            // Focus returns to the view after the dialog closes, whatever the answer was.
            view.requestFocus();
        } else {
            confirmed = true;
        }
        return confirmed;
    }

    DiagramController(CompartmentPane view) {
        this.view = view;
    }

    abstract double measureElement(ModelElement3 element, Diagram2 diagram, boolean flag);

    abstract Dimension computeSize(Component component, int index, ModelElement3 element, Diagram2 diagram,
            FontMetricsProvider2 renderer, boolean flag);

    abstract ModelElement3 createElement(ModelElement3 owner, ModelElement3 template, boolean flag1, boolean flag2,
            boolean flag3, boolean flag4, ModelElementHolder holder);

    abstract void populateItems(Diagram2 diagram, ModelElement3 element, FigureCollection figures);

    public abstract String getDisplayName();

    /**
     * Returns the view's diagram node, or null when the controller has no view.
     */
    public DiagramNode getModelRepository() {
        if (view != null) {
            return view.getDiagramNode();
        }
        return null;
    }

    /**
     * Identity search over items that stops at the first hit.
     */
    private static boolean containsItem(DiagramItem items[], DiagramItem item) {
        boolean result = false;
        for (int i = 0, n = items.length; !result && i < n; i++) {
            if (items[i] == item) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Moves the target items to position within the order given by items, as one undoable edit
     * named "Reorder Members". Example: items A,B,C,D, target B,D, position 1; the rest is A,C,
     * and inserting D and then B at index 1 gives A,B,D,C. target must be a subset of items so the
     * list length stays equal to count.
     */
    protected void moveMembers(ModelElement3 element, int position, DiagramItem[] items, DiagramItem[] target) {
        CompoundEdit compoundEdit = new CompoundEdit();
        compoundEdit.addCommand(new NamedCommand(diagram, "Reorder Members", 0));
        compoundEdit.begin(0);
        ChildrenSynchronizer childrenSynchronizer = new ChildrenSynchronizer(this);
        childrenSynchronizer.setSavedIndex(getReorderScope());
        clearState();
        int count = items.length;
        ArrayList<ModelElement3> elements = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            DiagramItem item = items[i];
            if (!containsItem(target, item)) {
                elements.add(item.element);
            }
        }
        int remaining = elements.size();
        // position is clamped to the number of remaining elements, so a value past the end appends
        // the targets.
        int insertAt = position > remaining ? remaining : position;
        // Walking target backwards while always inserting at the same index keeps the targets in
        // their given order.
        for (int i = target.length - 1; i >= 0; i--) {
            elements.add(insertAt, target[i].element);
        }
        ModelElementCollection newOrder = new ModelElementList();
        ModelElement3 elementsArray[] = new ModelElement3[count];
        elements.toArray(elementsArray);
        for (int i = 0; i < count; i++) {
            newOrder.addMetaModelElement(elementsArray[i]);
        }
        // The synchronizer is prepared and registered before reorderChildren runs, matching the
        // order used in reorderMembers.
        initReorder(element, childrenSynchronizer);
        UndoManager2.register(childrenSynchronizer);
        element.reorderChildren(newOrder);
        compoundEdit.end();
    }

    protected abstract void initReorder(ModelElement3 element1, ChildrenSynchronizer sync);

    public abstract int getReorderScope();

    abstract String describeElement(ModelElement3 element, Diagram2 diagram, boolean flag);

    abstract String getElementLabel(ModelElement3 element, Diagram2 diagram);

    public abstract void setReorderScope(int scope);

    protected void recordChange(String name, ModelElement3 element, boolean flag) {
        // The last argument is true unless the repository's naming mode is exactly "Realname".
        ModelFacade.matchesName(name, element, flag,
                !"Realname".equals(element.getModelRepository().getNamingMode()));
    }

    public abstract double getElementWidth(ModelElement3 element);

    protected abstract boolean validateName(String name);

    /**
     * Off by default; subclasses that support inline editing override it.
     */
    protected boolean supportsInlineEdit() {
        return false;
    }

    protected abstract boolean allowsReorder();

    protected void onStart() {
    }

    /** Reloads the compartment's rows after a name they show changed. */
    void refresh() {
    }

    /**
     * Returns {@code true} if the compartment allows reordering its items.
     *
     * @return boolean
     */
    protected boolean canCommit() {
        return allowsReorder();
    }

    public final boolean hasItems() {
        // True whenever getGridSize is nonzero; false when there is no diagram or no diagram data.
        return getGridSize(diagram) != 0;
    }

}
