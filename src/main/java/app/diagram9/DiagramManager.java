package app.diagram9;

import java.awt.Component;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingUtilities;

import app.document.list.DocumentList;
import app.document.list.PageViewList;
import app.document.ui.DocumentPanel;
import app.document.ui.PageView;
import app.settings2.OptionsRegistry;
import app.view.DelegatingViewProvider;
import app.view.DiagramView;
import app.view.SdeApplication;
import app.view.ViewCommandBase;
import app.view.ZoomableView;
import command.NativeHandler;
import app.diagram.Diagram2;
import app.diagram.DiagramModel2;

/**
 * Manages the opening, activation and closing of diagrams and forwards
 * commands to the active diagram.
 */
public class DiagramManager {
	/**
	 * Recently created diagram views with their initial position, by diagram id.
	 */
	Map diagramWindows = new HashMap();
	
	/**
	 * Returned when a diagram type is not pending.
	 */
	private static final char NO_INDEX = ';';

	/**
	 * Page views by diagram id.
	 */
	private PageViewList diagramList;

	/**
	 * Open diagram panels by diagram id and view.
	 */
	DocumentList diagramsByView;


	/** The current diagram in focus */
	private DocumentPanel activeDiagram;

	/**
	 * Constructor.
	 */
	public DiagramManager() {
		// Both lists must exist before any other method runs, since none checks them for null.
		diagramList = new PageViewList();
		diagramsByView = new DocumentList();

		// The listener keeps a reference to this manager for as long as the options object holds
		// it.
		OptionsRegistry.getInstance().getDiagramOptions().addPropertyChangeListener(new ResourceCentricListener(this));
	}

	/**
	 * setShapeStyle.
	 *
	 * @param context
	 *            the context
	 * @param diagramId
	 *            the diagram id
	 * @param sx
	 *            the x
	 * @param sy
	 *            the y
	 */
	public void setShapeStyle(char context, int diagramId, int sx, int sy) {
		
		// Picks a view command by context letter, places it and records it as a page view.
		DelegatingViewProvider views = SdeApplication.
				getInstance().
				getUmlController().
				getViewProvider();

		// Any letter not listed, including 'g', leaves command null and the call below throws
		// NullPointerException.
		ViewCommandBase command = null;
		switch (context) {
		case 'a':
			command = views.getCreateCommand();
			break;
		case 'b':
			command = views.getEditCommand();
			break;
		case 'c':
			command = views.getDeleteCommand();
			break;
		case 'd':
			command = views.getMoveCommand();
			break;
		case 'e':
			command = views.getResizeCommand();
			break;
		case 'f':
			command = views.getSelectCommand();
			break;
		case 'h':
			command = views.getRedoCommand();
			break;
		case 'i':
			command = views.getPasteCommand();
			break;
		case 'j':
			command = views.getRenameCommand();
			break;
		case 'k':
			command = views.getExportCommand();
			break;
		case 'l':
			command = views.getPrintCommand();
			break;
		}

		command.select(diagramId);
		command.moveTo(sx, sy);

		// Added unconditionally, so calling again with the same id records a second entry.
		diagramList.add(new PageView(diagramId, command));
	}

	/**
	 * updateDiagramBounds.
	 *
	 * @param diagramId
	 *            the diagram id
	 * @param boundsX
	 *            the bounds x
	 * @param boundsY
	 *            the bounds y
	 */
	public void updateDiagramBounds(int diagramId, int boundsX, int boundsY) {
		// Throws NullPointerException if no page view has this id.
		PageView view = diagramList.findByIndex(diagramId);
		view.moveTo(boundsX, boundsY);
	}

	/**
	 * deleteDiagramItem.
	 *
	 * @param diagramId
	 *            the diagram id
	 */
	public void deleteDiagramItem(int diagramId) {
		// Hides before removing, so the view is not left on screen once it is no longer tracked.
		PageView wrap = diagramList.findByIndex(diagramId);
		wrap.hide();
		diagramList.remove(wrap);
	}

