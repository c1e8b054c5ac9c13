/*
 * Registry of a window's panes, kept in insertion order with optional settings per pane ID, plus
 * JIDE dockable frames by ID, the main component, three dock panes and three mode panes. addPane
 * refuses null and duplicate IDs, so getPane and hasPane can stop at the first match. Call
 * initDefaultSettings after adding panes, since it only covers IDs already registered.
 */
package ui.model;

import com.jidesoft.docking.DockableFrame;

import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import app.diagram11.PaneBase;

public class PaneManager
{
	/**
	 * Pane ID to settings; Hashtable allows no null key or value, which addPane's checks respect.
	 */
	private Hashtable paneSettings = new Hashtable();
	private ArrayList panes = new ArrayList();
	private Component mainComponent;
	private PaneBase leftDock;
	private PaneBase rightDock;
	private PaneBase bottomDock;

	public Component getMainComponent()
	{
		return this.mainComponent;
	}

	public void setMainComponent(Component component)
	{
		this.mainComponent = component;
	}

	public PaneBase getLeftDock()
	{
		// Dereferences the dock, so setLeftDock must come first; bind(null) runs on each read
		// before the dock is returned. The right and bottom getters work the same way.
		this.leftDock.bind(null);
		return this.leftDock;
	}

	public void setLeftDock(PaneBase dock)
	{
		this.leftDock = dock;
	}

	public PaneBase getRightDock()
	{
		this.rightDock.bind(null);
		return this.rightDock;
	}

	public void setRightDock(PaneBase dock)
	{
		this.rightDock = dock;
	}

	public PaneBase getBottomDock()
	{
		this.bottomDock.bind(null);
		return this.bottomDock;
	}

	public void setBottomDock(PaneBase dock)
	{
		this.bottomDock = dock;
	}

	private PaneBase currentView;
	private PaneBase editModePane;
	private PaneBase printModePane;

	/** The pane that the main window shows full screen in the export mode. */
	public PaneBase getCurrentView()
	{
		return this.currentView;
	}

	public void setCurrentView(PaneBase view)
	{
		this.currentView = view;
	}

	/** The pane that the main window shows full screen in the edit mode. */
	public PaneBase getEditModePane()
	{
		return this.editModePane;
	}

	public void setEditModePane(PaneBase pane)
	{
		this.editModePane = pane;
	}

	/** The pane that the main window shows full screen in the print mode. */
	public PaneBase getPrintModePane()
	{
		return this.printModePane;
	}

	public void setPrintModePane(PaneBase pane)
	{
		this.printModePane = pane;
	}

	public void addPane(Pane pane)
	{
		addPane(pane, null);
	}

	public void addPane(Pane pane, PaneSettings settings)
	{
		if (pane != null)
		{
			if (pane.getId() == null)
				throw new RuntimeException("Pane ID cannot be null");
			// Example: adding a second pane with ID "Property" throws here, leaving the list and
			// settings unchanged.
			if (hasPane(pane.getId()))
				throw new RuntimeException("Pane ID \"" + pane.getId() + "\" exist. Please use another pane ID");
			this.panes.add(pane);
			// With no settings nothing is stored, and getPaneSettings later hands out a fresh
			// default.
			if (settings != null)
				this.paneSettings.put(pane.getId(), settings);
		}
	}

	public Pane[] getPanes()
	{
		Pane[] result = new Pane[this.panes.size()];
		this.panes.toArray(result);
		return result;
	}

	public PaneSettings getPaneSettings(String id)
	{
		if (id != null)
		{
			PaneSettings settings = (PaneSettings)this.paneSettings.get(id);
			// The default (position TOP 4, mode 0) is not stored, so changes made to it are lost
			// by the next call.
			if (settings == null)
				settings = new PaneSettings();
			return settings;
		}
		return null;
	}

	public Pane getPane(String id)
	{
		if (id != null)
		{
			Pane found = null;
			int i = this.panes.size();
			// Linear scan in insertion order; since IDs are unique, the first match is the only
			// one.
			for (int j = 0; j < i; j++)
				if (((Pane)this.panes.get(j)).getId().equals(id))
				{
					found = (Pane)this.panes.get(j);
					break;
				}
			return found;
		}
		return null;
	}

	/**
	 * Frames are keyed apart from the pane list; a later put with the same ID replaces the earlier
	 * frame, and unknown IDs give null.
	 */
	private Map<String, DockableFrame> frames = new HashMap();

	public DockableFrame getDockableFrame(String id)
	{
		return this.frames.get(id);
	}

	public void putDockableFrame(String id, DockableFrame frame)
	{
		this.frames.put(id, frame);
	}

	/**
	 * hasPane(null) returns false, since a stored ID never equals null.
	 */
	public boolean hasPane(String id)
	{
		boolean exists = false;
		int i = this.panes.size();
		for (int j = 0; j < i; j++)
			if (((Pane)this.panes.get(j)).getId().equals(id))
			{
				exists = true;
				break;
			}
		return exists;
	}

	/**
	 * Overwrites any settings given to addPane for these IDs and skips IDs not registered.
	 * EvneRenView, ModelTreeView, ClassRepository, LogicalView and ORM get BOTTOM 8 with mode 0;
	 * Property, Preview, Documentation, ElementViewer, StencilPane and TeamworkFiles get BOTTOM 8
	 * with mode 1; MessagePane gets RIGHT 2 with mode 0.
	 */
	public void initDefaultSettings()
	{
		Pane evneRen = getPane("EvneRenView");
		if (evneRen != null)
			this.paneSettings.put(evneRen.getId(), new PaneSettings(8, 0));
		Pane modelTree = getPane("ModelTreeView");
		if (modelTree != null)
			this.paneSettings.put(modelTree.getId(), new PaneSettings(8, 0));
		Pane classRepository = getPane("ClassRepository");
		if (classRepository != null)
			this.paneSettings.put(classRepository.getId(), new PaneSettings(8, 0));
		Pane logicalView = getPane("LogicalView");
		if (logicalView != null)
			this.paneSettings.put(logicalView.getId(), new PaneSettings(8, 0));
		Pane orm = getPane("ORM");
		if (orm != null)
			this.paneSettings.put(orm.getId(), new PaneSettings(8, 0));
		Pane property = getPane("Property");
		if (property != null)
			this.paneSettings.put(property.getId(), new PaneSettings(8, 1));
		Pane preview = getPane("Preview");
		if (preview != null)
			this.paneSettings.put(preview.getId(), new PaneSettings(8, 1));
		Pane documentation = getPane("Documentation");
		if (documentation != null)
			this.paneSettings.put(documentation.getId(), new PaneSettings(8, 1));
		Pane elementViewer = getPane("ElementViewer");
		if (elementViewer != null)
			this.paneSettings.put(elementViewer.getId(), new PaneSettings(8, 1));
		Pane stencil = getPane("StencilPane");
		if (stencil != null)
			this.paneSettings.put(stencil.getId(), new PaneSettings(8, 1));
		Pane teamworkFiles = getPane("TeamworkFiles");
		if (teamworkFiles != null)
			this.paneSettings.put(teamworkFiles.getId(), new PaneSettings(8, 1));
		Pane messagePane = getPane("MessagePane");
		if (messagePane != null)
			this.paneSettings.put(messagePane.getId(), new PaneSettings(2, 0));
	}
}
