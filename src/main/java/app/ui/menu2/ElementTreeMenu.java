/*
 * Builds the right-click menu for items selected in the model tree, all in one pass started from
 * the constructor. getSelectedClassPackages reads the selection through inherited queries and
 * appends sections in a fixed order. setSplitFlag records whether a section has just been closed,
 * so a separator is not added twice. Each listener is given this menu and calls back into its
 * package-level methods, which act on the tree's current selection. The protected add and can
 * hooks each delegate to one inherited helper and can be overridden section by section.
 */
package app.ui.menu2;

import java.util.Vector;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.tree.TreePath;

import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.copyrefactor.CopyRefactor;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;
import app.evneren.BaseTreeNode;
import app.evneren.DiagramNode2;
import app.evneren.ModelExplorerTree;
import app.undo.CompoundEdit;
import app.undo.MoveDiagramEdit;
import app.dependents.ExplorerEvents;
import app.dependents.NamedFlag;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.moverefactor.MoveRefactor;
import app.settings2.OptionsRegistry;
import app.config.AppSettings;
import app.galriza.BaseTreeView;
import app.undo4.UndoManager2;

/**
 * right menu on model tree item
 *
 */
public class ElementTreeMenu extends TreeContextMenu2 {
   /**
    * Carries the deleteText label and the PrimaryActionListener, and is added only for an editable
    * selection that holds at least one removable element.
    */
   protected  JMenuItem duplicateItem = new JMenuItem(ElementTreeMenu.deleteText);
   /**
    * Carries the duplicateText label and the SecondaryActionListener, and is added after
    * duplicateItem unless a UserStory is selected.
    */
   protected  JMenuItem recursiveItem = new JMenuItem(ElementTreeMenu.duplicateText);
	/**
	 * Carries the openDiagramsText label and is offered only when the selection is diagrams; its
	 * listener calls getSelectedResourceObjects.
	 */
	private JMenuItem addToContainerItem = new JMenuItem(ElementTreeMenu.openDiagramsText);
   /**
    * Shown for editable diagram selections; its listener calls getSelectedClassPackagesAction to
    * detach the diagrams from their owners.
    */
   private JMenuItem removeSubDiagramItem = new JMenuItem(ElementTreeMenu.detachFromParentText,ElementTreeMenu.appIcon);
	
	/**
	 * The menu's items follow the selection and the flags as they were read while this constructor
	 * ran.
	 */
	public ElementTreeMenu(BaseTreeView tree) {
		super(tree);
		getSelectedClassPackages();
	}

