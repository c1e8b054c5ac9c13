/*
 * Popup menu for a diagram element shown in a tree view. bindTarget stores the element and tree,
 * then buildMenu appends groups in a fixed order: decision table opening, specification and
 * modelling items when the model element can be modified, teamwork items, selectable and reference
 * items, removal and link items, code items, update items and the closing navigation items. Each
 * item's listener is a small class in this package that keeps the host and calls its
 * package-visible methods, such as openQualifierEditor, refreshView and resetView. The protected
 * hooks let a subclass change single groups.
 */
package app.ui.menu2;

import java.util.Iterator;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import app.galriza.BaseTreeView;
import app.galriza.ProjectHolder;
import app.config.AppSettings;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.dependents.ComponentHost;
import app.dependents.Context2;
import app.dependents.DiagramView2;
import app.dependents.ElementActionHandler;
import app.dependents.ElementWindowManager;
import app.dependents.ExplorerEvents;
import app.dependents.ExplorerUtils;
import app.dependents.PackageMenuItems;
import app.dependents.ReferenceMenuItems;
import app.diagram.tree.EvneRen;
import app.evneren.ModelExplorerTree;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRegistry;
import app.model.ModelRepository2;
import app.model.Qualifier;
import app.model.ModelReference;
import app.schema.ElementSchema;
import app2.decisiontable.DecisionTableDiagram;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.util.Logger;

public class MenuHost extends DiagramPopupMenu2
{
    /**
     * Set only by bindTarget when it is given a DiagramElement; buildMenu and every action read
     * it.
     */
    protected DiagramElement element;
    /** The tree the menu was bound to with the element. */
    protected BaseTreeView view;
    /**
     * These item fields are made with the menu and reused; buildMenu gives each its text, icon and
     * listener when it adds it.
     */
    protected JMenuItem qualifierItem = new JMenuItem();
    protected JMenuItem linkItem = new JMenuItem();
    protected JMenuItem exportItem = new JMenuItem(exportLabel, linkIcon);
    protected JMenuItem relationItem = new JMenuItem(relationLabel, relationIcon);
    protected JCheckBoxMenuItem selectableItem = new JCheckBoxMenuItem();
    protected JMenuItem useCaseItem = new JMenuItem(useCaseLabel);
    /**
     * Model types isEligibleType rejects; "Qualifier" is the only entry.
     */
    public static final String[] qualifierTypes = {"Qualifier"};

    @Override
    public void bindTarget(Object o, BaseTreeView treeView)
    {
        // Any other object is ignored: element, view and the menu stay unchanged and nothing is
        // built.
        if (o instanceof DiagramElement)
        {
            element = (DiagramElement) o;
            view = treeView;
            // the tree menu's items read the tree under the base's name
            tree = treeView;
            buildMenu();
        }
    }

