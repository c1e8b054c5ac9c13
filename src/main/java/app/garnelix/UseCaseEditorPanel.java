/*
 * Edits the ordered procedures held in a model element's bpProcedures property: a combo box picks
 * one procedure, a Controller shows its step tree, and a formatting toolbar sits beside the combo.
 * Switching procedures in updateSelectedProcedure caches the outgoing tree by its use case, so
 * edits to several procedures are kept until applyChanges writes every live or cached tree back to
 * the model, creating, renaming, reordering and deleting use cases and steps. hasChanges inspects
 * the same procedures array, cache and editor root to decide whether anything differs from what is
 * stored.
 */
package app.garnelix;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import app.search.IconMenuItem;
import app.model.UseCase2;
import app.model.DocumentationItem;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelRepository2;
import app.model.ModelView;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.DiagramElement;
import app.diagram.Diagram2;
import app.dependents.Context;
import app.dependents.ForwardingNotifier;
import app.viewer.ModelViewer;
import app.viewer.SizeMenuModel;
import app.ui.ComponentFactory;
import app.editor.AbstractEditorPanel;
import app.i18n.LanguageManager;
import app.editor.Controller;
import app.editor.EditorMode;
import app.editor.FontHolder;
import app.editor.FontSettings;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.popup.PopupButton;
import app.popup.PopupItems;
import app.tree.RootNode;
import app.tree.StepNode;
import app.undo.CountEvent;
import app.undo.CountListener;
import app.settings2.OptionsRegistry;
import app.options.ToolbarOptions;
import app.context.ModelContext;
import app.validation.Validator;
import app.config2.PlatformFlags;

public class UseCaseEditorPanel extends AbstractEditorPanel
{
    final ModelRepository2 modelContext ;
    final ModelElement3 model ;
    final Controller editor ;
    final FontSettings editorState ;

    /**
     * Holds one entry per Procedure, followed by manageItemText when editing is allowed and at
     * least one procedure exists.
     */
    private final JComboBox procedureCombo ;
    
    /**
     * ProcedureComboBox compares against this exact instance with ==, so picking it opens the
     * chooser instead of becoming the selection.
     */
    final String manageItemText = LanguageManager.getInstance().translate("Manage...");
    
    private final ToolBarPanel toolbarHost ;
    private ButtonBar toolbarGroup ;
    final JButton firstButton ;
    final JButton secondButton ;
    final PopupButton fontStyleMenu ;
    final PopupButton fontSizeMenu ;
    final JButton thirdButton ;
    final JButton fourthButton ;
    final JButton fifthButton ;
    final JButton sixthButton ;
    final JButton seventhButton ;
    final JButton eighthButton ;
    final JButton ninthButton ;
    
    /**
     * Use case whose step tree is currently in the editor, or null; applyChanges and hasChanges
     * read the editor root for it instead of the cache.
     */
    UseCase2 currentProcedure ;
    /**
     * Step trees of procedures the user switched away from, keyed by use case; only put and get
     * touch it here, so the unapplied edits of every visited procedure remain available to
     * applyChanges.
     */
    private Map<UseCase2,RootNode> procedureCache = new HashMap<UseCase2,RootNode>() ;
    /**
     * Working list that the chooser dialog replaces; its order becomes the stored order of
     * bpProcedures on apply.
     */
    Procedure[] procedures ;
    
    final ModelViewer binder ;
    