	private void getSelectedClassPackages() {
		
		// Three states: null means no item was checked, TRUE means every checked item passed, and
		// FALSE means one failed. For example, two viewpoint-type elements and no diagrams give
		// TRUE, and the method returns with an empty menu.
		Boolean aflag = null;
		
		ModelElement3[] mes = this.getSelectedModelElementsAll();
		if (mes != null) {
			for (ModelElement3 m : mes) {					 
				// A UserStory fails even when its type counts as a viewpoint type.
				if (!ModelExplorerTree.isViewpointType(m) ||
						"UserStory".equals(m.getModelType())) { 
					aflag = Boolean.FALSE;
					break;
				}
				// TRUE is only ever assigned over null, so a FALSE set by an earlier item is never
				// reversed.
				if (aflag == null) {
					aflag = Boolean.TRUE;
				}
			}
		}
		
		// A FALSE left by the element loop stays FALSE here, whatever the diagrams give.
		Diagram2[] diagrams = this.getSelectedDiagramsAll();
		if (diagrams != null) {
			for (Diagram2 d : diagrams) {
				if (!ModelExplorerTree.canCopyDiagram(d)) {
					aflag = Boolean.FALSE;
					break;
				}
				if (aflag == null) {
					aflag = Boolean.TRUE;
				}
			}
		}
		
		// no menu when every selected element and diagram passed the checks above
		if (aflag != null && aflag.booleanValue()) {
			return;
		}
		
		// Gates every section that changes the model: modeling must be on and the project must not
		// be a referenced one.
		boolean editable = (PlatformFlags.modelingEnabled && !tree.isReferencedProject());
		// True right after a separator has closed a section; adding items sets it back to false so
		// the next section knows it must add a separator first.
		boolean setSplitFlag = false;
		Diagram2[] diagramsSel = null;
		boolean diagramSelection = this.isDiagramSelection();
		boolean packageSelection = this.isPackageTreeSelection();

		// Set as soon as any selected element is a UserStory, even when other kinds are selected
		// too.
		boolean isUserStoryOnly = false;
		ModelElement3[] modelElems = this.getSelectedModelElementsAll();
		if (modelElems != null ) {
			for (ModelElement3 elem : modelElems) {
				if ("UserStory".equals(elem.getModelType())) {
					isUserStoryOnly = true;
					break;
				}
			}
		}

		// Only the first branch that matches adds its section. For example, an editable container
		// selection gets the class actions and never the diagram add item.
		if (editable && this.isContainerSelection()) {
			this.addClassActions();
		} else if (editable && this.isPackageOnlySelection()) {
			this.addPackageActions();
		} else if (diagramSelection) {
			addToContainerItem.setIcon(fileOpenIcon);
			addToContainerItem.addActionListener(new AddToContainerListener(this));
			add(addToContainerItem);
		} else if (packageSelection && PlatformFlags.ixdeVanEnabled) {
			this.addIxdeVan();
		} else if (this.isResourceTreeSelection() && FeatureFlags.supportsNonWindowsExport) {
			this.addResourceActions();
		}


		// A selection with a UserStory skips the view creation, referenced project, refactor, type
		// change and container sections.
		if (!isUserStoryOnly) {
			if (PlatformFlags.modelingEnabled && this.hasActiveDiagram()) {
				JMenuItem addToDiagramItem = new JMenuItem();
				addToDiagramItem.setText(LanguageManager.getInstance().translate("Create View in Active Diagram"));
				addToDiagramItem.setIcon(Icons.menuIcon);
				addToDiagramItem.addActionListener(new SelectionCreateViewListener(this));
				// The item stays disabled unless a menu host exists and reports an active diagram.
				boolean empty = false;
				if (tree.getMenuHost() != null) {
					empty = tree.getMenuHost().isDiagramActive();	
				}
				addToDiagramItem.setEnabled(empty);
				add(addToDiagramItem);
			}
		
			// Makes sure the "Referenced Project" label is added once across the duplicate, move
			// and copy items.
			boolean isRefMenu = false;
			if (this.tree.isReferencedProject()) {
				// false skips the mirror-support filter in canDuplicate.
				if (this.canDuplicate(false)) {
					if (!isRefMenu) {
						this.addSectionLabel(LanguageManager.getInstance().translate("Referenced Project"));
						isRefMenu = true;
					}
					JMenuItem duplicateToCurrentMenuItem = new JMenuItem();
					duplicateToCurrentMenuItem.setText(LanguageManager.getInstance().translate("Duplicate to Current Project"));
					duplicateToCurrentMenuItem.setIcon(Icons.menuIcon);
					duplicateToCurrentMenuItem.addActionListener(new DuplicateToCurrentAction(this));
					add(duplicateToCurrentMenuItem);
					this.addSeparator();
					setSplitFlag = true;
				}
			}

		
			// Fresh selection arrays are fed to both refactor checks.
			diagramsSel = this.getSelectedDiagramsAll();
			modelElems = this.getSelectedModelElementsAll();
			MoveRefactor toRef = new MoveRefactor();
			if (toRef.canRefactor(tree.getProject(), diagramsSel, modelElems)) {
				int count = this.getComponentCount();
				// A trailing separator, such as the one after Duplicate to Current Project, is
				// removed so the refactor items join that section under the same label.
				if (count > 0 && this.getComponent(count-1) instanceof JSeparator) {
					this.remove(count-1);
				}
				if (!isRefMenu) {
					this.addSectionLabel(LanguageManager.getInstance().translate("Referenced Project"));
					isRefMenu = true;
				}
				JMenuItem moveToReferencedMenu = new JMenuItem();
				moveToReferencedMenu.setText(LanguageManager.getInstance().translate("Refactor to Referenced Project..."));
				moveToReferencedMenu.setIcon(Icons.menuIcon);
				moveToReferencedMenu.addActionListener(new SelectionRefactorToReferencedListener(this));
				this.add(moveToReferencedMenu);
				setSplitFlag = false;
			}
			CopyRefactor copyRefactor = new CopyRefactor();
			if (copyRefactor.canRefactor(tree.getProject(), diagramsSel, modelElems)) {
				int count = this.getComponentCount();
				if (count > 0 && this.getComponent(count-1) instanceof JSeparator) {
						this.remove(count-1);
				}
				if (!isRefMenu) {
					this.addSectionLabel(LanguageManager.getInstance().translate("Referenced Project"));
					isRefMenu = true;
				}
				JMenuItem copyToCurrentMenu = new JMenuItem();
				copyToCurrentMenu.setText(LanguageManager.getInstance().translate("Refactor to Current Project..."));
				copyToCurrentMenu.setIcon(Icons.menuIcon);
				copyToCurrentMenu.addActionListener(new SelectionRefactorToCurrentListener(this));
				this.add(copyToCurrentMenu);
				setSplitFlag = false;
			}
			
			
			if (editable && PlatformFlags.modelingEnabled) {
				modelElems = this.getSelectedModelElementsAll();				
				int mode = OptionsRegistry.getInstance().getGeneralOptions().
						getDisplayMode();
				// Only display mode 1 offers the type change.
				if (mode == 1) {											
					
					ExplorerEvents events = ExplorerEvents.getInstance();
					NamedFlag flag = events.getPresenter().
							getFlagFor(modelElems);
					// When the presenter's flag is off, its name, if any, is shown as a disabled
					// item. A null name adds nothing.
					if (flag.getFlag()) {
						JMenuItem dictionaryItem = new JMenuItem
								(LanguageManager.getInstance().translate("Change Type..."), 
										Icons.menuIcon);
						dictionaryItem.addActionListener(new ChangeTypeListener(this, modelElems));
						this.add(dictionaryItem);
					} else {
						String message = flag.getName();
						if (message != null) {
							JMenuItem messageItem = new JMenuItem(message, Icons.menuIcon);
							messageItem.setEnabled(false);
							this.add(messageItem);
						}
					}						
				}				
			}
			
			// canAddContainerActions repeats the container test at the top, so an editable
			// container selection gets both the class and the container actions.
			if (editable && this.canAddContainerActions()) {
	 			this.addContainerActions();
	 		}

		}

		
		// Closes the sections so far with a separator when the menu has items and none has closed
		// it yet.
		if (this.getComponentCount() > 0 && !setSplitFlag) {
			this.addSeparator();
			setSplitFlag = true;
		}

		// Needs an editable model element selection with at least one removable element, as
		// checked by getSelectedContainers.
		if (editable && this.isModelElementSelection() && this.getSelectedContainers()) {

			this.duplicateItem.setIcon(deleteIcon);
			this.duplicateItem.addActionListener(new PrimaryActionListener(this));
			this.add(this.duplicateItem);

			// A UserStory selection gets only the first item of this section.
			if (!isUserStoryOnly) {
			
				this.addSeparator();
				recursiveItem.setIcon(appIcon);
				recursiveItem.addActionListener(new SecondaryActionListener(this));
				this.add(recursiveItem);
				
				JMenuItem dupItem = new JMenuItem(LanguageManager.getInstance().translate("Duplicate Recursively"), appIcon);
				this.add(dupItem);
				dupItem.addActionListener(new DuplicateRecursivelyListener(this));
				setSplitFlag = false;
				// The section counts as closed only when addAdvancedItems reports that it added
				// items.
				boolean added = this.addAdvancedItems();
				if (added) {
					setSplitFlag = true;
				}
			}
		}
		
		// Commit is offered only with teamwork on and a server connection. In a project that is
		// not shared it is shown disabled and has no listener.
		if (editable && PlatformFlags.teamworkEnabled 
				&& this.tree.getProject().isServerConnected()) {
			// A separator goes both before and after the commit item.
			if (!setSplitFlag) {
				this.addSeparator();
			}

			JMenuItem ciItem = new JMenuItem();
			ciItem.setText(LanguageManager.getInstance().translate("Commit..."));
			ciItem.setIcon(IconLoader.loadIcon("icons/teamworkserver/CheckIn.png"));
			if (this.tree.getProject().isSharedProject()) {
				boolean enabled = this.tree.getMenuHost().canCommit();
				ciItem.setEnabled(enabled);
				ciItem.addActionListener(new CommitListener2(this));
			}
			else {
				ciItem.setEnabled(false);
			}
			this.add(ciItem);
			this.addSeparator();
			setSplitFlag = true;
		}
		
		if (editable && diagramSelection) {
			removeSubDiagramItem.addActionListener(new RemoveSubDiagramListener2(this));
			this.add(removeSubDiagramItem);
			setSplitFlag = false;
		}	
		
		// Collects the diagrams that have no owning element, or whose name differs from their
		// owner's. For example, diagram "Orders" under element "Orders" is left out, and under
		// "Sales" it is kept.
		if (editable && diagramSelection) {
			Vector aVector = new Vector();
			diagramsSel = this.getSelectedDiagramsAll();
			if (diagramsSel != null) {
				for (int i = 0; i < diagramsSel.length; i++) {
					ModelElement3 parent = diagramsSel[i].getModelElement();
					if (parent == null) {
						aVector.add(diagramsSel[i]);
					}
					else if (parent != null && !parent.getName().equals(diagramsSel[i].getName())) {
						aVector.add(diagramsSel[i]);
					}
				}
			}
			
			if (!aVector.isEmpty()) {
				JMenuItem addSubDiagramItem = null;
				// For one diagram the label fills the {0} placeholder with its name; for several a
				// generic label is used.
				if (aVector.size() == 1) {
					Diagram2 d = (Diagram2)aVector.get(0);
					addSubDiagramItem =
						new JMenuItem(
							LanguageManager.getInstance().translate(
								"Add {0} Parent Model",
								d.getName()),
							appIcon);
				} else {
					addSubDiagramItem = 
						new JMenuItem(
							LanguageManager.getInstance().translate(
								"Add Parent Model"),
							appIcon);
				}
				addSubDiagramItem.addActionListener(
					new AddSubDiagramListener(this, aVector));
				this.add(addSubDiagramItem);
				setSplitFlag = false;
			}
		}
		
		// The code sections need the application settings enabled and the non-Windows modeling
		// feature.
		if (AppSettings.getInstance().isEnabled()
				&& FeatureFlags.supportsNonWindowsModeling) {
			if (this.isModelSelection()) {
				if (this.getComponentCount() > 0 && !setSplitFlag) {
					this.addSeparator();
					setSplitFlag = true;
				}
				
				boolean added = this.addElementItems();
				if (added) {
					setSplitFlag = false;
				}
				// Class selections also get the browse item through addClassItems.
				if (this.isClassSelection()) {
					this.addClassItems();
					setSplitFlag = false;
				}
				
				added = this.addNewElementItems();
				if (added) {
					setSplitFlag = false;
				}
			}
		}


		// Diagram selections skip the closing items; every other selection ends with the extra
		// items.
		if (!diagramSelection) {
			if (this.getComponentCount() > 0 && !setSplitFlag) {
				this.addSeparator();
				setSplitFlag = true;
			}
			this.addExtraItems();
			setSplitFlag = false;
		}

		// The move items come last and follow a separator unless one has just been added.
		if (editable && !diagramSelection && this.isUpEnabled()) {
	  	    if (!setSplitFlag) {
	   	      this.addSeparator();
	   	    }
			this.addAdvancedItems2();
		}

	};
	

	
	/**
	 * Returns true for any tree that is not a ModelExplorerTree. In the explorer tree it returns
	 * true once any selected node holds a removable ModelElement3, and false for a null or empty
	 * selection. Each selected node must be a BaseTreeNode, since the cast throws otherwise.
	 */
	private boolean getSelectedContainers() {
		boolean allow = false;
		if (this.tree instanceof ModelExplorerTree) {
			
			// 获取所选节点
			TreePath[] path = this.tree.getSelectionPaths();
			if (path != null) {
				for (int i = 0; i < path.length; i++) {
					BaseTreeNode node = (BaseTreeNode)path[i].getLastPathComponent();
					Object o = node.getUserObject();
					if (o instanceof ModelElement3) {
						if (ModelExplorerTree.isRemovableElement((ModelElement3)o)) {
					 		allow = true;
					 		break;
					 	}						
					}

					
				}
			}
		} else {
			allow = true;
		}
		
		return allow;
	}
	
