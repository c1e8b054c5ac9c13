package app.actor.table;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.awt.FontSizeController;
import app.awt.UseCasePanel;
import app.config.Bindings;
import app.cache.ModelCache;
import app.ui.ComponentFactory;
import app.context.ModelContext;
import app.undo.CountEvent;
import app.derive.DerivationLookup;
import app.editor.Controller;
import app.editor.EditorMode;
import app.editor.FontHolder;
import app.editor.FontSettings;
import app.editor.FontTarget;
import app.i18n.LanguageManager;
import app.layout.LayoutConstants;
import app.core.LockableElement;
import app.model.ActorNode2;
import app.model.GoalCollection;
import app.model.Goal;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.project.DiagramObserver;
import app.project.Project2;
import app.selection.SelectionSource;
import app.options.ToolbarOptions;
import app.tree.RootNode;
import app.tree.StepNode;
import app.data.DataSession;
import app.tree.StepElement;
import app.viewer.ModelViewer;

/**
 * Panel showing the goal diagram of an actor, with a button to derive a use
 * case from the selected goal or to open the one already derived.
 */

public class DeriveUseCasePanel {

    /** The panel. */
    private final JComponent panel;

    /** The derive use case button. */
    private final JButton deriveButton;

    /** The model repository. */
    final ModelRepository2 repository;

    /** The diagram panel. */
    final Controller diagram;

    /** The diagram panel font settings controller. */
    final FontSettings diagramPanel;

    /** The diagram panel font model. */
    private final FontHolder fontModel;

    final ModelViewer handler;

    ActorNode2 model;

    private boolean editable = true;

    private Bindings derivation;

    private final ModelListener repositoryListener;
    private final DiagramObserver modelListener;

    private UseCaseMonitor derivedMonitor = null;

    private PropertyChangeListener cacheListener;

    /**
     * Guard against re-entrancy loops.
     */
    DataSession reentrancyGuard = new DataSession();

    /**
     * Creates a new DeriveUseCasePanel.
     *
     * @param project the project providing the repository.
     */
    public DeriveUseCasePanel(Project2 project, FontSizeController fontControl, final SelectionListener listener) {
        this.repository = project.getRepository();
        this.handler = new ModelViewer(repository);

        final CountEvent counter = new CountEvent();
        
        FontSettings fontPanel = new FontSettings();
        FontHolder fontModel = new FontHolder(fontControl.getFontSize(), false);

        // Font sizes are synchronized in both directions between the shared control and this
        // diagram's font model; the reentrancy guard keeps this from looping.
        fontControl.addListener(new ZoomListener(this, fontModel));
        fontModel.addListener(new FontChangeListener(this, fontControl));
       
        // model is still null here; the actor is supplied later through setModel.
        Controller _diagram = Controller.create(EditorMode.DEFAULT, canEdit(), repository, model, false,
                                               fontPanel, fontModel, new ToolbarOptions(false, false, true, true, false), 
                                               new ComponentFactory(), handler, counter, null, 
                                               new ModelContext(model, repository));
        
        fontPanel.setEnabled(false);
        fontPanel.setVisible(true);

        for (FontTarget p : fontPanel.panels.getEntries()) {
            if ((Object) p.getComponent() instanceof SelectionSource) {
                ((SelectionSource) (Object) p.getComponent()).addListener(
                        new SelectionRefreshListener(this, listener));
            }
        }

        this.diagramPanel = fontPanel;
        this.fontModel = fontModel;

        _diagram.addModelChangeListener(new DiagramEventListener(this));

        // Create the button
        JButton derive = new JButton(LanguageManager.getInstance().translate("Derive Use Case"));

        // Create panel layout
        JPanel panel = new JPanel();
        GridBagLayout grid = new GridBagLayout();
        panel.setLayout(grid);
        GridBagConstraints con = new GridBagConstraints();

        // Add derive button
        con.anchor = GridBagConstraints.EAST;
        // REMAINDER keeps the button on its own row, above the diagram.
        con.gridwidth = GridBagConstraints.REMAINDER;
        con.insets.top = LayoutConstants.TOP_GAP;
        grid.setConstraints(derive, con);

        // Add diagram panel
        con.weightx = 1.0;
        con.weighty = 1.0;
        con.fill = GridBagConstraints.BOTH;
        // Resets the gap so that the diagram below the button gets no top inset.
        con.insets.top = 0;
        grid.setConstraints(_diagram.getView(), con);
        // Components are added in the order button, then diagram; with relative grid positions the
        // add order decides their placement.
        panel.add(derive);
        panel.add(_diagram.getView());

        this.diagram = _diagram;
        this.deriveButton = derive;
        this.panel = panel;

        // Add listener
        deriveButton.addActionListener(new DeriveButtonListener(this, fontPanel));

        // Update status of button for the current selection
        updateButton();
        
        // Show current model, if set
        refreshView();

        // The repository listeners are registered last, after the panel is fully built.
        this.repositoryListener = new ModelChangeListener(this);
        repository.addModelListener(repositoryListener);

        this.modelListener = new RepositoryListener(this);
        repository.getOwnerProject().addObserver(modelListener);
    }

    /**
     * Returns the panel.
     *
     * @return the panel.
     */
    public JComponent getComponent() {
        return panel;
    }

