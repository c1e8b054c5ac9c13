package v.workbench;

import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.StringSelection;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JOptionPane;

import app.clipboard.ClipboardSupport;
import app.copy.CopyRequest;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.MemoryDiagram;
import app.diagram.MemoryDiagramElement;
import app.diagram.ShapeGroup;
import app.export.ProjectExporter;
import app.export.ReaderContext;
import app.model.ModelCopier;
import app.model.ModelElement3;
import app.transfer.ElementIdTransferable;
import app.undo.CompoundEdit;
import app.util.Logger;
import app.view.DiagramNode;
import app.view.ViewEventListener;
import app.view.ViewListener;
import generated.DiagramModel;

/**
 * A diagram of the workbench as the IDE integrations' Edit, Align and Distribute actions see the
 * active diagram (app.view.DiagramView: app.editactions, app.solvavo, app.menu.align,
 * app.layout.align, app.distribute), over the workbench's view of it. Those actions call the work
 * under these names: Cut is clearDirty (enabled while isActive), Copy reset (isViewVisible), Paste
 * disconnect (isEmpty), Copy to Clipboard as Image (JPG) lockLayout and as XML updateLayout (both
 * while isViewVisible); Group alignObjects (canAlign), Ungroup distributeObjects (canDistribute) and
 * ungroupSelection (canUngroupSelection); Same Width copy, Same Height paste, Same Width and Height
 * delete and Align Shapes... duplicate (while isModified); Distribute Shapes... distributeShapes
 * (while isSnapEnabled); Add Bookmark showProperties (isLocked); Format Copier refreshTitle (while
 * isMaximized). The native IDE's diagram page (app.diagram9.DiagramManager) takes it as its
 * ZoomableView, the view that the workbench hands the IDE controller. The members none of them
 * call refuse, as the workbench's controller does.
 */
public class WorkbenchDiagramView implements app.view.ZoomableView {

	/** The shape each model element was copied from, by the last copy or cut, for the paste's views. */
	private static final Map<ModelElement3, DiagramElement> copiedViews = new LinkedHashMap<ModelElement3, DiagramElement>();

	private static final String[] ALIGN_LABELS = { "Top", "Bottom", "Left", "Right", "Horizontal Center", "Vertical Center" };
	private static final String[] DISTRIBUTE_LABELS = { "Horizontally", "Vertically", "By Left Edges", "By Horizontal Centers",
			"By Right Edges", "By Top Edges", "By Vertical Centers", "By Bottom Edges" };
	private static final char[] DISTRIBUTE_MODES = { 'h', 'v', 'l', 'c', 'r', 't', 'e', 'b' };

	private final WorkbenchActions actions;
	private final DiagramView view;

	public WorkbenchDiagramView(WorkbenchActions actions, DiagramView view) {
		this.actions = actions;
		this.view = view;
	}

	private static void refuse() {
		throw new UnsupportedOperationException("not in the workbench");
	}

	/** The shapes selected, connectors left out, oldest first. */
	private List<DiagramElement> selectedShapes() {
		List<DiagramElement> shapes = new ArrayList<DiagramElement>();
		for (DiagramElement element : view.getSelection()) {
			if (!(element instanceof Connector)) {
				shapes.add(element);
			}
		}
		return shapes;
	}

	// ----- Cut, Copy and Paste -----

	public boolean isActive() {
		return isViewVisible();
	}

	public boolean isViewVisible() {
		return !view.getSelection().isEmpty();
	}

	/**
	 * Copy: the model elements of the selected shapes go on the system clipboard as the model
	 * explorer's copy puts them (ModelCopier.copy, their ids), each with the shape it was copied
	 * from, whose type and size a paste gives its new view.
	 */
	public void reset() {
		copy(false);
	}

	/** Cut: the copy, then the selected shapes taken off the diagram, as one step of the undo history; their model elements stay. */
	public void clearDirty() {
		copy(true);
	}