	/**
	 * Same walk as getSelectedContainers. An element qualifies when getAddToRepository() is 0 and
	 * its name is valid. With flag true, elements without mirror support are skipped first. Other
	 * tree types always allow.
	 */
	private boolean canDuplicate(boolean flag) {
		boolean allow = false;
		if (this.tree instanceof ModelExplorerTree) {
			TreePath[] path = this.tree.getSelectionPaths();
			if (path != null) {
				for (int i = 0; i < path.length; i++) {
					BaseTreeNode node = (BaseTreeNode)path[i].getLastPathComponent();
					Object o = node.getUserObject();
					if (o instanceof ModelElement3) {
						ModelElement3 eleClass = (ModelElement3)o;
						if (flag) {
							if (!eleClass.isSupportMirror()) {
								continue;
							}
						}
						if (eleClass.getAddToRepository() == 0) {
							if (NameUtil.isNameValid(eleClass)) {
						 		allow = true;
						 		break;
							}
						}
					}
				}
			}
		} else {
			allow = true;
		}
		
		return allow;
	}
	

	/**
	 * Asks the tree to open its selected diagrams.
	 */
	final void getSelectedNodeObjects() {
			this.tree.openSelectedDiagrams();
	}
	
	/**
	 * Passes false to the tree's selection handler.
	 */
	final void getSelectedGlossaries() {
		this.tree.handleSelection(false);
	}
	
