package app.editor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
import app.model.ModelRepository2;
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
    private final FontChangeListener fontListener = (base, bold, italic) -> applyFonts();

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
                rows.add(step.text);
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
                each.text.setBackground(each == step ? new Color(0xE8, 0xF0, 0xFF) : Color.white);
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
        step.node.setText(text);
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
}
