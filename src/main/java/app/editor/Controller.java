package app.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import app.config.Bindings;
import app.context.ModelContext;
import app.dependents.ElementWindowManager;
import app.derive.DerivationLookup;
import app.model.ActorNode2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.DocumentationItem;
import app.model.TableRow;
import app.model.UseCase2;
import app2.model.TestCaseElement;
import app.options.ToolbarOptions;
import app.tree.RootNode;
import app.tree.StepElement;
import app.tree.StepNode;
import app.ui.ComponentFactory;
import app.undo.CountEvent;
import app.dependents.DiagramView2;
import app.viewer.ModelViewer;

/**
 * Controller of a step editor: the steps of an element (the goals of an actor) one under another,
 * each a text that names its element, the selected step, and the bindings that decide whether the
 * edited element may be changed. Dialogs opened from the editor read them before they apply an
 * edit; the editor's panel action opens the use case derived from the selected step, deriving it
 * first where none was.
 */
public class Controller {

    /** The background of the selected step. */
    private static final Color SELECTED = new Color(0xE8, 0xF0, 0xFF);
    private Bindings bindings;

    private EditorMode mode;
    private boolean editable;
    private ModelRepository2 repository;
    private FontHolder fonts;
    private CountEvent counter;
    private ModelContext context;
    private FontSettings settings;
    private final JPanel rows = new JPanel();
    private final JComponent view = new JPanel(new BorderLayout());
    private final List<StepElement> elements = new ArrayList<StepElement>();
    private final List<EditorListener> listeners = new CopyOnWriteArrayList<EditorListener>();
    private StepElement selected;
    /** The element whose procedures the editor shows, in the procedure mode; null while none is loaded. */
    private ModelElement3 diagram;
    private RootNode root;
    private final List<FocusListener> focusListeners = new CopyOnWriteArrayList<FocusListener>();
    private final StepList stepList = new StepList();
    private final InputHandler inputHandler = new InputHandler();
    private final FontChangeListener fontListener = (base, bold, italic) -> applyFonts();
    /** Set once the editor is built; selections made before are not taken. */
    private boolean ready;
    /** Set while the host's toolbar still holds buttons of tools the editor may not support. */
    private boolean toolbarDirty = true;
    private final ColumnLayout columnLayout = new ColumnLayout();

    public Controller(Bindings bindings) {
        this.bindings = bindings;
    }

    /**
     * A step editor of the model in the mode given, editable where editable is set; the flag and
     * the last but one argument are taken as the callers pass them (false, null). Its panel action
     * goes into the settings' panels.
     */
    public static Controller create(EditorMode mode, boolean editable, ModelRepository2 repository, ModelElement3 model,
            boolean flag, FontSettings settings, FontHolder fonts, ToolbarOptions options, ComponentFactory factory,
            ModelViewer viewer, CountEvent counter, Object extra, ModelContext context) {
        final Controller controller = new Controller((Bindings) null);
        controller.mode = mode;
        controller.editable = editable;
        controller.repository = repository;
        controller.settings = settings;
        controller.fonts = fonts;
        controller.counter = counter;
        controller.context = context;
        controller.rows.setLayout(new BoxLayout(controller.rows, BoxLayout.Y_AXIS));
        controller.rows.setBackground(Color.white);
        JPanel top = new JPanel(new BorderLayout());
        top.setBackground(Color.white);
        top.add(controller.rows, BorderLayout.NORTH);
        controller.view.add(new JScrollPane(top), BorderLayout.CENTER);
        controller.bindTools();
        controller.ready = true;
        settings.panels.add(new FontTarget() {
            public JComponent getComponent() {
                return controller.rows;
            }

            public void actionPerformed(ActionEvent event) {
                controller.openDerived();
            }
        });
        return controller;
    }