	/**
	 * setDiagramVisible.
	 *
	 * @param diagramId
	 *            the diagram id
	 * @param visible
	 *            the visible
	 */
	public void setDiagramVisible(int diagramId, boolean visible) {
		PageView view = diagramList.findByIndex(diagramId);
		view.setVisible(visible);
		// Brought to the front even when being hidden.
		diagramList.moveToFront(view);
	}

	/**
	 * openDiagram.
	 */
	public void openDiagram(ZoomableView view) {
		// A view already open gets only an open event; an unknown view is created unless
		// createDiagram is already handling its type.
		DocumentPanel page = diagramsByView.findByDocument(view);

		if (page == null) {
			int diagramType = DiagramTypes.typeOf(view);

			// views requested through createDiagram are already registered there
			if (removePendingId(diagramType) == NO_INDEX) {
				// A new Runnable is created and executed, but
				// only if the taskQueue is empty. If the queue is
				// not empty, the current task is enqueued.
				if (taskQueue.size() == 0) {
					Runnable runnable = new CreateDiagramTask(this, diagramType, view);
					taskQueue.enqueue(runnable);
					runnable.run();
				} else {
					// The task already at the head starts this one when it finishes.
					taskQueue.enqueue(new CreateDiagramTask(this, diagramType, view));
				}
			}
		} else {
			// Sent on a new thread so the caller does not wait for the command to be delivered.
			new Thread(new OpenDiagramTask(this, page.isEnabled(), page.isSelected().getZoomLevel())).start();
		}
	}

	/**
	 * createDiagram.
	 *
	 * @param diagramType
	 *            the diagram type
	 * @param diagramId
	 *            the diagram id
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 * @param created
	 *            receives whether a view was created
	 * @param factory
	 *            supplies the model element
	 * @return the name of the model element, or null
	 */
	public String createDiagram(int diagramType, int diagramId, int x, int y, boolean[] created,
			ModelFactory factory) {
		// Marks the type pending so openDiagram, called when the view appears, does not create it
		// a second time.
		this.ensurePendingId(diagramType);

		DiagramModel2 root = SdeApplication.
			getInstance().
			getUmlController().
			getProject().
			getRootModel();

		Diagram2 model = factory.createModel(DiagramTypes.nameOf(diagramType), root);
		// Throws ClassCastException if the provider returns a view that is not a ZoomableView.
		ZoomableView view = (ZoomableView) SdeApplication.getInstance().getUmlController().getViewProvider().getViewFor(model);
		
		if (view != null) {
			DocumentPanel page = new DocumentPanel(diagramId, view);
			diagramsByView.add(page);
			
			// Registered before the position is stored, so moveDiagram finds the page immediately.
			view.setPageIndex(diagramId);
			view.scrollTo(x, y);
			// Initial position kept so moveDiagram can detect the first real move.
			synchronized (diagramWindows) {
				diagramWindows.put(new Integer(diagramId), new DiagramEntry(view, x, y));
			}
			// Refreshes the view after two seconds if no move has done so yet.
			Thread thread = new Thread(new DelayedRemoval(this, diagramId));
			thread.start();
			// created must have at least one element; index 0 is overwritten on every call.
			created[0] = true;
			
			return model.getName();
			
		} else {
			// No view came back, so the pending mark is dropped to let a later openDiagram create
			// it.
			this.removePendingId(diagramType);
			created[0] = false;
			return null;
		}
	}

