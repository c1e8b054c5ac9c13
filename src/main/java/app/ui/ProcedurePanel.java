/*
 * Hosts a procedure editor for the single procedure-owning diagram node of a
 * BusinessProcessDiagramUI workspace. It shows a combo of that diagram's procedures, a format
 * toolbar built from FontSettings actions, a close button, and a split pane whose right side can
 * hold a detail component. close() finds the supported node, and loadDiagram() and applyDiagram()
 * switch to it on the event thread, taking a Bindings lock and restoring the font offset.
 * populateProcedures() refills the combo under reentrancyGuard, creates a first procedure when the
 * list is empty, and restores the selection remembered in the static selectionMemory. undo()
 * stores the selection and removes the listeners that the constructor added.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.plaf.SplitPaneUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

import app.config.Bindings;
import app.icons.IconButton;
import app.cache.ModelCache;
import app.ui.ComponentFactory;
import app.config2.PlatformFlags;
import app.context.ModelContext;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.editor.Controller;
import app.editor.EditorMode;
import app.editor.FontHolder;
import app.editor.FontSettings;
import app.options.ToolbarOptions;
import app.undo.CountEvent;
import app.i18n.LanguageManager;
import app.core.LockableElement;
import app.model.DocumentationItem;
import app.model.MetaModelElements;
import app.model.ModelElement3;
import app.model.ModelListener;
import app.model.ModelRepository2;
import app.model.ProcedureOwner;
import app.model.UseCase2;
import app.tree.RootNode;
import app.tree.StepNode;
import app.tree.StepElement;
import app.popup.PopupButton;
import app.popup.PopupItems;
import app.project.DiagramObserver;
import app.search.IconMenuItem;
import app.data.DataSession;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.viewer.ModelViewer;
import app.viewer.SizeMenuModel;

//---------------------------------------------------------------------------
public class ProcedurePanel extends JPanel implements ViewActions
{
    /**
     * Property name that ProcedurePropertyHandler reacts to. It refreshes the combo only when the
     * event's new value is the diagram currently shown.
     */
    static public final String REFRESH_PROCEDURES_EVENT
        = "BusinessProcessDiagram.RefreshProcedures";

    final ProcedurePanelClient m_client;
    private final BusinessProcessDiagramUI m_workspace;
    final ModelRepository2 diagramModel;
    final Controller diagramEditor;
    final FontSettings toolbarModel;
    final FontHolder fontModel;
    private JSplitPane splitPane;
    private Component detailComponent;
    final JComboBox procedureCombo;
    /**
     * Added after the procedures whenever editing is allowed. ProcedureComboBox recognizes it by
     * reference, so this same instance must be the one put into the combo.
     */
    final String manageItemLabel = LanguageManager.getInstance().translate(
        "Manage...");
    final JButton firstToolButton, secondToolButton;
    final PopupButton fontStyleButton, fontSizeButton;
    final JButton firstFormatButton, secondFormatButton,
        thirdFormatButton, fourthFormatButton, fifthFormatButton,
        sixthFormatButton, seventhFormatButton;
    private JPanel toolPanel;
    private ToolBarPanel toolStrip;
    private ButtonBar toolStripBar;
    /**
     * Attached to the editor each time a procedure's content is rebuilt, and flushed in save().
     */
    final ModelViewer procedureActions;
    /**
     * Assigned only in applyDiagram(). It is null when the workspace has no supported node or has
     * more than one diagram node; getProcedureList() casts it and needs it non-null.
     */
    ModelElement3 currentDiagram;
    /**
     * Only one of the three conditions that canEdit() checks. applyDiagram() sets it from
     * diagram.canModify(), or to true when there is no diagram.
     */
    private boolean editable = true;
    /**
     * The procedure whose steps are currently in the editor. updateDiagramView() compares the
     * selection with it by reference to skip a rebuild, and the manage dialog receives it as the
     * preselected procedure.
     */
    UseCase2 lastSelectedProcedure;
    /**
     * Kept so that applyDiagram() and undo() can release the lock held on the workspace and
     * diagram.
     */
    private Bindings editorSession;
    private final ModelListener diagramListener;
    private final PropertyChangeListener propertyListener;
    private final DiagramObserver projectListener;
    //the remembered per-diagram selections are forgotten when the project changes

    private static String lastDiagramId = null;
    /**
     * Maps a diagram id to the id of the procedure last selected for it. An entry is written when
     * the panel leaves a diagram or in undo(), and it is consumed, meaning removed, by the next
     * populateProcedures() for that diagram.
     */
    private static Map<String, String> selectionMemory
        = new HashMap<String, String>(8);
    /**
     * Binding for a procedure that was created automatically. The next populateProcedures()
     * unbinds it.
     */
    private MetaModelBinding procedureInitializer = null;
	/**
	 * Created lazily in save() and kept, so that open() can remove the very same instance from the
	 * cache.
	 */
	private PropertyChangeListener refreshListener;
	//set while the procedure combo is being repopulated
    DataSession reentrancyGuard = new DataSession();

    //-----------------------------------------------------------------------
    public ProcedurePanel(BusinessProcessDiagramUI p_diagWorkspace,
        ProcedurePanelClient p_client)
    {
        // Construction order: forget stale selections, build the editor and its toolbar actions,
        // create the buttons, filter them into a toolbar, lay out the panel, then set initial
        // enable states, fill the combo and register the listeners.
        m_client = p_client;
        m_workspace = p_diagWorkspace;
        
        diagramModel = m_workspace.getModelRepository();
        String projectId = this.diagramModel.getProject().getProjectId();
        // The first panel finds null and clears nothing. A later panel for the same project keeps
        // the memory; one for a different project id clears it.
        if (lastDiagramId != null && !lastDiagramId.equals(projectId)) {
            selectionMemory.clear();
        }
        lastDiagramId = projectId;
        procedureActions = new ModelViewer(diagramModel);
        // These locals shadow the final fields of the same names. The fields are assigned only
        // after layout, so code before that works on the locals.
        JComboBox procedureCombo = new ProcedureComboBox(this);
        procedureCombo.setRenderer((new ProcedureCellRenderer(this))); 
        CountEvent toolbarGroup = new CountEvent();
        FontSettings toolbarModel = new FontSettings();
        FontHolder fontModel = new FontHolder();
        // No diagram has been applied yet, so currentDiagram is still null in both this call and
        // the ModelContext. canEdit() sees editable still true.
        Controller diagramEditor = Controller.create(EditorMode.PROCEDURE,
            canEdit(), diagramModel, currentDiagram,
            false, toolbarModel, fontModel,
            new ToolbarOptions(false, false, true, true, false),
            new ComponentFactory(), procedureActions, toolbarGroup, null, new ModelContext(currentDiagram, diagramModel));
        this.toolbarModel = toolbarModel;
        this.fontModel = fontModel;
        // The listener saves the editor's font size offset per diagram and as the global option.
        fontModel.addFontChangeListener(new ProcedureFontListener(this));
        diagramEditor.addUpdateListener(new ToolbarStateUpdater(this));

        //create the toolbar buttons now
        JButton firstToolButton = new IconMenuItem(toolbarModel.firstToolAction);
        firstToolButton.setVisible(toolbarModel.firstToolAction.shouldShow());
        JButton secondToolButton = new IconMenuItem(toolbarModel.secondToolAction);
        secondToolButton.setVisible(toolbarModel.secondToolAction.shouldShow());
        // The style popup groups three style actions. It is shown only when at least one of its
        // items is visible.
        PopupButton fontStyleButton = new PopupButton(new PopupItems(
            new Object[] {toolbarModel.firstStyleAction, toolbarModel.secondStyleAction, toolbarModel.thirdStyleAction}));
        fontStyleButton.setIcon(IconLoader.getIcon(
            "icons/toolbar/FontStyle24Popup.png"));
        fontStyleButton.setVisible(fontStyleButton.hasVisibleItems());
        PopupButton fontSizeButton = new PopupButton(new SizeMenuModel(toolbarModel, fontModel));
        fontSizeButton.setIcon(
            IconLoader.getIcon("icons/toolbar/FontSize24Popup.png"));
        fontSizeButton.setVisible(fontSizeButton.hasVisibleItems());
        JButton firstFormatButton = new IconMenuItem(toolbarModel.firstFormatAction);
        JButton secondFormatButton = new IconMenuItem(toolbarModel.secondFormatAction);
        firstFormatButton.setVisible(toolbarModel.firstFormatAction.shouldShow());
        secondFormatButton.setVisible(toolbarModel.secondFormatAction.shouldShow());
        JButton thirdFormatButton = new IconMenuItem(toolbarModel.thirdFormatAction);
        JButton fourthFormatButton = new IconMenuItem(toolbarModel.fourthFormatAction);
        thirdFormatButton.setVisible(toolbarModel.thirdFormatAction.shouldShow());
        fourthFormatButton.setVisible(toolbarModel.fourthFormatAction.shouldShow());
        JButton fifthFormatButton = new IconMenuItem(toolbarModel.fifthFormatAction);
        fifthFormatButton.setVisible(toolbarModel.fifthFormatAction.shouldShow());
        JButton sixthFormatButton = new IconMenuItem(toolbarModel.sixthFormatAction);
        JButton seventhFormatButton = new IconMenuItem(
            toolbarModel.seventhFormatAction);
        sixthFormatButton.setVisible(toolbarModel.sixthFormatAction.shouldShow());
        seventhFormatButton.setVisible(toolbarModel.seventhFormatAction.shouldShow());
        // The close button is not part of the toolbar list; it sits in its own panel on the east
        // side.
        JButton closeButton = new IconButton(IconLoader.getIcon("icons/JALTATOR/toolbar/CloseSmall.png"));
        closeButton.setToolTipText(LanguageManager.getInstance().translate("Close"));

        //rebuild the status toolbar
        Collection allToolButtons = new ArrayList();
        // Each null in this list marks a boundary between button groups and becomes a separator,
        // if it survives the filtering below.
        allToolButtons.add(firstToolButton);
        allToolButtons.add(null);
        allToolButtons.add(secondToolButton);
        allToolButtons.add(null);
        allToolButtons.add(fontStyleButton);
        allToolButtons.add(fontSizeButton);
        allToolButtons.add(null);
        allToolButtons.add(firstFormatButton);
        allToolButtons.add(secondFormatButton);
        allToolButtons.add(null);
        allToolButtons.add(thirdFormatButton);
        allToolButtons.add(fourthFormatButton);
        allToolButtons.add(null);
        allToolButtons.add(fifthFormatButton);
        allToolButtons.add(null);
        allToolButtons.add(sixthFormatButton);
        allToolButtons.add(seventhFormatButton);

        // The buttons are copied out and the list is emptied, so it can be refilled with only the
        // visible buttons.
        int buttonCount = allToolButtons.size();
        AbstractButton firstLastResponsibility[] = new AbstractButton[
            buttonCount];
        allToolButtons.toArray(firstLastResponsibility);
        allToolButtons.clear();

        //iterate through all buttons adding visible buttons and removing
        //duplicate separators
        int separatorIndex = 0;
        // separatorIndex is the list size just after the last kept separator, so a null is kept
        // only when a visible button has been added since. Example: with both tool buttons hidden,
        // the first two nulls find size 0 and are dropped. With only the first tool button
        // visible, the first null is kept and separatorIndex becomes 2, so the second null is
        // dropped.
        for (int i = 0; i < buttonCount; i++)
        {
            AbstractButton button = firstLastResponsibility[i];
            if (button == null)
            {
                if (allToolButtons.size() > separatorIndex)
                {
                    allToolButtons.add(null);
                    separatorIndex = allToolButtons.size();
                }
            }
            else
            {
                if (button.isVisible())
                    allToolButtons.add(button);
            }
        }

        //re-arrange the toolbar
        allToolButtons.toArray();
        ToolBarPanel toolStrip = new ToolBarPanel();
        // When every button is hidden, no bar is built and toolStrip and toolStripBar stay null.
        // setEditable() checks for that.
        if (allToolButtons.size() > 0)
        {
            ButtonBar toolStripBar = new ButtonBar(toolStrip);
            toolStrip.add(toolStripBar);
            toolStrip.setAutoLayout(true);

            //now place everything on the ButtonBar
            this.toolStrip = toolStrip;
            this.toolStripBar = toolStripBar;
            int toolLimit = allToolButtons.size();
            AbstractButton diagramObjectButtons[] = new AbstractButton[
                toolLimit];
            allToolButtons.toArray(diagramObjectButtons);
            // Nulls left in the filtered list become separators on the bar.
            for (int i = 0; i < toolLimit; i++)
            {
                AbstractButton button = diagramObjectButtons[i];
                if (button != null)
                    toolStripBar.add(button);
                else
                    toolStripBar.addSeparator();
            }
            toolStripBar.setOpaque(false);
        }

        //layout the panel components
        JPanel toolPanel = new JPanel(new BorderLayout());
        JPanel closeButtonPanel = new JPanel();
        closeButtonPanel.add(closeButton);
        // GridBagLayout centres the lone combo vertically within the toolbar row.
        JPanel procedureComboPanel = new JPanel(new GridBagLayout());
        procedureComboPanel.add(procedureCombo);

        // Combo on the left, buttons in the middle and close button on the right. The strip is
        // added only when it was built above.
        toolPanel.add(procedureComboPanel, BorderLayout.WEST);
        if (allToolButtons.size() > 0)
            toolPanel.add(toolStrip, BorderLayout.CENTER);
        toolPanel.add(closeButtonPanel, BorderLayout.EAST);

        // A divider size of 0 hides the divider until a detail component arrives. A resize weight
        // of 1 gives any extra width to the editor on the left.
        JSplitPane splitPane = new DetailSplitPane(this, JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setContinuousLayout(true);
        splitPane.setResizeWeight(1);
        splitPane.setLeftComponent(diagramEditor.getComponent());
        splitPane.setDividerSize(0);
        SplitPaneUI splitPaneUI = splitPane.getUI();
        // Only the basic split pane UI exposes its divider, so under other UIs no mouse listener
        // is added.
        if (splitPaneUI instanceof BasicSplitPaneUI)
        {
            BasicSplitPaneDivider divider = ((BasicSplitPaneUI)splitPaneUI).getDivider();
            if (divider != null)
                divider.addMouseListener(new ReleaseAdapter(this));
        }
        this.setLayout(new BorderLayout());
        add(toolPanel, BorderLayout.NORTH);
        add(splitPane, BorderLayout.CENTER);
        // The final fields are assigned here, once the components are fully set up.
        this.splitPane = splitPane;
        this.procedureCombo = procedureCombo;
        this.diagramEditor = diagramEditor;
        this.firstToolButton = firstToolButton;
        this.secondToolButton = secondToolButton;
        this.fontStyleButton = fontStyleButton;
        this.fontSizeButton = fontSizeButton;
        this.firstFormatButton = firstFormatButton;
        this.secondFormatButton = secondFormatButton;
        this.thirdFormatButton = thirdFormatButton;
        this.fourthFormatButton = fourthFormatButton;
        this.fifthFormatButton = fifthFormatButton;
        this.sixthFormatButton = sixthFormatButton;
        this.seventhFormatButton = seventhFormatButton;

        this.toolPanel = toolPanel;

        //add listeners and update states
        procedureCombo.addActionListener(new ActionRunner(this));
        closeButton.addActionListener(new ButtonActionListener(this));

        // Key presses on the combo go to the editor's key listener.
        procedureCombo.addKeyListener(diagramEditor.getInputHandler().getKeyListener());
        toolbarGroup.addListener(new CountChangeListener(this));
        // Initial enable states. Most format buttons start disabled; updateDiagramView() applies
        // the same pattern again.
        firstToolButton.setEnabled(toolbarModel.firstToolAction.shouldEnable());
        secondToolButton.setEnabled(false);
        fontStyleButton.setEnabled(fontStyleButton.hasEnabledItems());
        fontSizeButton.setEnabled(fontSizeButton.hasEnabledItems());
        firstFormatButton.setEnabled(false);
        secondFormatButton.setEnabled(false);
        thirdFormatButton.setEnabled(false);
        fourthFormatButton.setEnabled(false);
        fifthFormatButton.setEnabled(false);
        sixthFormatButton.setEnabled(toolbarModel.sixthFormatAction.shouldEnable());
        seventhFormatButton.setEnabled(toolbarModel.seventhFormatAction.shouldEnable());
        // No diagram is loaded yet, so this empties the combo and calls updateDiagramView(). That
        // finds no selection, disables the combo and clears the editor content.
        refreshProcedureList();

        // These three listeners are registered only after the first fill. undo() removes all
        // three.
        this.diagramListener =  new ProcedureModelListener(this);
        diagramModel.addModelListener(diagramListener);

        //add property-change listeners
        this.propertyListener = new ProcedurePropertyHandler(this);
        p_diagWorkspace.addPropertyListener(propertyListener);
        this.projectListener = new ProcedureProjectListener(this);
        diagramModel.getProject().addObserver(projectListener);
    }

    //-----------------------------------------------------------------------
    public void save()
    {
        // Pending viewer changes are flushed before close() reloads the diagram.
        procedureActions.flush();
        close();
        //listen for rebuilds of the cache
        ModelCache cache = diagramModel.getCache();
        if (cache != null)
        {
            // The listener is created once and reused, so that open() removes the same object it
            // added.
            if (refreshListener == null)
                refreshListener = new SourceChangeListener(this);
            cache.getChangeSupport().addPropertyChangeListener("cacheRebuilt",
                refreshListener);
        }
        diagramEditor.activate();
    }

    //-----------------------------------------------------------------------
    public void open()
    {
        // Reverses save(): the cache listener is removed, if one was ever created, and the editor
        // is deactivated.
        ModelCache cache = diagramModel.getCache();
        if ((cache != null) && (refreshListener != null))
            cache.getChangeSupport().removePropertyChangeListener(
                "cacheRebuilt", refreshListener);
        diagramEditor.deactivate();
    }

    //-----------------------------------------------------------------------
    public void undo()
    {
        // open() runs first to detach the cache listener and deactivate the editor. Then the
        // selection is remembered, as in applyDiagram(), so a later panel for the same project can
        // restore it.
        open();
        if (currentDiagram != null)
        {
            String diagramId = currentDiagram.getId();
            UseCase2 element
                = (UseCase2)procedureCombo.getSelectedItem();
            if (element == null)
                selectionMemory.remove(diagramId);
            else
                selectionMemory.put(diagramId, element.getId());
        }

        // Removes exactly the three listeners that the constructor registered.
        diagramModel.removeModelListener(diagramListener);
        m_workspace.removePropertyListener(propertyListener);
        diagramModel.getProject().removeObserver(projectListener);
        if (editorSession != null)
        {
            editorSession.release();
        }
    }

    //-----------------------------------------------------------------------
    public void close()
    {
        //with more than one diagram node, force an empty Procedure list
        //with a single node, display its Procedures
        ModelElement3 singleDiagram = null;
        // A null element array counts as empty. Example: nodes [A] with A a procedure owner give
        // A; [A, B] give null at the second node; a single node that is not a ProcedureOwner also
        // gives null.
        DiagramElement diagObjects[] = m_workspace.getDiagramElements();
        int objLimit = (diagObjects == null) ? 0 : diagObjects.length;
        int diagramCount = 0;
        for (int i = 0; i < objLimit; i++)
        {
            DiagramElement diagObject = diagObjects[i];
            if (diagObject instanceof DiagramNode)
            {
                ++diagramCount;
                if (diagramCount > 1)
                {
                    singleDiagram = null;
                    break;
                }
                ModelElement3 element =
                    diagObject.getModelElement();
                if (isDiagramSupported(element))
                    singleDiagram = element;
            }
        }
        // A null diagram empties the combo and the editor.
        loadDiagram(singleDiagram);
    }

    private void loadDiagram(ModelElement3 diagram)
    {
        // applyDiagram() touches Swing components, so calls made off the event thread are queued
        // as a ProcedureRefreshTask.
        if (SwingUtilities.isEventDispatchThread())
            applyDiagram(diagram);

        else
            SwingUtilities.invokeLater(new ProcedureRefreshTask(this, diagram));
    }

    private boolean isDiagramSupported (ModelElement3 diagram)
    {
        // getProcedureList() casts the current diagram to ProcedureOwner, so only such diagrams
        // may become current.
        return diagram instanceof ProcedureOwner;
    }

    //-----------------------------------------------------------------------
    final MetaModelElements getProcedureList()
    {
        // Precondition: currentDiagram is non-null and a ProcedureOwner, which close() ensures.
        return ((ProcedureOwner)currentDiagram).getProcedureContainer(
            true);
    }

    //-----------------------------------------------------------------------
    final void applyDiagram(ModelElement3 diagram)
    {
        // Before switching, the outgoing diagram's combo selection is saved, or its entry is
        // dropped when nothing is selected.
        if (currentDiagram != null) //we are changing from one diagram to another
        {
            String diagramId = currentDiagram.getId();
            UseCase2 element
                = (UseCase2)procedureCombo.getSelectedItem();
            if (element == null)
                selectionMemory.remove(diagramId);
            else
                selectionMemory.put(diagramId, element.getId());
        }


        // currentDiagram must be updated before refreshProcedureList() below, which reads it.
        currentDiagram = diagram;
        diagramEditor.setDiagram(diagram);
        // The previous lock is released before a new one is taken, so at most one session is held.
        if (editorSession != null)
        {
            editorSession.release();
            editorSession = null;
        }

        if (diagram != null)
        {
            setEditable(diagram.canModify());

            // The session locks both the workspace and the diagram. It is kept in editorSession so
            // that undo() or the next applyDiagram() can release it.
            Bindings session = Bindings.create(new LockableElement[] {m_workspace,
                diagram});
            editorSession = session;
            diagramEditor.setBindings(session);

            //restore the editor font size
            int fontSize = diagram.getModelPropertyAsInt(
                "proceduresEditorFontSize");
            // A stored offset of 0 counts as unset and falls back to the global option. Example:
            // the diagram stores 0 and the global value is 2, so the offset becomes 2.
            if (fontSize == 0)
                fontSize = OptionsRegistry.getInstance().getOptions().getProcedureFontSize();
            fontModel.setSizeOffset(fontSize);

            // Fills the combo for the new diagram and restores the selection remembered for it.
            refreshProcedureList();
        }
        else
        {
            // With no diagram, editing is reset to allowed and the editor loses its bindings.
            setEditable(true);
            diagramEditor.setBindings((Bindings)null);
            refreshProcedureList();
        }
    }

    //-----------------------------------------------------------------------
    public void setEditable(boolean p_blnEditable)
    {
        // The editor's editability is the combination of this flag, the platform flag and the
        // workspace. The toolbar state is updated before the button visibility is recomputed from
        // the actions.
        editable = p_blnEditable;
        diagramEditor.setEditable(canEdit());
        diagramEditor.getToolbarState().update(diagramEditor);
        // Skipped when the constructor built no toolbar.
        if (toolStripBar != null)
        {
            ButtonBar toolStripBar = this.toolStripBar;
            ToolBarPanel toolStrip = this.toolStrip;

            //update the button visibility for the current editing state
            firstToolButton.setVisible(toolbarModel.firstToolAction.shouldShow());
            secondToolButton.setVisible(toolbarModel.secondToolAction.shouldShow());
            fontStyleButton.setVisible(fontStyleButton.hasVisibleItems());
            fontSizeButton.setVisible(fontSizeButton.hasVisibleItems());
            firstFormatButton.setVisible(toolbarModel.firstFormatAction.shouldShow());
            secondFormatButton.setVisible(toolbarModel.secondFormatAction.shouldShow());
            thirdFormatButton.setVisible(toolbarModel.thirdFormatAction.shouldShow());
            fourthFormatButton.setVisible(toolbarModel.fourthFormatAction.shouldShow());
            fifthFormatButton.setVisible(toolbarModel.fifthFormatAction.shouldShow());
            sixthFormatButton.setVisible(toolbarModel.sixthFormatAction.shouldShow());
            seventhFormatButton.setVisible(toolbarModel.seventhFormatAction.shouldShow());
            // The whole strip is hidden when no button in it is visible.
            toolStrip.setVisible(firstToolButton.isVisible() ||
                secondToolButton.isVisible() ||
                fontStyleButton.isVisible() ||
                fontSizeButton.isVisible() ||
                firstFormatButton.isVisible() ||
                secondFormatButton.isVisible() ||
                thirdFormatButton.isVisible() ||
                fourthFormatButton.isVisible() ||
                fifthFormatButton.isVisible() ||
                sixthFormatButton.isVisible() ||
                seventhFormatButton.isVisible());
            // Clearing the preferred size and setting it again to the computed value makes the bar
            // fit its currently visible buttons; this is done only if a preferred size had been
            // set.
            if (toolStripBar.isPreferredSizeSet())
            {
                toolStripBar.beginResize();
                toolStripBar.setPreferredSize(null);
                toolStripBar.setPreferredSize(
                    toolStripBar.getPreferredSize());
                toolStripBar.endResize();
                toolPanel.validate();
                toolPanel.doLayout();
            }
        }
    }

    //-----------------------------------------------------------------------
    final void updateFromDiagram()
    {
        StepElement selectedNode =
            diagramEditor.getSelectedNode();
        // Nothing to commit when no step is selected.
        if (selectedNode == null)
            return;
        selectedNode.stepEditor.commit(diagramModel);
    }

    //-----------------------------------------------------------------------
    public void refreshProcedureList()
    {
        // Keeps the current selection as the item to select again after the rebuild.
        populateProcedures(
            (UseCase2)procedureCombo.getSelectedItem());
    }

    //-----------------------------------------------------------------------
    public void populateProcedures(UseCase2 initialItem)
    {
        // The previous guard state is saved and restored in finally, so a nested call does not
        // clear the guard of an outer one.
        boolean rollback = reentrancyGuard.isActive();
        reentrancyGuard.setActive(true);
        try
        {
            //repopulate the procedure combo
            JComboBox procedureCombo = this.procedureCombo;
            // The guard is active from here on, so ProcedureComboBox accepts the selection changes
            // made while the items are replaced.
            procedureCombo.removeAllItems();
            if (currentDiagram != null)
            {
                //populate the procedure list
                UseCase2[] currentProcedures
                    = getProcedureList().getProcedures();
                int procedureCount = currentProcedures == null ? 0 :
                    currentProcedures.length;
                for (int i = 0; i < procedureCount; i++)
                    procedureCombo.addItem(currentProcedures[i]);
                // The Manage entry is added only when editing is allowed and at least one
                // procedure exists.
                if (canEdit() && (procedureCount > 0))
                    procedureCombo.addItem(manageItemLabel);
            }
            else
            {
                // With no diagram, the editor and combo are updated here, because the combo is now
                // empty.
                updateDiagramView();
            }

            // Selects the previous item again; it is restored only while it is still an item of
            // the combo.
            if (initialItem != null)
                procedureCombo.setSelectedItem(initialItem);
            if (procedureInitializer != null)
                procedureInitializer.unbind();
            if (currentDiagram != null)
            {
                //auto-create a procedure
                ModelElement3[] currentProcedures
                    = getProcedureList().toMetaModelElementArray();
                int procedureCount = (currentProcedures == null) ? 0 :
                    currentProcedures.length;
                // An empty procedure container gets a default procedure, so the combo is never
                // left empty for a loaded diagram.
                if (procedureCount == 0)
                {
                    createDefaultProcedure();
                }
            }
            if (currentDiagram != null)
            {
                String diagramId = currentDiagram.getId();
                String restoredProcedure =
                    selectionMemory.get(diagramId);
                // The remembered id is removed whether or not it matches an item, so it is
                // restored at most once.
                selectionMemory.remove(diagramId);
                if (restoredProcedure != null)
                {
                    JComboBox comboBox = this.procedureCombo;
                    int count = comboBox.getModel().getSize();
                    for (int i = 0; i < count; i++)
                    {
                        Object obj = comboBox.getItemAt(i);
                        if (obj instanceof UseCase2)
                        {
                            UseCase2 procedure =
                                (UseCase2)obj;
                            // Matched by id rather than by reference, because the remembered value
                            // is the procedure's id string.
                            if (procedure.getId().equals(restoredProcedure))
                            {
                                comboBox.setSelectedItem(procedure);
                                break;
                            }
                        }
                    }
                }
            }
        }
        finally
        {
            // Restores the guard to its state before this call.
            reentrancyGuard.setActive(rollback);
        }
    }

    //-----------------------------------------------------------------------
    final void updateDiagramView()
    {
        // The change counter is reset and suspended during the rebuild and resumed in finally with
        // the token from suspend().
        CountEvent group = diagramEditor.getChangeCounter();
        group.reset();
        Object opaque = group.suspend();
        try
        {
            UseCase2 selectedProcedure
                = (UseCase2)procedureCombo.getSelectedItem();
            //update the toolbar state
            firstToolButton.setEnabled(false);
            secondToolButton.setEnabled(false);
            fontStyleButton.setEnabled(fontStyleButton.hasEnabledItems());
            fontSizeButton.setEnabled(fontSizeButton.hasEnabledItems());
            thirdFormatButton.setEnabled(false);
            fourthFormatButton.setEnabled(false);
            fifthFormatButton.setEnabled(false);
            sixthFormatButton.setEnabled(toolbarModel.sixthFormatAction.shouldEnable());
            seventhFormatButton.setEnabled(toolbarModel.seventhFormatAction.shouldEnable());
            firstFormatButton.setEnabled(false);
            secondFormatButton.setEnabled(false);

            //update the Procedure combo
            if (selectedProcedure == null)
                procedureCombo.setEnabled(false);
            else
                procedureCombo.setEnabled(true);

            //re-build the Procedure if necessary
            if (selectedProcedure != null)
            {
                // Compared by reference: the editor content is rebuilt only when a different
                // procedure object is selected.
                if (selectedProcedure != lastSelectedProcedure)
                {
                    //show the current procedure
                    lastSelectedProcedure = selectedProcedure;
                    Collection stepObjects = new ArrayList();
                    // buildContent() returns the root and fills stepObjects with the step nodes
                    // handed to the editor.
                    RootNode rootObject = Controller.buildContent(selectedProcedure, diagramModel, stepObjects, true, null);
                    StepNode diagramObjects[] = new StepNode[stepObjects.size()];
                    stepObjects.toArray(diagramObjects);
                    diagramEditor.setContent(rootObject, diagramObjects);
                    procedureActions.attach(diagramEditor);
                }
            }
            else
            {
                // With no selection, the editor is cleared and the next selection always rebuilds
                // it.
                lastSelectedProcedure = null;
                diagramEditor.setContent(null, null);
            }
        }
        finally
        {
            group.resume(opaque);
        }
    }

    //-----------------------------------------------------------------------
    private void createDefaultProcedure()
    {
        // Creates one procedure with a single empty step, adds it to the combo, followed by the
        // Manage entry when editing is allowed, and keeps a MetaModelBinding for the pair.
        String name = LanguageManager.getInstance().translate("Procedure");
        UseCase2 procedure
            = (UseCase2)diagramModel.createElement(
                "BPProcedure", name, false);
        DocumentationItem step
            = (DocumentationItem)
                diagramModel.createElement(
                "BPProcedureStep", "", false);
        procedure.getSteps().addMetaModelElement(step);
        procedureCombo.addItem(procedure);
        if (canEdit())
            procedureCombo.addItem(manageItemLabel);
        // The binding is kept so that the next populateProcedures() can unbind it.
        procedureInitializer = new MetaModelBinding(this, procedure, step);
    }

    //-----------------------------------------------------------------------
    private boolean canEdit()
    {
        // All three must hold: the platform flag, the workspace and this panel's own flag.
        return PlatformFlags.editingEnabled &&
            m_workspace.isEditable() &&
            editable;
    }

    //-----------------------------------------------------------------------
    public String getTitle()
    {
        return LanguageManager.getInstance().translate("Procedures");
    }

    //-----------------------------------------------------------------------
    public void redo()
    {
        // Drops the current diagram, which empties the combo and the editor.
        if (currentDiagram != null)
            loadDiagram(null);
    }

    //-----------------------------------------------------------------------
    public void print()
    {
    }

    //-----------------------------------------------------------------------
    public void setDetailComponent(Component p_objDetailComponent)
    {
        detailComponent = p_objDetailComponent;
        if (p_objDetailComponent != null)
        {
            // The divider becomes visible and is placed so that the right pane gets the saved
            // width. Example: a split pane 800 wide with a saved width of 250 gives a divider
            // location of 550.
            splitPane.setRightComponent(p_objDetailComponent);
            splitPane.setDividerSize(10);
            int defaultDetailsWidth = OptionsRegistry.getInstance().getOptions().
                getDetailsWidth();
            splitPane.setDividerLocation(splitPane.getWidth() - defaultDetailsWidth);
        }
        else
        {
            // Removing the right component leaves the divider size as it is;
            // removeDetailComponent() hides the divider first.
            splitPane.setRightComponent(null);
        }
        validate();
    }

    //-----------------------------------------------------------------------
    final void hideDivider()
    {
        splitPane.setDividerSize(0);
    }

    //-----------------------------------------------------------------------
    public Component getDetailComponent()
    {
        return detailComponent;
    }

    //-----------------------------------------------------------------------
    public Component removeDetailComponent()
    {
        // Returns the previous component, or null when none was shown.
        Component foundObject = detailComponent;
        if (foundObject != null)
        {
            hideDivider();
            setDetailComponent(null);
        }
        return foundObject;
    }

    //-----------------------------------------------------------------------
    public UseCase2 getSelectedProcedure()
    {
        // The cast relies on the Manage label never being selected, which
        // ProcedureComboBox.setSelectedItem() ensures.
        return (UseCase2)procedureCombo.getSelectedItem();
    }

    //-----------------------------------------------------------------------
    public void addSelectionListener(ActionListener actionListener)
    {
        procedureCombo.addActionListener(actionListener);
    }

    //-----------------------------------------------------------------------
    public void removeSelectionListener(ActionListener actionListener)
    {
        procedureCombo.removeActionListener(actionListener);
    }

    //-----------------------------------------------------------------------
    public void addEditorFocusListener(FocusListener listener)
    {
        diagramEditor.addFocusListener(listener);
    }

    //-----------------------------------------------------------------------
    public void highlightSteps(String[] procedureSteps)
    {
        // Each step action lays out the step panel again and repaints the view, so the change
        // shows at once.
        diagramEditor.getStepList().highlight(procedureSteps);
        diagramEditor.getStepPanel().doLayout();
        diagramEditor.getStepView().repaint();
    }

    //-----------------------------------------------------------------------
    public void unhighlightSteps(String[] procedureSteps)
    {
        diagramEditor.getStepList().highlightAlternate(procedureSteps);
        diagramEditor.getStepPanel().doLayout();
        diagramEditor.getStepView().repaint();
    }

    //-----------------------------------------------------------------------
    public void startProcedureSelection()
    {
        diagramEditor.getStepList().startSelection();
        diagramEditor.getStepPanel().doLayout();
        diagramEditor.getStepView().repaint();
    }

    //-----------------------------------------------------------------------
    public void cancelProcedureSelection()
    {
        // Besides ending selection mode, every step's check box is cleared.
        diagramEditor.getStepList().cancelSelection();
        StepElement[] elements
            = diagramEditor.getStepList().getNodes();
        int count = elements.length;
        for (int i = 0; i < count; i++)
            elements[i].selectionBox.setSelected(false);
        diagramEditor.getStepPanel().doLayout();
        diagramEditor.getStepView().repaint();
    }

    //-----------------------------------------------------------------------
    public String[] getProcedureSelection()
    {
        // Collects the ids of the checked steps in list order; the result is empty when none is
        // checked.
        Collection selectedIds = new ArrayList();
        StepElement[] elements
            = diagramEditor.getStepList().getNodes();
        int count = elements.length;
        for (int i = 0; i < count; i++)
        {
            StepElement nextElement = elements[i];
            if (nextElement.selectionBox.isSelected())
                selectedIds.add(nextElement.stepEditor.getStepId());
        }
        return (String[])selectedIds.toArray(new String[selectedIds.size()]);
    }

    //-----------------------------------------------------------------------
    final void storeDividerLocation()
    {
        // Saves the width of the right pane, the inverse of setDetailComponent(). Example: 800
        // minus a divider location of 550 stores 250.
        int width = splitPane.getWidth() - splitPane.getDividerLocation();
        OptionsRegistry.getInstance().getOptions().setDetailsWidth(width);
    }

    //-----------------------------------------------------------------------
    public void exit()
    {
        diagramEditor.shutdown();
    }
}