    protected void buildMenu()
    {
        // Casting to Object keeps the instanceof test legal even when the two types are unrelated
        // in the class hierarchy.
        if ((Object) element instanceof DecisionTableDiagram)
        {
            JMenuItem jmi = new JMenuItem(LanguageManager.getInstance().translate("Open Diagram"),
                    IconLoader.load("icons/JALTATOR/diagram/decisiontablediagram/DecisionTableDiagram.png"));
            add(jmi);
            jmi.addActionListener(new OpenDiagramAction(this));
            addSeparator();
        }
        // True only when the element has a model element that can be modified; it gates the whole
        // model block below.
        boolean locale = element.getModelElement() != null && element.getModelElement().canModify();
        // Asks the tree whether the element is a node of the model element's type, or of its own
        // element type when there is no model element; this flag gates most modelling items.
        boolean csGetSelectedResourceAssociatedModelElements = view.isNodeOfType(element,
                element.getModelElement() != null ? element.getModelElement().getModelType() : element.getElementType());

        if (locale && element.getModelElement() != null)
        {
            // The specification item's label comes from ExplorerUtils, worded for this element.
            if (isEditableType(element.getModelElement().getModelType()))
            {
                qualifierItem.setText(ExplorerUtils.openSpecificationLabel(
                        LanguageManager.getInstance(), element));
                qualifierItem.setIcon(qualifierIcon);
                qualifierItem.addActionListener(new QualifierAction(this));
                add(qualifierItem);
            }

            // The child, extension and backlog items need modelling enabled and the node check.
            if (PlatformFlags.modelingEnabled && csGetSelectedResourceAssociatedModelElements)
            {
                addChildItem();
                addExtensionItems();
                if (isBacklogEnabled() && PlatformFlags.backlogSupported)
                {
                    addBacklogItems();
                }
            }

            // Check Project
            boolean otherProject = false;
            // Compares the tree's project with the model element's repository project. Example:
            // tree project set and repository null gives a null project, so otherProject is true.
            // A failure is logged and counts as the same project.
            try
            {
                if (element.getModelElement() != null)
                {
                    TreeModel tree = view.getModel();
                    if (tree instanceof ProjectHolder)
                    {
                        Project2 curProject = ((ProjectHolder) tree).getProject();
                        Project2 anoProject = null;
                        if (element.getModelElement().getModelRepository() != null)
                        {
                            anoProject = element.getModelElement().getModelRepository().getProject();
                        }
                        otherProject = (curProject != anoProject);
                    }
                }
            }
            catch (Exception ex)
            {
                Logger.log(ex);
            }

            // Teamwork items appear only for an element of this tree's project, with modelling,
            // teamwork support and teamwork enabled on the model target.
            if (!otherProject && PlatformFlags.modelingEnabled && PlatformFlags.teamworkSupported && view.getModelTarget().isTeamworkEnabled())
            {
                // The "Teamwork" caption is added only when the menu is empty or ends with
                // something other than a separator; after the Open Diagram group, which ends with
                // a separator, it is left out.
                if (getComponentCount() == 0 || !(getComponent(getComponentCount() - 1) instanceof JSeparator))
                {
                    app.dropdown.TextValue txt = new app.dropdown.TextValue(LanguageManager.getInstance().translate("Teamwork"));
                    add(txt);
                }
                JMenuItem item = new JMenuItem();
                item.setText(LanguageManager.getInstance().translate("Commit..."));
                item.setIcon(IconLoader.load("icons/teamworkserver/CheckIn.png"));
                // Disconnected: the item is shown disabled with no listener. Connected: it is
                // enabled while the sync controller is ready.
                if (view.getModelTarget().isConnected())
                {
                    item.setEnabled(view.getSyncController().isReady());
                    item.addActionListener(new CommitAction2(this));
                }
                else
                {
                    item.setEnabled(false);
                }
                add(item);
                addVisualHistory();
            }

            // Closes the model block's first part, whether or not teamwork items were added.
            addSeparator();

            // Qualifier elements get neither the selectable checkbox nor the export item.
            if (PlatformFlags.modelingEnabled
                    && !"Qualifier".equals(element.getModelElement().getModelType()) && csGetSelectedResourceAssociatedModelElements)
            {
                selectableItem.setText(LanguageManager.getInstance().translate("Selectable"));
                // The checkbox shows the element's selectable state as it was when the menu was
                // built.
                selectableItem.setSelected(element.isSelectable());
                selectableItem.addActionListener(new SelectableAction(this));
                add(selectableItem);
                // The export item carries RefreshAction2, which refreshes the tree's nodes.
                exportItem.addActionListener(new RefreshAction2(this));
                add(exportItem);
            }
            if (csGetSelectedResourceAssociatedModelElements)
            {
                addOwnerItems(element.getModelElement());
            }
            // Does not use the node check: any UseCase model element gets the description item.
            if ("UseCase".equals(element.getModelElement().getModelType()))
            {
                addUseCaseDescription();
            }
            // At most one of the activity and state groups is added, chosen by the type of the
            // element's diagram.
            if (PlatformFlags.modelingEnabled && isActivityDiagram() && csGetSelectedResourceAssociatedModelElements)
            {
                addActivityItems();
            }
            else if (PlatformFlags.modelingEnabled && isStateDiagram() && csGetSelectedResourceAssociatedModelElements)
            {
                addStateItems();
            }
            if (PlatformFlags.modelingEnabled && csGetSelectedResourceAssociatedModelElements
                    && isEditableType(element.getModelElement().getModelType())
                    && !"Qualifier".equals(element.getModelElement().getModelType()))
            {
                add(new ReferencesMenu(element.getModelElement(), element, view));
            }
            // Reference items need only modelling and a model element, not the node check.
            addModelExtras();
        }

        // Outside the model block: a connector qualifies without the node check, but canEditModel
        // must allow removal; the item's ResetAction schedules deferred tree work.
        if (PlatformFlags.modelingEnabled && (csGetSelectedResourceAssociatedModelElements || element instanceof Connector)
                && canEditModel(element))
        {
            relationItem.addActionListener(new ResetAction(this));
            add(relationItem);
        }
        // Show Link is added for every element.
        addSeparator();
        JMenuItem jmi1 = new JMenuItem("Show Link...");
        jmi1.setIcon(linkIcon);
        jmi1.addActionListener(new ShowLinkAction2(this));
        add(jmi1);

        // The remove item goes to selectable elements other than structured activity regions.
        if (element.isSelectable() && isNotActivityRegion(element))
        {
            linkItem.setText(removeLabel);
            linkItem.setIcon(removeIcon);
            linkItem.addActionListener(new RefreshListener(this));
            add(linkItem);
        }

        // The code items need the settings switch, the non-Windows modelling flag, the node check
        // and isFeatureActive; the browse item needs isSupportAvailable as well.
        if (AppSettings.getInstance().isEnabled() && FeatureFlags.supportsNonWindowsModeling
                && csGetSelectedResourceAssociatedModelElements && isFeatureActive())
        {
            addSeparator();
            addViewItems();
            if (isSupportAvailable())
            {
                addSupportItems();
            }
            addFooterItems();
        }
        // Update items only for an element with children.
        if (element.getChildCount() > 0)
        {
            addSeparator();
            addDiagramItems();
        }

        // Separates the closing navigation items from whatever precedes them.
        if (getComponentCount() > 0)
        {
            addSeparator();
        }

        addFinalItems();
    }