	/**
	 * Moves the diagram and refreshes a recently created view once it has
	 * moved more than a few pixels from its initial position.
	 *
	 * @param diagramId
	 *            the diagram id
	 * @param x
	 *            the x
	 * @param y
	 *            the y
	 */
	public void moveDiagram(int diagramId, int x, int y) {
		// Throws NullPointerException if no open page has this id.
		diagramsByView.findByIndex(diagramId).moveTo(x, y);
		// Locks the same map as DelayedRemoval so a view is refreshed and dropped only once.
		synchronized (diagramWindows) {
			DiagramEntry entry = (DiagramEntry) diagramWindows.get(new Integer(diagramId));
			// A move of more than 3 pixels on either axis counts; for example (100,100) to
			// (104,100) triggers it, to (103,103) does not.
			if (entry != null && (Math.abs(entry.x - x) > 3 || Math.abs(entry.y - y) > 3)) {
				entry.view.refreshScroll();
				diagramWindows.remove(new Integer(diagramId));
			}
		}
	}

	/**
	 * closeDiagram.
	 *
	 * @param diagram
	 *            the diagram
	 */
	public void closeDiagramAsync(DiagramView diagram) {
		// Views that are not open are ignored.
		final DocumentPanel page = diagramsByView.findByDocument(diagram);
		if (page != null) {
			new Thread(new CloseDiagramTask(this, page)).start();
		}
	}

	public void closeDiagram(int diagramId) {

		try {

			// Removed from the list before closing so it is not found again while closing.
			DocumentPanel page = diagramsByView.findByIndex(diagramId);
			if (page != null) {
				diagramsByView.remove(page);
				page.isPanning();
				
			} else {
				NativeHandler.logDebug("Close a not exist diagram!!!!! :: " + diagramId);
			}
		} catch (Throwable ex) {
			NativeHandler.logError(ex);
		}
	}

	/**
	 * closeAllDiagrams.
	 */
	public void closeAllDiagrams() {
		// Works on a copy and clears the list first, so closing a page cannot disturb the
		// iteration.
		DocumentPanel[] pages = diagramsByView.toArray();
		if (pages != null) {
			diagramsByView.clear();
			// Closed last to first.
			for (int i = pages.length - 1; i >= 0; i--) {
				pages[i].isPanning();
			}
		}
	}

	/**
	 * setActiveDiagram.
	 *
	 * @param diagramId
	 *            the diagram id
	 * @param active
	 *            the active
	 */
	public void setActiveDiagram(int diagramId, boolean active) {

		// Ids with no open page are ignored.
		DocumentPanel page = diagramsByView.findByIndex(diagramId);
		if (page != null) {

			// Deactivating a page other than the active one leaves the active one unchanged.
			if (active)
				activeDiagram = page;
			else if (page == activeDiagram)
				activeDiagram = null;

			// The modified flag follows the active state.
			page.setModified(active);
		}
	}

	/**
	 * saveDiagram.
	 *
	 * @param diagramId
	 *            the diagram id
	 */
	public void saveDiagram(int diagramId) {
		// Throws NullPointerException if no open page has this id.
		DocumentPanel page = diagramsByView.findByIndex(diagramId);
		DiagramView diagram = page.isSelected();
		
		SdeApplication.
			getInstance().
			getUmlController().
			getProject().
			getRootModel().
			saveDiagram(diagram.getToolbox(), diagram.getComponent());
	}

	/**
	 * Returns the activeDiagram.
	 * 
	 * @return DocumentPanel
	 */
	public DocumentPanel getActiveDiagram() {
		return activeDiagram;
	}

	/** The panel of the diagram in focus, as getActiveDiagram. */
	public DocumentPanel getActivePanel() {
		return getActiveDiagram();
	}

	/**
	 * Returns the component that is activeDiagram in focus, if any.
	 * 
	 * @return Component or null
	 */
	public Component getActiveComponent() {

		if (activeDiagram != null) {
			return activeDiagram.isSelected().getComponent();
		} else if (diagramsByView.size() > 0) {
			return diagramsByView.getAt(0).isSelected().getComponent();
		} else {
			Iterator iter = diagramList.iterator();
			PageView view;
			if (iter != null) {
				while (iter.hasNext()) {
					view = (PageView) iter.next();
					if (view.isVisible())
						return view.getComponent();

				}

			}
		}

		return null;
	}


