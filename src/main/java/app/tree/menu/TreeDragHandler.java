/*
 * Moves model elements and diagrams by drag and drop inside the navigator tree. startDrag turns
 * the current selection into either an element-id or a kinded-name transferable. The drag-enter
 * handler resolves that payload once into draggedElements or draggedDiagrams. The drag-over
 * handler then checks each hovered target against that payload (with per-owner result caches),
 * selects the target, schedules a delayed expand and auto-scrolls. The drop handler re-reads the
 * payload, repeats the same check and reparents inside an undoable compound edit, while a
 * background ExpandScheduler thread shares expandLock, pendingExpandPath and expandDeadline with
 * this class until resetState stops it.
 */
package app.tree.menu;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragSource;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.JViewport;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import app.navigator.DiagramNavigator;
import app.navigator.SelectedItem;
import app.transfer.ElementIdTransferable;
import app.transfer.KindedName;
import app.transfer.KindedNameTransferable;
import app.i18n.LanguageManager;
import app.undo4.DefaultUndoPresentation;
import app.undo4.UndoManager2;
import explorer.nodes.ElementNode;
import explorer.nodes.ModelElementNode;
import app.util.Logger;
import app.model.DiagramOwner;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.project.Project2;
import app.undo.CompoundEdit;
import app.undo.MoveDiagramEdit;
import app.undo.MoveElementEdit;
import app.labels.ElementLabeler;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.DiagramModel2;

public class TreeDragHandler
{
	private final DiagramNavigator host;

	/**
	 * Package-visible so ExpandTask can expand paths on it.
	 */
	final JTree tree;

	/**
	 * At most one of these two is non-null during a drag, set by onDragEnter according to the
	 * payload flavor; null means nothing usable was dragged.
	 */
	private ModelElement3[] draggedElements;
	private Diagram2[] draggedDiagrams;
	
	/**
	 * Per-target results of isNotDescendantOf, so repeated drag-over events on the same owner
	 * don't re-walk the parent chain; cleared by resetState.
	 */
	private Map<ModelElement3, Boolean> elementAllowedCache
		= new HashMap<ModelElement3, Boolean>();
	/**
	 * The same result for the project root as a target; null means not computed yet for this drag.
	 */
	private Boolean projectElementAllowed;
	
	/**
	 * Per-target results of isNotAncestorOfDiagrams; cleared by resetState.
	 */
	private Map<ModelElement3, Boolean> diagramAllowedCache
	= new HashMap<ModelElement3, Boolean>();	
	private Boolean projectDiagramAllowed;
	
	/**
	 * Expand state shared with ExpandScheduler, which reads expandLock, pendingExpandPath and
	 * expandDeadline from its own thread; a null expandLock makes that thread's loop end.
	 */
	private Thread expandThread;
	Object expandLock;
	TreePath pendingExpandPath;
	long expandDeadline;

	
	/**
	 * Registers a copy-action gesture recognizer on the navigator's tree; DragGestureAdapter
	 * forwards recognized gestures to startDrag.
	 */
	public TreeDragHandler(DiagramNavigator host)
	{
		this.host = host;

		this.tree = host.getTree();

		DragSource dragSource = new DragSource();
		dragSource.createDefaultDragGestureRecognizer(tree,
			DnDConstants.ACTION_COPY, new DragGestureAdapter(this));
	}


	/**
	 * Builds the payload from the selection: diagram nodes become kinded names with kind 'b',
	 * model element nodes become element ids, and other nodes are skipped. A selection mixing both
	 * kinds starts no drag, so at most one list ends up non-empty.
	 */
	void startDrag(DragGestureEvent dge)
	{
		if (!host.isReadOnly())
		{
			return;
		}
		
		TreePath[] paths = tree.getSelectionPaths();
		
		if (paths == null || paths.length <= 0)
		{
			return;
		}

		Collection<KindedName> diagramNames = new ArrayList<KindedName>();
		Collection<String> elementIds = new ArrayList<String>();

		for (TreePath p : paths)
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode)p
				.getLastPathComponent();
			
			Object userObject = node.getUserObject();