    /**
     * Offers the SubDiagramMenu only for a diagram node whose model type passes isEligibleType and
     * whose model element accepts children; buildMenu calls it only when a model element exists.
     */
    protected void addChildItem()
    {
        if (element instanceof DiagramNode &&
                isEligibleType(element.getModelElement().getModelType()) &&
                element.getModelElement().allowChildren())
        {
            add(new SubDiagramMenu(element.getModelElement(), view));
        }
    }

    /**
     * The extension flag turns this on; the null check allows an element without a model element.
     */
    protected void addExtensionItems()
    {
        if (PlatformFlags.extensionItemsEnabled)
        {
            ModelElement3 model = element != null ? element.getModelElement() : null;
            new PackageMenuItems().addTransitMenu(this, this, element, model, view.getModelTarget());
        }
    }

    /**
     * Eligible when the type's schema is not of kind 1, the type is not listed in qualifierTypes
     * and isEditableType accepts it. Example: "Qualifier" fails the list check; a null type skips
     * the schema lookup, matches no entry, and is decided by isEditableType alone.
     */
    protected boolean isEligibleType(final String type)
    {
        boolean result2 = false;
        boolean result3 = true;
        if (type != null)
        {
            ElementSchema eType = ModelRegistry.getInstance().findSchema(type);
            result2 = eType != null && 1 == eType.getKind();
        }
        // Stops at the first match; result3 false then excludes the type.
        for (int i = 0; i < qualifierTypes.length && result3; i++)
        {
            if (qualifierTypes[i].equals(type))
            {
                result3 = false;
            }
        }
        return !result2 && result3 && isEditableType(type);
    }