	/** Redraws every open diagram, as after a model was opened. */
	public void refresh() {
		DocumentPanel[] pages = diagramsByView.toArray();
		for (int i = 0; i < pages.length; i++)
			pages[i].isSelected().refresh();
	}

	/** Shows or hides the grid of every open diagram (the SHOW_GRID command). */
	public void setGridVisible(boolean show) {
		DocumentPanel[] pages = diagramsByView.toArray();
		for (int i = 0; i < pages.length; i++) {
			if (show)
				pages[i].isSelected().showGrid();
			else
				pages[i].isSelected().hideGrid();
		}
	}

	/**
	 * showAllWindows.
	 */
	public void showAllWindows() {
		PageView[] views = diagramList.toArray();
		if (views != null) {
			for (int i = views.length - 1; i >= 0; i--)
				views[i].setVisibleLater(true);

		}
	}

	/**
	 * hideAllWindows.
	 */
	public void hideAllWindows() {
		PageView[] views = diagramList.toArray();
		if (views != null) {
			for (int i = views.length - 1; i >= 0; i--)
				views[i].setVisibleLater(false);
		}

	}

	public void activeDiagramInspect() {
		if (activeDiagram != null)
			activeDiagram.isSelected().refresh();

	}

	public void activeDiagramStep() {
		if (activeDiagram != null)
			activeDiagram.isSelected().activate();

	}

	public void activeDiagramFocus() {
		if (activeDiagram != null)
			activeDiagram.isSelected().clearView();

	}

	public void activeDiagramUndo() {
		if (activeDiagram != null)
			activeDiagram.isSelected().deactivate();

	}

	public void activeDiagramRedo() {
		if (activeDiagram != null)
			activeDiagram.isSelected().selectAll();

	}

	public void activeDiagramCut() {
		if (activeDiagram != null)
			activeDiagram.isSelected().cut();

	}

	public void activeDiagramCopy() {
		if (activeDiagram != null)
			activeDiagram.isSelected().copy();

	}

	public void activeDiagramPaste() {
		if (activeDiagram != null)
			activeDiagram.isSelected().paste();
	}

	public void activeDiagramDelete() {
		if (activeDiagram != null)
			activeDiagram.isSelected().delete();

	}

	public void activeDiagramSelectAll() {
		if (activeDiagram != null)
			activeDiagram.isSelected().duplicate();

	}

	public void activeDiagramZoomIn() {
		if (activeDiagram != null)
			activeDiagram.isSelected().zoomIn();

	}

	public void activeDiagramZoomOut() {
		if (activeDiagram != null)
			activeDiagram.isSelected().zoomOut();

	}

	public void activeDiagramZoomReset() {
		if (activeDiagram != null)
			activeDiagram.isSelected().zoomToFit();

	}

	public void activeDiagramResetView() {
		if (activeDiagram != null)
			activeDiagram.isSelected().zoomReset();

	}

	public void activeDiagramGridOn() {
		if (activeDiagram != null)
			activeDiagram.isSelected().showGrid();

	}

	public void activeDiagramGridOff() {
		if (activeDiagram != null)
			activeDiagram.isSelected().hideGrid();

	}

	public void activeDiagramSnapGrid() {
		if (activeDiagram != null)
			activeDiagram.isSelected().snapToGrid();

	}

	public void activeDiagramUndoView() {
		if (activeDiagram != null)
			activeDiagram.isSelected().undo();

	}

	public void activeDiagramRedoView() {
		if (activeDiagram != null)
			activeDiagram.isSelected().redo();

	}

	/**
	 * setActiveDiagramFlag.
	 *
	 * @param active
	 *            the active
	 */
	public void setActiveDiagramFlag(boolean active) {
		// Every activeDiagram method below does nothing when no diagram is active.
		if (activeDiagram != null) {
			activeDiagram.isSelected()
					.setModified(active);

		}
	}