    /** Binds the settings' tools to what this editor does. */
    private void bindTools() {
        settings.firstToolAction.bind(this::addStep,
            () -> canEdit() && root != null && (isDeferred() || root.getElement() instanceof UseCase2));
        settings.secondToolAction.bind(this::deleteStep, () -> canEdit() && procedureStep() != null);
        settings.firstStyleAction.bind(() -> setStyle(java.awt.Font.PLAIN), () -> !elements.isEmpty());
        settings.secondStyleAction.bind(() -> setStyle(java.awt.Font.BOLD), () -> !elements.isEmpty());
        settings.thirdStyleAction.bind(() -> setStyle(java.awt.Font.ITALIC), () -> !elements.isEmpty());
        settings.firstFormatAction.bind(() -> moveStep(-1), () -> canEdit() && procedureStep() != null && elements.indexOf(selected) > 0);
        settings.secondFormatAction.bind(() -> moveStep(1),
            () -> canEdit() && procedureStep() != null && elements.indexOf(selected) < elements.size() - 1);
        settings.thirdFormatAction.bind(() -> selected.text.cut(), () -> canEdit() && selected != null);
        settings.fourthFormatAction.bind(() -> selected.text.copy(), () -> selected != null);
        settings.fifthFormatAction.bind(() -> selected.text.paste(), () -> canEdit() && selected != null);
        settings.sixthFormatAction.bind(() -> counter.undo(), () -> counter != null && counter.getUndoCount() > 0);
        settings.seventhFormatAction.bind(() -> counter.redo(), () -> counter != null && counter.getRedoCount() > 0);
    }

    /**
     * The content of a procedure: its root and a step for each of its steps, in their order; each
     * step also goes into steps. The flag and the last argument are taken as callers pass them.
     */
    public static RootNode buildContent(UseCase2 procedure, ModelRepository2 repository, Collection steps, boolean flag,
            Object unused) {
        RootNode root = new RootNode(procedure, repository);
        ModelElementCollection items = procedure.getSteps();
        if (items != null) {
            for (Iterator it = items.metaModelElementIterator(); it.hasNext();) {
                StepNode step = new StepNode((ModelElement3) it.next(), repository);
                root.add(step);
                steps.add(step);
            }
        }
        return root;
    }

    /**
     * The content of a procedure with the steps nested in its steps: its root and a step for each
     * of them, under the step it is nested in; each step also goes into steps, in the order shown.
     * The flag and the last argument are taken as callers pass them.
     */
    public static RootNode createRoot(UseCase2 procedure, ModelRepository2 repository, Collection steps, boolean flag,
            Object unused) {
        RootNode root = new RootNode(procedure, repository);
        addSteps(root, procedure.getSteps(), repository, steps);
        return root;
    }

    /** The content of a test case: its steps and the steps nested in them, as createRoot. */
    public static RootNode buildRoot(TestCaseElement testCase, ModelRepository2 repository, Collection steps, boolean flag,
            Object unused) {
        RootNode root = new RootNode(testCase, repository);
        addSteps(root, testCase.getSteps(false), repository, steps);
        return root;
    }

    private static void addSteps(StepNode parent, ModelElementCollection items, ModelRepository2 repository, Collection steps) {
        if (items == null) {
            return;
        }
        for (Iterator it = items.metaModelElementIterator(); it.hasNext();) {
            ModelElement3 item = (ModelElement3) it.next();
            StepNode step = new StepNode(item, repository);
            parent.add(step);
            steps.add(step);
            addSteps(step, item instanceof DocumentationItem ? ((DocumentationItem) item).getElements(false)
                : item instanceof TableRow ? ((TableRow) item).getSubSteps(false) : null, repository, steps);
        }
    }

    /**
     * Puts the steps under the node into steps, in the order shown, each once: a step already in
     * seen is not listed again.
     */
    public static void collect(StepNode node, Collection steps, Collection seen) {
        for (StepNode child : node.getChildren()) {
            if (!seen.contains(child)) {
                seen.add(child);
                steps.add(child);
                collect(child, steps, seen);
            }
        }
    }

    /** Whether edits stay in the tree until the host applies them (the procedure and test step editors). */
    private boolean isDeferred() {
        return mode == EditorMode.EDIT || mode == EditorMode.STEPS;
    }

