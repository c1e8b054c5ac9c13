/*
 * Shows a project's model repository as a Swing tree and keeps it in step with the rest of the
 * program. Model elements and diagrams become tree paths in two steps: buildPathElements or
 * buildDiagramPathElements collects the model objects from the top down, then toTreePath walks the
 * tree nodes to match them. pathToIdentifiers and identifiersToPath turn a path into id strings
 * and back. Edit commands (delete, copy or cut, insert, rename) first check isEditingAllowed and
 * isModelBusy, then wrap their changes in a CompoundEdit and register with UndoManager2.
 * dispatchSelection reports the selection to the action handler as a single kind of object, and
 * releaseListeners undoes the listener registrations made by the constructor and setRepository.
 */
package app.evneren;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.core.LockableElement;
import app.copy.CopyRequest;
import app.model.ModelCopier;
import app.newdiagram.NewElementDialog;
import app.format.panel.DeleteConfirmation;
import app.diagram.Diagram2;
import app.diagram.DiagramRules;
import app.diagram.SettingElement;
import app.undoable.ElementDeleteUndo;
import app.dialog.Dialogs;
import app.events2.EventDispatcher;
import app.events2.LifetimeKind;
import app.diagram.types.BaseElementFilter;
import app.diagram.types.ElementFilter;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.message.LogDispatcher;
import app.report.LogMessage;
import app.util.Logger;
import app.ui.menu2.ElementContextMenu;
import app.ui.menu2.PopupMenuFactory4;
import app.message.GeneralErrors;
import app.message.UserStoryErrors;
import app.model.Association;
import app.model.DescriptionElement;
import app.model.FreeTextElement;
import app.model.MetaModelEntry;
import app.model.MetaModelList;
import app.model.ModelAnnotation;
import app.model.ModelComment;
import app.model.ModelContainerNode;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelFolder;
import app.model.ModelNote;
import app.model.ModelOperation;
import app.model.ModelPackage;
import app.model.ModelRelationship;
import app.model.ModelRepository2;
import app.model.NoteElement;
import app.model.PackageElement;
import app.model.Parameter;
import app.model.ProfileNode;
import app.model.Relationship;
import app.model.StateMachine;
import app.model.UserStoryElement;
import app.model.ViewpointTypes;
import app.diagram.tree.EvneRen;
import app.dependents.FileOpener;
import app.preferences.ProjectTreeOptions;
import app.project.IconProvider;
import app.project.Project2;
import app.projectundo.RepositoryRenameEvent;
import app.repository.ModelRepositories;
import app.session.Session;
import app.session.TransactionHelper;
import app.settings2.OptionsRegistry;
import app.transfer.CopyOptions;
import app.galriza.BaseTreeView;
import app.galriza.DiagramActionHandler;
import app.galriza.LockableFlags;
import app.galriza.SelectablePanel;
import app.galriza.UndoMessageFactory;
import app.undo.CompoundEdit;
import app.undo.ChangeEvent2;
import app.dialog.DialogWindow;

public class ModelExplorerTree extends BaseTreeView implements SelectablePanel {
	/**
	 * Used by pathToIdentifiers as the id of the node whose user object is the ModelRepository2.
	 */
	public static final String MODEL_REPOSITORY_TYPE = "ModelRepository";
	private ModelTree treeModel;
	/**
	 * Replaced on every setRepository call, even for a null project; both applyToSelected
	 * overloads delegate to it.
	 */
	private ElementCreator elementCreator = null;
	/**
	 * Set by updateSuppressExpand from the row under the mouse; the next expandPath or
	 * collapsePath call skips its toggle if this is set and clears it either way.
	 */
	private boolean suppressExpandToggle = false;
	/** The row selected before an edit, selected again after it. */
	private int savedRow = -1;
	/** While on, only locked paths open (a project's saved paths being restored). */
	private boolean autoExpandEnabled = false;
	private boolean expanding = false;
	private MouseListener mouseHandler = new DiagramMouseAdapter(this);
	/**
	 * Registered on ProjectTreeOptions in the constructor and removed again in releaseListeners;
	 * it routes option changes to onPreferenceChange.
	 */
	private PropertyChangeListener modelChangeListener;
	/**
	 * Returned by getActiveRepository in place of the superclass answer while isModelBusy is true.
	 */
	private Project2 previewRepository;
	/**
	 * Edit-state listener attached to the current project; setRepository moves it from the old
	 * project to the new one.
	 */
	private EditStateListener repositoryListener;
	/** Whether a project is open in the explorer's preview; the project listener keeps it. */
	static boolean previewOpen;
	/** Set when the project opens or closes, cleared when it is saved. */
	boolean treeDirty;

	/**
	 * Builds the tree on a fresh ModelTree, so it has no project until setRepository is called.
	 */
	public ModelExplorerTree() {
		ProjectTreeOptions options = OptionsRegistry.getInstance().getProjectTreeOptions();
		modelChangeListener = new TreeChangeListener(this);
		options.addPropertyChangeListener(modelChangeListener);
		// Setting a tooltip text registers the component with Swing's ToolTipManager, which is
		// what makes Swing call the getToolTipText(MouseEvent) override for each row.
		this.setToolTipText("Model Explorer");
		treeModel = new ModelTree();
		setModel(treeModel);
		setCellRenderer(new TreeNodeRenderer());
		treeModel.addTreeModelListener(treeModelListener);
		addMouseListener(mouseHandler);
	}

	public void setRepository(Project2 repository) {
		// The listener is detached from the old project before the model switches, so the old
		// project stops notifying this tree.
		if (repositoryListener != null && treeModel.getProject() != null) {
			treeModel.getProject().removeEditStateListener(repositoryListener);
		}
		treeModel.setProject(repository);
		// updateUI makes the view reread the model after the project change.
		updateUI();
		elementCreator = new ElementCreator(this, repository);
		if (repository != null) {
			repositoryListener = new EditStateListener(this);
			repository.addEditStateListener(repositoryListener);
		}
	}

	public void setAllPanelsEnabled(boolean flag) {
		treeModel.setAllPanelsEnabled(flag);
	}

	public boolean isAllPanelsValid() {
		return treeModel.isAllPanelsValid();
	}

	/** The tree's listeners reach its private handlers through these. */
	static void showPopupMenu(ModelExplorerTree tree, Point point) {
		// Forwarding to the private instance method keeps the handler itself out of the public
		// API.
		tree.showPopupMenu(point);
	}

	static void updateSuppressExpand(ModelExplorerTree tree, Point point) {
		tree.updateSuppressExpand(point);
	}

	static void onPreferenceChange(ModelExplorerTree tree, PropertyChangeEvent e) {
		tree.onPreferenceChange(e);
	}

	/**
	 * With zero or one row selected, a right click first moves the selection to the row under the
	 * point and builds the menu for that node. Over empty space, setSelectionPath(null) clears the
	 * selection and a menu with no target is built. With several rows selected, the selection is
	 * kept and a target-less menu is shown.
	 */
	private void showPopupMenu(Point point) {
		int selCount = getSelectionCount();
		if (selCount == 0 || selCount == 1) {
			TreePath path = getPathForLocation(point.x, point.y);
			setSelectionPath(path);
			if (path != null) {
				Object lastComp = path.getLastPathComponent();
				// Rows that are not BaseTreeNode get no menu at all.
				if (lastComp instanceof BaseTreeNode) {
					Object userObject = ((BaseTreeNode) lastComp).getUserObject();
					JPopupMenu menu = PopupMenuFactory4.getInstance().createPopupMenu(this, userObject, (BaseTreeNode) lastComp);
					if (menu != null) {
						menu.show(this, point.x, point.y);
					}
				}
			} else {
				JPopupMenu menu = PopupMenuFactory4.getInstance().createPopupMenu(this, null, null);
				if (menu != null) {
					menu.show(this, point.x, point.y);
				}
			}
		} else {
			JPopupMenu menu = PopupMenuFactory4.getInstance().createPopupMenu(this, null, null);
			// With several rows selected, a menu holding one item or fewer is not shown.
			if (menu != null && menu.getComponentCount() > 1) {
				menu.show(this, point.x, point.y);
			}
		}
	}