			if (userObject instanceof ElementNode)
			{
				// The selection already produced element ids, so adding a diagram here would mix
				// kinds.
				if (elementIds.size() > 0)
				{
					return;
				}
				
				ElementNode diagramNode = (ElementNode)userObject;

				Diagram2 diagram = diagramNode.getElement();

				// Kind 'b' is the only kind readDraggedDiagrams looks up.
				diagramNames.add(new KindedName('b', diagram.getId()));
			}
			else if (userObject instanceof ModelElementNode)
			{
				if (diagramNames.size() > 0)
				{
					return;
				}
				
				ModelElementNode modelElementNode = (ModelElementNode)userObject;

				elementIds.add(modelElementNode.getElement().getId());
			}
		}
		
		if (diagramNames.size() > 0)
		{
			KindedNameTransferable transferable = new KindedNameTransferable(
				diagramNames
					.toArray(new KindedName[diagramNames.size()]));

			dge.startDrag(DragSource.DefaultCopyDrop, transferable);
		}
		else if (elementIds.size() > 0)
		{
			ElementIdTransferable transferable = new ElementIdTransferable(
				elementIds
					.toArray(new String[elementIds.size()]));

			dge.startDrag(DragSource.DefaultCopyDrop, transferable);
		}
	}


	/**
	 * Clears all per-drag state: both payloads, both permission caches, the host's hover feedback
	 * and the expand machinery.
	 */
	private void resetState()
	{
		draggedElements = null;
		draggedDiagrams = null;
		
		elementAllowedCache.clear();
		projectElementAllowed = null;

		diagramAllowedCache.clear();
		projectDiagramAllowed = null;

		host.handleRightClick((DefaultMutableTreeNode)null, (Point)null);
		
		if (expandThread != null)
		{
			expandThread = null;
		}

		// expandLock is nulled before notifyAll so that ExpandScheduler, woken from its wait, sees
		// null in its loop condition and exits instead of waiting again.
		Object lock = expandLock;
		expandLock = null;

		if (lock != null)
		{
			try
			{
				synchronized (lock)
				{
					lock.notifyAll();
				}
			}
			catch (Exception x)
			{
				Logger.logException(x);
			}
		}
		
		// Cleared so the next scheduleExpand cannot match a stale path and return early without
		// restarting the expand thread.
		pendingExpandPath = null;
	}

	
	/**
	 * Starts each drag with fresh state, then resolves the payload against the active project
	 * once, trying element ids before kinded names. With neither flavor, both payload fields stay
	 * null and onDragOver never allows a drop.
	 */
	private void onDragEnter(DropTargetDragEvent dtde)
	{
		resetState();

		Transferable transferable = dtde.getTransferable();

		if (transferable != null)
		{
			Project2 project = host.getBuilder().project;
			
			if (transferable
				.isDataFlavorSupported(ElementIdTransferable.ELEMENT_ID_FLAVOR))
			{
				draggedElements = readDraggedElements(transferable,
					project);
			}
			else if (transferable
				.isDataFlavorSupported(KindedNameTransferable.KINDED_NAME_FLAVOR))
			{
				draggedDiagrams = readDraggedDiagrams(
					transferable, project);
			}
		}
	}


	/**
	 * Runs for each drag-over event: selects the hovered item, decides whether a drop there is
	 * allowed, passes hover feedback to the host, and manages delayed expansion and auto-scroll.
	 */
	private void onDragOver(DropTargetDragEvent dtde)
	{
		DefaultMutableTreeNode node = null;
		Point point = null;

		Point p0 = dtde.getLocation();
		TreePath path = tree.getPathForLocation(p0.x, p0.y);

		if (path != null)
		{
			boolean allowed = false;
		
			SelectedItem item = DiagramNavigator.toItem(path);
			
			if (item != null)
			{
				tree.setSelectionPath(path);
				
				if (draggedElements != null || draggedDiagrams != null)
				{
					Project2 project = host.getBuilder().project;
					
					// Targets in any project other than the active one are never allowed.
					if (item.project == project)
					{
						if (draggedElements != null)
						{
							allowed = canDropElements(item, draggedElements);
						}
						else if (draggedDiagrams != null)
						{
							allowed = canDropDiagrams(item, draggedDiagrams);
						}
					}
				}
			}
			
			// Only disallowed targets get a node and point for host.handleRightClick; for allowed
			// targets both stay null.
			if (!allowed)
			{
				node = (DefaultMutableTreeNode)path.getLastPathComponent();

				Rectangle rectangle = tree.getPathBounds(path);

				// Position of the drag location relative to the node's bounds
				point = new Point(p0.x - rectangle.x, p0.y - rectangle.y);
			}
		}
	
		if (path != null)
		{
			DefaultMutableTreeNode n = (DefaultMutableTreeNode)path
				.getLastPathComponent();
			
			if (n != null)
			{
				// Only a collapsed node with children is scheduled; in every other case any
				// pending expansion is dropped so the scheduler won't expand a node the pointer
				// has left.
				if (n.getChildCount() > 0)
				{
					if (!tree.isExpanded(path))
					{
						scheduleExpand(path);
					}
					else
					{
						clearPendingExpand();
					}
				}
				else
				{
					clearPendingExpand();
				}
			}
			else
			{
				clearPendingExpand();
			}
		}
		else
		{
			clearPendingExpand();
		}

		// Runs on every drag-over event, whether or not the target allows a drop.
		autoScrollViewport(p0);
		
		host.handleRightClick(node, point);
	}


	/**
	 * Clears the selection made during drag-over only when a payload was resolved, then resets
	 * everything, including stopping the expand thread.
	 */
	private void onDragExit(DropTargetEvent dte)
	{
		if (draggedElements != null || draggedDiagrams != null)
		{
			tree.clearSelection();
		}
		
		resetState();
	}


	/**
	 * Looks up each transferred id in the project's model repository, skipping ids that don't
	 * resolve. Returns null, not an empty array, when nothing resolves; a failure while reading is
	 * logged, and whatever was collected before it is still returned.
	 */
	private static ModelElement3[] readDraggedElements(
		Transferable transferable, Project2 project)
	{
		ModelElement3[] de = null;

		Collection<ModelElement3> elements = new ArrayList<ModelElement3>();

		try
		{
			String[] ids = (String[])transferable
				.getTransferData(ElementIdTransferable.ELEMENT_ID_FLAVOR);

			ModelRepository2 modelRepository = project.getModelRepository();

			for (String id : ids)
			{
				ModelElement3 me = modelRepository.findElement(id);

				if (me != null)
				{
					elements.add(me);
				}
			}
		}
		catch (Exception x)
		{
			Logger.logException(x);
		}

		if (elements.size() > 0)
		{
			de = elements.toArray(new ModelElement3[elements.size()]);
		}

		return de;
	}


	/**
	 * Same pattern for diagrams: only names of kind 'b' are looked up in the diagram model, other
	 * kinds are ignored, and null is returned when none resolve.
	 */
	private static Diagram2[] readDraggedDiagrams(
		Transferable transferable, Project2 project)
	{
		Diagram2[] dd = null;

		Collection<Diagram2> diagrams = new ArrayList<Diagram2>();

		try
		{
			KindedName[] names = (KindedName[])transferable
				.getTransferData(KindedNameTransferable.KINDED_NAME_FLAVOR);

			DiagramModel2 diagramModel = project.getDiagramModel();

			for (KindedName name : names)
			{
				switch (name.getKind())
				{
					case 'b':
						Diagram2 diagram = diagramModel.findDiagram(name.getName());

						if (diagram != null)
						{
							diagrams.add(diagram);
						}
						
						break;
						
					default:
						break;
				}
			}
		}
		catch (Exception x)
		{
			Logger.logException(x);
		}

		if (diagrams.size() > 0)
		{
			dd = diagrams.toArray(new Diagram2[diagrams.size()]);
		}

		return dd;
	}


	/**
	 * A drop is allowed only onto a model element or the project root, with the answer cached per
	 * target. Example: dragging A onto A's grandchild walks grandchild, child, A, finds A, and
	 * caches false for that grandchild.
	 */
	private boolean canDropElements(SelectedItem item,
		ModelElement3[] elements)
	{
		if (elements == null || elements.length == 0)
		{
			return false;
		}
		
		if (item.owner instanceof ModelElement3)
		{
			ModelElement3 owner = (ModelElement3)item.owner;
		
			if (!elementAllowedCache.containsKey(owner))
			{
				elementAllowedCache
					.put(owner, isNotDescendantOf(owner, elements));
			}
		
			return elementAllowedCache.get(owner);
		}
		else if (item.owner instanceof Project2)
		{
			// Project root as target: isNotDescendantOf with null is false if any dragged element
			// is already top-level.
			if (projectElementAllowed == null)
			{
				projectElementAllowed = isNotDescendantOf(
					(ModelElement3)null, elements);
			}
		
			return projectElementAllowed;
		}
		else
		{
			return false;
		}
	}
	
	
	/**
	 * Same structure as canDropElements, with isNotAncestorOfDiagrams as the test and its own
	 * cache and root flag.
	 */
	private boolean canDropDiagrams(SelectedItem item,
		Diagram2[] diagrams)
	{
		if (diagrams == null || diagrams.length == 0)
		{
			return false;
		}
		
		if (item.owner instanceof ModelElement3)
		{
			ModelElement3 owner = (ModelElement3)item.owner;
		
			if (!diagramAllowedCache.containsKey(owner))
			{
				diagramAllowedCache
					.put(owner, isNotAncestorOfDiagrams(owner, diagrams,
					item.project));
			}
		
			return diagramAllowedCache.get(owner);
		}
		else if (item.owner instanceof Project2)
		{
			if (projectDiagramAllowed == null)
			{
				projectDiagramAllowed = isNotAncestorOfDiagrams(
					(ModelElement3)null, diagrams, item.project);
			}
		
			return projectDiagramAllowed;
		}
		else
		{
			return false;
		}
	}
	
	
	/**
	 * Walks up from parent, including parent itself, looking for each dragged element. Moving
	 * a node under itself would create a cycle. With a null parent, the result is false if any
	 * element is already top-level.
	 */
	private static boolean isNotDescendantOf(ModelElement3 parent,
		ModelElement3[] elements)
	{
		if (parent != null)
		{
			for (ModelElement3 be : elements)
			{
				ModelElement3 md = parent;
	
				while (md != null)
				{
					if (md == be)
					{
						return false;
					}
					else
					{
						md = md.getParent();
					}
				}
			}
		}
		else
		{
			for (ModelElement3 be : elements)
			{
				if (be.getParent() == null)
				{
					return false;
				}
			}
		}
		
		return true;
	}
	
	
	/**
	 * Refuses a model element target that already owns a dragged diagram, or one that has an
	 * element above it whose master model-view diagram element belongs to a dragged diagram. With
	 * a null target, it refuses any diagram that has no owner.
	 */
	private static boolean isNotAncestorOfDiagrams(ModelElement3 parent,
		Diagram2[] diagrams, Project2 project)
	{
		if (parent != null)
		{
			for (Diagram2 d : diagrams)
			{
				if (d.getOwner() == parent)
				{
					return false;
				}
			}
			
			ModelElement3 me = parent;
			
			// The assignment in the condition moves up before the first check, so the target's own
			// master diagram is not examined here.
			while ((me = me.getParent()) != null)
			{
				DiagramElement masterDiagramElement = me
					.getMasterModelViewDiagramElement(project.getDiagramModel());
				
				if (masterDiagramElement != null)
				{
					for (Diagram2 d : diagrams)
					{
						if (d == masterDiagramElement.getDiagram())
						{
							return false;
						}
					}
				}
			}
		}
		else
		{
			for (Diagram2 d : diagrams)
			{
				if (d.getOwner() == null)
				{
					return false;
				}
			}
		}
			
		return true;
	}
	
	
	/**
	 * Resets hover state first. It then rejects drops that land on no path, on an unknown item or
	 * outside the active project; otherwise it dispatches by flavor, element ids first, as
	 * onDragEnter does.
	 */
	private void onDrop(DropTargetDropEvent event)
	{
		resetState();

		Transferable transferable = event.getTransferable();
		
		Point p = event.getLocation();

		TreePath path = tree.getPathForLocation(p.x, p.y);
		
		if (path == null)
		{
			Logger.log(">>> reject: no path from location");			
			event.rejectDrop();
			return;
		}

		SelectedItem item = DiagramNavigator.toItem(path);
		
		if (item == null)
		{
			Logger.log(">>> reject: unknown target");			
			event.rejectDrop();
			return;
		}

		Project2 project = item.project;
		
		if (project != host.getBuilder().project)
		{
			Logger.log(">>> reject: not in active project");			
			event.rejectDrop();
			return;
		}

		if (transferable
			.isDataFlavorSupported(ElementIdTransferable.ELEMENT_ID_FLAVOR))
		{
			dropElements(event, transferable, project, item);
		}
		else if (transferable
			.isDataFlavorSupported(KindedNameTransferable.KINDED_NAME_FLAVOR))
		{
			dropDiagrams(event, transferable, project, item);
		}
		else
		{
			Logger.log(">>> reject: unknown transferable");			
			event.rejectDrop();
			return;
		}
	}


	/**
	 * Re-reads and re-validates the payload instead of using draggedElements, which resetState has
	 * just cleared.
	 */
	private void dropElements(DropTargetDropEvent event,
		Transferable transferable, Project2 project, SelectedItem item)
	{
		ModelElement3[] elements = readDraggedElements(transferable,
			project);
		
		if (!canDropElements(item, elements))
		{
			Logger.log(">>> reject: disallow");			
			event.rejectDrop();
			return;
		}
		
		// A project-root target is represented as a null owner.
		ModelElement3 owner = item.owner instanceof ModelElement3
			? (ModelElement3)item.owner : null;
		
		UndoManager2 undoManager = UndoManager2.getCurrent();

		CompoundEdit compoundEdit = null;
		
		// Undo is recorded only when an undo manager exists, is enabled and is not already
		// running; otherwise the move happens with no edit.
		if (undoManager != null
			&& undoManager.isEnabled() && !undoManager.isRunning())
		{
			compoundEdit = new CompoundEdit();

			// One element gives a label built from "Move {0}" and the element's label; several
			// give the plain "Move".
			String label = elements.length == 1 ? LanguageManager
				.getInstance().formatOne("Move {0}",
				new ElementLabeler().getLabel(elements[0]))
				: LanguageManager.getInstance().translate("Move");
				
			compoundEdit.setPresentation(new DefaultUndoPresentation(label));

			compoundEdit
				.begin(0);
	
			// One MoveElementEdit per element is remembered inside the compound edit before any
			// parent changes below.
			for (ModelElement3 e : elements)
			{
				MoveElementEdit edit = new MoveElementEdit(e);

				undoManager
					.remember(edit);
			}
		}
		
		if (owner != null)
		{
			for (ModelElement3 element : elements)
			{
				owner.addChild(element);
			}
		}
		else
		{
			// Moving to the project root detaches each element from its parent; canDropElements
			// already refused any element whose parent is null, so getParent() here is non-null.
			for (ModelElement3 element : elements)
			{
				ModelElement3 e = element.getParent();
				e.removeChild(element);
			}
		}
		
		if (compoundEdit != null)
		{
			compoundEdit.end();
		}
	}


	/**
	 * Mirrors dropElements for diagrams, re-reading the payload because resetState cleared
	 * draggedDiagrams.
	 */
	private void dropDiagrams(DropTargetDropEvent event,
		Transferable transferable, Project2 project, SelectedItem item)
	{
		Diagram2[] draggedDiagrams
			= readDraggedDiagrams(transferable, project);
		
		if (!canDropDiagrams(item, draggedDiagrams))
		{
			Logger.log(">>> reject: disallow");			
			event.rejectDrop();
			return;
		}
		
		ModelElement3 owner = item.owner instanceof ModelElement3
			? (ModelElement3)item.owner : null;
		
		UndoManager2 undoManager = UndoManager2.getCurrent();

		CompoundEdit compoundEdit = null;
		
		if (undoManager != null
			&& undoManager.isEnabled() && !undoManager.isRunning())
		{
			compoundEdit = new CompoundEdit();

			String label = draggedDiagrams.length == 1 ? LanguageManager
				.getInstance().formatOne("Move {0}",
				new ElementLabeler().getLabel(draggedDiagrams[0]))
				: LanguageManager.getInstance().translate("Move");
			
			compoundEdit.setPresentation(new DefaultUndoPresentation(label));

			compoundEdit
				.begin(0);

			// Root target: one edit per diagram for leaving its current owner. Element target: an
			// edit for leaving the old owner when there is one, then an edit for joining the new
			// owner.
			if (owner == null)
			{
				for (Diagram2 d : draggedDiagrams)
				{
					MoveDiagramEdit edit = new MoveDiagramEdit(d.getOwner(),
						d, false);
	
					undoManager
						.remember(edit);
				}
			}
			else
			{
				for (Diagram2 d : draggedDiagrams)
				{
					if (d.getOwner() != null)
					{
						MoveDiagramEdit edit = new MoveDiagramEdit(
							d.getOwner(), d, false);
	
						undoManager.remember(edit);
					}
					
					MoveDiagramEdit edit = new MoveDiagramEdit(owner, d,
						true);

					undoManager
						.remember(edit);
				}
			}
		}
		
		if (owner != null)
		{
			for (Diagram2 d : draggedDiagrams)
			{
				owner.addSubDiagram(d);
			}
		}
		else
		{
			// canDropDiagrams with a null owner refused unowned diagrams, so each d.getOwner()
			// here is non-null before the cast.
			for (Diagram2 d : draggedDiagrams)
			{
				DiagramOwner doe
					= (DiagramOwner)d.getOwner();
				
				doe.removeSubDiagram(d);
			}
		}
		
		if (compoundEdit != null)
		{
			compoundEdit.end();
		}
	}
	
	
	/**
	 * ExpandScheduler re-reads pendingExpandPath after each sleep, so nulling it cancels a pending
	 * expand without stopping the thread.
	 */
	private void clearPendingExpand()
	{
		pendingExpandPath = null;
	}

	
	/**
	 * Hovering the same node again returns early, so repeated drag-over events don't keep pushing
	 * the deadline back. Otherwise the deadline is set one second ahead, and notifyAll wakes the
	 * scheduler from its indefinite wait so it sleeps and then checks that deadline.
	 */
	private void scheduleExpand(TreePath path)
	{
		if (pendingExpandPath != null)
		{
			if (pendingExpandPath.getLastPathComponent() 
				== path.getLastPathComponent())
			{
				return;
			}
		}

		// expandThread is null at the start and after every resetState, which also nulls
		// expandLock, so both are created together here.
		if (expandThread == null)
		{
			expandLock = new Object();
			
			expandThread = new Thread(new ExpandScheduler(this));
			expandThread.start();
		}

		pendingExpandPath = path;
		expandDeadline = System.currentTimeMillis() + 1000;
		
		synchronized (expandLock)
		{
			expandLock.notifyAll();
		}
	}
	

	/**
	 * Check if we are close to the boundary of the current tree viewport
     * and scroll the viewport automatically if needed. Both the vertical
     * and the horizontal edges are checked, and the viewport is moved
     * towards the edge the drag location is close to.
     */
	private void autoScrollViewport(Point p0)
	{
		if (tree.getParent() instanceof JViewport)
		{
			JViewport tp = (JViewport)tree.getParent();

			int y = p0.y;
			int x = p0.x;
			
			// Get the view rectangle and check if the mouse is inside it 
			Rectangle viewRectangle = tp.getViewRect();

			if (y >= viewRectangle.y 
				&& y <= viewRectangle.y + viewRectangle.height
				&& x >= viewRectangle.x
				&& x <= viewRectangle.x + viewRectangle.width)
			{
				// Band width in pixels: a drag point within 10 pixels of an edge scrolls the view
				// by how far the point is inside that band.
				int EDGE = 10;

				// Scroll vertically if we are close to the top or bottom of
				// the viewport.
				if (y < viewRectangle.y + EDGE)
				{
					// Example: view y=100, drag y=104: m=10-4=6, so the view moves up to y=94; the
					// position is clamped at 0.
					int m = EDGE - (y - viewRectangle.y);
					
					int p = viewRectangle.y;
					
					p -= m;
					if (p < 0) p = 0;
					
					tp.setViewPosition(new Point(viewRectangle.x, p));
				}
				else if (y > viewRectangle.y
					 + viewRectangle.height - EDGE)
				{
					// Example: view y=100, height 200, drag y=296: m=10-(300-296)=6, so the view
					// moves to 106, capped so the view's bottom does not pass the tree's height.
					int m = EDGE - (viewRectangle.y
						+ viewRectangle.height - y);
					
					int p = viewRectangle.y;
					
					p += m;
					
					if (p >= tree.getHeight() - viewRectangle.height)
					{
						p = tree.getHeight() - viewRectangle.height;
					}
					
					tp.setViewPosition(new Point(viewRectangle.x, p));
				}

				// Scroll the viewport horizontally (again, check the
				// boundaries first).
				if (x < viewRectangle.x + EDGE)
				{
					// Same arithmetic as the top edge, along x.
					int m = EDGE - (x - viewRectangle.x);
					
					int p = viewRectangle.x;
					
					p -= m;
					if (p < 0) p = 0;
					
					tp
						.setViewPosition(new Point(p, viewRectangle.y));
				}
				else if (x > viewRectangle.x + viewRectangle.width - EDGE)
				{
					int m = EDGE - (viewRectangle.x
						+ viewRectangle.width - x);
					
					int p = viewRectangle.x;
					
					p += m;
					
					// Capped at the tree width minus the view width, like the bottom-edge case.
					if (p >= tree.getWidth() - viewRectangle.width)
					{
						p = tree.getWidth() - viewRectangle.width;
					}
					
					tp.setViewPosition(new Point(p, viewRectangle.y));
				}
			}
		}
	}
}