    /**
     * False only for the "StructuredActivityRegion" element type; buildMenu then leaves out the
     * remove item.
     */
    private boolean isNotActivityRegion(DiagramElement node)
    {
        boolean result = true;
        if ("StructuredActivityRegion".equals(node.getElementType()))
        {
            result = false;
        }
        return result;
    }

    /**
     * Structured activity regions are never editable here; any other element is decided by
     * ModelExplorerTree.isRemovableElement on its model element.
     */
    private boolean canEditModel(DiagramElement node)
    {
        boolean result = true;
        if ("StructuredActivityRegion".equals(node.getElementType()))
        {
            result = false;
        }
        else
        {
            result = ModelExplorerTree.isRemovableElement(node.getModelElement());
        }
        return result;
    }

    final void openQualifierEditor()
    {
        // Does nothing outside a EvneRen view or when there is no model element.
        if (view instanceof EvneRen && element.getModelElement() != null)
        {
            if ("Qualifier".equals(element.getModelElement().getModelType()))
            {
                // Assumes every "Qualifier" model element is a Qualifier. Any other element
                // type throws ClassCastException.
                Qualifier qual = (Qualifier) element.getModelElement();
                ElementWindowManager manag = ElementWindowManager.getInstance();
                ModelElement3 ref = null;
                // Walks the elements that reference the qualifier and stops at the first
                // ModelReference of kind "qualifier"; its target becomes the subject of the new
                // view.
                for (Iterator it = qual.referencedByIterator(); ref == null && it.hasNext();)
                {
                    Object ele = it.next();
                    if (ele instanceof ModelReference)
                    {
                        ModelReference reference = (ModelReference) ele;
                        if ("qualifier".equals(reference.getKind()))
                        {
                            ref = reference.getTarget();
                        }
                    }
                }
                // Without such a reference no window opens, but focus still returns to the tree.
                if (ref != null)
                {
                    DiagramView2 view2 = manag.createView(qual.getModelRepository(), ref, (Context2) null);
                    ComponentHost host = view2.getComponentHost();
                    // A FocusRestorer holding this menu and the view's component host is
                    // registered for the host's property changes.
                    host.addPropertyChangeListener(new FocusRestorer(this, host));
                    manag.showView(view2, SwingUtilities.getRoot(view), null, "Qualifier", null, false);
                }
                view.requestFocus();
            }
            else if (ElementContextMenu.isEditableType(element.getModelElement().getModelType()))
            {
                view.openObject(element);
            }
        }
    }

    /**
     * Hands the element and the menu's invoker to the sync controller.
     */
    final void showLinkDialog()
    {
        view.getSyncController().openElementIn(element, getInvoker());
    }

    /**
     * Target of RefreshAction2, the export item's action.
     */
    final void refreshView()
    {
        view.refreshNodes();
    }

    /**
     * Target of ResetAction, the relation item's action; the tree defers the work rather than
     * doing it now.
     */
    final void resetView()
    {
        view.scheduleDeferred();
    }

    /**
     * The label comes from the field's initialiser; the action opens the model element through the
     * sync controller.
     */
    private void addUseCaseDescription()
    {
        useCaseItem.setIcon(IconLoader.load("icons/JALTATOR/diagram/usecasedescription/UseCaseDescription.png"));
        useCaseItem.addActionListener(new UseCaseAction(this));
        add(useCaseItem);
    }