	private void copy(boolean cut) {
		CopyRequest request = new CopyRequest();
		request.owner = view;
		request.elements = WorkbenchActions.selectedModelElements(view);
		request.move = cut;
		copiedViews.clear();
		for (DiagramElement shape : view.getSelection()) {
			if (shape.getModelElement() != null && !copiedViews.containsKey(shape.getModelElement())) {
				copiedViews.put(shape.getModelElement(), shape);
			}
		}
		ModelCopier.copy(request);
		if (cut) {
			CompoundEdit edit = WorkbenchActions.beginEdit("Cut");
			for (DiagramElement shape : view.getSelection()) {
				app.undo4.UndoManager2.getCurrent().remember(new app2.changes.DiagramElementChange(shape, "removed", boolean.class));
				((MemoryDiagramElement) shape).setRemoved(true);
			}
			edit.end();
		}
	}

	/** Paste is offered while the clipboard holds model elements. */
	public boolean isEmpty() {
		return ClipboardSupport.getInstance().isSupported(ElementIdTransferable.ELEMENT_ID_FLAVOR);
	}

	/**
	 * Paste (Paste View): a new view, in this diagram, of each model element on the clipboard that
	 * the project holds, as one step of the undo history: of the type and size of the shape it was
	 * copied from, 20 pixels below and right of that shape where it still shows in this diagram, else
	 * at its place; an element copied from elsewhere (the model tree) gets a shape of its own type at
	 * the next free place. Relationships are left out. The new views are selected.
	 */
	public void disconnect() {
		String[] ids;
		try {
			ids = (String[]) Toolkit.getDefaultToolkit().getSystemClipboard().getData(ElementIdTransferable.ELEMENT_ID_FLAVOR);
		} catch (Exception e) {
			return;
		}
		showViews(ids, "Paste View", null);
	}

	/**
	 * The views of the model elements of the ids, as Paste View makes them; elements dropped from the
	 * model explorer (at, a point on the diagram) get shapes of their own type there, each 20 pixels
	 * below and right of the one before.
	 */
	void showViews(String[] ids, String name, java.awt.Point at) {
		CompoundEdit edit = WorkbenchActions.beginEdit(name);
		List<DiagramElement> pasted = new ArrayList<DiagramElement>();
		for (String id : ids) {
			ModelElement3 element = actions.getProject().getRepository().getModelElementById(id);
			DiagramElement source = at == null ? copiedViews.get(element) : null;
			if (element == null || source instanceof Connector || (source == null && element instanceof app.model.Relationship2)) {
				continue;
			}
			DiagramElement shape = view.getDiagram().createShape(source == null ? element.getModelType() : source.getType());
			shape.setModelElement(element);
			if (source == null) {
				java.awt.Point place = at == null ? view.nextPlace(shape) : new java.awt.Point(at.x + 20 * pasted.size(), at.y + 20 * pasted.size());
				shape.setBounds(place.x, place.y, shape.getWidth(), shape.getHeight());
			} else {
				int offset = source.getDiagram() == view.getDiagram() && !source.isRemoved() ? 20 : 0;
				shape.setBounds(source.getX() + offset, source.getY() + offset, source.getWidth(), source.getHeight());
			}
			WorkbenchActions.added(shape);
			pasted.add(shape);
		}
		edit.end();
		view.getDiagram().getSelectionModel().setSelected(pasted.toArray(new DiagramElement[0]));
	}

	/** Copy to Clipboard as Image (JPG): the selected shapes drawn as the image export draws them, as an image on the system clipboard. */
	public void lockLayout() {
		Image image = actions.getProject().getDiagramModel().createImage(view.getDiagram(), view.getSelection().toArray(new DiagramElement[0]));
		setClipboard(new app.gridui.ImageTransferable(null, image));
	}

