/*
 * Builds and shows the popup menu for one model element in the model tree. buildContextMenu first
 * computes three permissions: allowEditModel, allowMirror and allowAddDragDrop. It adds each group
 * of items only when its mix of these permissions and the platform or feature flags holds. Each
 * item gets an action object holding the element, tree, project or handler it needs when chosen.
 * Groups are split by addSeparatorIfNeeded and titled sections. A trailing separator is removed
 * before the menu is shown at the mouse. addDeleteItem and addDuplicateItem are public helpers
 * that add one item acting on any number of elements.
 */
package app.tree.menu;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

import app.galriza.DiagramActionHandler;
import app.config.AppSettings;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.copyrefactor.CopyRefactor;
import app.dependents.ExplorerEvents;
import app.dependents.ExplorerUtils;
import app.dependents.PackageMenuItems;
import app.dependents.ReferenceMenuItems;
import app.i18n.LanguageManager;
import app.core.LockableElement;
import app.model.Lock;
import app.model.ModelElement3;
import app.moverefactor.MoveRefactor;
import app.navigator.DiagramNavigator;
import app.menu.PopupMenu;
import app.project.Project2;
import app.altalix.IconLoader;

/**
 * Builds the context menu of a model element in the model tree.
 */
public class ModelTreeMenu extends MenuBuilder {
	/**
	 * Fills the context menu for the given model element and shows it at the
	 * mouse position.
	 */
	public static void buildContextMenu(MouseEvent event, DiagramNavigator navigator, ModelElement3 itemModelType, Project2 menuParent,
								Project2 project, JTree tree)
	{
		// The navigator's handler is passed to many of the actions below and queried for the
		// enabled state of commit, history and create-view items.
		DiagramActionHandler listener = navigator.getListener();
		LanguageManager lcms = LanguageManager.getInstance();
		
		// The selected paths are kept for the collapse and expand items added at the end.
		TreePath path[] = tree.getSelectionPaths();
		PopupMenu pmenu = new PopupMenu();

		// An identity comparison: it is true only when the element's owning project is the very
		// project object in use.
		boolean canModify = menuParent == project;
						
		// Both edit permissions are false whenever the model-editing flag is off. Otherwise
		// allowEditModel needs the navigator's isReadOnly() to return true, the element's
		// canModify() and canModify.
		boolean allowEditModel = PlatformFlags.enabledModelEditing ?  navigator.isReadOnly() && itemModelType.canModify() && canModify: false;			
		
		boolean allowMirror = PlatformFlags.enabledModelEditing ? navigator.isReadOnly() && itemModelType.isMirrorModeElement(): false;
		
		// Decided from the element's type string alone; it gates most groups below, including the
		// referenced-project, lock-free editing and code groups.
		boolean allowAddDragDrop = TreeActions.alwaysAccept(itemModelType.getModelType(),navigator);
		
		// Elements of type "Model" get the sub-diagram menu first, so it heads the menu.
		if(("Model".equals(itemModelType.getModelType())) && (allowEditModel || allowMirror) && allowAddDragDrop)  {
			addSubDiagramsMenu(itemModelType, project, navigator, tree, pmenu);
		}
			
		if ((allowEditModel || allowMirror) && allowAddDragDrop) {
			addModelMenu(itemModelType, project, navigator, tree, pmenu); 
			addSeparatorIfNeeded(pmenu);
		}
		
		// The open-specification item depends only on the type name, not on any permission.
		if (TreeActions.isCreatableName(itemModelType.getModelType())) 
		{
			JMenuItem mitem = createMenuItem(ExplorerUtils.openSpecificationLabel(lcms, itemModelType),
					IconLoader.load("icons/JALTATOR/diagram/OpenSpecification.png"));
			mitem.addActionListener(new ModelElementAction(project, itemModelType, tree));
			pmenu.add(mitem);
		}
		
		if (allowEditModel && allowAddDragDrop) {
			JMenuItem delete = createMenuItem(lcms.translate(lcms.translate("Rename...")));
			delete.addActionListener(new DeleteElementAction(itemModelType, tree));
			pmenu.add(delete);
		}

		// The nickname item needs at least one nickname in the owning project's repository, and
		// mirror-mode elements never get it.
		if (allowAddDragDrop && PlatformFlags.enabledNicknames && !itemModelType.isMirrorModeElement()) {
			String[] nicknames = menuParent.getModelRepository().getNicknameTable().getNicknames();
			if (nicknames != null && nicknames.length > 0) {
				JMenuItem item = createMenuItem(lcms.translate("Manage Nickname..."));
				item.addActionListener(new ShowRelationsAction(menuParent, tree, itemModelType));
				pmenu.add(item);
			}
		}

		// Show Link is added for every element, so the menu always has at least one item.
		JMenuItem menuItem = createMenuItem(lcms.translate("Show Link..."));
		menuItem.addActionListener(new RefreshAction(tree,itemModelType));
		pmenu.add(menuItem);

		if (allowEditModel || allowMirror) {
			menuItem = createMenuItem(lcms.translate("Show View..."));
			menuItem.addActionListener(new CopyAction(listener, itemModelType));
			pmenu.add(menuItem);	
		}
		
		// set stereotype
		if (allowAddDragDrop && allowEditModel) {
			// Stereotypes need both edit permission and allowAddDragDrop.
			addStereotypesMenu(itemModelType, project, tree, pmenu);
			
			// Only "Package" elements get the property check boxes, sub-diagram listener, package
			// items, analysis item and references menu.
			if ("Package".equals(itemModelType.getModelType())){
				// abstract, leaf and root check boxes
				addPropertyCheckBox(itemModelType,lcms.translate("Abstract"),"abstract",pmenu);
				addPropertyCheckBox(itemModelType,lcms.translate("Leaf"),"leaf",pmenu);
				addPropertyCheckBox(itemModelType,lcms.translate("Root"),"root",pmenu);
				addSubDiagramsMenuListener(itemModelType, project, navigator, tree, pmenu);
				if (PlatformFlags.enabledPackageItems) {
						new PackageMenuItems().addMenuItems(pmenu, pmenu, null, itemModelType, project);
				}
								
				if (PlatformFlags.enabledAnalysis) {
						 menuItem = createMenuItem(lcms.translate("Analysis..."));
						 menuItem.addActionListener(new MoveAction(listener, itemModelType, tree));
						 pmenu.add(menuItem);
					}
				
				addReferencesMenu(itemModelType, project, listener, tree, pmenu);
			}  
		}

		
		JMenuItem checkin, history;
		// Teamwork items also need a teamwork project and the editing permissions; commit's
		// enabled state comes from the handler.
		boolean hasDataObj = PlatformFlags.enabledTeamwork;
		
		if (allowEditModel && allowAddDragDrop && menuParent == project && hasDataObj && project.isTeamworkProject()) {
			addTitledSection(pmenu, lcms.translate("Teamwork"));
			checkin = createMenuItem(lcms.translate("Commit..."), IconLoader.load("icons/teamworkserver/CheckIn.png"));
			checkin.setEnabled(listener.isCommitEnabled());
			checkin.addActionListener(new ModifyAction(listener, tree, itemModelType));
			pmenu.add(checkin);
				
				// History needs the collaboration flag and an active connection as well.
				if ( FeatureFlags.allowsCollaboration &&
						(ExplorerEvents.getInstance().getActiveConnection() != null)) {
				history = createMenuItem(LanguageManager.getInstance().translate("Visual History..."),
						                 IconLoader.load("icons/teamworkserver/TWRevision/TWRevisionIcon.png"));
				history.setEnabled(listener.isHistoryEnabled(project));
				history.addActionListener(new RemoveAction(listener, itemModelType));
				pmenu.add(history);
			}
		}
        
		addSeparatorIfNeeded(pmenu);
		
		if (allowAddDragDrop){
			// needTitle makes the "Referenced Project" title appear once, before whichever item of
			// this group is added first. For example, an element from another project with
			// allowMirror gets the title before the duplicate item, and the mirror item adds no
			// second title.
			boolean needTitle = false;
			if (menuParent == project) {
				if (!needTitle){ 
					addTitledSection(pmenu, lcms.translate("Referenced Project"));
					needTitle = true; 
					}
				new ReferenceMenuItems().addMenuItems(pmenu, pmenu, itemModelType, project);
			}
		
			if (menuParent != project) {
				if (!needTitle) {
					addTitledSection(pmenu, lcms.translate("Referenced Project")); 
					needTitle = true;
				}
			
				JMenuItem duplicateItem = createMenuItem(lcms.translate("Duplicate to Current Project"));
				duplicateItem.addActionListener(new DuplicateAction(itemModelType, menuParent, tree));
				pmenu.add(duplicateItem);
			}
			
			if (allowMirror) {
				if (!needTitle) {
					addTitledSection(pmenu, lcms.translate("Referenced Project")); 
					needTitle = true;
				}
				menuItem = createMenuItem(lcms.translate("Convert to Duplicate Model Element"));
				menuItem.addActionListener(new ExportAction(itemModelType));
				pmenu.add(menuItem); 
		    }		
			
			// The move check uses the current project, while the copy check below uses the
			// element's owning project.
			if (new MoveRefactor().canRefactor(project, new ModelElement3[] { itemModelType } )) {
				if (!needTitle) {
					addTitledSection(pmenu, lcms.translate("Referenced Project")); 
					needTitle = true;
				}
	
				menuItem = createMenuItem("Refactor to Referenced Project...");
				menuItem.addActionListener(new ChooseDiagramAction(tree, menuParent, itemModelType));
				pmenu.add(menuItem);
			}			
			
			if (new CopyRefactor().canRefactor(menuParent, new ModelElement3[] { itemModelType } )) {
				if (!needTitle) {
					addTitledSection(pmenu, lcms.translate("Referenced Project")); 
					needTitle = true;
				}

				menuItem = createMenuItem("Refactor to Current Project...");
				menuItem.addActionListener(new OpenDiagramAction(tree, menuParent, itemModelType));
				pmenu.add(menuItem);
			} 			
			addSeparatorIfNeeded(pmenu);
		}
		
		if (allowEditModel && allowAddDragDrop) {
			// Class and package elements get the first menu; database tables get the ER diagram entry.
			if (TreeActions.allClassOrPackage( new ModelElement3[]{itemModelType} )) {
				addZalveVelMenu(listener,new ModelElement3[]{itemModelType}, pmenu,tree);
			} else if (TreeActions.allDbTables( new ModelElement3[]{itemModelType} )) {
				addFormERDiagramItem(listener, new ModelElement3[]{itemModelType}, pmenu,tree);
			}
		}

		// Creating a view needs a non-null handler with an active diagram, a special element type
		// and the handler's consent; the item is still added disabled when isCreateViewEnabled()
		// is false.
		if ((allowEditModel) && (allowAddDragDrop) && (listener != null) && 
		    listener.hasActiveDiagram() && TreeActions.isSpecialType(itemModelType.getModelType()) && listener.canCreateView(itemModelType)) {
			JMenuItem create = createMenuItem(lcms.translate("Create View in Active Diagram"));
			create.addActionListener(new DelegateAction(listener, itemModelType));
			create.setEnabled(listener.isCreateViewEnabled());
			pmenu.add(create);
		}
		
		if (allowEditModel) {
			// Looks for a lock on the element, then up its chain of lockable parents until one has
			// a lock or the chain ends.
			Lock lock = itemModelType.getLock(true);
			if (lock == null) {
				LockableElement parent = itemModelType.getParentLockableElement();
				while (lock == null && parent != null) {
					lock = parent.getLock(true);
					if (lock == null)
						parent = parent.getParentLockableElement();
				}
			}
			
			// Lock or Unlock follows the element's own locked state, while Configure Lock appears
			// whenever a lock was found on it or any ancestor.
			if (!itemModelType.isElementLocked()) {
				menuItem = createMenuItem(lcms.translate("Lock..."), IconLoader.load("icons/toolbar/Lock.png"));
				menuItem.addActionListener(new LockAction(itemModelType, tree));
				pmenu.add(menuItem);
			} else {
				menuItem = createMenuItem(lcms.translate("Unlock..."), IconLoader.load("icons/toolbar/Lock.png"));
				menuItem.addActionListener(new UnlockAction(itemModelType, tree));
				pmenu.add(menuItem);
			}
			if (lock != null) {
				menuItem = createMenuItem(lcms.translate("Configure Lock..."));
				ConfigureLockAction action = new ConfigureLockAction(itemModelType, tree);
				menuItem.addActionListener(action);
				pmenu.add(menuItem);
			}
		}
		
		// Delete and Duplicate are offered only for types TreeActions accepts, on top of the edit
		// permissions.
		if ((allowEditModel) && (allowAddDragDrop) && TreeActions.isAllowedTimeType(itemModelType.getModelType())) {
			addDeleteItem(pmenu, project, listener, tree, itemModelType);
			addDuplicateItem(pmenu, tree, itemModelType);
		}
		
		addSeparatorIfNeeded(pmenu);
		
		// The code group needs the settings switch, the non-Windows modeling flag and
		// allowAddDragDrop.
		boolean doGen = AppSettings.getInstance().isEnabled() && FeatureFlags.supportsNonWindowsModeling && 
						allowAddDragDrop;
		
		if (doGen) {
			
			ModelElement3 [] selectedItems = new ModelElement3[] {itemModelType};
			// Model containers get update-code and customize-sync items, and class elements also
			// get browse-code.
			if (TreeActions.allModelContainers(selectedItems)) {
					addSeparatorIfNeeded(pmenu);
					addUpdateCodeItems(new ModelElement3[]{itemModelType}, listener, tree, pmenu);  
					
					if (TreeActions.allClasses(selectedItems)) {
						addBrowseCodeItem(selectedItems, listener, tree, pmenu);
					}
					
					addCustomizeSyncItem(listener, pmenu);
					
			}
		}
		
		// Collapse, expand and sorting are offered only for elements of the current project.
		if (project == menuParent)
		{
			addSeparatorIfNeeded(pmenu);
			addCollapseExpandItems(navigator,tree,path, pmenu);
	
			addSeparatorIfNeeded(pmenu);
			addSortingMenu(navigator, pmenu); 
		}
		// Dropping the trailing separator keeps the menu from ending on a divider.
		removeTrailingSeparator(pmenu);
		if (pmenu.getComponentCount() > 0) {
			pmenu.show(tree, event.getX(), event.getY());
		}
	}	
	/**
	 * The given elements are handed as one array to a DeferredAction, together with the project,
	 * handler and tree.
	 */
	public static void addDeleteItem(PopupMenu pmenu,Project2 project,DiagramActionHandler listener,final JTree tree,ModelElement3...items) {
		LanguageManager lcms = LanguageManager.getInstance();
		JMenuItem item = createMenuItem(lcms.translate("Delete"), IconLoader.load("icons/toolbar/Delete.png"));
		item.addActionListener(new DeferredAction(project, listener, tree, items));
		pmenu.add(item);
	}

	/**
	 * Adds a translated Duplicate item whose action receives the tree and the given elements.
	 */
	public static void addDuplicateItem(PopupMenu pmenu, final JTree tree,ModelElement3...items) {
			LanguageManager lcms = LanguageManager.getInstance();
			JMenuItem item = createMenuItem(lcms.translate("Duplicate"));
			item.addActionListener(new DeleteAction(tree, items));
			pmenu.add(item);			
	}	
}