	/**
	 * Elements whose type is ConstraintElement are not located in the tree. Any other element is
	 * turned into a path, its collapsed parent goes through setPathExpanded, and the element's row
	 * is selected and scrolled into view.
	 */
	public void selectElement(ModelElement3 element) {
		if (element == null) {
			return;
		} else if (element.getModelType().equals("ConstraintElement")) {
			return;
		}
		ArrayList<Object> aList = buildPathElements(element);
		TreePath treePath = this.toTreePath(aList);
		TreePath parentPath = treePath.getParentPath();
		// Reaching the parent through this class's setPathExpanded means the call runs inside a
		// project session and obeys the auto-expand lock rule.
		if (parentPath != null && !isExpanded(parentPath)) {
			this.setPathExpanded(parentPath, false);
		}
		this.setSelectionPath(treePath);
		this.scrollPathToVisible(treePath);
	}

	/**
	 * The result replaces the whole selection with the rows of the given elements and scrolls to
	 * the first row found.
	 */
	public void selectElements(ModelElement3[] elements) {
		if (elements != null) {
			ArrayList<ArrayList<Object>> treeItems = new ArrayList<ArrayList<Object>>();
			for (int i = 0; i < elements.length; i++) {
				if (elements[i] == null) {
					continue;
				}
				ArrayList<Object> aList = buildPathElements(elements[i]);
				treeItems.add(aList);
			}
			// Null entries in the input are skipped. An array with no non-null element leaves
			// treePaths empty, and then nothing is scrolled into view.
			ArrayList<Object>[] lists = new ArrayList[treeItems.size()];
			treeItems.toArray(lists);
			TreePath[] treePaths = new TreePath[lists.length];
			for (int i = 0; i < lists.length; i++) {
				treePaths[i] = toTreePath(lists[i]);
			}
			clearSelection();
			addSelectionPaths(treePaths);
			if (treePaths.length > 0) {
				scrollPathToVisible(treePaths[0]);
			}
		}
	}

	/**
	 * When expand is true, only the selected path whose node holds this very element (compared by
	 * identity, not equals) is expanded. The loop stops at the first such path.
	 */
	public void selectModelElement(ModelElement3 element, boolean expand) {
		ModelElement3[] elems = new ModelElement3[] { element };
		selectElements(elems);
		if (expand) {
			TreePath[] paths = getSelectionPaths();
			if (paths != null) {
				for (TreePath p : paths) {
					Object o = ((BaseTreeNode) p.getLastPathComponent()).getUserObject();
					if (o instanceof ModelElement3 && ((ModelElement3) o) == element) {
						this.expandNode(p);
						return;
					}
				}
			}
		}
	}

	/**
	 * If the filter's type list contains "Stereotype", that entry is removed, the root is rebuilt
	 * and the user is shown the message below. Either way, the profile node is then selected and,
	 * if the selection really landed on it, its path is passed to setPathExpanded.
	 */
	public void refreshStereotypeElement(ProfileNode node) {
		boolean needInform = false;
		ModelTree pModel = (ModelTree) getModel();
		ElementFilter elemFilter = pModel.getFilter();
		// The types are copied into an ArrayList because the list from Arrays.asList has a fixed
		// size, and remove on it would throw UnsupportedOperationException.
		ArrayList<String> typeList = new ArrayList<String>(Arrays.asList(elemFilter
				.getTypes()));
		if (typeList.contains("Stereotype")) {
			typeList.remove("Stereotype");
			elemFilter.setTypes(typeList
					.toArray(new String[typeList.size()]));
			// The root is refreshed before selectModelElement, so the path lookup runs against the
			// tree built from the changed filter.
			pModel.refreshRoot();
			needInform = true;
		}
		selectModelElement(node, false);
		TreePath curPath = getSelectionPath();
		if (curPath != null) {
			Object curComp = curPath.getLastPathComponent();
			// toTreePath stops at the deepest node it can match, so the selection may sit on an
			// ancestor; the check makes sure only the profile node's own path is expanded.
			if ((curComp instanceof ElementTreeNode) && node == ((ElementTreeNode) curComp).getModelElement()) {
				setPathExpanded(curPath, false);
			}
		}
		// The dialog appears only when this call changed the filter, not when stereotypes were
		// already listed.
		if (needInform) {
			String msg = "The listing of stereotypes in Model Explorer is now enabled.\n"
					+ "If you want to hide them, right click on the Model Explorer and select "
					+ "\"Model Element Filter...\" from the popup menu.\nThen, uncheck "
					+ "\"Basics > Stereotype\" and confirm the change.";
			Dialogs.showMessage(this, Translator.translate(msg));
		}
	}

	/**
	 * Locates the container's node, then selects the first child whose user object equals the
	 * diagram. If no child matches, the selection is left as it was.
	 */
	public void selectDiagram(ModelElement3 container, Diagram2 diagram) {
		if (container == null || diagram == null) {
			return;
		}
		TreePath treePath = this.toTreePath(buildPathElements(container));
		if (treePath == null) {
			return;
		}
		Object comp = treePath.getLastPathComponent();
		// If a ModelFolder's path resolved only to a RelationshipContainerNode (the node type
		// toTreePath starts from), and both the show-as-diagram and show-sub-diagrams options are
		// on, the search moves to the folder's parent.
		if ((comp instanceof RelationshipContainerNode) && (container instanceof ModelFolder)) {
			if (OptionsRegistry.getInstance().getProjectTreeOptions().isShowAsDiagram()
					&& OptionsRegistry.getInstance().getProjectTreeOptions().isShowSubDiagrams()
					&& (container.getParent() != null)) {
				treePath = this.toTreePath(buildPathElements(container.getParent()));
				comp = treePath.getLastPathComponent();
			}
		}
		if (comp instanceof BaseTreeNode) {
			BaseTreeNode diagramNode;
			BaseTreeNode parent = (BaseTreeNode) comp;
			// A RelationshipContainerNode is not passed to setPathExpanded; every other container
			// is, before its children are scanned.
			if (!(comp instanceof RelationshipContainerNode)) {
				this.setPathExpanded(treePath, false);
			}
			for (Enumeration iter = parent.children(); iter.hasMoreElements(); ) {
				diagramNode = (BaseTreeNode) iter.nextElement();
				if (diagram.equals(diagramNode.getUserObject())) {
					treePath = treePath.pathByAddingChild(diagramNode);
					this.setSelectionPath(treePath);
					this.scrollPathToVisible(treePath);
					break;
				}
			}
		}
	}

	/**
	 * Returns model objects ordered from the topmost ancestor down to the node, which is the order
	 * toTreePath matches against. For example, element E with parent P, where P has no parent: the
	 * list starts as [E], the climb adds P to give [P, E], then P.getParent() is null and [P, E]
	 * is returned. resolveParentElement may redirect the climb or insert marker objects, and a
	 * package parent may be replaced by the MetaModelEntry that holds the current element.
	 */
	private ArrayList<Object> buildPathElements(ModelElement3 node) {
		ArrayList<Object> parentList = new ArrayList<Object>();
		parentList.add(node);
		ModelElement3 current = resolveParentElement(node, parentList,
				new ArrayList<ModelElement3>());
		if (current != null) {
			do {
				if (current.getParent() == null) {
					return parentList;
				}
				ModelElement3 parent = current.getParent();
				// For a child of a ModelPackage, the meta model entry that owns the child takes
				// the package's place in the path when one is found.
				if (parent instanceof ModelPackage) {
					ModelElement3 meta = resolveStereotypeOwner(
							(ModelPackage) parent, current);
					if (meta != null) {
						parent = meta;
					}
				}
				parentList.add(0, parent);
				current = resolveParentElement(parent, parentList,
						new ArrayList<ModelElement3>());
			} while (current != null);
		}
		return parentList;
	}