	private static void setClipboard(Transferable contents) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(contents, null);
	}

	/**
	 * Copy to Clipboard as XML: the model elements of the selection, and the diagram with its
	 * shapes, as the project's XML export writes them (its project.xml), as text on the system
	 * clipboard.
	 */
	public void updateLayout() {
		final List<ModelElement3> chosen = java.util.Arrays.asList(WorkbenchActions.selectedModelElements(view));
		final Map<String, ByteArrayOutputStream> files = new LinkedHashMap<String, ByteArrayOutputStream>();
		try {
			ProjectExporter.export(actions.getProject(), new WorkbenchActions.ReportFolder(null) {
				public OutputStream createOutputStream(String name) {
					files.put(name, new ByteArrayOutputStream());
					return files.get(name);
				}
			}, new ReaderContext() {
				public boolean shouldSkipModel(ModelElement3 element) {
					return !chosen.contains(element);
				}

				public boolean isAllowedElement(Diagram2 diagram) {
					return diagram == view.getDiagram();
				}
			});
		} catch (Exception e) {
			Logger.error(e);
			return;
		}
		setClipboard(new StringSelection(new String(files.get(ProjectExporter.PROJECT_FILE).toByteArray(), StandardCharsets.UTF_8)));
	}

	// ----- Group and Ungroup -----

	/** The group the shape is in at the top (its group's outermost group); null where it is in none. */
	private static ShapeGroup topGroup(DiagramElement shape) {
		ShapeGroup group = shape instanceof DiagramNode ? ((DiagramNode) shape).getShapeGroup() : null;
		while (group != null && group.getParent() != null) {
			group = group.getParent();
		}
		return group;
	}

	/** What grouping the selection joins: the top group of each selected shape in one, else the shape. */
	private Set<Object> selectedParts() {
		Set<Object> parts = new LinkedHashSet<Object>();
		for (DiagramElement shape : selectedShapes()) {
			ShapeGroup group = topGroup(shape);
			parts.add(group == null ? shape : group);
		}
		return parts;
	}

	/** Group is offered for two parts or more: shapes, or the groups they are in. */
	public boolean canAlign() {
		return selectedParts().size() > 1;
	}

	/** Group: a new group of the diagram holds the selected shapes, and nests the groups they are in. */
	public void alignObjects() {
		ShapeGroup group = new ShapeGroup();
		for (Object part : selectedParts()) {
			if (part instanceof ShapeGroup) {
				group.addChild((ShapeGroup) part);
			} else {
				group.addNode((DiagramNode) part);
			}
		}
		view.getDiagram().addShapeGroup(group);
	}

	public boolean canDistribute() {
		return canUngroupSelection();
	}

	public void distributeObjects() {
		ungroupSelection();
	}

	/** Ungroup is offered while a selected shape is in a group. */
	public boolean canUngroupSelection() {
		for (Object part : selectedParts()) {
			if (part instanceof ShapeGroup) {
				return true;
			}
		}
		return false;
	}

	/** Ungroup: the top groups of the selected shapes go; the groups nested in them stay, as top groups. */
	public void ungroupSelection() {
		for (Object part : selectedParts()) {
			if (part instanceof ShapeGroup) {
				((MemoryDiagram) view.getDiagram()).removeShapeGroup((ShapeGroup) part);
			}
		}
	}

	// ----- Same Width, Same Height, Align Shapes... and Distribute Shapes... -----

	/** The size and align commands are offered for two shapes or more. */
	public boolean isModified() {
		return selectedShapes().size() > 1;
	}

	/** Same Width: the selected shapes take the width of the one selected first. */
	public void copy() {
		resize("Same Width", true, false);
	}

	/** Same Height: the selected shapes take the height of the one selected first. */
	public void paste() {
		resize("Same Height", false, true);
	}

	/** Same Width and Height: the selected shapes take the size of the one selected first. */
	public void delete() {
		resize("Same Width and Height", true, true);
	}

	private void resize(String name, boolean width, boolean height) {
		List<DiagramElement> shapes = selectedShapes();
		DiagramElement first = shapes.get(0);
		CompoundEdit edit = WorkbenchActions.beginEdit(name);
		for (DiagramElement shape : shapes) {
			WorkbenchActions.rememberInts(shape, "width", "height");
			shape.setBounds(shape.getX(), shape.getY(), width ? first.getWidth() : shape.getWidth(), height ? first.getHeight() : shape.getHeight());
		}
		edit.end();
	}

	/** Align Shapes...: the edge or centre chosen lines the selected shapes up, as Arrange, Align's entries do. */
	public void duplicate() {
		int choice = JOptionPane.showOptionDialog(view, "Align the selected shapes:", "Align Shapes", JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, ALIGN_LABELS, null);
		if (choice >= 0) {
			actions.run(WorkbenchActions.ALIGN_IDS[choice]);
		}
	}

	/** Distribute Shapes... is offered for three shapes or more. */
	public boolean isSnapEnabled() {
		return selectedShapes().size() > 2;
	}

	/** Distribute Shapes...: the way chosen spaces the selected shapes evenly, as Edit, Distribute Shapes' entries do. */
	public void distributeShapes() {
		int choice = JOptionPane.showOptionDialog(view, "Distribute the selected shapes:", "Distribute Shapes", JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, DISTRIBUTE_LABELS, null);
		if (choice >= 0) {
			actions.distribute(view, DISTRIBUTE_MODES[choice]);
		}
	}

	// ----- the view -----

	public Component getComponent() {
		return view;
	}

	public Diagram2 getToolbox() {
		return view.getDiagram();
	}

	public DiagramModel getDiagramModel() {
		return null;
	}

	// the listeners of the IDE editor that shows this view (FileModelEditor, EditorManager)
	private final List<ViewListener> changeListeners = new ArrayList<ViewListener>();
	private final List<ViewEventListener> viewListeners = new ArrayList<ViewEventListener>();

	public void addChangeListener(ViewListener listener) { changeListeners.add(listener); }
	public void removeChangeListener(ViewListener listener) { changeListeners.remove(listener); }
	public ViewListener[] getListeners() { return changeListeners.toArray(new ViewListener[0]); }
	public void addViewListener(ViewEventListener listener) { viewListeners.add(listener); }
	public void removeViewListener(ViewEventListener listener) { viewListeners.remove(listener); }
	public ViewEventListener[] getViewListeners() { return viewListeners.toArray(new ViewEventListener[0]); }

	/** The editor's view listeners learn that the view changed (its actions follow it). */
	public void fireChange() {
		for (ViewEventListener listener : getViewListeners()) {
			listener.onViewChanged(this);
		}
	}

	/** The IDE editor's frame is laid out, or the editor that showed the view closes: the workbench's view shows the diagram afresh. */
	public void refresh() {
		view.repaint();
	}

	public void reloadView() {
		refresh();
	}

	public boolean hasSelection() {
		return isViewVisible();
	}

	// ----- Bookmarks -----

	/** Add Bookmark is offered while one shape is selected. */
	public boolean isLocked() {
		return selectedShapes().size() == 1;
	}

	/** Add Bookmark: the name typed (the shape's own first) marks the selected shape in the navigator's bookmarks. */
	public void showProperties() {
		DiagramElement shape = selectedShapes().get(0);
		String name = JOptionPane.showInputDialog(view, "Bookmark name:", WorkbenchNavigator.label(shape).replaceFirst(" : [^:]*$", ""));
		if (name != null && !name.trim().isEmpty()) {
			((WorkbenchNavigator) app.menu3.ActiveContext.getInstance().getProject().getNavigator()).addBookmark(name.trim(), shape);
		}
	}

	// ----- Format Copier -----

	/** Format Copier is offered for two shapes or more. */
	public boolean isMaximized() {
		return isModified();
	}

	/** Format Copier: the other selected shapes take the fill, line and font of the one selected first, as one step of the undo history. */
	public void refreshTitle() {
		List<DiagramElement> shapes = selectedShapes();
		CompoundEdit edit = WorkbenchActions.beginEdit("Format Copier");
		for (DiagramElement shape : shapes.subList(1, shapes.size())) {
			app.undo4.UndoManager2.getCurrent().remember(new app2.changes.DiagramElementChange(shape, "fillColor", java.awt.Color.class));
			app.undo4.UndoManager2.getCurrent().remember(new app2.changes.DiagramElementChange(shape, "lineColor", java.awt.Color.class));
			app.undo4.UndoManager2.getCurrent().remember(new app2.changes.DiagramElementChange(shape, "font", app.style.FontStyle.class));
			shape.copyStyleFrom(shapes.get(0));
		}
		edit.end();
		view.repaint();
	}

	// ----- the native IDE's diagram page (app.diagram9.DiagramManager, DocumentPanel) -----

	/** The page's place: the workbench's view scrolls that point of the diagram to the top left of its scroll pane. */
	public void scrollTo(int x, int y) {
		view.scrollRectToVisible(new java.awt.Rectangle(x, y, view.getVisibleRect().width, view.getVisibleRect().height));
	}

	/** The page keeps its id itself (DocumentPanel): the workbench's view has no pages. */
	public void setPageIndex(int index) { }

	/** The page turns active (true) or inactive: the workbench's view scrolls, or no longer, as it is dragged past its edge. */
	public void setScrollable(boolean yes) {
		view.setAutoscrolls(yes);
	}

	/** The scroll pane takes the view's size afresh, and the view is drawn again. */
	public void refreshScroll() {
		view.revalidate();
		view.repaint();
	}

	/** The page is made for this view, which holds nothing of another page to clear. */
	public void clearAll() { }

	/** The page is the active one: the workbench's frame of the diagram comes to the front, its diagram active. */
	public void activate() {
		actions.openDiagram(view.getDiagram());
	}

	// ----- what the workbench has no part for -----

	public void deactivate() { refuse(); }
	public void clearView() { refuse(); }
	public void selectAll() { refuse(); }
	public void cut() { refuse(); }
	public void redo() { refuse(); }
	public void undo() { refuse(); }
	public void zoomIn() { refuse(); }
	public void zoomOut() { refuse(); }
	public void zoomToFit() { refuse(); }
	public void zoomReset() { refuse(); }
	public void showGrid() { refuse(); }
	public void hideGrid() { refuse(); }
	public void snapToGrid() { refuse(); }
	public void applyLayout(char kind) { refuse(); }
	public void distribute(char kind) { refuse(); }
	public void selectNext() { refuse(); }
	public void selectPrevious() { refuse(); }
	public boolean isEditable() { return false; }
	public void exportImage() { refuse(); }
	public void printView() { refuse(); }
	public void unlockLayout() { refuse(); }
	public void arrangeLayout() { refuse(); }
	public boolean isReadOnly() { return false; }
	public boolean isDirty() { return false; }
	public void validateView() { refuse(); }
	public boolean isConnected() { return false; }
	public void fitToWindow() { refuse(); }
	public boolean canExport() { return false; }
	public double getZoomLevel() { return view.zoom(); }
	public void setGridSize(int size) { refuse(); }
	public void setZoomLevel(double level) { refuse(); }
	public void beginEdit() { refuse(); }
	public void endEdit() { refuse(); }
	public void commitEdit() { refuse(); }
	public void rollbackEdit() { refuse(); }
	public boolean isBusy() { return false; }
	public void setSelectable(boolean selectable) { refuse(); }
	public void showHelp() { refuse(); }
	public boolean isHelpVisible() { return false; }
	public boolean isDrawing() { return false; }
	public boolean isPanning() { return false; }
	public void setEditable(boolean editable) { refuse(); }
	public boolean isFocused() { return false; }
	public void setModified(boolean modified) { refuse(); }
	public boolean isLoaded() { return false; }
	public void setTitle(String title) { refuse(); }
	public String getTitle() { return null; }
	public void setReadOnly(boolean readOnly) { refuse(); }
	public boolean hasChanges() { return false; }
	public void closeView() { refuse(); }
	public void setViewListener(ViewEventListener listener) { refuse(); }
	public void fireStateChanged() { refuse(); }
	public String getViewName() { return null; }
	public String getDescription() { return null; }
	public void exportImageNow() { refuse(); }
	public boolean isDisposed() { return false; }
	public void flush() { refuse(); }
	public boolean isSaved() { return false; }
	public void resetState() { refuse(); }
	public boolean isResizable() { return false; }
	public boolean isSelected() { return false; }
	public boolean isViewEnabled() { return false; }
	public void refreshCache() { refuse(); }
	public boolean isCached() { return false; }
	public boolean suspend() { return false; }
	public boolean canSimulate() { return false; }
	public void validate() { refuse(); }
	public void dispose() { refuse(); }
}