    /**
     * Updates the state of the button.
     */
    final void updateButton() {
        boolean update = false;
        // With no selection or a read-only diagram, the button stays disabled.
        if (diagram.getSelectedElement() != null && !diagram.getModel().isReadOnly()) {
            // Assumes the selected element is always a GoalNode; any other type throws
            // ClassCastException.
            Goal n = (Goal) diagram.getSelectedElement().node.getElement();
            if (DerivationLookup.find(n) != null) {
                // already derived: offer to open it
                update = true;
                deriveButton.setText(LanguageManager.getInstance().translate("Open Use Case Details"));
            } else if (UseCasePanel.isEditable() && DerivationLookup.find(n) == null) {
                // a use case can only be derived from a goal with a name
                String nick = n.getNickname();
                if (nick == null || nick.length() == 0) {
                    update = false;
                } else {
                    update = true;
                }
                // change the button label
                deriveButton.setText(LanguageManager.getInstance().translate("Derive Use Case"));
            } else {
                // change the button label
                deriveButton.setText(LanguageManager.getInstance().translate("Derive Use Case"));
            }
        }
        deriveButton.setEnabled(update);
    }

    /**
     * Refreshes the panel, listens for cache rebuilds and activates the diagram.
     */
    public void attach() {
        handler.refresh();
        // Re-applies the current actor, which rebuilds the diagram.
        setModel(model);

        ModelCache cache = repository.getCache();
        if (cache != null) {
            // One listener instance is reused, so detach can remove the same object that was
            // added.
            if (this.cacheListener == null) {
                this.cacheListener = new CacheRebuildListener(this);
            }
            cache.getEvents().addPropertyChangeListener("cacheRebuilt", cacheListener);
        }

        diagram.activate();
    }

    /**
     * Stops listening for cache rebuilds and deactivates the diagram.
     */
    public void detach() {
        ModelCache cache = repository.getCache();
        if (cache != null && cacheListener != null) {
            cache.getEvents().removePropertyChangeListener("cacheRebuilt", cacheListener);
        }
        diagram.deactivate();
    }

    /**
     * Disposes the panel.
     */
    public void dispose() {

        detach();

        repository.removeModelListener( repositoryListener);
        repository.getOwnerProject().removeObserver(modelListener);

        if (derivedMonitor != null) {
            derivedMonitor.unbind();
            derivedMonitor = null;
        }

        // Frees the bindings created by the last applyModel.
        if (this.derivation != null) {
            derivation.release();
        }
    }

    /**
     * Sets the actor shown in the diagram. 
     * May be called from any thread.
     * @param model the model to show.
     */
    public void setModel(ActorNode2 model) {
        setModelSafely(model);
    }

    private void setModelSafely(ActorNode2 model) {
        // Swing state may only be changed on the event thread; from any other thread the change is
        // queued.
        if (SwingUtilities.isEventDispatchThread()) {
            applyModel(model);
        } else {
            SwingUtilities.invokeLater(new ModelUpdateTask(this, model));
        }
    }

    final void applyModel(ActorNode2 model) {
        this.model = model;

        diagram.setModel(model);
        if (model != null) {

            setEditable(model.canModify());

            // Each call creates new bindings; the previous ones are released first, the last ones
            // in dispose.
            if (this.derivation != null) {
                derivation.release();
            }
            this.derivation = Bindings.create(new LockableElement[]{model});
            diagram.setSelection(derivation);
            refreshView();
        } else {
            setEditable(true);
            diagram.setSelection((Bindings) null);
            refreshView();            
        }
        updateButton();
    }

    /**
     * Sets whether the diagram can be edited. This value acts in conjunction
     * with the application-wide edit setting.
     *
     * @param editable the editable status.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        // The diagram is editable only when both this panel and the application allow it.
        this.diagram.setEditable(canEdit());
        diagram.getEditorMode().setController(diagram);
    }

    final void applyRepository() {
        StepElement element = diagram.getSelectedElement();
        if (element != null) {
            element.node.setRepository(repository);
        }
    }

    /**
     * Rebuilds the diagram for the current actor.
     */
    public void refreshView() {

        // The previous guard state is restored rather than cleared, so nested calls leave an outer
        // guard active.
        final boolean oldreentrant = reentrancyGuard.isActive();
        reentrancyGuard.setActive(true);

        try {

            if (derivedMonitor != null) {
                derivedMonitor.unbind();
                derivedMonitor = null;
            }

            if (model != null) {
                GoalCollection group = model.getGoals(false);
                // A new goal monitor is created only when the actor has no goals yet.
                if (group == null || group.metaModelElementCount() == 0) {
                    createMonitor(model);
                }
            }

            rebuildDiagram();
        } finally {
            reentrancyGuard.setActive(oldreentrant);
        }
    }

    private void rebuildDiagram() {
        CountEvent counter = diagram.getEventCounter();
        if (counter != null) {
            counter.reset();
        }

        // The counter state is saved after the reset and restored afterwards, so rebuilding does
        // not leave counted events behind.
        Object state = counter == null ? null : counter.snapshot();
        try {

            if (model != null) {

                Collection uses = new ArrayList();

                // The tree builder fills the list with the step nodes; the monitor's goal, if
                // there is one, is passed into the tree.
                RootNode root = Controller.buildTree(model, derivedMonitor == null ? null : derivedMonitor.useCase, repository, uses, true, null);
                StepNode[] stps = new StepNode[uses.size()];
                uses.toArray(stps);
                this.diagram.setDiagram(root, stps);
                handler.show(diagram);
            } else {
                this.diagram.setDiagram(null, null);
            }
        } finally {
            if (counter != null) {
                counter.restore(state);
            }
        }
    }

    private void createMonitor(ActorNode2 model) {
        // The repository gives a goal of type "ActorGoal" with an empty name.
        Goal node = (Goal) repository.getOrCreateElement("ActorGoal", "", false);

        derivedMonitor = new UseCaseMonitor(this, model, node);

    }

    private boolean canEdit() {
        return UseCasePanel.isEditable() && editable;
    }

}
