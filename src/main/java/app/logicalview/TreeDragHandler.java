/*
 * Moves, copies and inserts model elements between the folders of a logical tree by drag and drop,
 * using the inherited drag support and its shared fields draggedNodes, dropRenderer, dragRoot and
 * expandTimer. dragGestureRecognized records the selected nodes and starts the drag. While the
 * pointer hovers, dragMouseMoved drives auto-expansion, the drop marker and the cursor. drop then
 * rejects the drop, or appends the nodes into a FolderNode, or inserts them into the target's
 * parent at the target's index. The methods that take names resolve them through the project's
 * models before appending or inserting.
 */
package app.logicalview;

import java.awt.Point;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.galriza.BaseTreeView;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;
import app.diagram.Connector;
import app.model.ModelElement2;
import app.connector.ConnectorCache;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.transfer.ElementIdTransferable;
import app.transfer.KindedName;
import app.transfer.KindedNameTransferable;

/**
 * Handles dragging and dropping of nodes within the logical tree.
 */
public class TreeDragHandler
    extends tree.dnd.TreeDragHandler
{

	/**
	 * Supplies the diagram model and the model repository that turn dropped names into elements.
	 */
	private Project2 project;

	public TreeDragHandler(BaseTreeView tree, Project2 project) {
		super(tree);
    this.project = project;
    
	}

	@Override
	public boolean acceptsDrop(TreeNode parentNode, TreeNode[] childNodes) {
		// Only folders accept nodes dropped into them; for any other target, drop inserts the
		// nodes beside it instead.
		if (parentNode instanceof FolderNode) {
			return true;
		}
		return false;
	}

	@Override
	public void completeMove(TreeNode parentNode, TreeNode[] childNodes) {
		appendNodes(parentNode, childNodes, false);
	}

	public void appendNodes(TreeNode parentNode, TreeNode[] nodes, boolean copy) {
    if (parentNode instanceof FolderNode) {

			// Each dragged node must be a ModelNode whose parent is a FolderNode, since both are
			// cast without checks.
			ConnectorCache parentFolder = (ConnectorCache) ((FolderNode) parentNode).getUserObject();

			//Move dragged nodes to this folder
			int length = nodes.length;
			ModelElement2[] modelElements = new ModelElement2[length];

      for (int i = 0; i < length; i++) {
				ConnectorCache sourceFolder = (ConnectorCache) ((FolderNode) nodes[i].getParent()).getUserObject();

				modelElements[i] = ((ModelNode) nodes[i]).getModelElement();
        // A move takes each element out of its source folder first; a copy leaves the source as it
        // is.
        if (!copy) {
          if (sourceFolder.containsChild(modelElements[i])) {
            sourceFolder.removeChild(modelElements[i]);
          }
        }
			}

			// Read after the removals: moving A within [A, B] leaves [B], so start is 1, the
			// result is [B, A] and index 1 is selected.
			int start = parentFolder.getChildCount();
			int[] childIndices = new int[length];

			for (int i = 0; i < length; i++) {
				parentFolder.addChild(modelElements[i]);
				childIndices[i] = start + i;
			}
			selectChildren(parentNode, childIndices);
		}
	}

	@Override
	public void insertNodes(TreeNode parentNode, TreeNode[] nodes, int index) {
		insertNodesAt(parentNode, nodes, index, false);
	}

	public void insertNodesAt(TreeNode parentNode, TreeNode[] nodes, int index, boolean copy) {
		if (parentNode instanceof FolderNode) {
			ConnectorCache parentFolder = (ConnectorCache) ((ModelNode) parentNode).getUserObject();
			int length = nodes.length;

			ModelElement2[] modelElements = new ModelElement2[length];
			ArrayList itemsToRemove = new ArrayList(length);

			// offset counts moved elements already in the target folder above index; removing each
			// of them shifts later children up by one, so every insert position is lowered by
			// offset.
			int offset = 0;

			//Create model elements, then remove nodes that are being moved within same folder
			for (int i = 0; i < length; i++) {

				modelElements[i] = (ModelElement2) ((ModelNode) nodes[i]).getUserObject();
        if (!copy) {
  				if (parentFolder.containsChild(modelElements[i])
  					&& (parentFolder.indexOfChild(modelElements[i]) < index)) {
  					itemsToRemove.add(modelElements[i]);
  					offset++;
  				}
        }
			}

			parentFolder.getChildCount();

			if (!itemsToRemove.isEmpty()) {
				Iterator it = itemsToRemove.iterator();

				while (it.hasNext()) {
					parentFolder.removeChild((ModelElement2) it.next());
				}
			}

			int[] childIndices = new int[modelElements.length];
			// On a move the element also leaves its source folder here; if that folder is the
			// target and the element stood at or after index, this is where it is removed, so
			// moving D in [A, B, C, D] to index 1 gives [A, B, C], then [A, D, B, C].
			for (int i = 0; i < modelElements.length; i++) {
				//Remove child from source folder
				FolderNode parent = (FolderNode) nodes[i].getParent();
				if (parent != null) {
					ConnectorCache sourceFolder = (ConnectorCache) parent.getUserObject();
          if (!copy) {
            if (sourceFolder != null) {
              if (sourceFolder.containsChild(modelElements[i])) {
                sourceFolder.removeChild(modelElements[i]);
              }
            }
          }
				}
						
				// Example: in [A, B, C, D], moving B to index 3 removes B above, with offset 1,
				// leaving [A, C, D]; it goes in at 3 + 0 - 1 = 2, giving [A, C, B, D].
				childIndices[i] = index + i - offset;
				parentFolder.addChild(modelElements[i], childIndices[i]);
			}
			
			selectChildren(parentNode, childIndices);
		}
	}

  /**
   * Used for drops that come from outside the tree: kinded names resolve through
   * resolveElementRefs and plain names through resolveDiagrams; the results are appended to a
   * folder node or inserted at index, and other parents are ignored.
   */
  public void insertElementRefs(TreeNode parentNode, KindedName[] names) {
    if (parentNode instanceof FolderNode) {
      appendElements((FolderNode) parentNode, resolveElementRefs(names));
    }
  }

  public void insertElementRefsAt(TreeNode parentNode, KindedName[] names, int index) {
    if (parentNode instanceof FolderNode) {
      insertElementsAt((FolderNode) parentNode, resolveElementRefs(names), index);
    }
  }

  public void insertNamedItems(TreeNode parentNode, String[] names) {
    if (parentNode instanceof FolderNode) {
      appendElements((FolderNode) parentNode, resolveDiagrams(names));
    }
  }

  public void insertNamedItemsAt(TreeNode parentNode, String[] names, int index) {
    if (parentNode instanceof FolderNode) {
      insertElementsAt((FolderNode) parentNode, resolveDiagrams(names), index);
    }
  }

  /**
   * The folder node's user object is its folder (the project node's is the view's top folder).
   */
  private void appendElements(FolderNode parentNode, ModelElement2[] modelElements) {
		ConnectorCache parentFolder;
		parentFolder = (ConnectorCache) parentNode.getUserObject();

		//Move dragged nodes to this folder

    for (int i = 0; i < modelElements.length; i++) {
      // remove the element before appending it
      if (parentFolder.containsChild(modelElements[i])) {
        parentFolder.removeChild(modelElements[i]);
      }
    }

      // Counted after the removals, so re-appending B to [A, B, C] gives [A, C, B] and selects
      // index 2.
      int start = parentFolder.getChildCount();
		int[] childIndices = new int[modelElements.length];

		for (int i = 0; i < modelElements.length; i++) {
			parentFolder.addChild(modelElements[i]);
			childIndices[i] = start + i;
		}

		selectChildren(parentNode, childIndices);
	}

  private void insertElementsAt(FolderNode parentNode, ModelElement2[] modelElements, int start) {
		ConnectorCache parentFolder;
		parentFolder = (ConnectorCache) parentNode.getUserObject();


    ArrayList itemsToRemove = new ArrayList(modelElements.length);

    // There is no source folder to clear here, so only elements that sit above start in this
    // folder are removed, and offset adjusts the positions exactly as in insertNodesAt.
    int offset = 0;

    //Remove elements that are being moved forward within the same folder
    for (int i = 0; i < modelElements.length; i++) {

      if (parentFolder.containsChild(modelElements[i])
          && (parentFolder.indexOfChild(modelElements[i]) < start)) {
        itemsToRemove.add(modelElements[i]);
        offset++;
      }
    }

    parentFolder.getChildCount();

    if (!itemsToRemove.isEmpty()) {
      Iterator it = itemsToRemove.iterator();

      while (it.hasNext()) {
        parentFolder.removeChild((ModelElement2) it.next());
      }
    }

    int[] childIndices = new int[modelElements.length];
    for (int i = 0; i < modelElements.length; i++) {
      // With [A, B, C, D] and B dropped at start 3, B is removed with offset 1 and inserted at 3 +
      // 0 - 1 = 2.
      childIndices[i] = start + i - offset;
      parentFolder.addChild(modelElements[i], childIndices[i]);
    }

    selectChildren(parentNode, childIndices);
	}

  /**
   * Each name is looked up with findElement in the repository; names with no match are dropped, so
   * the result can be shorter than names.
   */
  private ModelElement2[] resolveDiagrams(String[] names) {

    ArrayList diagrams = new ArrayList(names.length);

    ModelRepository2 repository = project.getModelRepository();
    for (int i = 0; i < names.length; i++) {
      ModelElement3 element = repository.findElement(names[i]);
      if (element != null) {
        diagrams.add(element);
      }
    }
    ModelElement2[] modelElements = new ModelElement2[diagrams.size()];
    diagrams.toArray(modelElements);
    return modelElements;
  }

  private ModelElement2[] resolveElementRefs(KindedName[] names) {

    DiagramModel2 model = project.getDiagramModel();

    ArrayList elements = new ArrayList(names.length);

    for (int i = 0; i < names.length; i++) {
      // Kind 'a' names a diagram element and kind 'b' a diagram, the same 'b' that
      // createTransferable writes for diagrams; other kinds and names that are not found are
      // skipped.
      if (names[i].getKind() == 'a') {

        DiagramElement element = model.getDiagramElement(names[i].getName());

        if (element != null) {
          elements.add(element);
        }
      }
      else if (names[i].getKind() == 'b') {
        Diagram2 diagram = model.getDiagram(names[i].getName());

        if (diagram != null) {
          elements.add(diagram);
        }
      }
    }
    ModelElement2[] modelElements = new ModelElement2[elements.size()];
    elements.toArray(modelElements);
    return modelElements;
  }

  private ModelElement2[] elementsOf(TreeNode[] nodes) {

    ArrayList elements = new ArrayList(nodes.length);

    for (int i = 0; i < nodes.length; i++) {
      // Nodes that are not ModelNodes are skipped.
      if (nodes[i] instanceof ModelNode) {
        elements.add(((ModelNode) nodes[i]).getUserObject());
      }
    }
    ModelElement2[] modelElements = new ModelElement2[elements.size()];
    elements.toArray(modelElements);
    return modelElements;
  }

  @Override
  public void dragGestureRecognized(DragGestureEvent dragEvent) {
    // Clears any drop marker left by a previous drag before the new drag starts.
    dropRenderer.setDropTarget(null);
    TreePath[] selectedPaths = tree.getSelectionPaths();
    if (selectedPaths != null) {
      draggedNodes = new TreeNode[selectedPaths.length];
      for (int i = 0; i < draggedNodes.length; i++) {
        draggedNodes[i] = (TreeNode) (selectedPaths[i].getLastPathComponent());
      }
    }
    else {
      draggedNodes = null;
    }
    // Stored so that dragMouseMoved can turn screen positions into tree coordinates.
    dragRoot = SwingUtilities.getRoot(tree);

    if (draggedNodes != null) {
      cancelAutoExpand();
      // A null transferable still starts a move drag, with an empty StringSelection, so folders
      // and mixed selections can be rearranged inside the tree through draggedNodes even though no
      // usable data leaves it.
      Transferable t = createTransferable(draggedNodes);
      if (t != null) {
        dragEvent.startDrag(DragSource.DefaultCopyDrop, t, this);
      }
      else {
        dragEvent.startDrag(DragSource.DefaultMoveDrop, new StringSelection(""), this);
      }
    }
  }

  @Override
  public void drop(DropTargetDropEvent dropEvent) {

    boolean shouldCopy = true;

    cancelAutoExpand();
    Point dropLocation = dropEvent.getLocation();
    TreePath dropPath = tree.getPathForLocation((int) dropLocation.getX(), (int) dropLocation.getY());
    if ((dropPath == null) || (draggedNodes == null) || isDescendantOfAny(draggedNodes, (TreeNode) dropPath.getLastPathComponent())) {
      dropEvent.rejectDrop();
      //Reject drops outside any node or onto a descendant of one of the dragged nodes
    }
    else {
      // scrollUp is true only for a copy action with no folder among the dragged nodes, so a copy
      // request that includes a folder is accepted as a move.
      if (scrollUp(dropEvent.getDropAction())) {
        shouldCopy = true;
        dropEvent.acceptDrop(DnDConstants.ACTION_COPY);
      }
      else {
        shouldCopy = false;
        dropEvent.acceptDrop(DnDConstants.ACTION_MOVE);
      }
      // Nodes inserted into the parent at the target's index land just before the target; for a
      // target with no parent path nothing changes, yet the drop is still reported complete.
      if (acceptsDrop((TreeNode) dropPath.getLastPathComponent(), draggedNodes)) {
        appendNodes((TreeNode) dropPath.getLastPathComponent(), draggedNodes, shouldCopy);
      }
      else {
        TreeNode parent;
        if (dropPath.getParentPath() != null) {
          parent = (TreeNode) dropPath.getParentPath().getLastPathComponent();
          int index = parent.getIndex((TreeNode) dropPath.getLastPathComponent());
          insertNodesAt(parent, draggedNodes, index, shouldCopy);
        }

      }
      dropEvent.dropComplete(true);
    }
    // Reset on every path, rejection included, so no stale marker or node list carries into the
    // next drag.
    dropRenderer.setDropTarget(null);
    draggedNodes = null;
    tree.repaint();
  }

  @Override
  public void dragMouseMoved(DragSourceDragEvent motionEvent) {
    if (dragRoot == null) {
      dragRoot = SwingUtilities.getRoot(tree);
      if (dragRoot == null) return;
    }
    // DragSourceEvent positions are in screen coordinates; subtracting the root's location makes
    // them relative to the root, and convertPoint then maps them into the tree.
    Point dragPoint = SwingUtilities.convertPoint(dragRoot, motionEvent.getX() - dragRoot.getX(), motionEvent.getY() - dragRoot.getY(), tree);

    if ((tree.isShowing()) && (tree.contains(dragPoint))) {
      TreePath draggedPath = tree.getPathForLocation((int) dragPoint.getX(), (int) dragPoint.getY());
      // This branch handles the tree's own drag over a node that is not inside any dragged node.
      if ((draggedNodes != null) && (draggedPath != null)
          && !isDescendantOfAny(draggedNodes, (TreeNode) draggedPath.getLastPathComponent())) {

        boolean acceptsDrop = acceptsDrop((TreeNode) draggedPath.getLastPathComponent(), draggedNodes);

        if (acceptsDrop) {
          // The expansion timer restarts only when the pointer moves to a different node from the
          // one it tracks, so resting on one folder lets the timer run out and expand that folder.
          if (expandTimer != null) {
            if (expandTimer.getPath().getLastPathComponent() != draggedPath.getLastPathComponent()) {
              startAutoExpand(draggedPath);
            }
          }
          else {
            if (acceptsDrop && (draggedPath != null)) {
              startAutoExpand(draggedPath);
            }
          }

          dropRenderer.setDropTarget(null);

          // The cursor shows copy or move by the same scrollUp rule that drop uses.
          if (scrollUp(motionEvent.getDropAction())) {
            motionEvent.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
          }
          else {
            motionEvent.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
          }
        }
        else {
          cancelAutoExpand();
          // Over a non-folder node, the node becomes dropRenderer's insertion mark and any pending
          // folder expansion is cancelled.
          dropRenderer.setDropTarget(draggedPath.getLastPathComponent());

          if (scrollUp(motionEvent.getDropAction())) {
            motionEvent.getDragSourceContext().setCursor(DragSource.DefaultCopyDrop);
          }
          else {
            motionEvent.getDragSourceContext().setCursor(DragSource.DefaultMoveDrop);
          }

        }
      } else if ((draggedPath != null) && 
        (motionEvent.getDragSourceContext().getTransferable().isDataFlavorSupported(KindedNameTransferable.KINDED_NAME_FLAVOR) ||
        (motionEvent.getDragSourceContext().getTransferable().isDataFlavorSupported(ElementIdTransferable.ELEMENT_ID_FLAVOR)))) {
        // Drags that carry kinded names or element ids get the link cursor over any node; a folder
        // still starts auto-expansion and clears the marker.
        if ((draggedPath != null) && acceptsDrop((TreeNode) draggedPath.getLastPathComponent(), draggedNodes)) {
          if (expandTimer != null) {
            if (expandTimer.getPath().getLastPathComponent() != draggedPath.getLastPathComponent()) {
              startAutoExpand(draggedPath);
            }
          }
          else {
            if (draggedPath != null) {
              startAutoExpand(draggedPath);
            }
          }

          dropRenderer.setDropTarget(null);

          motionEvent.getDragSourceContext().setCursor(DragSource.DefaultLinkDrop);
        }
        else {
          cancelAutoExpand();
          dropRenderer.setDropTarget(draggedPath.getLastPathComponent());
          motionEvent.getDragSourceContext().setCursor(DragSource.DefaultLinkDrop);
        }
      }
      else {
        // Anywhere else, expansion and the marker are cleared.
        cancelAutoExpand();
        dropRenderer.setDropTarget(null);
        motionEvent.getDragSourceContext().setCursor(DragSource.DefaultLinkDrop);
      }
      // The hovered row becomes the selection; over empty space draggedPath is null, which clears
      // the selection.
      tree.setSelectionPath(draggedPath);

    }
  }
  
	/**
	 * Returns whether the action is a copy and no folder is being dragged.
	 */
	private boolean scrollUp(int action) {
		if (action == DnDConstants.ACTION_COPY) {
			if (draggedNodes != null) {
				for (TreeNode node : draggedNodes) {
				  if (node instanceof FolderNode) {
				  	return false;
				  }
	      }
			}

			return true;
		}
		return false;
	}

	private Transferable createTransferable(TreeNode[] selectedNodes) {

    Transferable result = null;

    ArrayList elementIds = new ArrayList();
    ArrayList diagramNames = new ArrayList();

    boolean isValid = true;
		for (int i = 0; i < selectedNodes.length; i++) {
			// A folder anywhere in the selection makes the whole result null.
			if (selectedNodes[i] instanceof FolderNode) {
			  isValid = false;
        break;

      } else {
        // get the element
        Object o = ((ModelNode) selectedNodes[i]).getUserObject();
        // Diagrams travel as kinded names of kind 'b' carrying their id; a diagram element travels
        // as its model element's id, a ModelElement3 as its own id, and other user objects add
        // nothing.
        if (o instanceof Diagram2) {
          diagramNames.add(new KindedName('b', ((Diagram2)o).getId()));
        } else if (o instanceof DiagramElement) {
          elementIds.add(((DiagramElement)o).getModelElement().getId());
        } else if (o instanceof ModelElement3) {
          elementIds.add(((ModelElement3)o).getId());
        } 
			}
		}

		if (isValid) {
      // Only a uniform selection yields a transferable: all diagrams give a KindedNameTransferable
      // and all elements an ElementIdTransferable, while a mix, or nothing collected, returns
      // null.
      if ((diagramNames.size() > 0) && elementIds.isEmpty()) {
        KindedName[] names = new KindedName[diagramNames.size()];
        diagramNames.toArray(names);
        result = new KindedNameTransferable(names);
      } else if ((elementIds.size() > 0) && diagramNames.isEmpty()) {
        String[] ids = new String[elementIds.size()];
        elementIds.toArray(ids);
        result = new ElementIdTransferable(ids);
      }

    }
    return result;
	}
}
