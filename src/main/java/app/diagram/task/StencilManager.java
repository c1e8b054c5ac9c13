/*
 * Keeps the stencil palette shown in a ThumbnailPanel in step with the project's stencil folders.
 * Each folder becomes a TemplateList section in the current StencilGroup, holding one StencilItem
 * per stencil item. resetGroup swaps in a new group and attaches the listener that updates the
 * diagram when tabs are added. Loading submits index-generation and category tasks through
 * TaskRunner, while lookups such as findSource walk the group's templates by node name and resolve
 * shapes through the ShapeCache. Selection changes in the panel are passed on to the project as
 * selected nodes.
 */
package app.diagram.task;

import java.awt.Component;
import java.io.File;

import javax.swing.JFrame;

import app.connector.Canvas2;
import app.connector.DiagramContext;
import app.connector.Drawable;
import app.connector.Node2;
import app.diagram.target.Folder;
import app.diagram.target.Item;
import app.gallery.CollapsableToolBarTab;
import app.gallery.ColumnItem;
import app.gallery.ColumnSelector;
import app.gallery.ColumnView;
import app.gallery.ThumbnailPanel;
import app.ui.TaskRunner;
import app.stencil.StencilGroup;
import app.stencil.StencilItem;
import app.stencil.StencilNode;
import app.stencil.TemplateList;
import app.stencil.actions.StencilActionFactory;
import app.toolbar5.ToolBarRegistry;
import app.toolbar5.ToolBarSection;
import app.util.IdGenerator;
import ui.layout2.ToolBarTab;
import ui.toolbar.event.TabItemsEvent;
import ui.toolbar.event.TabItemsListener;

/**
 * The StencilManager handles the viewing and modification of stencils
 * associated with a project
 */