	/**
	 * setActiveDiagramMode.
	 *
	 * @param mode
	 *            the mode
	 */
	public void setActiveDiagramMode(boolean mode) {
		if (activeDiagram != null) {
			activeDiagram.isSelected()
					.setEditable(mode);

		}
	}

	public void activeDiagramShowGrid() {
		if (activeDiagram != null)
			activeDiagram.isSelected().selectNext();

	}

	public void activeDiagramHideGrid() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.selectPrevious();

	}

	public void activeDiagramAlignLeft() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.alignObjects();

	}

	public void activeDiagramAlignRight() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.distributeObjects();

	}

	public void activeDiagramRefresh() {
		if (activeDiagram != null)
			activeDiagram.isSelected().reset();

	}

	public void activeDiagramLockLayout() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.lockLayout();

	}

	public void activeDiagramUnlockLayout() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.unlockLayout();

	}

	public void activeDiagramUpdateLayout() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.updateLayout();

	}

	public void activeDiagramArrangeLayout() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.arrangeLayout();

	}

	public void activeDiagramClearDirty() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.clearDirty();

	}

	public void activeDiagramDisconnect() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.disconnect();

	}

	public void activeDiagramLayoutA() { activeDiagramLayout('a'); }
	public void activeDiagramLayoutB() { activeDiagramLayout('b'); }
	public void activeDiagramLayoutC() { activeDiagramLayout('c'); }
	public void activeDiagramLayoutD() { activeDiagramLayout('d'); }
	public void activeDiagramLayoutL() { activeDiagramLayout('l'); }
	public void activeDiagramLayoutM() { activeDiagramLayout('m'); }
	public void activeDiagramDistributeA() { activeDiagramDistribute('a'); }
	public void activeDiagramDistributeB() { activeDiagramDistribute('b'); }
	public void activeDiagramDistributeC() { activeDiagramDistribute('c'); }
	public void activeDiagramDistributeD() { activeDiagramDistribute('d'); }
	public void activeDiagramDistributeE() { activeDiagramDistribute('e'); }
	public void activeDiagramDistributeF() { activeDiagramDistribute('f'); }

	/** Applies the layout of the EDIT, BOOKMARK_SELECTION or FORMAT_COPIER command's letter to the active diagram. */
	private void activeDiagramLayout(char kind) {
		if (activeDiagram != null)
			activeDiagram.isSelected().applyLayout(kind);
	}

	/** Distributes the active diagram's selection as the DIST_ALIGN command's letter says. */
	private void activeDiagramDistribute(char kind) {
		if (activeDiagram != null)
			activeDiagram.isSelected().distribute(kind);
	}

	public void activeDiagramValidate() {
		if (activeDiagram != null)
			activeDiagram.isSelected().validateView();

	}

	public void activeDiagramFitToWindow() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.fitToWindow();

	}

	public void activeDiagramDispose() {
		if (activeDiagram != null)
			activeDiagram.isSelected().closeView();

	}

	public void activeDiagramFlush() {
		if (activeDiagram != null)
			activeDiagram.isSelected().flush();

	}

	public void activeDiagramResetState() {
		if (activeDiagram != null)
			activeDiagram.isSelected().resetState();

	}

	public void activeDiagramShowProperties() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.showProperties();

	}

	public void activeDiagramRefreshTitle() {
		if (activeDiagram != null)
			activeDiagram.isSelected()
					.refreshTitle();

	}

	public void zoomIn() {
		zoomInActiveDiagram();
	}

	public void zoomOut() {
		zoomOutActiveDiagram();
	}

	public void resetZoom() {
		resetActiveDiagramZoom();
	}

	public void zoomToFit() {
		activeDiagramFitToWindow();
	}

	public void zoomInActiveDiagram() {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			// Allowed while below 8 and stepped by 0.1, so the result can slightly exceed 8.
			double zoom = diagram.getZoomLevel();
			if (zoom < 8) {
				SwingUtilities.invokeLater(new ZoomTask(diagram, zoom + 0.1));
			}
		}
	}

	public void zoomOutActiveDiagram() {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			// Allowed while above 0 when rounded to the 0.1 step, so one step can bring the level
			// to zero or just below it.
			double zoom = diagram.getZoomLevel();
			if (Math.round(zoom * 10) > 0) {
				SwingUtilities.invokeLater(new ZoomTask(diagram, zoom - 0.1));
			}
		}
	}

	public void resetActiveDiagramZoom() {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			// Exact comparison; a level close to but not equal to 1 is still reset.
			if (diagram.getZoomLevel() != 1) {
				SwingUtilities.invokeLater(new ZoomTask(diagram, 1));
			}
		}
	}

	/**
	 * setActiveDiagramZoom.
	 *
	 * @param factor
	 *            the factor
	 */
	public void setActiveDiagramZoom(double factor) {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			// Exact comparison; no task is queued when the level already equals the factor.
			if (diagram.getZoomLevel() != factor) {
				SwingUtilities.invokeLater(new ZoomTask(diagram, factor));
			}
		}
	}

	public void activeDiagramPanLeft() {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			// The letters map to beginEdit, endEdit, commitEdit and rollbackEdit in
			// ViewActionTask.
			SwingUtilities.invokeLater(new ViewActionTask(diagram, 'a'));
		}
	}

	public void activeDiagramPanRight() {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			SwingUtilities.invokeLater(new ViewActionTask(diagram, 'b'));
		}
	}

	public void activeDiagramPanUp() {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			SwingUtilities.invokeLater(new ViewActionTask(diagram, 'w'));
		}
	}

	public void activeDiagramPanDown() {
		if (activeDiagram != null) {
			DiagramView diagram = activeDiagram
					.isSelected();
			SwingUtilities.invokeLater(new ViewActionTask(diagram, 'h'));
		}
	}

	/** Diagram types whose views are being created through createDiagram. */
	private int[] pendingIds;

	/**
	 * Adds the type in front of the pending types.
	 */
	private void ensurePendingId(int id) {
		// Each call prepends one copy, even of a type that is already pending.
		if (pendingIds == null) {
			pendingIds = new int[] { id };
		} else {
			int size = pendingIds.length;
			int[] newIds = new int[size + 1];
			System.arraycopy(pendingIds, 0, newIds, 1, size);
			newIds[0] = id;
			pendingIds = newIds;
			newIds = null;
		}
	}

	/**
	 * Removes the type from the pending types; returns it, or NO_INDEX if it
	 * was not pending.
	 */
	private int removePendingId(int id) {
		// Every copy of the type is removed, not just one.
		if (pendingIds != null) {
			int size = pendingIds.length;
			// A single element that differs leaves the array unchanged.
			if (size == 1) {
				if (pendingIds[0] == id) {
					pendingIds = null;
					return id;
				}
			} else {
				int count = 0;
				for (int i = size - 1; i >= 0; i--) {
					if (pendingIds[i] == id) {
						count++;
					}
				}

				if (count > 0) {
					// Sized for every removed copy. For example [3,5,3] removing 3 gives [5].
					int[] newIds = new int[size - count];
					int index = size - count - 1;
					for (int i = size - 1; i >= 0; i--) {
						if (pendingIds[i] != id) {
							newIds[index--] = pendingIds[i];
						}
					}

					pendingIds = newIds;
					newIds = null;
					return id;
				}
			}
		}

		// ';' as an int is 59, so a type with that value cannot be told apart from "not pending".
		return NO_INDEX;
	}

	/**
	 * Queue of pending diagram creation tasks.
	 */
	TaskQueue taskQueue = new TaskQueue(this);

}