    public UseCaseEditorPanel (ModelRepository2 repo, ModelElement3 model)
    {
        modelContext = repo ;
        this.model = model ;
        
        
        binder = new ModelViewer (modelContext) ;

        // A null array from the collection counts as zero procedures.
        ModelElement3[] elements = model.getModelPropertyAsMetaModelElementCollection("bpProcedures").toMetaModelElementArray() ;
        final int c = (elements == null ? 0 : elements.length) ;
        // With nothing stored, one new BPProcedure use case is created so the combo and editor
        // always have a procedure; hasChanges treats a single procedure against an empty store as
        // unchanged for this reason.
        if (c == 0)
        {
            UseCase2 useCase = (UseCase2) modelContext.createElement("BPProcedure",false) ;
            Procedure proc = new Procedure(useCase) ;
            procedures = new Procedure[1] ;
            procedures[0] = proc ;
        }
        else
        {
            procedures = new Procedure[c] ;
            for (int i=0;i<c;i++)
            {
                UseCase2 useCase = (UseCase2) elements[i] ;
                Procedure proc = new Procedure(useCase) ;
                procedures[i] = proc ;
            }
        }
        
        JComboBox combo = new ProcedureComboBox (this) ;
        final int m = (procedures == null ? 0 : procedures.length) ;
        for (int i=0;i<m;i++)
        {
            combo.addItem(procedures[i]) ;
        }
        // Same rule as populateProcedures: the manage entry appears only for an editable model
        // that has procedures.
        if (isEditable() && m > 0)
        {
            combo.addItem(manageItemText) ;
        }
        combo.setRenderer(new ProcedureCellRenderer(this)) ;
        
        CountEvent countEvent = new CountEvent () ;
        FontSettings fontState = new FontSettings () ;
        
        // A stored size of zero means none was saved, so the diagram default size is used;
        // FontSizeListener2 later writes any change back to both places.
        int defaultSize = model.getModelPropertyAsInt("proceduresEditorFontSize") ;
        if (defaultSize == 0) {
            defaultSize = OptionsRegistry.getInstance().getDiagramOptions().getDefaultFontSize();
        }
        
        final FontHolder fontModel = new FontHolder(defaultSize);
        
        final Controller editor = Controller.create (EditorMode.EDIT,isEditable(),modelContext,model,false,fontState,
                fontModel,new ToolbarOptions (false,false,true,true,false),
                new ComponentFactory(),binder,countEvent,null,new ModelContext (this.model,modelContext)) ;
        
        this.editorState = fontState ; 
        
        fontModel.addListener(new FontSizeListener2(this)) ;
        editor.addModelChangeListener(new ProcedureStateListener (this));
        
        JButton firstButton = new IconMenuItem (fontState.firstItem) ;
        firstButton.setVisible (fontState.firstItem.isVisible()) ;
        JButton secondButton = new IconMenuItem (fontState.secondItem) ;
        secondButton.setVisible (fontState.secondItem.isVisible()) ;    
        

        
        // The style popup gathers the bold, italic and underline style items and is hidden when it
        // has none, which the visibility filtering below relies on.
        PopupButton fontStyleMenu = new PopupButton (new PopupItems(new Object[]{
                    fontState.styleBoldItem,
                    fontState.styleItalicItem,
                    fontState.styleUnderlineItem}));
        fontStyleMenu.setIcon(app.altalix.IconLoader.load("icons/toolbar/FontStyle24Popup.png"));
        fontStyleMenu.setVisible(fontStyleMenu.hasItems());
        // The size popup draws its entries from the font settings and the font model together.
        PopupButton fontSizeMenu = new PopupButton (new SizeMenuModel (fontState,fontModel));
        fontSizeMenu.setIcon(app.altalix.IconLoader.load("icons/toolbar/FontSize24Popup.png"));
        fontSizeMenu.setVisible(fontSizeMenu.hasItems());
                
        JButton thirdButton = new IconMenuItem (fontState.boldItem) ;
        JButton fourthButton = new IconMenuItem (fontState.italicItem) ;
        thirdButton.setVisible (fontState.boldItem.isVisible()) ;
        fourthButton.setVisible (fontState.italicItem.isVisible()) ;
        JButton fifthButton = new IconMenuItem (fontState.underlineItem) ;
        JButton sixthButton = new IconMenuItem (fontState.strikeItem) ;
        fifthButton.setVisible (fontState.underlineItem.isVisible()) ;
        sixthButton.setVisible (fontState.strikeItem.isVisible()) ;
        JButton seventhButton = new IconMenuItem (fontState.colorItem) ;
        seventhButton.setVisible (fontState.colorItem.isVisible()) ;
        JButton eighthButton = new IconMenuItem (fontState.alignItem) ;
        JButton ninthButton = new IconMenuItem (fontState.listItem) ;
        eighthButton.setVisible (fontState.alignItem.isVisible()) ;
        ninthButton.setVisible (fontState.listItem.isVisible()) ;
         
         
        // Null entries mark separator positions between button groups.
        Collection toolItems = new ArrayList();
        toolItems.add(firstButton);
        toolItems.add(null);
        toolItems.add(secondButton);
        toolItems.add(null);
        toolItems.add(fontStyleMenu);
        toolItems.add(fontSizeMenu);
        toolItems.add(null);
        toolItems.add(thirdButton);
        toolItems.add(fourthButton);
        toolItems.add(null);
        toolItems.add(fifthButton);
        toolItems.add(sixthButton);
        toolItems.add(null);
        toolItems.add(seventhButton);
        toolItems.add(null);
        toolItems.add(eighthButton);
        toolItems.add(ninthButton);
        
        final int toolItemCount = toolItems.size() ;
        // Copied into an array so toolItems can be cleared and rebuilt from it.
        Object[] itemArray = new AbstractButton[toolItemCount] ;
        toolItems.toArray(itemArray) ;
        
        // keep visible buttons, collapsing separators that would follow no button
        toolItems.clear() ;
        // Records the size of toolItems right after the last separator was added, or zero at the
        // start.
        int index = 0 ;
        for (int i=0;i<toolItemCount;i++)
        {
            AbstractButton item = (AbstractButton)itemArray[i] ;
            if (item == null)
            {
                // A separator is added only when some button was added since the previous one.
                // With the first button visible and the second hidden, the list is [first, null]
                // when the next null arrives; its size 2 equals index 2, so no second separator
                // follows. A leading separator is never added.
                if (toolItems.size() > index)
                {
                    toolItems.add(null) ;
                    index = toolItems.size() ;
                }
            }
            else if (item.isVisible()) 
            {
                toolItems.add(item) ;
            }
        }
        itemArray = toolItems.toArray() ;
        
        ToolBarPanel toolbar = new ToolBarPanel () ;
        this.toolbarHost = toolbar ;
        ButtonBar toolbarGroup = null ;
        
        // With no visible items there is no ButtonBar, toolbarGroup stays null and the toolbar is
        // left out of the layout.
        if (toolItems.size() > 0)
        {
            toolbarGroup = new ButtonBar (toolbar) ;
            this.toolbarGroup = toolbarGroup ;
            toolbar.add(toolbarGroup) ;
            toolbar.setWrapping (true) ;
            itemArray = new AbstractButton[toolItems.size()];
            toolItems.toArray(itemArray);
            for (int i=0;i<itemArray.length;i++) 
            {
                AbstractButton item = (AbstractButton)itemArray[i];
                if (item != null) 
                {
                    toolbarGroup.add(item);
                }
                else
                {
                    toolbarGroup.addSeparator();
                }
            }
            toolbarGroup.setOpaque (false) ;
        }

        JPanel outer = new JPanel (new BorderLayout()) ;
        
        // A GridBagLayout with default constraints keeps the combo at its preferred size, centred
        // in the west slot instead of stretched to its height.
        JPanel inner = new JPanel (new GridBagLayout()) ;
        inner.add(combo) ;
        outer.add(inner,BorderLayout.WEST) ;
        
        if (toolItems.size() > 0)
        {
            outer.add (toolbar,BorderLayout.CENTER) ;
        }
        this.setLayout(new BorderLayout()) ;
        
        this.add(outer,BorderLayout.NORTH) ;
        this.add (editor.getView(),BorderLayout.CENTER) ;
        
        // The final fields are assigned only now, after every component exists, so the listeners
        // added below can reach them through this panel.
        this.procedureCombo = combo ;
        this.editor = editor ;
     
        this.firstButton = firstButton ;
        this.secondButton = secondButton ;
        this.fontStyleMenu = fontStyleMenu ;
        this.fontSizeMenu = fontSizeMenu ;
       
        this.thirdButton = thirdButton ;
        this.fourthButton = fourthButton ;
        this.fifthButton = fifthButton ;
        this.sixthButton = sixthButton ;
        this.seventhButton = seventhButton ;
        this.eighthButton = eighthButton ;
        this.ninthButton = ninthButton ;
        
        combo.addActionListener (new OuterRefreshListener (this)) ;
        // Keys pressed in the combo also go to the editor's key listener.
        combo.addKeyListener (editor.getKeyTarget().getKeyListener()) ;
        
        CountListener undostates = new CountChangeListener (this) ;
        
        countEvent.addListener (undostates) ;
        
        // Initial state before any selection: the second button and the five formatting buttons
        // start disabled, and the rest follow their settings item or canEnable.
        firstButton.setEnabled (fontState.firstItem.isEnabled()) ;
        secondButton.setEnabled (false) ;
        fontStyleMenu.setEnabled (fontStyleMenu.canEnable()) ;
        fontSizeMenu.setEnabled (fontSizeMenu.canEnable()) ;
        thirdButton.setEnabled (false) ;
        fourthButton.setEnabled (false) ;
        fifthButton.setEnabled (false) ;
        sixthButton.setEnabled (false) ;
        seventhButton.setEnabled (false) ;
        eighthButton.setEnabled (fontState.alignItem.isEnabled()) ;
        ninthButton.setEnabled (fontState.listItem.isEnabled()) ;
        
        // The combo preselects its first added item, so this reselects that item through
        // ProcedureComboBox.setSelectedItem, which ignores the call while the editor is not ready.
        refreshSelection () ;
    }        
    