	/**
	 * Acts only when the first selected node is a DiagramNode2 with a diagram, and needs a
	 * non-empty selection because path[0] is read directly. Every selected DiagramNode2, the first
	 * one included, is added to that diagram's model. For example, selecting A, B and C adds A, B
	 * and C to A's model.
	 */
	final void getSelectedResourceObjects() {
		TreePath[] path = this.tree.getSelectionPaths();
		if (path[0].getLastPathComponent() instanceof DiagramNode2) {
			DiagramNode2 d = (DiagramNode2)path[0].getLastPathComponent();
			Diagram2 diagram = d.getDiagram();
			if (diagram != null) {
				DiagramModel2 dd = diagram.getDiagramModel();
				for (int i = 0; i < path.length; i++) {
					if (path[i].getLastPathComponent() instanceof DiagramNode2) {
						DiagramNode2 dnode = (DiagramNode2)path[i].getLastPathComponent();
						dd.addDiagram(dnode.getDiagram());
					}
				}
			}
		}
	}
	
	

	/**
	 * Detaches each selected diagram that has an owning element from that owner; diagrams with no
	 * owner are skipped. Each detach is remembered as a MoveDiagramEdit when undo applies. The
	 * compound edit gets group id 0 and is ended after the loop.
	 */
	final void getSelectedClassPackagesAction() {
		CompoundEdit aEdit = new CompoundEdit();
		aEdit.setGroupId(0);
		UndoManager2 undoManager = UndoManager2.getCurrent();
		// Decided once before the loop: an undo manager must exist, be enabled and not be running.
		boolean hasUndo = (undoManager != null && 
				undoManager.isEnabled() && !undoManager.isRunning());
		
		TreePath[] path = this.tree.getSelectionPaths();
		
			for (int i = 0; i < path.length; i++) {
				Object o = path[i].getLastPathComponent();
				if (o instanceof DiagramNode2) {
					Diagram2 aDiagram = ((DiagramNode2)o).getDiagram();
					ModelElement3 eleImp= aDiagram.getModelElement();
					if (eleImp != null) {			
						if (hasUndo) {  
							MoveDiagramEdit event = new MoveDiagramEdit(
									eleImp, aDiagram, false);
							undoManager.remember(event);
						}
						eleImp.removeSubDiagram(aDiagram);
					}
				}
			}
		aEdit.end();
	}