    /** The steps of the tree, in the order shown. */
    private List<StepNode> treeNodes() {
        List<StepNode> nodes = new ArrayList<StepNode>();
        collect(root, nodes, new ArrayList<StepNode>());
        return nodes;
    }

    /** The selected step where the editor shows a procedure's steps (any step of a deferred editor); else null. */
    private StepElement procedureStep() {
        if (isDeferred()) {
            return root != null ? selected : null;
        }
        return selected != null && root != null && root.getElement() instanceof UseCase2 && selected.node.getElement() != null
            ? selected : null;
    }

    private ModelElementCollection procedureSteps() {
        return ((UseCase2) root.getElement()).getSteps();
    }

    /** Adds an empty step to the end of the procedure and selects it. */
    void addStep() {
        if (isDeferred()) {
            StepNode node = new StepNode(null, repository);
            root.add(node);
            showNodes(treeNodes(), node);
            return;
        }
        ModelElement3 item = repository.createElement("BPProcedureStep", "", true);
        procedureSteps().addMetaModelElement(item);
        StepNode node = new StepNode(item, repository);
        root.add(node);
        List<StepNode> nodes = nodes();
        nodes.add(node);
        showNodes(nodes, node);
    }

    /** Removes the selected step from the procedure and deletes its element. */
    void deleteStep() {
        StepElement step = procedureStep();
        if (isDeferred()) {
            root.remove(step.node);
            showNodes(treeNodes(), null);
            return;
        }
        procedureSteps().removeMetaModelElement(step.node.getElement());
        step.node.getElement().delete(null);
        List<StepNode> nodes = nodes();
        nodes.remove(step.node);
        showNodes(nodes, null);
    }

    /** Moves the selected step by offset places and puts the procedure's steps in the new order. */
    void moveStep(int offset) {
        StepElement step = procedureStep();
        commit(step);
        if (isDeferred()) {
            root.move(step.node, offset);
            showNodes(treeNodes(), step.node);
            return;
        }
        List<StepNode> nodes = nodes();
        int at = nodes.indexOf(step.node);
        nodes.remove(at);
        nodes.add(at + offset, step.node);
        ModelElementList order = new ModelElementList();
        for (StepNode node : nodes) {
            order.addMetaModelElement(node.getElement());
        }
        procedureSteps().reorderMetaModelElements(order);
        showNodes(nodes, step.node);
    }

    private List<StepNode> nodes() {
        List<StepNode> nodes = new ArrayList<StepNode>();
        for (StepElement step : elements) {
            nodes.add(step.node);
        }
        return nodes;
    }

    private void showNodes(List<StepNode> nodes, StepNode toSelect) {
        setDiagram(root, nodes.toArray(new StepNode[nodes.size()]));
        for (StepElement step : elements) {
            if (step.node == toSelect) {
                select(step);
                step.text.requestFocusInWindow();
            }
        }
    }

    /** Gives the steps' text the style given, at the font model's size. */
    private void setStyle(int style) {
        fonts.setFonts(fonts.getHeaderFont(), fonts.getPlainFont().deriveFont(style), fonts.getNoteFont());
    }

    /**
     * The tree of the actor's steps: a step for each of its goals, then, with withExtra, one for
     * the extra goal (a goal not yet the actor's) where there is one. Each step also goes into
     * steps.
     */
    public static RootNode buildTree(ActorNode2 actor, ModelElement3 extra, ModelRepository2 repository, Collection steps,
            boolean withExtra, Object unused) {
        RootNode root = new RootNode(actor, repository);
        ModelElementCollection goals = actor.getGoals();
        if (goals != null) {
            for (Iterator it = goals.metaModelElementIterator(); it.hasNext();) {
                StepNode step = new StepNode((ModelElement3) it.next(), repository);
                root.add(step);
                steps.add(step);
            }
        }
        if (withExtra && extra != null) {
            StepNode step = new StepNode(extra, repository);
            root.add(step);
            steps.add(step);
        }
        return root;
    }