    /**
     * Rebuilds the combo around whatever is selected now; if nothing is selected, the combo is
     * only repopulated.
     */
    public void refreshSelection ()
    {
        Procedure proc = (Procedure)procedureCombo.getSelectedItem() ;
        
        populateProcedures(proc) ;
    }
    public void populateProcedures (Procedure procToSelect)
    {
        JComboBox combo = this.procedureCombo ;
        
        // Clearing drops the selection, which is why callers pass in the item to reselect.
        combo.removeAllItems() ;
        
        final int m = (procedures == null ? 0 : procedures.length) ;
        for (int i=0;i<m;i++)
        {
            Procedure proc = procedures[i] ;
            UseCase2 useCase = proc.getUseCase() ;
            // A procedure without a use case gets one looked up or created by its name.
            if (useCase == null)
            {
                useCase = (UseCase2) modelContext.getOrCreateElement("BPProcedure",proc.getName(),false) ;
                procedures[i].setUseCase(useCase) ;
            }
            combo.addItem(proc) ;
        }
        
        if (isEditable() && m > 0)
        {
            combo.addItem(manageItemText) ;
        }
        
        // A null target leaves the combo with whichever item its model selected while the items
        // were added.
        if (procToSelect != null)
        {
            combo.setSelectedItem(procToSelect) ;
        }
    }
    
