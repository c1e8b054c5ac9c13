/*
 * Builds menu and cool bar contributions from an XML file in the plugin bundle and routes change
 * notifications to the actions inside them. The first contributeToMenu or contributeToCoolBar call
 * parses the file through loadActions. createAction walks each element tree, builds the
 * definitions, registers their ids for findAction, and sorts nested actions into four lists by
 * their delegation flags. updateAll, updateEnabled, onModelChanged and onSelectionChanged each
 * walk one of those lists and call update on every entry.
 */
package app.codesync3;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;

import app.diagram.editor.AbstractDiagramEditor;
import app.background.jobs.JobRunner;
import app.menu.contrib.ActionDefinition;
import app.menu.contrib.ContributionDef;
import app.menu.contrib.ContributionGroup;
import app.menu.contrib.MenuDefinition;
import app.menu.contrib.SeparatorDefinition;
import app.menu.contrib.ToolBarDefinition;
import app.project.Project2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

public class ActionManager2 implements ActionContributor {
    /**
     * Set at the end of loadActions; until then, the contribute methods load the file first.
     */
    protected boolean initialized = false;


    /**
     * Top-level definitions; null until loadActions runs, so they are read only after the
     * initialized check.
     */
    protected MenuDefinition menuItems[];
    protected ToolBarDefinition toolbarItems[];
    /**
     * Bundle entry path of the XML file that loadActions parses.
     */
    private final String location;
    /**
     * Filled by createAction from the delegation flags, and each read by one notification method;
     * one action can sit in several of these lists.
     */
    private List modelActions = new ArrayList();
    private List updateActions = new ArrayList();
    private List selectionActions = new ArrayList();
    private List enabledActions = new ArrayList();
    /**
     * Id-to-definition index for findAction; a later registration with the same id replaces the
     * earlier one.
     */
    Map actionsById = new Hashtable();

    public ActionManager2(String location) {
        this.location = location;
    }

    public void contributeToCoolBar(ICoolBarManager coolBar) {
        if (!initialized) {
            loadActions();
        }

        int i = 0;
        for (i = 0; i < toolbarItems.length; i++) {
            toolbarItems[i].contribute(coolBar);
        }
    }

    public void contributeToMenu(IMenuManager menuBar) {
        if (!initialized) {
            loadActions();
        }

        int i = 0;
        for (i = 0; i < menuItems.length; i++) {
            menuItems[i].contribute(menuBar);
        }
    }

    public void contributeToStatusLine(IStatusLineManager statusLineManager) {
    }

    public void contributeToToolBar(IToolBarManager toolBar) {
    }


    protected void loadActions() {
        modelActions.clear();
        updateActions.clear();
        enabledActions.clear();

        XmlDocument2 doc = new XmlDocument2();
        doc.load(VPSDEECPlugin.getDefault().getBundle().getEntry(location));
        XmlElement menuElement = doc.getDocument().getRootElement();


        // Only direct "menu" children of the root become top-level menus. They are created with a
        // null parent, so they are registered but never sorted into the notification lists.
        Iterator i = menuElement.getChildElements("menu");
        List ls = new ArrayList();
        while (i.hasNext()) {
            XmlElement actionElement = (XmlElement) i.next();
            ls.add(createAction(actionElement, null));
        }

        // The casts hold because createAction returns a MenuDefinition for every "menu" element
        // and a ToolBarDefinition for every "toolbar" element.
        menuItems = (MenuDefinition[]) ls.toArray(new MenuDefinition[ls.size()]);
        // The list is reused for the toolbars, so it must be emptied first or the menus would land
        // in the toolbar array.
        ls.clear();

        i = menuElement.getChildElements("toolbar");
        while (i.hasNext()) {
            XmlElement actionElement = (XmlElement) i.next();
            ls.add(createAction(actionElement, null));
        }

        toolbarItems = (ToolBarDefinition[]) ls.toArray(new ToolBarDefinition[ls.size()]);

        doc.close();

        // Set only after both arrays exist, so once the flag is true a contribute call never reads
        // a null array.
        initialized = true;
    }

