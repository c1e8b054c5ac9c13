/*
 * Drives drag and drop in the model tree on top of the base tree.dnd handler. A drag gesture
 * filters the selection to draggable nodes and packs them through buildTransferable into either
 * model element ids or diagram kinded names, never a mix; TreeTransferHandler reuses the same
 * packing. Drop checks and moves go to the shared NodeAdapter, whose scheduleSelection hook
 * forwards here to reselect moved elements later on the event thread. draggedPaths holds the
 * selection taken at drag start so dragDropEnd can restore it unless scheduleSelection cleared it.
 */
package app.evneren;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDropEvent;
import java.util.ArrayList;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.adapters.TreeNodeAdapter;
import app.dependents.GridSizePopup;
import app.diagram.Diagram2;
import app.model.ModelElement3;
import app.project.Project2;
import app.transfer.ElementIdTransferable;
import app.transfer.KindedName;
import app.transfer.KindedNameTransferable;
import app.galriza.BaseTreeView;

public class TreeDragHandler extends tree.dnd.TreeDragHandler {

	public static final String[] excludedModelTypes = GridSizePopup.EXCLUDED_MODEL_TYPES;

	private TreePath[] draggedPaths;
	private Project2 owner;

	public static final TreeNodeAdapter nodeAdapter = new NodeAdapter();

	public TreeDragHandler(BaseTreeView tree, Project2 owner) {
		super(tree);
		this.draggedPaths = null;
		this.owner = owner;
		tree.setTransferHandler(new TreeTransferHandler(this));
	}

	/**
	 * Delegates the whole decision to the inherited performMove with this project as owner.
	 */
	public boolean canDrop(Component draggedComponent, TreeNode[] draggedNodes, TreeNode targetParent, Runnable completionAction) {
		return performMove(draggedComponent, owner, draggedNodes, targetParent, completionAction);
	}

	public boolean acceptsDrop(TreeNode targetParent, TreeNode[] draggedTreeNodes) {
		return nodeAdapter.acceptsDrop(targetParent, draggedTreeNodes);
	}

	public void completeMove(TreeNode targetParent, TreeNode[] draggedTreeNodes) {
		nodeAdapter.moveNodes(targetParent, draggedTreeNodes, owner, this);
	}

	/**
	 * insertionIndex is ignored; an insert is handled as the same move as a drop onto
	 * targetParent.
	 */
	public void insertNodes(TreeNode targetParent, TreeNode[] draggedTreeNodes, int insertionIndex) {
		completeMove(targetParent, draggedTreeNodes);
	}

	public void dragGestureRecognized(DragGestureEvent event) {
		if (!tree.isDragAllowed()) {
			return;
		}
		CaseFileNode.clearDragState(null);
		draggedPaths = tree.getSelectionPaths();
		ArrayList list;
		if (draggedPaths!=null) {
			list = new ArrayList();
			for (int i=0; i<draggedPaths.length; i++) {
				TreeNode node = (TreeNode)draggedPaths[i].getLastPathComponent();
				if (node instanceof LockedElementNode) continue;
				if (node instanceof RelationshipContainerNode) continue;
				if (node instanceof DataTypesNode) continue;
				if (isDraggable(node)) {
					list.add(node);
				}
			}
			// An empty result becomes null rather than an empty array, so no drag starts.
			if (list.size()>0) {
				draggedNodes = new TreeNode[list.size()];
				list.toArray(draggedNodes);
			} else {
				draggedNodes = null;
			}
			list.clear();
		} else {
			draggedNodes = null;
		}

		dragRoot = SwingUtilities.getRoot(tree);
		if (draggedNodes!=null) {
			cancelAutoExpand();
			Transferable transferable = buildTransferable(draggedNodes);
			// A mixed or wholly excluded selection yields null here, and then no drag is started.
			if (transferable!=null) {
		    	event.startDrag(DragSource.DefaultCopyDrop, transferable);
			}
		}
	}

	/**
	 * Packs nodes into one transfer type: element nodes become id strings, diagram nodes kinded
	 * names tagged 'b' with the diagram id. A diagram after an element, an element after a
	 * diagram, or any other node class clears both lists and returns null. Elements of an excluded
	 * type are skipped silently; e.g. [excluded element X, diagram D] leaves sharedlist empty, so
	 * D is accepted and a KindedNameTransferable is returned.
	 */
	Transferable buildTransferable(TreeNode[] draggedNodes) {
		boolean previous = true;
		// prepare dragged data, shared (model element ids) and local (diagrams)...
		ArrayList sharedlist = new ArrayList(draggedNodes.length);
		ArrayList locallist = new ArrayList(draggedNodes.length);
		for (int i=0; i<draggedNodes.length; i++) {
			if (draggedNodes[i] instanceof ModelElementNode) {
				// A non-empty locallist means a diagram came earlier, so this element makes the
				// selection mixed.
				if (!locallist.isEmpty()) {
					locallist.clear();
					sharedlist.clear();
					previous = false;
					break;
				}
				ModelElement3 modelElement = ((ModelElementNode)draggedNodes[i]).getModelElement();
				String modelType = modelElement.getModelType();
				if (isDraggableType(modelType)) {
					String elementId = ElementIdTransferable.buildElementId(modelElement);
					sharedlist.add(elementId);
				}
			} else if (draggedNodes[i] instanceof DiagramNode2) {
				if (!sharedlist.isEmpty()) {
					sharedlist.clear();
					locallist.clear();
					previous = false; // did not match pattern
					break;
				}
				Diagram2 diagramModel = ((DiagramNode2)draggedNodes[i]).getDiagram();
				KindedName name = new KindedName('b', diagramModel.getId());
				locallist.add(name);
			} else {
				previous = false;
				break;
			}
		}
		// previous is still true only when the loop finished without a mix, so at most one list is
		// non-empty here.
		if (previous && !sharedlist.isEmpty()) {
			String[] sharedData = new String[sharedlist.size()];
			sharedlist.toArray(sharedData);
			return new ElementIdTransferable(sharedData);
		} else if (previous && !locallist.isEmpty()){
			KindedName[] tmp =new KindedName[locallist.size()];
			locallist.toArray(tmp);
			return new KindedNameTransferable(tmp);
		} else {
			return null; // no compatible transfer packages
		}
	}