    /**
     * Shows the combo's selected procedure in the editor: it resets the toolbar states, caches the
     * outgoing tree, then loads the incoming tree from the cache or from the model.
     */
    final void updateSelectedProcedure ()
    {   
        Controller editor = this.editor ;
        CountEvent countEvent = editor.getCountEvent() ;
        
        // The count event is put in batch mode and its state saved before the root switch, and the
        // finally block restores that state even if loading fails.
        countEvent.beginBatch() ;
        Object chunkBoundary = countEvent.saveState() ;
        try
        {
            Procedure proc = (Procedure)procedureCombo.getSelectedItem() ;
    
            UseCase2 useCase = (proc == null ? null : proc.getUseCase()) ;
            
            firstButton.setEnabled (false) ;
            secondButton.setEnabled (false) ;
            
            fontStyleMenu.setEnabled (fontStyleMenu.canEnable()) ;
            fontSizeMenu.setEnabled (fontSizeMenu.canEnable()) ;
           
            fifthButton.setEnabled (false) ;
            sixthButton.setEnabled (false) ;
            seventhButton.setEnabled (false) ;
            thirdButton.setEnabled (false) ;
            fourthButton.setEnabled (false) ;
            eighthButton.setEnabled (editorState.alignItem.isEnabled()) ;
            ninthButton.setEnabled (editorState.listItem.isEnabled() ) ;
            
            // The outgoing tree is cached before anything changes, even when the same procedure is
            // reselected.
            if (currentProcedure != null)
            {
                procedureCache.put (currentProcedure,editor.getRoot()) ;
            }
            if (useCase != null)
            {
                // Reselecting the procedure already shown keeps its tree and binding as they are.
                if (useCase == currentProcedure)
                {
                    // retain the current model state
                }
                else
                {
                    currentProcedure = useCase ;
                    
                    Collection modelItems = new ArrayList () ;
                    
                    // A cached tree is reused, and collect gathers its nodes into modelItems;
                    // otherwise a new tree is built from the use case.
                    RootNode root = procedureCache.get(currentProcedure) ;
                    if (root == null)
                    {
                        root = Controller.createRoot(useCase,modelContext,modelItems,false,null) ;
                        // An empty procedure gets one wrapped step node added to the contents;
                        // this extra node is why hasChanges accepts one model element against two
                        // tree nodes.
                        if (root.hasSteps() == false)
                        {
                            StepNode.StepBase base = RootNode.wrap(root,root) ;
                            modelItems.add(base.node) ;
                        }
                    }
                    else
                    {
                        Controller.collect(root,modelItems,new ArrayList()) ;
                    }
                    
                    StepNode[] contents = new StepNode[modelItems.size()] ;
                    modelItems.toArray(contents) ;
                    
                    editor.setRoot(root,contents) ;
                    
                    // The binder is bound to the editor again after each new root.
                    binder.bind(editor) ;
                }
            }
            else
            {
                // A null selection, or a procedure without a use case, empties the editor.
                currentProcedure = null ;
                editor.setRoot(null,null);
            }
        }
        finally
        {
            countEvent.restoreState(chunkBoundary) ;
        }
    }