    /** The editor's bindings; null when the editor is not bound, and then everything is editable. */
    public Bindings getBindings() {
        return bindings;
    }

    /** Binds the editor to the bindings given; null unbinds it. */
    public void setSelection(Bindings bindings) {
        this.bindings = bindings;
        applyEditable();
    }

    public void addModelChangeListener(EditorListener listener) {
        listeners.add(listener);
    }

    public JComponent getView() {
        return view;
    }

    /** The editor's component (getView). */
    public JComponent getComponent() {
        return view;
    }

    /** The view the steps lie in (getView). */
    public JComponent getStepView() {
        return view;
    }

    /** The panel of the steps' rows. */
    public JPanel getStepPanel() {
        return rows;
    }

    public StepList getStepList() {
        return stepList;
    }

    public InputHandler getInputHandler() {
        return inputHandler;
    }

    /** Adds a listener under the names of the toolbar updaters (addModelChangeListener). */
    public void addUpdateListener(EditorListener listener) {
        addModelChangeListener(listener);
    }

    /** The listener hears the focus of each step's text, of the steps shown now and later. */
    public void addFocusListener(FocusListener listener) {
        focusListeners.add(listener);
        for (StepElement step : elements) {
            step.text.addFocusListener(listener);
        }
    }

    /** The settings whose tools follow the editor's state. */
    public FontSettings getToolbarState() {
        return settings;
    }

    /** Binds the editor (setSelection). */
    public void setBindings(Bindings bindings) {
        setSelection(bindings);
    }

    /** The element whose procedures the editor shows; null unloads it. */
    public void setDiagram(ModelElement3 diagram) {
        this.diagram = diagram;
        setModel(diagram);
    }

    /** Whether an element is loaded (setDiagram). */
    public boolean isLoaded() {
        return diagram != null;
    }

    public boolean isEditable() {
        return canEdit();
    }

    /** Shows the content (setDiagram). */
    public void setContent(RootNode root, StepNode[] steps) {
        setDiagram(root, steps);
    }

    public StepElement getSelectedNode() {
        return selected;
    }

    public CountEvent getChangeCounter() {
        return counter;
    }

    /** Stops following the font model and drops the steps shown. */
    public void shutdown() {
        deactivate();
        setDiagram((RootNode) null, null);
    }

    public ModelContext getModel() {
        return context;
    }

    /** The element whose steps the editor shows. */
    public void setModel(ModelElement3 model) {
        for (EditorListener listener : listeners) {
            listener.onModelChanged();
        }
    }

    public EditorMode getEditorMode() {
        return mode;
    }

    public CountEvent getEventCounter() {
        return counter;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        applyEditable();
    }

    private boolean canEdit() {
        return editable && (bindings == null || bindings.isEditable());
    }

    private void applyEditable() {
        for (StepElement step : elements) {
            step.text.setEditable(canEdit());
        }
    }

    /** The editor follows its font model's changes while it is active. */
    public void activate() {
        fonts.removeListener(fontListener);
        fonts.addListener(fontListener);
        applyFonts();
    }

    public void deactivate() {
        fonts.removeListener(fontListener);
    }

    private void applyFonts() {
        for (StepElement step : elements) {
            step.text.setFont(fonts.getBodyFont());
        }
        rows.revalidate();
    }

    public StepElement getSelectedElement() {
        return selected;
    }

    public StepElement[] getElements() {
        return elements.toArray(new StepElement[elements.size()]);
    }