    /**
     * Returns true when the reference items were requested, which needs modelling and a model
     * element; the result says nothing of how many items ReferenceMenuItems added.
     */
    protected final boolean addModelExtras()
    {
        boolean result = false;
        if (PlatformFlags.modelingEnabled && element.getModelElement() != null)
        {
            new ReferenceMenuItems().addReferenceMenu(this, this, element.getModelElement(), element, view.getModelTarget());
            result = true;
        }
        return result;
    }

    /**
     * Needs collaboration allowed, teamwork enabled and an explorer handler that is available for
     * the model target; the item's enabled state is the handler's answer for that target. Returns
     * whether the item was added.
     */
    protected final boolean addVisualHistory()
    {
        boolean added = false;
        if (FeatureFlags.allowsCollaboration && element != null && view.getModelTarget().isTeamworkEnabled())
        {
            ElementActionHandler actionHandler = ExplorerEvents.getInstance().getExplorerState();
            if (actionHandler != null && actionHandler.isAvailable(view.getModelTarget()))
            {
                JMenuItem item = new JMenuItem(LanguageManager.getInstance().translate("Visual History..."),
                        IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
                item.setEnabled(actionHandler.isEnabledFor(view.getModelTarget()));
                item.addActionListener(new VisualHistoryAction2(this));
                add(item);
                added = true;
            }
        }
        return added;
    }

    /**
     * The backlog item comes with the transit menu of addExtensionItems; it is offered here only
     * when that menu is off and the project keeps a backlog.
     */
    protected boolean isBacklogEnabled()
    {
        return !PlatformFlags.extensionItemsEnabled && view.getModelTarget() != null
                && view.getModelTarget().isBacklogSupported();
    }

    /**
     * Same transit menu as addExtensionItems; buildMenu calls it only inside the model block,
     * where the model element is non-null.
     */
    protected void addBacklogItems()
    {
        new PackageMenuItems().addTransitMenu(this, this, element, element.getModelElement(), view.getModelTarget());
    }

    /** The items of the model element as an owner: the menus that create its children. */
    protected void addOwnerItems(ModelElement3 owner)
    {
        addModelElementItems(owner);
    }

    protected boolean isActivityDiagram()
    {
        // False when the element lies on no diagram.
        return element.getDiagram() != null && "ActivityDiagram".equals(element.getDiagram().getDiagramType());
    }

    protected boolean isStateDiagram()
    {
        // False when the element lies on no diagram.
        return element.getDiagram() != null && "StateDiagram".equals(element.getDiagram().getDiagramType());
    }

    /** An element of an activity diagram offers the diagram that details it. */
    protected void addActivityItems()
    {
        addDiagramItem();
    }

    /** A state of a state diagram offers the diagram that details it. */
    protected void addStateItems()
    {
        addDiagramItem();
    }

    /** The navigation items that close every tree menu. */
    protected void addFinalItems()
    {
        addNavigationItems();
    }

    /** The code items act on the element's model element, so they need one. */
    protected boolean isFeatureActive()
    {
        return element.getModelElement() != null;
    }

    /** Update to Code, as the tree menus add it. */
    protected void addViewItems()
    {
        addUpdateToCodeItem();
    }

    /** Browsing the code is offered for a class, as the tree menus offer it for a class selection. */
    protected boolean isSupportAvailable()
    {
        // buildMenu calls this only after isFeatureActive passed, which by default means a model
        // element exists.
        return "Class".equals(element.getModelElement().getModelType());
    }

    protected void addSupportItems()
    {
        addBrowseItem();
    }

    protected void addFooterItems()
    {
        // Default hook: the customise-sync item.
        addCustomizeSyncItem();
    }

    /** The items of an element with children: the update items, as the element menus add them. */
    protected void addDiagramItems()
    {
        // Default hook: the update-all item.
        addUpdateAllItem();
    }

    @Override
    protected boolean getSelectedClassPackages()
    {
        // Both overrides answer true for any bound element.
        return true;
    }

    @Override
    protected boolean getSelectedContainers()
    {
        return true;
    }

}