	/**
	 * Decides which element the upward climb continues from. An Association continues from its
	 * from-element and a Relationship from its source element, recursively; that source is not
	 * added to the list itself. A UserStoryElement adds its parent, or a placeholder when it has
	 * none, and returns that parent, so a null parent ends the climb. A StateMachine adds the
	 * storyboards folder marker and the climb continues from the machine itself.
	 */
	private ModelElement3 resolveParentElement(ModelElement3 node, ArrayList<Object> list,
			ArrayList<ModelElement3> visitedList) {
		// A node already visited in this chain is returned unchanged and nothing is added, which
		// ends the recursion on a cycle of relationship sources.
		if (node != null && !visitedList.contains(node)) {
			visitedList.add(node);
			if (node instanceof Association) {
				node = resolveParentElement(((Association) node)
						.getFromModelElement(), list, visitedList);
			} else if (node instanceof Relationship) {
				node = resolveParentElement(((Relationship) node)
						.getSourceElement(), list, visitedList);
			} else if (node instanceof UserStoryElement) {
				node = ((UserStoryElement) node).getParent();
				if (node != null) {
					list.add(0, node);
				} else {
					list.add(0, GeneralUserStoriesNode.PLACEHOLDER_USER_OBJECT);
				}
			} else if (node instanceof StateMachine) {
				list.add(0, StoryboardsFolderNode.FOLDER_LOCK);
			}
		}
		return node;
	}

	/**
	 * Searches the primary meta model list first and then the secondary one, returning the first
	 * entry whose collection holds an element with the given id. A match in the primary list wins
	 * over the secondary list; the result is null when neither list has one.
	 */
	private ModelElement3 resolveStereotypeOwner(ModelPackage rootNode,
			ModelElement3 stereotype) {
		MetaModelList metaModelList = rootNode.getPrimaryMetaModels();
		if (metaModelList != null && !metaModelList.isMetaModelElementEmpty()) {
			for (MetaModelEntry metaText : metaModelList.getEntries()) {
				ModelElementCollection elemCollection = metaText.getModelCollection();
				if (elemCollection != null
						&& elemCollection.getMetaModelElementById(stereotype.getId()) != null) {
					return metaText;
				}
			}
		}
		metaModelList = rootNode.getSecondaryMetaModels();
		if (metaModelList != null && !metaModelList.isMetaModelElementEmpty()) {
			for (MetaModelEntry metaText : metaModelList.getEntries()) {
				ModelElementCollection elemCollection = metaText.getModelCollection();
				if (elemCollection != null
						&& elemCollection.getMetaModelElementById(stereotype.getId()) != null) {
					return metaText;
				}
			}
		}
		return null;
	}

	/**
	 * Builds the diagram's path without the redirections buildPathElements applies: the chain of
	 * parents of the diagram's model element, top first, then the element, then the diagram. A
	 * diagram with no model element yields just [diagram].
	 */
	private ArrayList<LockableElement> buildDiagramPathElements(Diagram2 diagram) {
		ArrayList<LockableElement> parentList = new ArrayList<LockableElement>();
		parentList.add(diagram);
		ModelElement3 element = diagram.getModelElement();
		if (element != null) {
			parentList.add(0, element);
			while (element.getParent() != null) {
				parentList.add(0, element.getParent());
				element = element.getParent();
			}
		}
		return parentList;
	}

	/**
	 * Walks down from the root, and for each object in turn takes the first child that holds it.
	 * Objects are matched by identity, or by a DiagramNode's diagram. An unmatched object is
	 * skipped while the walk stays on the current node, so the result ends at the deepest match.
	 * For example, [P, E] under root R gives [R, node(P), node(E)]. The root must be a
	 * RelationshipContainerNode because of the cast, and the method returns null only when there
	 * is no root.
	 */
	private TreePath toTreePath(ArrayList<Object> elements) {
		ArrayList<Object> aList = new ArrayList<Object>();
		BaseTreeNode node = (RelationshipContainerNode) getModel().getRoot();
		if (node == null) {
			return null;
		}
		aList.add(node);
		for (int i = 0; i < elements.size(); i++) {
			// Each node on the way gets onWillExpand and onExpand before its children are
			// enumerated; identifiersToPath calls the same pair before reading children.
			node.onWillExpand();
			node.onExpand();
			Object element = elements.get(i);
			Enumeration iter = node.children();
			while (iter.hasMoreElements()) {
				BaseTreeNode child = (BaseTreeNode) iter.nextElement();
				boolean isFound;
				// Any ModelContainerNode object in the list matches the first
				// GeneralUserStoriesNode child, with no identity check.
				if (element instanceof ModelContainerNode
						&& child instanceof GeneralUserStoriesNode) {
					isFound = true;
				} else {
					isFound = child.getUserObject() == element;
				}
				if (!isFound && child instanceof DiagramNode) {
					isFound = ((DiagramNode) child).getDiagram() == elements.get(i);
				}
				if (isFound) {
					aList.add(child);
					node = child;
					break;
				}
			}
		}
		return new TreePath(aList.toArray());
	}

	/**
	 * Over a BaseTreeNode row, the tooltip is the node's kind name. Over empty space or any other
	 * row it is null, and then Swing shows no tooltip.
	 */
	@Override
	public String getToolTipText(MouseEvent e) {
		String toolTipText = null;

		TreePath path = getPathForLocation(e.getX(), e.getY());
		if (path != null) {
			Object obj = path.getLastPathComponent();

			if (obj instanceof BaseTreeNode) {
				toolTipText = ((BaseTreeNode) obj).getKindName();
			}
		}
		return toolTipText;
	}

	/**
	 * Copies a changed ProjectTreeOptions property into the model. The sort type is passed on only
	 * for the values 0, 1 and 2, but the view is redrawn for any value.
	 */
	private void onPreferenceChange(PropertyChangeEvent e) {
		ProjectTreeOptions opts = OptionsRegistry.getInstance().getProjectTreeOptions();
		if ("ModelTreeSortType".equals(e.getPropertyName())) {
			byte sortType = opts.getModelTreeSortType();
			if (sortType == 1) {
				treeModel.setDiagramType((byte) 1);
			} else if (sortType == 2) {
				treeModel.setDiagramType((byte) 2);
			} else if (sortType == 0) {
				treeModel.setDiagramType((byte) 0);
			}
			updateUI();
		} else if ("ShowDataTypes".equals(e.getPropertyName())) {
			// The option is copied only when it differs from the model's current flag, so an event
			// that repeats the same value makes no model call.
			if (opts.isShowDataTypes() != treeModel.isShowDiagramElements()) {
				treeModel.setShowDiagramElements(opts.isShowDataTypes());
			}
		} else if ("ShowRelationships".equals(e.getPropertyName())) {
			if (opts.isShowRelationships() != treeModel.isShowSubdiagrams()) {
				treeModel.setShowSubdiagrams(opts.isShowRelationships());
			}
		} else if ("ShowSubDiagrams".equals(e.getPropertyName())) {
			if (opts.isShowSubDiagrams() != treeModel.isShowPackages()) {
				treeModel.setShowPackages(opts.isShowSubDiagrams());
			}
		} else if ("SortWithCaseSensitive".equals(e.getPropertyName())) {
			((RelationshipContainerNode) treeModel.getRoot()).sortSubdiagrams();
			// The root's subdiagrams are re-sorted before the redraw so the new case rule shows at
			// once.
			updateUI();
		} else if ("ShowCarriageRetunChar".equals(e.getPropertyName())) {
			updateUI();
		}
	}

	@Override
	public boolean canEditSelection() {
		return isEditingAllowed();
	}