	/** The code items of a selection of classes: browsing their code. */
	protected void addClassActions() {
		this.addClassItems();
	}

	/** A selection of tables: Form ER Diagram; of packages: the Reverse to suggestions named after the package. */
	protected void addPackageActions() {
		if (this.isDbTableSelection()) {
			this.addFormActionItem();
		} else {
			this.addReverseSuggestions();
		}
	}

	/** A package selection with the IxdeVan option: the diagram item of the package. */
	protected void addIxdeVan() {
		this.addDiagramItem();
	}

	/** Whether a diagram is open and active to create views in. */
	protected boolean hasActiveDiagram() {
		return this.tree.getActionService() != null && this.tree.getActionService().getActiveDiagram() != null;
	}

	/**
	 * Uses the same test as the container branch at the top of the menu build.
	 */
	protected boolean canAddContainerActions() {
		return this.isContainerSelection();
	}

	/** The analysis of the selected containers' diagrams. */
	protected void addContainerActions() {
		this.addOwnerItem();
	}

	/** Refresh, which ends the element menus. */
	protected void addExtraItems() {
		this.addRefreshItem();
	}

	/** A selection of packages, or of tables, and nothing else. */
	protected boolean isPackageOnlySelection() {
		return this.isSelectionOfTypes(new String[] {"Package"}) || this.isDbTableSelection();
	}

	/** The resource tree's items: its Reverse to suggestions. */
	protected void addResourceActions() {
		this.addReverseSuggestions();
	}

	/** The merge section of the deletable selection; whether it was added. */
	protected boolean addAdvancedItems() {
		return this.addMergeItems();
	}

	/** The code items of a model selection; whether they were added. */
	protected boolean addElementItems() {
		return this.addUpdateToCodeItem();
	}

	protected void addClassItems() {
		this.addBrowseItem();
	}

	/**
	 * The result decides whether the model section counts as open for the next separator.
	 */
	protected boolean addNewElementItems() {
		return this.addCustomizeSyncItem();
	}

	/** Move Up and Move Down, offered where the selection can move. */
	protected void addAdvancedItems2() {
		this.addNavigationItems();
	}

	/** Delete: the tree removes its selected items. */
	final void runPrimaryAction() {
		this.deleteSelectedItems();
	}

	/** Duplicate Recursively: the tree duplicates its selected elements with their children. */
	final void runAuxiliaryAction() {
		this.tree.setViewMode(true);
	}

	/** Duplicate: the selected elements are duplicated in the current project. */
	final void runSecondaryAction() {
		this.duplicateToCurrent();
	}
}