    /**
     * Applies to any context.
     */
    protected boolean isApplicable(Context context)
    {
        return true ;
    }
    
    /**
     * Rebinds the model viewer to the editor, releasing the previous binding first.
     */
    protected void refreshView()
    {
        binder.unbind() ;
        binder.bind(editor) ;
    }
    
    /**
     * Writes the procedures array and its step trees into the model, then tells the
     * business-process diagrams that show the model to refresh their procedures.
     */
    protected void applyChanges (ForwardingNotifier notifier)
    {
        ModelRepository2 context = this.modelContext ;
        
        ModelElement3 model = this.model ;
        
        // The model's live collection, changed in place below.
        final ModelElementCollection modelProcMap = model.getModelPropertyAsMetaModelElementCollection("bpProcedures") ;
        
        // Collects each procedure's use case in array order; it decides which stored use cases
        // survive and gives their final order.
        ModelElementCollection keepProcSet = new ModelElementList() ;
              
        final int c = (procedures == null ? 0 : procedures.length) ;
        for (int i=0;i<c;i++)
        {
            Procedure proc = procedures[i] ;
            UseCase2 useCase = proc.getUseCase() ;
            
            
            // -- add items for all the surviving and new procedures
            keepProcSet.addMetaModelElement(useCase) ;
            
            // -- add or reconfigure common procedure properties
            
            if (modelProcMap.containsMetaModelElement(useCase) == false)
            {
                // A use case not yet stored is registered in the repository, appended and named
                // for creation; a stored one only has its nickname updated to the procedure name.
                context.register(useCase) ;
                modelProcMap.addMetaModelElement(useCase) ;
                useCase.setNameForCreate(proc.getName()) ;
            }
            else
            {
                useCase.setNickname(proc.getName()) ;
            }
            
            // The tree comes from the editor for the shown procedure and from the cache for the
            // others; a procedure never opened has no tree, and its stored steps are left as they
            // are.
            RootNode root = null ;
            if (currentProcedure == useCase)
            {
                root = editor.getRoot() ;
            }
            else
            {
                root = procedureCache.get(useCase) ;
            }
            if (root != null)
            {
                Collection keepContentSet = new HashSet () ;
                Collection removeContentSet = new HashSet() ;
                
                // syncSteps walks the whole tree, filling both sets at every level.
                syncSteps(root,useCase.getSteps(),keepContentSet,removeContentSet) ;
                
                Validator.validate(EditorMode.EDIT,root) ;
                
                // -- remove obsolete procedure steps
                final int m = removeContentSet.size() ;
                // A step is deleted only if it left one parent and was not kept under any other,
                // so a step moved from parent A to parent B lands in both sets and survives.
                ModelElement3[] elementsToRemove = new ModelElement3[m] ;
                removeContentSet.toArray(elementsToRemove) ;
                for (int j=0;j<m;j++)
                {
                    ModelElement3 elem = elementsToRemove[j] ;
                    if (keepContentSet.contains(elem) == false)
                    {
                        elem.delete(null) ;
                    }
                }
            }
        }
        
        // Any stored use case no longer in the procedures array is deleted.
        ModelElement3[] removedProcArray = modelProcMap.toMetaModelElementArray() ;
        final int n = (removedProcArray == null ? 0 : removedProcArray.length) ;
        for (int i=0;i<n;i++)
        {
            ModelElement3 elem = removedProcArray[i] ;
            if (keepProcSet.containsMetaModelElement(elem) == false)
            {
                elem.delete(null) ;
            }
        }

        // -- align the model properties
        
        if (modelProcMap.metaModelElementCount() > 0)
        {
            // Puts the collection into the order of the procedures array.
            modelProcMap.reorderMetaModelElements(keepProcSet) ;
        }
        
        // Each view of the model whose element lies on a BusinessProcessDiagramUI gets the refresh
        // notification; views on other diagrams are skipped.
        ModelView[] views = model.toModelViewArray() ;
        final int vc = (views == null ? 0 : views.length) ;
        for (int i=0;i<vc;i++)
        {
            final DiagramElement elem = (DiagramElement) views[i].getElement() ; 
            if (elem != null && elem.getDiagram() != null)  
            {
                Diagram2 diagram = elem.getDiagram() ;
                if (diagram instanceof BusinessProcessDiagramUI)
                {
                    ((BusinessProcessDiagramUI)diagram).notifyRefresh("BusinessProcessDiagram.RefreshProcedures",model) ;
                }
            }
        } 
    }
    /**
     * Makes the model collection modelContentMap match node's children and creates step items for
     * new nodes, then recurses. Along the way it collects elements dropped from a collection into
     * removeContentSet and those still present into keepContentSet. With children [a, new b]
     * against a stored [a, c], b is created and appended, c is removed and recorded, and the
     * result is reordered to [a, b].
     */
    private void syncSteps (StepNode node, ModelElementCollection modelContentMap, 
            Collection keepContentSet, Collection removeContentSet)
    {
        StepNode[] modelSteps = node.getChildren() ;
        
        ModelElementCollection modelStepsSet = new ModelElementList() ;
        final int m = (modelSteps == null ? 0 : modelSteps.length) ;
        DocumentationItem[] keepStepSet = new DocumentationItem[m] ;
        for (int i=0;i<m;i++)
        {
            StepNode modelStep = modelSteps[i] ;
            
            DocumentationItem item = (DocumentationItem) modelStep.getElement() ;
            if (item != null)
            {
                modelStepsSet.addMetaModelElement(item) ;
                // An item from another parent is added here, which is how a moved step joins its
                // new collection.
                if(!modelContentMap.containsMetaModelElement(item)) {
                    modelContentMap.addMetaModelElement(item);
                }
            }
            else
            {
            	// A node without an element gets a new BPProcedureStep named after it.
            	item = (DocumentationItem) modelContext.createNamedElement("BPProcedureStep",modelStep.getName()) ;
                            
                item.setNameForCreate(modelStep.getName()) ;
                        
                modelContentMap.addMetaModelElement(item);
                modelStepsSet.addMetaModelElement(item) ;
            }
            // Stored by index so the recursion below pairs each node with its item.
            keepStepSet[i] = item ;
        }
        
        // -- remove obsolete procedure steps
        ModelElement3[] contentItems = modelContentMap.toMetaModelElementArray() ;
        // Anything in the collection that no child node references is removed from it and queued
        // for possible deletion by the caller.
        final int s1 = (contentItems == null ? 0 : contentItems.length) ;
        for (int i=0;i<s1;i++)
        {
            ModelElement3 elem = contentItems[i] ;
            if (modelStepsSet.containsMetaModelElement(elem) == false)
            {
                modelContentMap.removeMetaModelElement(elem);
                removeContentSet.add(elem) ;
            }
            else
            {
                keepContentSet.add(elem) ;
            }
        }
        modelContentMap.reorderMetaModelElements(modelStepsSet) ;
        
        // -- recurse into the children
        for (int i=0;i<m;i++)
        {
            StepNode modelStep = modelSteps[i] ;
            DocumentationItem step = keepStepSet[i] ;
            // Binding the node to its item lets a later apply find the item instead of creating
            // another one.
            modelStep.setElement(step) ;
            syncSteps(modelStep,step.getSteps(),keepContentSet,removeContentSet) ;
        }
    }
    /**
     * Reports modified when the procedure list or any procedure's step tree differs from what is
     * stored, checking in three stages and stopping at the first difference.
     */
    protected boolean hasChanges()
    {
        boolean modified = false ;
        
        ModelElementCollection map = model.getModelPropertyAsMetaModelElementCollection("bpProcedures") ;
        
        final int c = (procedures == null ? 0 : procedures.length) ;
        
        // Different counts mean a change, except an empty store against exactly one procedure,
        // which is the default made by the constructor: 0 against 1 is unchanged, 0 against 2 is
        // changed.
        if (map.metaModelElementCount() != c)
        {
            if (map.metaModelElementCount() == 0)
            {
                if (c != 1)
                {
                    modified = true ;
                }
            }
            else
            {
                modified = true ;
            }
        }
        // With equal counts, each position must hold the same use case with a nickname equal to
        // the procedure name; Objects.equals also matches two null names.
        if (modified == false && map.metaModelElementCount() == c)
        {
            ModelElement3[] stored = map.toMetaModelElementArray() ;
            for (int i=0;stored != null && i<c;i++)
            {
                if (stored[i] != procedures[i].getUseCase()
                    || java.util.Objects.equals(procedures[i].getName(), stored[i].getNickname()) == false)
                {
                    modified = true ;
                    break ;
                }
            }
        }
        if (modified == false)
        {
            for (int i=0;i<c;i++)
            {
                Procedure proc = procedures[i] ;
                RootNode root = null ;
                // Same tree source as applyChanges: the editor root for the shown procedure and
                // the cache otherwise; procedures never opened are not checked here.
                if (currentProcedure == proc.getUseCase())
                {
                    root = editor.getRoot() ;
                }
                else
                {
                    root = procedureCache.get(proc.getUseCase()) ;
                }
                if (root != null)
                {
                    // Any node flagged modified counts as a change.
                    if (hasPendingChange(root) == true)
                    {
                        modified = true ;
                        break ;
                    }
    
                    // -- verify nesting structure of procedures
                    
                    int elementCount = countElements(proc.getUseCase(),0) ;
                    // countElements counts the use case plus every nested step, so one with two
                    // leaf steps gives 3; countSteps gives the corresponding number for the tree.
                    int stepCount = countSteps(root,0) ;
                    
                    if (elementCount != stepCount && // compare counts
                        !(elementCount == 1 && stepCount == 2)) { // compare counts (including empty dummy root node)
                        modified = true ;
                        break ;
                    } 
                }
            }
        }
        
        return modified ;    
    }
    /**
     * Depth-first search that returns at the first node flagged modified.
     */
    private boolean hasPendingChange (StepNode node)
    {
        if (node.isModified())
        {
            return true ;
        }
        else
        {
            StepNode[] children = node.getChildren() ;
            final int c = (children == null ? 0 : children.length) ;
            for (int i=0;i<c;i++)
            {
                if (hasPendingChange(children[i]) == true)
                {
                    return true ;
                }
            }
        }
        return false ;
    }
    private int countElements (ModelElement3 parent, int count)
    {
        // Counts this element, then threads the running total through each child's call; elements
        // other than UseCase2 or DocumentationItem count as one with no children.
        ++ count ;
        ModelElement3[] children = null ;
        if (parent instanceof UseCase2)
        {
            children = ((UseCase2)parent).getSteps().toMetaModelElementArray() ;
        }
        else if (parent instanceof DocumentationItem)
        {
            children = ((DocumentationItem)parent).getSteps().toMetaModelElementArray() ;
        }
        final int c = (children == null ? 0 : children.length) ;
        for (int i=0;i<c;i++)
        {
            count = countElements(children[i],count) ; 
        }
        return count ;
    }
    private int countSteps (StepNode node, int count)
    {
        // Uses the same running-total scheme as countElements, following getDescendants.
        ++ count ;
        StepNode[] children = node.getDescendants() ;
        final int c = (children == null ? 0 : children.length) ;
        for (int i=0;i<c;i++)
        {
            count = countSteps(children[i],count) ; 
        }
        return count ;
    }
    