	// Task to select nodes after DnD event
	void scheduleSelection(TreeNode parentNode, ModelElement3[] modelElements) {
		// Clearing draggedPaths keeps dragDropEnd from restoring the old selection over the one
		// SelectNodesTask sets.
		draggedPaths = null; // do not reselect nodes
		SwingUtilities.invokeLater(new SelectNodesTask(this, parentNode, modelElements));
	}

	/**
	 * True when every node is a model element node whose user object is a lifeline or actor or not
	 * a ModelElement3 at all; any other node class gives false, and an empty array gives true.
	 */
	private boolean onlyLifelineNodes(TreeNode[] draggedNodes) {
		boolean onlyLifelines = true;
		for (int i=0; i<draggedNodes.length; i++) {
			if (draggedNodes[i] instanceof ModelElementNode) {
				Object o = ((ModelElementNode)draggedNodes[i]).getUserObject();
				if ((o instanceof ModelElement3)
				&& !"InteractionLifeLine".equals(((ModelElement3)o).getModelType())
				&& !"InteractionActor".equals(((ModelElement3)o).getModelType())
				) {
					onlyLifelines = false;
					break;
				}
			} else {
				onlyLifelines = false;
				break;
			}
		}
		return onlyLifelines;
	}

	/**
	 * True as soon as one model element node holds a lifeline or actor; an empty array gives
	 * false.
	 */
	private boolean hasLifelineNode(TreeNode[] draggedNodes) {
		boolean result = false;
		for (int i=0; i<draggedNodes.length; i++) {
			if (draggedNodes[i] instanceof ModelElementNode) {
				Object o = ((ModelElementNode)draggedNodes[i]).getUserObject();
				if ((o instanceof ModelElement3)
				&& ("InteractionLifeLine".equals(((ModelElement3)o).getModelType())
				|| "InteractionActor".equals(((ModelElement3)o).getModelType()))
				) {
					result = true;
					break;
				}
			}
		}
		return result;
	}

	public void dragDropEnd(DragSourceDropEvent event) {
		super.dragDropEnd(event);
		// The drag-start selection is restored once, only when the event source is not the tree
		// and no scheduleSelection has cleared draggedPaths.
		if (event.getSource() != tree && draggedPaths!=null) {
			tree.setSelectionPaths(draggedPaths);
			draggedPaths = null;
		}
	}

	// ===================================================================
	// Tree node adapter
	// ===================================================================

	private boolean isSourceKind(String modelType){
		return nodeAdapter.isSourceKind(modelType);
	}

	private boolean isTargetKind(String modelType){
		return nodeAdapter.isTargetKind(modelType);
	}

	private boolean isClassKind(String modelType) {
		return nodeAdapter.isClassKind(modelType);
	}

	private boolean isRelationKind(String modelType) {
		return nodeAdapter.isRelationKind(modelType);
	}

	// ===================================================================
	// Static helpers
	// ===================================================================

	private static boolean isDraggableType(String modelType){
		// Linear scan of the excluded types; a null modelType matches no entry and counts as
		// draggable.
		boolean draggable = true;
		for (int i=0; i<excludedModelTypes.length; i++) {
			if (excludedModelTypes[i].equals(modelType)) {
				draggable = false;
				break;
			}
		}
		return draggable;
	}

	private static boolean isDraggable(TreeNode node) {
		boolean draggable = false;
		if (node instanceof ModelElementNode) {
			// Element nodes need a non-excluded type and must be outermost; diagram nodes pass
			// unless their diagram type is in NON_DRAGGABLE_KINDS; every other node fails.
			draggable = isDraggableType(((ModelElementNode)node).getModelElement().getModelType()) && ((ModelElementNode)node).isOutermost();
		} else if (node instanceof DiagramNode2) {
			draggable = true;
			String kind = ((DiagramNode2)node).getDiagram().getDiagramType();
			for (int i=0; i<GridSizePopup.NON_DRAGGABLE_KINDS.length; i++) {
				if (GridSizePopup.NON_DRAGGABLE_KINDS[i].equals(kind)) {
					draggable = false;
					break;
				}
			}
		}
		return draggable;
	}
}