    /** Shows the steps of the tree (none with a null root); no step is selected after. */
    public void setDiagram(RootNode root, StepNode[] steps) {
        StepElement old = selected;
        selected = null;
        this.root = root;
        for (StepElement step : elements) {
            for (EditorListener listener : listeners) {
                listener.onElementRemoved(step);
            }
        }
        elements.clear();
        rows.removeAll();
        if (root != null && steps != null) {
            for (StepNode node : steps) {
                StepElement step = newElement(node);
                elements.add(step);
                JPanel row = new JPanel(new BorderLayout());
                row.setOpaque(false);
                step.selectionBox.setOpaque(false);
                step.selectionBox.setVisible(stepList.selecting);
                row.add(step.selectionBox, BorderLayout.WEST);
                row.add(step.text, BorderLayout.CENTER);
                rows.add(row);
                for (EditorListener listener : listeners) {
                    listener.onElementAdded(step);
                }
            }
        }
        rows.revalidate();
        rows.repaint();
        if (old != null) {
            for (EditorListener listener : listeners) {
                listener.onSelectionChanged(old, null, view);
            }
        }
        for (EditorListener listener : listeners) {
            listener.onViewChanged();
        }
    }

    private StepElement newElement(StepNode node) {
        final JTextArea area = new JTextArea(node.getText());
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setEditable(canEdit());
        area.setFont(fonts.getBodyFont());
        area.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.lightGray),
                BorderFactory.createEmptyBorder(4, 6, 4, 6)));
        final StepElement step = new StepElement(node, area);
        for (FocusListener listener : focusListeners) {
            area.addFocusListener(listener);
        }
        area.getDocument().addUndoableEditListener(e -> {
            if (counter != null) {
                counter.addEdit(e.getEdit());
            }
        });
        area.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                select(step);
            }

            public void focusLost(FocusEvent e) {
                commit(step);
            }
        });
        area.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    e.consume();
                    commit(step);
                }
            }
        });
        area.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                textChanged(area);
            }

            public void removeUpdate(DocumentEvent e) {
                textChanged(area);
            }

            public void changedUpdate(DocumentEvent e) {
                textChanged(area);
            }
        });
        return step;
    }

    private void textChanged(JTextArea area) {
        for (EditorListener listener : listeners) {
            listener.onTextChanged(area);
        }
    }

    /** Selects the step; the listeners hear of it where the selection moved. */
    public void select(StepElement step) {
        StepElement old = selected;
        if (old != step) {
            selected = step;
            for (StepElement each : elements) {
                each.text.setBackground(each == step ? SELECTED : Color.white);
            }
            for (EditorListener listener : listeners) {
                listener.onSelectionChanged(old, step, step == null ? view : step.text);
            }
        }
    }

    /** Names the step's element by its text where it may be edited and the text changed. */
    void commit(StepElement step) {
        String text = step.text.getText().trim();
        if (!canEdit() || !elements.contains(step) || text.equals(step.node.getText())) {
            return;
        }
        if (isDeferred()) {
            step.node.editText(text);
        } else {
            step.node.setText(text);
        }
        settings.fireContextChanged(new EditorContext());
        for (EditorListener listener : listeners) {
            listener.onElementUpdated(step);
        }
    }

    /** Scrolls the step of the node into view. */
    public void showElement(StepNode node, Object at, boolean flag1, Object with, boolean flag2) {
        for (StepElement step : elements) {
            if (step.node == node) {
                step.text.scrollRectToVisible(step.text.getBounds());
            }
        }
    }

    /**
     * The panel action: opens the use case derived from the selected step's element; where none
     * was, and the editor may edit, derives it.
     */
    void openDerived() {
        StepElement step = selected;
        if (step == null || step.node.getElement() == null) {
            return;
        }
        commit(step);
        ModelElement3 useCase = DerivationLookup.find(step.node.getElement());
        if (useCase == null) {
            if (canEdit()) {
                DerivationLookup.derive(step.node.getElement(), repository);
                for (EditorListener listener : listeners) {
                    listener.onElementUpdated(step);
                }
            }
            return;
        }
        DiagramView2 details = ElementWindowManager.getInstance().viewFor(useCase, null);
        if (details != null) {
            ElementWindowManager.getInstance().showViewWithOptions(details, SwingUtilities.getRoot(view), null, null, null,
                    true);
        }
    }

    /** The tree shown; null while none is. */
    public RootNode getRoot() {
        return root;
    }

    /** Shows the steps of the tree (setDiagram). */
    public void setRoot(RootNode root, StepNode[] steps) {
        setDiagram(root, steps);
    }

    public void load(RootNode root, StepNode[] steps) {
        setDiagram(root, steps);
    }

    /** Shows the tree's steps again from their nodes. */
    public void refresh() {
        setDiagram(root, root == null ? null : treeNodes().toArray(new StepNode[0]));
    }

    public void addEditorListener(EditorListener listener) {
        addModelChangeListener(listener);
    }

    public CountEvent getCountEvent() {
        return counter;
    }

    /** The history of the edits typed into the steps (getCountEvent). */
    public CountEvent getEditHistory() {
        return counter;
    }

    public void undo() {
        if (counter != null) {
            counter.undo();
        }
    }

    public void redo() {
        if (counter != null) {
            counter.redo();
        }
    }

    /** Cuts the selected text of the selected step. */
    public void cut() {
        if (canEdit() && selected != null) {
            selected.text.cut();
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** The keys that work from the fields beside the editor (getInputHandler). */
    public InputHandler getKeyTarget() {
        return inputHandler;
    }

    public boolean isToolbarDirty() {
        return toolbarDirty;
    }

    /** Cleared once the host took the buttons of unsupported tools off its toolbar. */
    public void setToolbarDirty(boolean dirty) {
        toolbarDirty = dirty;
    }

    public boolean isRefreshPending() {
        return isToolbarDirty();
    }

    public void setRefreshPending(boolean pending) {
        setToolbarDirty(pending);
    }

    public ColumnLayout getColumnLayout() {
        return columnLayout;
    }

    /**
     * The widths of the columns of a test case's steps, the procedure and the expected results, as
     * the user left them; the host keeps them with its options.
     */
    public static class ColumnLayout {

        private int proceduresWidth;
        private int expectedResultsWidth;

        public int getProceduresColumnWidth() {
            return proceduresWidth;
        }

        public void setProceduresColumnWidth(int width) {
            proceduresWidth = width;
        }

        public int getExpectedResultsColumnWidth() {
            return expectedResultsWidth;
        }

        public void setExpectedResultsColumnWidth(int width) {
            expectedResultsWidth = width;
        }
    }

    /** The steps as a list whose steps can be marked and chosen by their elements' ids. */
    public class StepList {

        private boolean selecting;

        public StepElement[] getNodes() {
            return getElements();
        }

        /** Marks the steps of the ids given; the others lose their mark. */
        public void highlight(String[] ids) {
            mark(ids, new Color(0xFF, 0xF0, 0xA0));
        }

        /** Marks the steps of the ids given in the second colour; the others lose their mark. */
        public void highlightAlternate(String[] ids) {
            mark(ids, new Color(0xD8, 0xF0, 0xD0));
        }

        private void mark(String[] ids, Color color) {
            List<String> marked = ids == null ? new ArrayList<String>() : Arrays.asList(ids);
            for (StepElement step : elements) {
                boolean on = marked.contains(step.stepEditor.getStepId());
                step.text.setBackground(on ? color : step == selected ? SELECTED : Color.white);
            }
        }

        /** Shows a box beside each step to choose it by. */
        public void startSelection() {
            setSelecting(true);
        }

        public void cancelSelection() {
            setSelecting(false);
        }

        private void setSelecting(boolean selecting) {
            this.selecting = selecting;
            for (StepElement step : elements) {
                step.selectionBox.setVisible(selecting);
            }
        }
    }

    /** The keys of the editor that work from the fields beside it: Ctrl+Z undoes, Ctrl+Y redoes. */
    public class InputHandler {

        private final KeyListener keyListener = new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                if (!e.isControlDown() || counter == null) {
                    return;
                }
                if (e.getKeyCode() == KeyEvent.VK_Z) {
                    counter.undo();
                    e.consume();
                } else if (e.getKeyCode() == KeyEvent.VK_Y) {
                    counter.redo();
                    e.consume();
                }
            }
        };

        public KeyListener getKeyListener() {
            return keyListener;
        }
    }
}