    /**
     * Opens a count batch and rebuilds the combo around the current selection.
     */
    protected void cancelEdit()
    {
        CountEvent countEvent = editor.getCountEvent() ; 
        
        countEvent.beginBatch() ;
        
        this.refreshSelection() ;
    }

    /**
     * Editing needs both the platform flag and the model's own permission.
     */
    private boolean isEditable ()
    {
        return PlatformFlags.enabledEL2 && model.canModify() ;
    }
    
    @Override
    protected void removeHiddenButtons()
    {
        super.removeHiddenButtons() ;
        
        Controller editor = this.editor ;
        // Runs only when the editor reports a pending refresh, and clears the flag first so each
        // refresh is handled once.
        if (editor.isRefreshPending() == true)
        {
            editor.setRefreshPending (false);
            if (toolbarGroup != null)
            {
                if (editorState.firstItem.isVisible() == false) toolbarGroup.remove(firstButton) ;
                if (editorState.secondItem.isVisible() == false) toolbarGroup.remove(secondButton) ;
               
                // A popup menu is removed only when all three of its items are hidden.
                if (editorState.styleBoldItem.isVisible() == false &&
                    editorState.styleItalicItem.isVisible() == false &&
                    editorState.styleUnderlineItem.isVisible() == false) 
                {
                    toolbarGroup.remove(fontStyleMenu) ;
                }
                if (editorState.sizeOneItem.isVisible() == false &&
                    editorState.sizeTwoItem.isVisible() == false &&
                    editorState.sizeThreeItem.isVisible() == false) 
                {
                    toolbarGroup.remove(fontSizeMenu) ;
                }
                
               if (editorState.boldItem.isVisible() == false) toolbarGroup.remove(thirdButton) ;
               if (editorState.italicItem.isVisible() == false) toolbarGroup.remove(fourthButton) ;
               if (editorState.underlineItem.isVisible() == false) toolbarGroup.remove(fifthButton) ;
               if (editorState.strikeItem.isVisible() == false) toolbarGroup.remove(sixthButton) ;
               if (editorState.colorItem.isVisible() == false) toolbarGroup.remove(seventhButton) ;
               if (editorState.alignItem.isVisible() == false) toolbarGroup.remove(eighthButton) ;
               if (editorState.listItem.isVisible() == false) toolbarGroup.remove(ninthButton) ;
                    
                // Separators alone do not keep the group: if no button-type component remains, the
                // group is removed from the host and toolbarGroup is set to null so later passes
                // skip this block.
                boolean buttonFound = false ;
                Component[] comps = toolbarGroup.getComponents() ;
                int n = (comps == null ? 0 : comps.length) ;
                for (int i=0;buttonFound == false && i<n;i++)
                {
                    buttonFound = comps[i] instanceof AbstractButton ;
                }
                if (buttonFound == false)
                {
                    toolbarHost.remove(toolbarGroup) ;
                    toolbarGroup = null ;
                }
            }
            // The manage entry is dropped once editing is not allowed.
            if (isEditable() == false) procedureCombo.removeItem(manageItemText) ;
        }
    }
    
    /**
     * undo, redo and refresh pass straight to the Controller.
     */
    public void undo ()
    {
        editor.undo() ;
    }
    
    public void redo ()
    {
        editor.redo() ;
    }
    
    public void refresh ()
    {
        editor.refresh() ;
    }
}