	/**
	 * Deletes the selected elements and diagrams under one CompoundEdit, which the finally block
	 * ends even on an early return. Elements must be accepted by the filter or be feature
	 * elements, and must also be removable. Diagrams must be editable or be a SettingElement. If
	 * any element is locked against modification, nothing is deleted, not even the diagrams.
	 */
	@Override
	protected void deleteSelectedElements() {
		if (!isEditingAllowed()) {
			return;
		}
		if (isModelBusy()) {
			return;
		}
		TreePath[] paths = getSelectionPaths();
		if (paths == null) {
			return;
		}
		CompoundEdit undo = new CompoundEdit();
		undo.begin();
		try {
			Vector<ModelElement3> vElems = new Vector<ModelElement3>();
			ArrayList<Diagram2> aDiagram = new ArrayList<Diagram2>();
			for (int i = 0; i < paths.length; i++) {
				BaseTreeNode node = (BaseTreeNode) paths[i].getLastPathComponent();
				if (node.getUserObject() instanceof ModelElement3) {
					ModelElement3 modelElement = (ModelElement3) node.getUserObject();
					if ((canAcceptType(modelElement, modelElement.getModelType()) ||
							isFeatureElement(modelElement)) && isRemovableElement(modelElement)) {
						vElems.addElement(modelElement);
					}
				} else if (node.getUserObject() instanceof Diagram2) {
					Diagram2 dgm = (Diagram2) node.getUserObject();
					if (DiagramRules.isDiagramEditable(dgm) || dgm instanceof SettingElement) {
						aDiagram.add((Diagram2) node.getUserObject());
					}
				}
			}
			boolean needDeletion = true;
			if (!vElems.isEmpty()) {
				try {
					ModelElement3[] elems = new ModelElement3[vElems.size()];
					vElems.toArray(elems);
					for (int i = 0; i < elems.length; i++) {
						if (!elems[i].isAllowModifyForLocked()) {
							return;
						}
					}
					if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDeletion()) {
						DialogWindow dlg = DialogWindow.create(SwingUtilities.getRoot(this), true, 4);
						if (elems.length == 1) {
							DeleteConfirmation dc = new DeleteConfirmation(elems[0], getCurrentRepository());
							dlg.setPanel(dc);
							dlg.show();
							// Only result 0 from the confirmation panel counts as yes; any other
							// result cancels the element deletion, though the diagrams are still
							// processed below.
							needDeletion = (dc.getResult() == 0);
						} else if (elems.length > 1) { // Multiple Elements
							DeleteConfirmation dc = new DeleteConfirmation(null, getCurrentRepository());
							dlg.setPanel(dc);
							dlg.show();
							needDeletion = (dc.getResult() == 0);
						}
					}
					if (needDeletion) {
						// With this option on, a single warning (level 3) is logged when any
						// element has views. The full array is still passed to deleteElements.
						if (OptionsRegistry.getInstance().getDiagramOptions().isNeverDeleteWithViews()) {
							for (ModelElement3 element : elems) {
								if (element.modelViewCount() > 0) {
									LogMessage message = new LogMessage();
									message.setText(LanguageManager.getInstance().translate("Some model elements will not be deleted due to the option \"Never delete model elements with views\" is turned on."));
									message.setLevel(3);
									LogDispatcher.getInstance().dispatch(message);
									break;
								}
							}
						}
					}
					if (needDeletion) {
						// The first selected row is read before the rows disappear, so it can be
						// selected again later.
						savedRow = getSelectionRows()[0];
						UndoManager2 undoManager = UndoManager2.getInstance();
						if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
							for (ModelElement3 element : elems) {
								// User story elements are deleted without a ChangeEvent2 being
								// remembered by the undo manager.
								if (!(element instanceof UserStoryElement)) {
									undoManager.remember(new ChangeEvent2(element, false));
								}
							}
						}
						actionHandler().deleteElements(elems, this);
					}
				} catch (Exception ex) {
					Logger.error(ex);
				}
			}
			// Delete Diagram
			int iSize = aDiagram.size();
			if (iSize > 0) {
				Diagram2[] arrDelDiagram = new Diagram2[iSize];
				aDiagram.toArray(arrDelDiagram);
				for (int i = 0; i < arrDelDiagram.length; i++) {
					// Only diagrams that have a delete action take part in the lock check. Any
					// such diagram that is locked cancels all diagram deletions, and deleteDiagram
					// repeats the checks for each diagram.
					if (arrDelDiagram[i] == null || arrDelDiagram[i].getDeleteAction() == null) {
						continue;
					}
					if (!arrDelDiagram[i].isAllowModifyForLocked()) {
						return;
					}
				}
				for (int i = 0; i < iSize; i++) {
					deleteDiagram(arrDelDiagram[i]);
				}
				for (int i = 0; i < paths.length; i++) {
					BaseTreeNode node = (BaseTreeNode) paths[i].getLastPathComponent();
				}
			}
		} finally {
			undo.end();
		}
	}

	/**
	 * Copies or cuts the selected elements through ModelCopier. A selected free-text, description
	 * or note element, or one that may not be duplicated, stops the whole command with a duplicate
	 * error naming it. Elements that are neither accepted by the filter nor feature elements are
	 * left out silently.
	 */
	@Override
	public void copySelectedElements(boolean isCut) {
		if (!isEditingAllowed()) {
			return;
		}
		if (isModelBusy()) {
			return;
		}
		TreePath[] paths = getSelectionPaths();
		if (paths == null) {
			return;
		}
		Vector<ModelElement3> v = new Vector<ModelElement3>();
		for (int i = 0; i < paths.length; i++) {
			BaseTreeNode n = (BaseTreeNode) paths[i].getLastPathComponent();
			if (n.getUserObject() instanceof ModelElement3) {
				ModelElement3 mo = (ModelElement3) n.getUserObject();
				if (canAcceptType(mo, mo.getModelType())
						|| isFeatureElement(mo)) {
					if (mo instanceof FreeTextElement
							|| mo instanceof DescriptionElement
							|| mo instanceof NoteElement || !mo.isAllowDuplicate()) {
						String type = Translator.translate(IconProvider.getInstance().labelFor(mo.getModelType()));
						String name = mo.getNickname();
						EventDispatcher.getInstance().notifyAction(
								LifetimeKind.AD_HOC, null,
								GeneralErrors.getInstance().duplicate.build(type, name),
								true);
						return;
					}
					v.addElement(mo);
				}
			}
		}
		if (!v.isEmpty()) {
			try {
				ModelElement3[] elems = new ModelElement3[v.size()];
				v.toArray(elems);
				for (int i = 0; i < elems.length; i++) {
					if (!elems[i].isAllowModifyForLocked()) {
						return;
					}
				}
				savedRow = getSelectionRows()[0];
				CompoundEdit undo = new CompoundEdit();
				undo.add(new DefaultUndoPresentation(UndoMessageFactory.describeAll(elems)));
				CopyRequest request;
				// A cut sets both move and moveNow and uses a ModelExplorerCopy request, which is
				// given the undo edit. A copy uses a plain CopyRequest.
				boolean isMove = isCut;
				if (isMove) {
					request = new ModelExplorerCopy(this, undo);
				} else {
					request = new CopyRequest();
				}
				request.owner = this;
				request.elements = elems;
				request.move = isCut;
				request.moveNow = isMove;
				request.options = new CopyOptions();
				// For a cut, the current diagram is refreshed before the copy starts.
				if (isCut) {
					DiagramActionHandler actionHandler = actionHandler();
					if (actionHandler != null) {
						Diagram2 dgm = actionHandler.getCurrentDiagram();
						if (dgm != null) {
							dgm.refreshDiagram();
						}
					}
				}
				// For a move, the undo edit is not ended here; it has already been handed to the
				// ModelExplorerCopy request. A copy ends it right after ModelCopier.copy returns.
				if (isMove) {
					ModelCopier.copy(request);
				} else {
					undo.setMode(0);
					ModelCopier.copy(request);
					undo.end();
				}
			} catch (Exception ex2) {
				Logger.error(ex2);
			}
		}
	}

	/**
	 * Deletes one diagram after these checks: it has a delete action, it is not locked, and
	 * ModelRepositories reports it deletable and unused. An optional yes/no dialog comes last, and
	 * only YES_OPTION goes ahead. The delete action runs inside an edit in mode 0, with an
	 * ElementDeleteUndo remembered first.
	 */
	private void deleteDiagram(Diagram2 diagram) {
		if (diagram == null || diagram.getDeleteAction() == null) {
			return;
		}
		if (!diagram.isAllowModifyForLocked()) {
			return;
		}
		Component aRoot = SwingUtilities.getRoot(this);
		if (!ModelRepositories.isDeletable(diagram, aRoot) || !ModelRepositories.isUnused(diagram, aRoot)) {
			return;
		}
		boolean ok = true;
		if (OptionsRegistry.getInstance().getGeneralOptions().isConfirmDiagramDelete()) {
			int result = Dialogs.showConfirm(aRoot,
					LanguageManager.getInstance().translate("Are you sure you want to delete diagram \"{0}\" ?", diagram.getName()),
					LanguageManager.getInstance().translate("Delete"), JOptionPane.YES_NO_OPTION);
			ok = (result == JOptionPane.YES_OPTION);
		}
		if (ok) {
			savedRow = getSelectionRows()[0];
			CompoundEdit edit = new CompoundEdit();
			edit.add(new DefaultUndoPresentation(UndoMessageFactory.describe(diagram)));
			edit.setMode(0);
			UndoManager2 undoManager = UndoManager2.getInstance();
			// The undo record is skipped when the manager is null, disabled or reports that it is
			// running.
			if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
				undoManager.remember(new ElementDeleteUndo(diagram, false));
			}
			diagram.getDeleteAction().delete(diagram, aRoot);
			edit.end();
		}
	}

	/**
	 * With one ElementTreeNode selected, the new-element dialog opens with that element as parent,
	 * as long as the element is not locked. With a RelationshipContainerNode selected, it opens on
	 * that node's repository with no parent, and with nothing selected, on the project's
	 * repository. Any other selection does nothing. A created element is selected, and its
	 * specification is opened if the UI option asks for it.
	 */
	@Override
	public void insertNewElement() {
		if (!isEditingAllowed()) {
			return;
		}
		if (isModelBusy()) {
			return;
		}
		int iSelCount = getSelectionCount();
		if (iSelCount == 1) {
			TreePath currentPath = getSelectionPath();
			if (currentPath.getLastPathComponent() instanceof ElementTreeNode) {
				ElementTreeNode node = (ElementTreeNode) currentPath.getLastPathComponent();
				if (node.getModelElement().isAllowModifyForLocked()) {
					RelationshipContainerNode root = (RelationshipContainerNode) ((ModelTree) getModel()).getRoot();
					ModelElement3 modelElement = NewElementDialog.showNewElementDialog(this, root.getModel(), node.getModelElement(), false);
					if (modelElement != null) {
						selectElement(modelElement);
						if (OptionsRegistry.getInstance().getUiOptions().isOpenNewElementSpec()) {
							openObject(modelElement);
						}
					}
				}
			} else if (currentPath.getLastPathComponent() instanceof RelationshipContainerNode) {
				ModelElement3 modelElement = NewElementDialog.showNewElementDialog(this, ((RelationshipContainerNode) currentPath.getLastPathComponent()).getModel(), null, false);
				if (modelElement != null) {
					selectElement(modelElement);
					if (OptionsRegistry.getInstance().getUiOptions().isOpenNewElementSpec()) {
						openObject(modelElement);
					}
				}
			}
		} else if (iSelCount == 0) {
			ModelTree model = (ModelTree) getModel();
			ModelElement3 modelElement = NewElementDialog.showNewElementDialog(this,
					model.getProject().getModelRepository(), null, false);
			if (modelElement != null) {
				selectElement(modelElement);
				if (OptionsRegistry.getInstance().getUiOptions().isOpenNewElementSpec()) {
					openObject(modelElement);
				}
			}
		}
	}

	/**
	 * Renames the single selected node according to its kind. The instanceof tests run in the
	 * order shown and the first match decides. An element that cannot be modified, whose type is
	 * not renamable or not accepted by the filter returns before requestFocus.
	 */
	@Override
	public void editSelected() {
		if (isModelBusy()) {
			return;
		}
		if (getSelectionCount() == 1 && isEditingAllowed()) {
			Object comp = getSelectionPath().getLastPathComponent();
			if (comp instanceof RelationshipContainerNode) {
				ModelRepository2 repository = ((RelationshipContainerNode) comp).getModel();
				renameRepository(repository);
			} else if (comp instanceof DiagramNode2) {
				renameDiagram(((DiagramNode2) comp).getDiagram());
			} else if (comp instanceof DiagramNode) {
				renameDiagram(((DiagramNode) comp).getDiagram());
			} else if (comp instanceof BaseTreeNode && ((BaseTreeNode) comp).getUserObject() instanceof ModelElement3) {
				ModelElement3 modelElement = (ModelElement3) ((BaseTreeNode) comp).getUserObject();
				if (!modelElement.canModify() || !canRename(modelElement)
						|| !canAcceptType(modelElement, modelElement.getModelType())) {
					return;
				}
				renameElement(modelElement);
			}
			requestFocus();
		}
	}

	/**
	 * A null answer from promptForName means cancel. Package elements ignore an empty name and are
	 * told the old nickname after the change. Operations keep their name when hasMatchingOperation
	 * finds a clash. User stories reject an empty name with an error. All other elements take any
	 * string, including an empty one.
	 */
	private void renameElement(ModelElement3 element) {
		if (!element.isAllowModifyForLocked()) {
			return;
		}
		String sNew = promptForName(element.getNickname());
		if (sNew != null) {
			TreePath anchor = getAnchorSelectionPath();
			TreePath lead = getLeadSelectionPath();
			TreePath[] previous = getSelectionPaths();
			CompoundEdit undo = UndoMessageFactory.beginEdit(element);
			try {
				if (element instanceof PackageElement) {
					if (sNew.length() > 0) {
						// The old nickname is kept before setNickname so that onNicknameChanged
						// can be given it.
						String sNickname = element.getNickname();
						element.setNickname(sNew);
						((PackageElement) element).onNicknameChanged(sNickname);
					}
				} else if (element instanceof ModelOperation) {
					if (!hasMatchingOperation((ModelOperation) element, sNew)) {
						element.setNickname(sNew);
					}
				} else if (element instanceof UserStoryElement) {
					if (sNew.length() > 0) {
						element.setNickname(sNew);
					} else {
						EventDispatcher.getInstance().notifyAction(
								LifetimeKind.AD_HOC, null,
								UserStoryErrors.getInstance()
										.nameEmpty.build(new String[0]),
								true);
					}
				} else {
					element.setNickname(sNew);
				}
			} finally {
				if (undo != null) {
					undo.end();
				}
			}
			// The selection is restored through invokeLater, so it runs after the current event
			// has finished.
			SelectionRestoreTask command = new SelectionRestoreTask(this,
					previous, anchor, lead);
			SwingUtilities.invokeLater(command);
		}
	}

	/**
	 * Renames a diagram with a uniqueness check in its namespace. For example, renaming "A" to "B"
	 * when "B" is already taken prompts again with the exists message. Typing "C" then ends the
	 * loop, while typing "A" again or cancelling leaves the name unchanged.
	 */
	private void renameDiagram(Diagram2 diagram) {
		if (!DiagramRules.isDiagramEditable(diagram)) {
			return;
		}
		if (!diagram.isAllowModifyForLocked()) {
			return;
		}
		String current = diagram.getName();
		String sNew = promptForName(current);
		// equals(null) is false, so a cancelled prompt passes this check and is stopped by the
		// null loop condition.
		if (diagram.getName().equals(sNew)) {
			return;
		}
		ModelTree model = (ModelTree) getModel();
		while (sNew != null) {
			boolean existName = EvneRen.isNameTaken(sNew,
					diagram.getNamespace(), model.getProject().getDiagramRoot());
			if (!existName) {
				break;
			}
			sNew = promptForName(LanguageManager.getInstance().translate("Diagram name \"{0}\" exist. Please input another name.", sNew), sNew);
			if (diagram.getName().equals(sNew)) {
				sNew = null;
				break;
			}
		}
		if (sNew != null) {
			TreePath anchor = getAnchorSelectionPath();
			TreePath lead = getLeadSelectionPath();
			TreePath[] previous = getSelectionPaths();
			CompoundEdit undo = UndoMessageFactory.beginEdit(diagram);
			diagram.setName(sNew);
			if (undo != null) {
				undo.end();
			}
			SelectionUpdateTask command = new SelectionUpdateTask(this,
					previous, anchor, lead);
			SwingUtilities.invokeLater(command);
		}
	}

	/** Whether the project may be renamed here: not while the tree is read only, which tell says to the user. */
	private boolean canRenameRepository(Component parent, boolean tell) {
		// linkedView makes isReadOnly true, so a linked project can never be renamed here.
		boolean allowed = !isReadOnly();
		if (!allowed && tell) {
			Dialogs.showMessage(parent, LanguageManager.getInstance().translate("The project is read only."));
		}
		return allowed;
	}

	/**
	 * A cancelled or blank answer leaves the name unchanged; otherwise the trimmed name is set.
	 * The tree is then refreshed so the root row shows the new name.
	 */
	private void renameRepository(ModelRepository2 repository) {
		if (!canRenameRepository(SwingUtilities.getRoot(this), true)) {
			return;
		}
		String sNewName = promptForName(repository.getName());
		if (sNewName == null || sNewName.trim().length() <= 0) {
			return;
		}
		CompoundEdit undo = new CompoundEdit();
		undo.setMode(0);
		UndoManager2 undoManager = UndoManager2.getInstance();
		if (undoManager != null && undoManager.isEnabled() && !undoManager.isRunning()) {
			undoManager.remember(new RepositoryRenameEvent(repository.getModel()));
		}
		repository.setName(sNewName.trim());
		refreshTree();
		undo.end();
	}

	@Override
	public void openSelected() {
		// Only possible while editing is allowed, so a read-only or linked tree opens nothing this
		// way.
		if (isEditingAllowed()) {
			this.openSelectedDiagram();
		}
	}

	@Override
	public void refreshView() {
		this.updateUI();
	}

	/** What a double click does with the rows that open in an editor. */
	final TreeElementActions elementActions = new TreeElementActions();

	/**
	 * The tree menu's Model Element items (Class, Package, Use Case, Model, New Model Element...): a
	 * new model element of the type, under the one selected element, else at the top of the
	 * project's model repository, and selected.
	 */
	public void createDiagram(String type) {
		Project2 project = getCurrentRepository();
		if (project == null || project.getModelRepository() == null) {
			return;
		}
		ModelElement3 parent = null;
		if (getSelectionCount() == 1 && getSelectionPath().getLastPathComponent() instanceof ElementTreeNode) {
			parent = ((ElementTreeNode) getSelectionPath().getLastPathComponent()).getModelElement();
		}
		// The third argument is true only when no single element node is selected, that is, when
		// the element goes to the top of the repository instead of under a parent.
		ModelElement3 element = project.getModelRepository().createElement(type, type, parent == null);
		if (parent != null) {
			parent.addChild(element);
		}
		selectElement(element);
	}

	/**
	 * Opens the user object of the single selected row through openObject; with several rows or
	 * none selected, nothing happens.
	 */
	@Override
	public void openSelectedDiagram() {
		if (getSelectionCount() == 1 && isEditingAllowed()) {
			TreePath treePath = getSelectionPath();
			if (treePath == null) {
				return;
			}
			Object comp = treePath.getLastPathComponent();
			if (comp instanceof BaseTreeNode) {
				Object object = ((BaseTreeNode) comp).getUserObject();
				this.openObject(object);
			}
		}
	}

	/**
	 * Returns true when the parent already has a child with the new name that is an operation
	 * whose parameter types equal this one's, position by position; two null types count as equal.
	 * It also returns true when that other operation has no parameters at all. For example, an
	 * existing op(int, String) against this op(int, String) gives true, but against this op(int)
	 * the counts 2 and 1 differ, so the result is false. If the name lookup returns this operation
	 * itself, it is compared with itself.
	 */
	private boolean hasMatchingOperation(ModelOperation oper, String sNickname) {
		boolean emit = false;
		ModelElement3 parent = oper.getParent();
		ModelElement3 anElement = parent.getChildByName(sNickname);
		if (anElement instanceof ModelOperation) {
			ModelOperation another = (ModelOperation) anElement;
			int count1 = another.childrenCount("Parameter");
			if (count1 > 0) {
				int count2 = oper.childrenCount("Parameter");
				if (count1 == count2) {
					emit = true;
					for (int i = 0; i < count1; i++) {
						Parameter p1 = (Parameter) another.getChildAt(
								"Parameter", i);
						Parameter p2 = (Parameter) oper.getChildAt(
								"Parameter", i);
						if (p1.getType() != null) {
							if (!p1.getType().equals(p2.getType())) {
								emit = false;
								break;
							}
						} else if (p2.getType() != null) {
							emit = false;
							break;
						}
					}
				}
			} else {
				emit = true;
			}
		}
		return emit;
	}

	/**
	 * Model elements open only when the element menu supports their type. Diagrams open through
	 * FileOpener, and any other object is ignored.
	 */
	@Override
	public void openObject(Object object) {
		if (object instanceof ModelElement3
				&& ElementContextMenu.isSupportedType(((ModelElement3) object)
				.getModelType())) {
			super.openObject(object);
		} else if (object instanceof Diagram2) {
			FileOpener.openModel((Diagram2) object, this);
		}
	}

	/**
	 * Passes the current selection paths, which are null when nothing is selected, to the element
	 * creator set up by setRepository.
	 */
	public void applyToSelected(String newName) {
		elementCreator.apply(getSelectionPaths(), newName);
	}

	public void applyToSelected(String text, String initialValue) {
		elementCreator.apply(getSelectionPaths(), text, initialValue);
	}

	/**
	 * Called through the static helper with the mouse point. A FixedNode or DiagramNode row under
	 * the point suppresses the next expand or collapse, any other row allows it, and empty space
	 * leaves the flag as it was.
	 */
	private void updateSuppressExpand(Point point) {
		TreePath path = getPathForLocation(point.x, point.y);
		if (path == null) {
			return;
		}
		Object obj = path.getLastPathComponent();
		if (obj instanceof FixedNode || obj instanceof DiagramNode) {
			suppressExpandToggle = true;
		} else {
			suppressExpandToggle = false;
		}
	}

	/**
	 * The suppress flag applies to one toggle only: it is cleared after each call, whether it
	 * blocked the call or not.
	 */
	@Override
	public void collapsePath(TreePath path) {
		if (!suppressExpandToggle) {
			super.collapsePath(path);
		}
		suppressExpandToggle = false;
	}

	@Override
	public void expandPath(TreePath path) {
		if (!suppressExpandToggle) {
			super.expandPath(path);
		}
		suppressExpandToggle = false;
	}

	/**
	 * While auto-expand restoring is on, only paths whose lock flag is set are processed, and the
	 * first path that is both checked and locked turns the mode off. A processed path is expanded
	 * inside a project session with a transaction begun. A failure is logged as a warning, and the
	 * session is committed in the finally block even then.
	 */
	@Override
	public void setPathExpanded(TreePath path, boolean expanded) {
		boolean toProcess = true;
		if (autoExpandEnabled) {
			LockableFlags flag = super.getLockFlags(path);
			toProcess = flag.getLocked();
			if (flag.getChecked() && flag.getLocked()) {
				autoExpandEnabled = false;
			}
		}
		if (toProcess) {
			Session session = null;
			if (treeModel != null) {
				Project2 project = treeModel.getProject();
				if (project != null) {
					session = project.openSession();
				}
			}
			try {
				if (session != null) {
					TransactionHelper.begin(session);
					session.start();
				}
				super.setPathExpanded(path, expanded);
			} catch (Exception ex) {
				Logger.warn(ex);
			} finally {
				if (session != null) {
					try {
						session.commit();
					} catch (SQLException ex) {
						Logger.warn(ex);
					}
				}
			}
		}
	}

	/**
	 * Sorts the selected nodes' user objects into elements, diagrams or projects. If kinds are
	 * mixed, or a user object is of any other type, all lists are dropped and selectionCleared is
	 * sent. For example, two elements plus one diagram end in selectionCleared. Projects are
	 * reported as each repository's getModel() value. Every handler call is skipped while
	 * isDispatching() reports true.
	 */
	@Override
	public void dispatchSelection() {
		if (getSelectionCount() > 0) {
			TreePath[] paths = getSelectionPaths();
			ArrayList elementList = null, diagramList = null, projectList = null;
			for (int i = 0; i < paths.length; i++) {
				Object o = paths[i].getLastPathComponent();
				if (o instanceof BaseTreeNode) {
					Object obj = ((BaseTreeNode) o).getUserObject();
					if (obj instanceof ModelElement3) {
						if (diagramList != null || projectList != null) {
							elementList = diagramList = projectList = null;
							break;
						}
						if (elementList == null) {
							elementList = new ArrayList();
						}
						elementList.add(obj);
					} else if (obj instanceof Diagram2) {
						if (elementList != null || projectList != null) {
							elementList = diagramList = projectList = null;
							break;
						}
						if (diagramList == null) {
							diagramList = new ArrayList();
						}
						diagramList.add(obj);
					} else if (obj instanceof ModelRepository2) {
						if (elementList != null || diagramList != null) {
							elementList = diagramList = projectList = null;
							break;
						}
						if (projectList == null) {
							projectList = new ArrayList();
						}
						projectList.add(((ModelRepository2) obj).getModel());
					} else {
						elementList = diagramList = projectList = null;
						break;
					}
				}
			}
			if (elementList != null) {
				// Filter the model element here...
				for (int i = elementList.size() - 1; i >= 0; i--) {
					Object obj = elementList.get(i);
					if (obj instanceof ModelComment
							|| obj instanceof ModelNote
							|| obj instanceof ModelAnnotation) {
						elementList.remove(i);
					}
				}
			}
			if (elementList != null) {
				if (actionHandler != null && !isDispatching()) {
					ModelElement3[] array = new ModelElement3[elementList.size()];
					elementList.toArray(array);
					actionHandler.elementsSelected(array);
				}
			} else if (diagramList != null) {
				if (actionHandler != null && !isDispatching()) {
					Diagram2[] array = new Diagram2[diagramList.size()];
					diagramList.toArray(array);
					actionHandler.diagramsSelected(array);
				}
			} else if (projectList != null) {
				if (actionHandler != null && !isDispatching()) {
					Project2[] array = new Project2[projectList.size()];
					projectList.toArray(array);
					actionHandler.projectsSelected(array);
				}
			} else {
				if (actionHandler != null && !isDispatching()) {
					actionHandler.selectionCleared();
				}
			}
		} else {
			if (actionHandler != null && !isDispatching()) {
				actionHandler.selectionCleared();
			}
		}
	}

	/**
	 * Tree model events trigger no selection dispatch from this view.
	 */
	@Override
	public void dispatchSelection(TreeModelEvent e) {
	}

	/**
	 * Gives one string per node on the path: an element's id, MODEL_REPOSITORY_TYPE for the
	 * repository, fixed names for the data-types, stakeholders, viewpoints and storyboards
	 * folders, a doc folder's display name, or a diagram's id. Anything else is logged and its
	 * toString value is used. identifiersToPath reads these strings back.
	 */
	@Override
	public String[] pathToIdentifiers(TreePath path) {
		Object[] nodes = path.getPath();
		String[] ids = new String[nodes.length];

		for (int i = 0, n = ids.length; i < n; i++) {
			Object userObject = ((BaseTreeNode) nodes[i]).getUserObject();

			if (userObject instanceof ModelElement3) {
				ids[i] = ((ModelElement3) userObject).getId();
			} else if (userObject instanceof ModelRepository2) {
				ids[i] = MODEL_REPOSITORY_TYPE;
			} else if (nodes[i] instanceof DataTypesNode) {
				ids[i] = "Data Types";
			} else if (nodes[i] instanceof StakeholderFolderNode) {
				ids[i] = "Stakeholders";
			} else if (nodes[i] instanceof ViewpointsFolderNode) {
				ids[i] = "Viewpoints";
			} else if (nodes[i] instanceof DocFolderNode) {
				ids[i] = ((DocFolderNode) nodes[i]).getDisplayName();
			} else if (nodes[i] instanceof StoryboardsFolderNode) {
				ids[i] = "Storyboards";
			} else if (userObject instanceof Diagram2) {
				ids[i] = ((Diagram2) userObject).getId();
			} else {
				Logger.info("Model Repository : Unsupported tree node " + ((userObject != null) ? userObject.getClass().toString() : "null"));
				ids[i] = userObject.toString();
			}
		}
		return ids;
	}

	/**
	 * The root always starts the path and ids[0] is never read. Each later id selects a folder
	 * node by its fixed name, through getters called with false, or else the child whose element
	 * or diagram has that id. The first id that does not resolve ends the walk, and the prefix
	 * found so far is returned. For example, ["ModelRepository", "Data Types", "e7"] gives root,
	 * inner node, then the child with id e7.
	 */
	@Override
	public TreePath identifiersToPath(String[] ids) {
		ArrayList pathBuffer = new ArrayList();
		BaseTreeNode root = (BaseTreeNode) getModel().getRoot();

		pathBuffer.add(root);
		for (int i = 1; i < ids.length; i++) {
			root.onExpand();
			root.onWillExpand();
			if ("Data Types".equals(ids[i]) && root instanceof RelationshipContainerNode) {
				root = ((RelationshipContainerNode) root).getInnerNode();
				if (root == null) {
					break;
				}
				pathBuffer.add(root);
			} else if ("Stakeholders".equals(ids[i]) && root instanceof RelationshipContainerNode) {
				root = ((RelationshipContainerNode) root).getOrCreateStakeholdersNode(false);
				if (root == null) {
					break;
				}
				pathBuffer.add(root);
			} else if ("Viewpoints".equals(ids[i]) && root instanceof RelationshipContainerNode) {
				root = ((RelationshipContainerNode) root).getOrCreateViewpointsNode(false);
				if (root == null) {
					break;
				}
				pathBuffer.add(root);
			} else if (GeneralUserStoriesNode.GENERAL_USER_STORIES_TITLE.equals(ids[i]) && root instanceof RelationshipContainerNode) {
				root = ((RelationshipContainerNode) root).getOrCreateUserStoriesNode(false);
				if (root == null) {
					break;
				}
				pathBuffer.add(root);
			} else if ("Storyboards".equals(ids[i]) && root instanceof RelationshipContainerNode) {
				root = ((RelationshipContainerNode) root).getOrCreateStoryboardsNode(false);
				if (root == null) {
					break;
				}
				pathBuffer.add(root);
			} else {
				boolean found = false;
				Enumeration iter = root.children();

				while (iter.hasMoreElements()) {
					BaseTreeNode child = (BaseTreeNode) iter.nextElement();

					if (child.getUserObject() instanceof ModelElement3) {
						if (ids[i].equals(((ModelElement3) child.getUserObject()).getId())) {
							found = true;
						} else {
							continue;
						}
					} else if (child.getUserObject() instanceof Diagram2) {
						if (ids[i].equals(((Diagram2) child.getUserObject()).getId())) {
							found = true;
						} else {
							continue;
						}
					} else {
						continue;
					}
					root = child;
					pathBuffer.add(root);
					break;
				}
				if (!found) {
					break;
				}
			}
		}
		return new TreePath(pathBuffer.toArray());
	}

	/**
	 * Returns null when there is no action handler or when the project reports its repository is
	 * not available.
	 */
	public String getSelectedRepositoryName() {
		String name = null;

		if (actionHandler != null) {
			Project2 project = treeModel.getProject();

			if (project.isRepositoryAvailable()) {
				name = actionHandler.getRepositoryName(project);
			}
		}
		return name;
	}

	/**
	 * Returns the filter's type list, the same list from which refreshStereotypeElement removes
	 * "Stereotype".
	 */
	public String[] getStereotypeNames() {
		ModelTree pModel = (ModelTree) getModel();
		ElementFilter elemFilter = pModel.getFilter();
		return elemFilter.getTypes();
	}

	/**
	 * The root's filter must be a TreeFilter; the answer is its include-others flag.
	 */
	public boolean isDiagramFilterEnabled() {
		ModelTree pModel = (ModelTree) getModel();
		RelationshipContainerNode root = (RelationshipContainerNode) pModel.getRoot();
		TreeFilter treeFilter = (TreeFilter) root.getFilter();
		return treeFilter.isIncludeOthers();
	}

	@Override
	public void setExpanding(boolean paramValue) {
		this.expanding = paramValue;
	}

	public void setExpandable(boolean enable) {
		setExpanding(enable);
	}

	/** Whether the tree shows a linked project's repository, which offers no editing. */
	private boolean linkedView;

	public void setLinkedView(boolean linkedView) {
		this.linkedView = linkedView;
	}

	@Override
	public boolean isReadOnly() {
		// A linked view is read only whatever the superclass decides, and canRenameRepository
		// relies on this.
		return linkedView || super.isReadOnly();
	}

	@Override
	public Project2 getCurrentRepository() {
		// Returns null before setRepository and after releaseListeners.
		return treeModel.getProject();
	}

	/**
	 * Returns true for the viewpoint lookup, viewpoint stakeholder, viewpoint and data type names,
	 * and for any name in ViewpointTypes.TYPES; a null element gives false.
	 */
	public static boolean isViewpointType(ModelElement3 me) {
		if (me != null) {
			String name = me.getModelType();
			return ("ViewpointLookup".equals(name))
					|| ("ViewpointStakeholder".equals(name))
					|| ("Viewpoint".equals(name))
					|| "DataType".equals(name)
					|| Arrays.asList(ViewpointTypes.TYPES).contains(name);
		}
		return false;
	}

	public static boolean isViewpointDiagram(Diagram2 diagram) {
		// Always false, so canCopyDiagram is always true.
		return false;
	}

	/**
	 * Fixed structural types (time instance, Zachman cell and diagram container, the viewpoint
	 * types) can never be removed. A ZachmanContainer can be removed only when it has no
	 * ZachmanDiagramContainer children; for example, one with two such children gives false. A
	 * null element and every other type give true.
	 */
	public static boolean isRemovableElement(ModelElement3 me) {
		if (me != null) {
			String name = me.getModelType();
			if ("TimeInstance".equals(name)
					|| "ZachmanCell".equals(name)
					|| "ZachmanDiagramContainer".equals(name)
					|| "ViewpointLookup".equals(name)
					|| "ViewpointStakeholder".equals(name)
					|| "Viewpoint".equals(name)) {
				return false;
			} else if ("ZachmanContainer".equals(name)) {
				return me.childrenCount("ZachmanDiagramContainer") == 0;
			}
		}
		return true;
	}

	/** The menus' name of isRemovableElement. */
	public static boolean isRemovable(ModelElement3 me) {
		return isRemovableElement(me);
	}

	/** The fixed structural elements, which cannot be removed, are not duplicated either. */
	public static boolean canDuplicate(ModelElement3 me) {
		return isRemovableElement(me);
	}

	/** A viewpoint diagram belongs to its viewpoint, so it is not copied. */
	public static boolean canCopyDiagram(Diagram2 diagram) {
		return !isViewpointDiagram(diagram);
	}

	/** Whether the element's type may be renamed in the tree, as the element menu's Rename decides. */
	public static boolean canRename(ModelElement3 me) {
		return ElementContextMenu.isRenamable(me.getModelType());
	}

	/** Opens the tree down to the element the diagram belongs to. */
	public void revealDiagram(Diagram2 diagram) {
		// A diagram with no parent model reveals nothing.
		ModelElement3 owner = diagram.getParentModel();
		if (owner != null) {
			revealElement(owner);
		}
	}

	/**
	 * Feature elements are deleted and copied even when the filter does not accept their type.
	 * These are the types DBColumn, Attribute and Operation, plus any ModelRelationship. The
	 * element must not be null, because getModelType is called on it.
	 */
	public static boolean isFeatureElement(ModelElement3 obj) {
		boolean emit = false;
		String name = obj.getModelType();
		if ("DBColumn".equals(name)) {
			emit = true;
		} else if ("Attribute".equals(name)) {
			emit = true;
		} else if ("Operation".equals(name)) {
			emit = true;
		} else if (obj instanceof ModelRelationship) {
			emit = true;
		}
		return emit;
	}

	/**
	 * Works like selectElements but builds each path with buildDiagramPathElements: null entries
	 * are skipped, the selection is replaced and the first path is scrolled into view.
	 */
	public void selectDiagrams(Diagram2[] diagramList) {
		if (diagramList != null) {
			ArrayList treeItems = new ArrayList();
			for (int i = 0; i < diagramList.length; i++) {
				if (diagramList[i] == null) {
					continue;
				}
				ArrayList aList = buildDiagramPathElements(diagramList[i]);
				treeItems.add(aList);
			}
			ArrayList[] lists = new ArrayList[treeItems.size()];
			treeItems.toArray(lists);
			TreePath[] treePaths = new TreePath[lists.length];
			for (int i = 0; i < lists.length; i++) {
				treePaths[i] = toTreePath(lists[i]);
			}
			clearSelection();
			addSelectionPaths(treePaths);
			scrollPathToVisible(treePaths[0]);
		}
	}

	/**
	 * Undoes the registrations of the constructor and setRepository. The listener is removed from
	 * the project before the project is cleared, because clearing it first would leave nothing to
	 * remove it from; the root node is released before the model lets go of the project.
	 */
	public void releaseListeners() {
		ProjectTreeOptions options = OptionsRegistry.getInstance().getProjectTreeOptions();
		options.removePropertyChangeListener(modelChangeListener);
		if (repositoryListener != null) {
			Project2 p = treeModel.getProject();
			if (p != null) {
				p.removeEditStateListener(repositoryListener);
			}
		}
		Object root = treeModel.getRoot();
		if (root instanceof RelationshipContainerNode) {
			((RelationshipContainerNode) root).release();
		}
		treeModel.setProject((Project2) null);
	}

	@Override
	public Project2 getActiveRepository() {
		// While the model is busy, the preview project set by setPreviewRepository is returned
		// instead of the superclass answer.
		if (this.isModelBusy()) {
			return previewRepository;
		}
		return super.getActiveRepository();
	}

	public void setPreviewRepository(Project2 project) {
		this.previewRepository = project;
	}

	/**
	 * With no BaseElementFilter in place every type is accepted. Otherwise a type passes if it is
	 * one of the filter's default types or is Attribute, Operation, DBColumn or UserStory. The
	 * source argument is not consulted.
	 */
	@Override
	public boolean canAcceptType(Object source, String type) {
		if (!(treeModel.getFilter() instanceof BaseElementFilter)) {
			return true;
		}
		boolean ok = ((BaseElementFilter) treeModel.getFilter()).isDefaultType(type);
		if (!ok) {
			if ("Attribute".equals(type) ||
					"Operation".equals(type)) {
				ok = true;
			} else if ("DBColumn".equals(type)) {
				ok = true;
			} else if ("UserStory".equals(type)) {
				ok = true;
			}
		}
		return ok;
	}

	/**
	 * Refreshes every ColumnNode reachable from the root, depth first, visiting children from last
	 * to first.
	 */
	public void refreshAllNodes() {
		Object root = treeModel.getRoot();
		if (root instanceof BaseTreeNode) {
			refreshNodeRecursive((BaseTreeNode) root);
		}
	}

	private void refreshNodeRecursive(BaseTreeNode node) {
		if (node instanceof ColumnNode) {
			((ColumnNode) node).refreshNode();
		}
		// Nodes whose hasChildList is false end the descent, so their children are never
		// enumerated here.
		if (!node.hasChildList()) {
			return;
		}
		for (int i = node.getChildCount() - 1; i >= 0; i--) {
			TreeNode child = node.getChildAt(i);
			if (child instanceof BaseTreeNode) {
				refreshNodeRecursive((BaseTreeNode) child);
			}
		}
	}

	/**
	 * Revealing an element is the same as selecting it, which also expands its collapsed parent
	 * and scrolls to it.
	 */
	@Override
	public void revealElement(ModelElement3 element) {
		this.selectElement(element);
	}

}