public class StencilManager
implements TabItemsListener {

	ToolBarRegistry itemFactory = null; // maps stencil widgets to items

	private ShapeCache stencilLibrary = null; // maps stencil items to elements

	DiagramContext project = null;

	private ThumbnailPanel canvas = null;

	private StencilGroup stencilGroup = null;

	private String[] stencilNames = null;

	/**
	 * Action provider for every TemplateList; setRenderOptions applies it to existing lists and
	 * addStencil to each new one.
	 */
	private StencilActionFactory renderOptions;

	/**
	 * Created lazily by getTaskOwner and then reused.
	 */
	private JFrame taskOwner = null;

	/** The panel once it has a parent, else one shared JFrame. */
	private Component getTaskOwner() {
		if (canvas.getParent() != null) {
			return canvas;
		}
		if (taskOwner == null) {
			taskOwner = new JFrame();
		}
		return taskOwner;
	}

	/**
	 * Registers the StencilItem prototype before any item is created and hooks panel selection
	 * before the first group is built.
	 */
	public StencilManager(DiagramContext project, ShapeCache stencilLibrary) {
		this.project = project;
		this.stencilLibrary = stencilLibrary;
		itemFactory = ToolBarRegistry.getInstance();
		itemFactory.registerItem("StencilItem", new StencilItem());

		canvas = new ThumbnailPanel();
		canvas.getSelectionModel().addListener(this);
		resetGroup();
	}

	private void registerListener() {
		stencilGroup.addListener(new StencilSceneListener(this));
	}

	/**
	 * Each new group gets the tab listener.
	 */
	private void resetGroup() {
		stencilGroup = new StencilGroup();
		canvas.setModel(stencilGroup);
		registerListener();
	}

	public void setStencils(Folder[] stencils, boolean reset) {
		resetGroup();
		loadStencils(stencils, reset);
	}

	/**
	 * Does nothing when a matching stencil is already in the group. The generation task runs only
	 * for an asynchronous project, but the tab is always built and appended after the existing
	 * templates.
	 */
	public void addStencil(Folder stencil) {
		String saveFolder = project.getAppPath();
		if (stencilGroup.hasMatchingStencil(stencil)) {
			// stencil already loaded
			return;
		}
		GenerateTask task = new GenerateTaskFactory().createGenerateTask(
				saveFolder, stencil.getFile());
		if (project != null && project.isAsync()) {
			// cache process
			TaskRunner.runTask(canvas, task);
		}
		ToolBarTab tabInfo = new ToolBarTab(stencil.getFile().getName(),
				stencil.getFile().getName(), "");
		TemplateList stencilList = new TemplateList(tabInfo);
		itemFactory.registerSection(IdGenerator.nextId(), stencilList);
		stencilList.setCurrentStencil(stencil);
		stencilList.setActionProvider(renderOptions);
		Item[] obj = stencil.getStencils().getItems();
		if (obj != null) {
			StencilItem[] adds = new StencilItem[obj.length];
			// Items are created from last to first, but each lands at its own index, so their
			// order matches the folder's item array.
			for (int i = obj.length - 1; i >= 0; i--) {
				adds[i] = (StencilItem) itemFactory.createItem(new StencilNode(
						obj[i], project));
				adds[i].setStencil(obj[i]);
			}
			stencilGroup.insertTemplate(stencilList, stencilGroup.getCount(),
					adds);
		} else {
			// An empty item array still gives the folder its tab.
			stencilGroup.insertTemplate(stencilList, stencilGroup.getCount(),
					new StencilItem[0]);
		}
		canvas.repaint();
	}

	/**
	 * When reset is set, indexes are regenerated before categories load. A parentless panel uses a
	 * shared JFrame as the task owner.
	 */
	public void loadStencils(Folder[] stencils, boolean reset) {
		String saveFolder = project.getAppPath();
		// The index task is submitted before the category task, which receives the current group.
		if (reset) {
			File[] files = new File[stencils.length];
			for (int i = files.length - 1; i >= 0; i--) {
				files[i] = stencils[i].getFile();
			}
			GenerateTask task = new GenerateTaskFactory().createGenerateTask(
					saveFolder, files);
			TaskRunner.runTask(getTaskOwner(), task);
		}
		AddCategoryTask taskList = new AddCategoryTask(this, stencils,
				stencilGroup);
		GenerateTask task = new GenerateTask(taskList);
		TaskRunner.runTask(getTaskOwner(), task);
		canvas.repaint();
	}

	/**
	 * Searches templates from the highest index down, so when several lists hold the same name the
	 * one at the highest index wins; returns null when none does.
	 */
	public Canvas2 findSource(Node2 node) {
		Item item = null;
		for (int i = stencilGroup.getCount() - 1; i >= 0; i--) {
			TemplateList stencilList = (TemplateList) stencilGroup
					.getTemplate(i);
			item = stencilList.findByName(node.getName());
			if (item != null) {
				return stencilLibrary.getShape(item);
			}
		}
		return null;
	}

	/**
	 * Same search as findSource, but asks the cache for a new instance instead of the stored
	 * shape.
	 */
	public Drawable findRenderable(Node2 node) {
		Item item = null;
		for (int i = stencilGroup.getCount() - 1; i >= 0; i--) {
			TemplateList stencilList = (TemplateList) stencilGroup
					.getTemplate(i);
			item = stencilList.findByName(node.getName());
			if (item != null) {
				return stencilLibrary.createInstance(item);
			}
		}
		return null;
	}

	public DiagramContext getProject() {
		return project;
	}

	/**
	 * Returns an empty array when no stencil is loaded, whereas getStencils returns null.
	 */
	public Folder[] getAllStencils() {
		Folder[] array = new Folder[stencilGroup.getCount()];
		for (int i = 0; i < array.length; i++) {
			TemplateList list = (TemplateList) stencilGroup.getTemplate(i);
			array[i] = list.getCurrentStencil();
		}
		return array;
	}

	public ThumbnailPanel getCanvas() {
		return canvas;
	}

	/**
	 * Each selected item's column id must be a Node2, or the cast throws.
	 */
	public void itemsChanged(TabItemsEvent e) {
		ColumnItem[] selected = e.getItems();
		Node2[] nodes = new Node2[selected.length];
		for (int i = nodes.length - 1; i >= 0; i--) {
			nodes[i] = (Node2) selected[i].getColumnId();
		}
		project.setSelectedNodes(nodes);
	}

	public void setRenderOptions(StencilActionFactory options) {
		renderOptions = options;
		int size = stencilGroup.getCount();
		for (int i = 0; i < size; i++) {
			TemplateList list = (TemplateList) stencilGroup.getTemplate(i);
			list.setActionProvider(renderOptions);
		}
	}

	/**
	 * Searches the panel's model views rather than stencilGroup, matching by isSameFileAs; the
	 * first match wins and a null stencil finds nothing.
	 */
	private TemplateList findGroup(Folder stencil) {
		if (stencil == null) {
			return null;
		}
		ColumnSelector model = canvas.getModel();
		int count = model.getCount();
		for (int i = 0; i < count; i++) {
			ColumnView view = model.getView(i);
			ToolBarSection section = view.getSection();
			if (section instanceof TemplateList) {
				TemplateList templateList = (TemplateList) section;
				if (templateList.getCurrentStencil().isSameFileAs(stencil)) {
					return templateList;
				}
			}
		}
		return null;
	}

	/**
	 * Adds the part without the duplicate check that addStencilPart makes.
	 */
	public void updateStencilPart(Folder stencil, Item part) {
		TemplateList list = findGroup(stencil);
		if (list == null) {
			// some how the stencil has not been added to view
			return;
		}
		list.addItem(part);
		canvas.repaint();
	}

	/**
	 * Only refreshes the list's tab in the panel when it is found; the part itself is not touched.
	 */
	public void refreshStencilItem(Folder stencil, Item part) {
		TemplateList list = findGroup(stencil);
		if (list == null) {
			// some how the stencil has not been added to view
			return;
		}
		CollapsableToolBarTab tabInfo = canvas.findItem(list.getTab());
		if (tabInfo != null) {
			tabInfo.refresh();
		}
	}

	/**
	 * Skips null arguments and parts already in the list; a new item is inserted at position 0.
	 */
	public void addStencilPart(Folder stencil, Item part) {
		if (stencil == null || part == null) {
			return;
		}
		TemplateList list = findGroup(stencil);
		if (list == null) {
			// stencil has not been loaded
			return;
		}
		if (list.findItem(part) != null) {
			return;
		}
		StencilItem[] items = new StencilItem[1];
		StencilItem item = (StencilItem) itemFactory.createItem(new StencilNode(
				part, project));
		item.setStencil(part);
		items[0] = item;
		list.addItems(items, 0);
	}

	/**
	 * Sets the matching tab's icon path to the folder's file name and repaints; the list and its
	 * items stay in place.
	 */
	public void removeStencilItem(Folder stencil) {
		if (stencil == null) {
			return;
		}
		TemplateList list = findGroup(stencil);
		if (list == null) {
			// not any part of stencil loaded
			return;
		}
		list.getTab().setIconPath(stencil.getFileName());
		canvas.repaint();
	}

	/**
	 * Removes only the first matching view; breaking out right away keeps the loop from using the
	 * count taken before the removal.
	 */
	public void removeStencil(Folder stencil) {
		if (stencil == null) {
			return;
		}
		ColumnSelector model = canvas.getModel();
		int count = model.getCount();
		for (int i = 0; i < count; i++) {
			ColumnView view = model.getView(i);
			ToolBarSection section = view.getSection();
			if (section instanceof TemplateList) {
				TemplateList templateList = (TemplateList) section;
				if (templateList.getCurrentStencil().isSameFileAs(stencil)) {
					canvas.getModel().removeView(view);
					canvas.repaint();
					// break from for loop
					break;
				}
			}
		}
	}

	/**
	 * Replaces the group with an empty one and re-attaches the listener.
	 */
	public void reset() {
		resetGroup();
	}

	/**
	 * Returns null when no stencil is loaded, whereas getAllStencils returns an empty array.
	 */
	public Folder[] getStencils() {
		int count = stencilGroup.getCount();
		if (count > 0) {
			Folder[] stencils = new Folder[count];
			for (int i = 0; i < count; i++) {
				TemplateList templateList = (TemplateList) stencilGroup
						.getTemplate(i);
				stencils[i] = templateList.getCurrentStencil();
			}
			return stencils;
		}
		return null;
	}
}