    /**
     * Ignores a null id or a null definition. A duplicate id is logged and then overwrites the
     * earlier entry, so findAction returns the last one registered.
     */
    protected void registerAction(String id, ContributionDef def) {
        if (id == null || def == null) {
            return;
        }

        if (actionsById.containsKey(id)) {
            VPSDEECLogger.error("Duplicate id action :" + id);
        }
        actionsById.put(id, def);
    }

    /**
     * Recursive: children are built and attached to their parent before the parent's own id is
     * registered, so inner ids register first. Element names other than menu, item, separator and
     * toolbar yield null, which the parent check below drops.
     */
    private ContributionDef createAction(XmlElement actionElement, ContributionGroup parent) {
        ContributionDef action = null;
        String type = actionElement.getName();
        if (type.equals("menu")) {
            action = new MenuDefinition(actionElement);
            Iterator i = actionElement.getChildren();
            while (i.hasNext()) {
                XmlElement childActionElement = (XmlElement) i.next();
                createAction(childActionElement, (MenuDefinition) action);
            }

            registerAction(((MenuDefinition) action).getId(), action);
        } else if (type.equals("item")) {
            action = new ActionDefinition(actionElement);
            registerAction(((ActionDefinition) action).getId(), action);
        } else if (type.equals("separator")) {
            // Separators carry no id and are never registered.
            action = new SeparatorDefinition(actionElement);
        } else if (type.equals("toolbar")) {
            action = new ToolBarDefinition(actionElement);

            Iterator i = actionElement.getChildren();
            while (i.hasNext()) {
                XmlElement childActionElement = (XmlElement) i.next();
                createAction(childActionElement, (ToolBarDefinition) action);

            }
            registerAction(((ToolBarDefinition) action).getToolbarId(), action);
        }

        if (parent != null && action != null) {
            // Only nested definitions reach this block. For example, flags 6 (2 | 4) put the
            // action in updateActions and selectionActions, while flags 0 only attach it to its
            // parent.
            int flags = action.getDelegationFlags();

            // Sort the action into the notification lists by its delegation flags

            if ((2 & flags) > 0) {
                updateActions.add(action);
            }

            if ((1 & flags) > 0) {
                modelActions.add(action);
            }

            if ((4 & flags) > 0) {
                selectionActions.add(action);
            }

            if ((8 & flags) > 0) {
                enabledActions.add(action);
            }

            parent.addChild(action);
        }
        return action;
    }

    public void updateAll() {
        int i = 0;
        // The cast selects the update overload that takes an Object, passing null as its argument.
        for (i = 0; i < updateActions.size(); i++) {
            ((ContributionDef) updateActions.get(i)).update((Object) null);
        }
    }

    public void updateEnabled() {
        int i = 0;
        for (i = 0; i < enabledActions.size(); i++) {
            ((ContributionDef) enabledActions.get(i)).update((Object) null);
        }
    }

    public void onModelChanged(Project2 model) {
        // The dispatch comes before the direct updates. The model-flagged actions then receive the
        // new model, and the selection-flagged actions receive the current editor as a selection.
        JobRunner.getInstance().dispatch(new MenuUpdater(this), true);

        // Process actions directly
        int i = 0;
        for (i = 0; i < modelActions.size(); i++) {
            ContributionDef act = (ContributionDef) modelActions.get(i);
            act.update(model);
        }

        // Forward the focused editor as the current selection
        AbstractDiagramEditor editor = VPSDEECPlugin.getDefault().getWorkspaceController().getCurrentModel();
        // With no current editor, the selection actions are not updated.
        if (editor != null) {
            onSelectionChanged(new StructuredSelection(editor));
        }
    }

    public void onSelectionChanged(ISelection currentSelection) {
        int i = 0;
        for (i = 0; i < selectionActions.size(); i++) {
            ContributionDef act = (ContributionDef) selectionActions.get(i);
            act.update(currentSelection);
        }
    }

    /**
     * Returns null for an id that no registered menu, item or toolbar carries.
     */
    public ContributionDef findAction(String they) {
        return (ContributionDef) actionsById.get(they);
    }
}
