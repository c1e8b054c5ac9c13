/*
 * Main application window: a docking frame whose constructor builds the shared services, menus,
 * dockable toolbars and docked panels. It also places a card pane holding the diagram desktop,
 * start page and print preview into the docking workspace. Other components reach these objects
 * through its getters, mostly fields fixed during construction. suspend loads persisted state
 * (stencils, catalog, perspectives, recent files, formats), and resume writes that state back.
 * When the window is not in editable mode, the selected desktop frame decides which editor,
 * diagram, cursor position and canvas tool the getters report.
 */
package app.startpage;

import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.action.DockableBarContext;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockContext;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.Workspace;
import com.jidesoft.swing.LayoutPersistence;
import com.jidesoft.swing.SplitButtonGroup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameListener;

import app.commands.ActionRegistry;
import app.commands.FrameActivationListener;
import app.config.AppSettings;
import app.desktop.DesktopPane;
import app.editor.menu.MainMenu;
import app.format.NamedFormatRegistry;
import app.format2.FormatManager;
import ui.colorformat.ColorFormatPanel;
import app.icons.IconResolver;
import app.altalix.IconIds;
import app.layers.ui.LayerPanel;
import app.perspective.PerspectiveManager;
import app.print.PrintController;
import app.print.PrintPreviewPanel;
import app.recentfiles.RecentFiles;
import app.shadow2.ShadowFormatPanel;
import app.shape.stencil.StencilManager;
import app.shape2.BrushFormatManager;
import app.shape3.SelectionPanel;
import app.stencil.dialog2.UiResources;
import app.stencil.frame.DiagramController;
import app.stencil.frame.DiagramEditor;
import app.stencil.frame.DiagramHost;
import app.stencil.ui.ShapeDirectoryController;
import app.stencil.ui.ShapeDirectoryPanel;
import app.ui.toolbar.DrawStateBarView;
import app.ui.toolbar.DrawStateButtons;
import app.ui.toolbar.EditGroup;
import app.ui.toolbar.FileMenu;
import app.ui.toolbar.GarneLix;
import app.ui.toolbar.ToolbarManager;
import app.ui.toolbar.ZoomToolBar;
import app.zoom2.ZoomPanel;
import v.align.AlignmentManager;
import app.options.CanvasTool;
import app2.control.ActionHandler;
import app.state.ModelState;
import app.document.Document2;
import v.settings.ApplicationOptions;
import app2.status.StatusBarPanel;
import ui.stroke.LineStyleList;
import app.util.CursorPosition;
import navigator.bmp.NavigatorPanel;
import app.util.Logger;

public class AltaLix
	extends DefaultDockableBarDockableHolder
	implements ActionListener, DiagramHost
{
	/**
	 * Fixed at construction and passed on to ActionHandler.
	 */
	private final boolean readOnly;
	private DesktopPane desktop;
	private ActionHandler actionHandler;
	/**
	 * Holds the menu bar, a FrameActivationListener and any listeners added through
	 * addFrameListener, in that order; getFrameIterator exposes it.
	 */
	private List frames = new ArrayList();
	private DiagramController eventBroadcaster;
	private LayerPanel layers;
	private GarneLix properties;
	private ZoomToolBar toolbarPanel;
	private ToolbarManager zoomBar;
	private ShadowFormatPanel shadow;
	private ColorFormatPanel shadowToggle;
	private ApplicationOptions settings;
	private MainMenu menuBar;
	private ModelState actionRegistry;
	private ButtonGroup buttonGroup;
	private PerspectiveManager layoutManager;
	private FormatManager contextMenu;
	private LineStyleList undoManager;
	private BrushFormatManager clipboard;
	private StatusBarPanel statusBar;
	private ShapeDirectoryController palette;
	private StencilManager canvas;
	private PrintController printManager;
	private AlignmentManager dialogs;
	private ActionRegistry toolbox;
	/**
	 * Set from the isEditor argument and returned by isEditable. When true, one shared
	 * CursorPosition and the side tool bar serve every document.
	 */
	private boolean embedded;
	/**
	 * Created only in editable mode; otherwise it stays null.
	 */
	private CursorPosition selectionTool;

	private DrawStateBarView sideToolBar;
	private LayoutToggle lockController;

	private CardPane cards;
	private StartPagePanel startPage;
	private PrintPreviewPanel printPane;
	private RecentFiles recentFiles;

	public AltaLix(boolean readOnly, boolean isEditor, ApplicationOptions settings, boolean _editable)
	{
		super("Shape Editor");
		this.readOnly = readOnly;

		Image iconImage = UiResources.loadImage("icons/AltaLix/AltaLixLogo16.png");
		setIconImage(iconImage);

		embedded = isEditor;
		this.settings = settings;

		// The docking holder's layout persistence goes to the perspective manager before any bar
		// or frame exists.
		layoutManager = new PerspectiveManager(this, getLayoutPersistence());

		clipboard = new BrushFormatManager();
		undoManager = new LineStyleList();

		contextMenu = new FormatManager(this);
		buttonGroup = new SplitButtonGroup();
		eventBroadcaster = new DiagramController(this);

		// Only editable mode owns a window-wide CursorPosition; otherwise getSelectionTool asks
		// the selected document for its own.
		if(isEditable())
		{
			selectionTool = new CursorPosition(this);
		}
		toolbox = new ActionRegistry(this);
		// ModelState is built before ActionHandler and RecentFiles because both take it, and
		// RecentFiles subscribes to it in its own constructor.
		actionRegistry = new ModelState(this);
		actionHandler = new ActionHandler(this, actionRegistry);
		actionHandler.setReadOnly(readOnly);
		recentFiles = new RecentFiles(actionRegistry);
		printManager = new PrintController(this);
		dialogs = new AlignmentManager(this);
		// WindowCloseHandler also sets the frame's default close operation to do nothing, so
		// closing the window only runs the action handler's save.
		addWindowListener(new WindowCloseHandler(this, actionHandler));
		lockController = new LayoutToggle(this);

		DockableBarManager barManager = getDockableBarManager();
		DockingManager dockingManager = getDockingManager();

		LayoutPersistence pm = getLayoutPersistence();

		// Layout loading begins before bars and frames are added; restoreExitLayout near the end
		// of the constructor runs once all of them are registered.
		pm.beginLoadLayoutData();
		Workspace workspace = dockingManager.getWorkspace();

		dockingManager.setContinuousLayout(true);
		((DefaultDockingManager)getDockingManager())
			.setTabbedPaneCustomizer(new TabbedPaneStyler(this));

		boolean _user = AppSettings.getInstance().isEnabled();

		menuBar = new MainMenu(this, !_user);

		// When AppSettings is enabled, the menu is a plain bar fixed at the top of the content
		// pane. Otherwise it becomes a dockable bar, and MainMenu, which received the opposite
		// flag, must have produced a CommandMenuBar for the cast below.
		if(_user)
		{
			getContentPane().add(menuBar.getMenuBar(), BorderLayout.NORTH);
		}
		else
		{
			barManager.addDockableBar((CommandMenuBar)menuBar.getMenuBar());
		}

		toolbarPanel = new ZoomToolBar(this);
		properties = new GarneLix(this);
		zoomBar = new ToolbarManager(this);

		FileMenu fileDockableBar = new FileMenu(this);
		barManager.addDockableBar(fileDockableBar);
		barManager.addDockableBar(new EditGroup(this));
		barManager.addDockableBar(toolbarPanel);

		barManager.addDockableBar(properties); //font
		barManager.addDockableBar(zoomBar.getDockableBar());

		DrawStateButtons content;
		// The drawing side tool bar exists only in editable mode. Its initial mode, side and index
		// are raw values set on the docking context before the layout is restored.
		if(isEditable())
		{
			content = new DrawStateButtons(this, buttonGroup);
			sideToolBar = new DrawStateBarView(content);
			barManager.addDockableBar(sideToolBar);
			DockableBarContext dc = sideToolBar.getContext();
			dc.setInitMode(3);
			dc.setInitSide(1);
			dc.setInitIndex(2);
		}
		desktop = new DesktopPane();
		desktop.setMinimumSize(new Dimension(600,400));

		startPage = new StartPagePanel(this);
		printPane = new PrintPreviewPanel(printManager);


		cards = new CardPane();
		cards.add(desktop, PaneNames.DESKTOP_PANE);
		cards.add(startPage, PaneNames.START_PAGE_PANE);
		cards.add(printPane, PaneNames.PRINT_PANE);
		// CardPane ignores this request unless BusyFlag reports busy. In that case CardLayout
		// keeps showing the first card added, the desktop, and getCurrentPane returns null until
		// another pane is shown.
		cards.show(PaneNames.START_PAGE_PANE);
		workspace.add(cards);

		layers = new LayerPanel(this);

		shadow = new ShadowFormatPanel(this);
		shadowToggle = new ColorFormatPanel(this, new JComponent[]{shadow}, new String[]{"Shadow"});

		ZoomPanel magnification = new ZoomPanel(this);

		NavigatorPanel preview = new NavigatorPanel(this);
		statusBar = new StatusBarPanel(this);
		ShapeDirectoryPanel stencilPanel = new ShapeDirectoryPanel();

		// The stencil manager must exist before the directory controller, which takes it. The menu
		// and file bar are then bound to these two objects.
		canvas = new StencilManager(getSettings());
		palette = new ShapeDirectoryController( canvas,stencilPanel,this,_editable);

		menuBar.bindStencilManager(canvas);

		fileDockableBar.bindCategoryProperty(palette);

		SelectionPanel selectionPanel = new SelectionPanel(this);

		dockingManager.setOutlineMode(0);

		// Each docked panel is registered under a FrameKeys key; configureFrames looks the frames
		// up by the same keys.
		dockingManager.addFrame(new PanelFrame(FrameKeys.stencilKey, stencilPanel));

		dockingManager.addFrame(new PanelFrame(FrameKeys.formatKey,shadowToggle));

		dockingManager.addFrame(new PanelFrame(FrameKeys.layerKey, layers));
		dockingManager.addFrame(new PanelFrame(FrameKeys.previewKey, preview));
		dockingManager.addFrame(new PanelFrame(FrameKeys.magnificationKey, magnification));
		dockingManager.addFrame(new PanelFrame(FrameKeys.shapePropertyKey, selectionPanel, "Shape Property"));

		// Must follow the addFrame calls, because it fetches the frames by key.
		configureFrames(dockingManager);

		layoutManager.restoreExitLayout();

		// The menu bar and the activation listener are the first entries seen by getFrameIterator
		// consumers.
		frames.add(menuBar);

		frames.add(new FrameActivationListener(this));

		eventBroadcaster.addItem(shadowToggle);
		eventBroadcaster.addItem(properties);
		eventBroadcaster.addItem(layers);
		eventBroadcaster.addItem(clipboard);
		eventBroadcaster.addItem(shadow);

		// Registered on ModelState last, after the cards and panels it may switch between exist.
		getActionRegistry().addListener(new PaneSwitchListener(this));
	}

	/**
	 * Overrides the initial side and index for the stencil, format and layer frames, whose
	 * PanelFrame defaults are side 4 and index 1. It also assigns icons to all six registered
	 * frames.
	 */
	private void configureFrames(DockingManager dockingManager)
	{
		DockableFrame dockableFrame = dockingManager.getFrame(FrameKeys.stencilKey);
		DockContext dc = dockableFrame.getContext();
		dc.setInitSide(8);
		dc.setInitIndex(0);

		String stenIcon = "icons/JALTATOR/toolbar/Stencil.png";
		dockableFrame.setFrameIcon(IconResolver.resolveIcon(stenIcon));

		dockableFrame = dockingManager.getFrame(FrameKeys.formatKey);

		dc = dockableFrame.getContext();
		dc.setInitSide(4);
		dc.setInitIndex(0);

		dockableFrame.setFrameIcon(IconResolver.resolveIcon(IconIds.FORMAT));

		dockableFrame = dockingManager.getFrame(FrameKeys.layerKey);

		dc = dockableFrame.getContext();
		dc.setInitSide(4);
		dc.setInitIndex(0);

		dockableFrame.setFrameIcon(IconResolver.resolveIcon(IconIds.LAYER));

		dockableFrame = dockingManager.getFrame(FrameKeys.previewKey);
		dockableFrame.setFrameIcon(IconResolver.resolveIcon(IconIds.PREVIEW));

		dockableFrame = dockingManager.getFrame(FrameKeys.magnificationKey);
		dockableFrame.setFrameIcon(IconResolver.resolveIcon(IconIds.MAGNIFICATION));

		dockableFrame = dockingManager.getFrame(FrameKeys.shapePropertyKey);
		dockableFrame.setFrameIcon(IconResolver.resolveIcon("icons/toolbar/Property.png"));
	}

	/**
	 * Full reload that includes both the generic stencil and the catalog.
	 */
	public void reset()
	{
		suspend(true, true);
	}

	/**
	 * Loads persisted UI state in a fixed order: it clears the undo list, ensures brush and named
	 * formats, optionally reloads the stencil and catalog, then loads perspectives, recent files
	 * and shadow formats.
	 */
	public void suspend(boolean isCanvas, boolean isCatalog)
	{
		// The progress bar is activated only when logging is disabled.
		if(!Logger.isEnabled())
		{
			statusBar.getProgressBar().setActive(true);
		}

		undoManager.clear();
		clipboard.ensureLoaded();

		NamedFormatRegistry formatter = NamedFormatRegistry.getInstance();
		formatter.loadOrInitDefaults();

		if(isCanvas)
		{
			canvas.loadGenericStencil();
		}

		if(isCatalog)
		{
			palette.load(false);
		}

		// Perspectives are initialized before the perspective menu is rebuilt from them.
		layoutManager.initialize();
		getMainMenu().rebuildPerspectiveMenu();
		recentFiles.load();
		shadowToggle.loadFormat();
		shadow.loadFormat();
	}

	/**
	 * Writes back what suspend loaded, plus the print format.
	 */
	public void resume()
	{
		canvas.saveGenericStencil();

		getLayoutManager().saveExitLayout();
		recentFiles.save();
		shadowToggle.saveFormat();
		shadow.saveFormat();
		printManager.savePrintFormat();
	}

	/**
	 * Stores the selected editor's file name only when its state is 0. Any other state, or no
	 * selected diagram frame, stores null.
	 */
	public void saveLastProject()
	{
		String filePath = null;
		DiagramEditor editor = getSelectedEditor();

		if(editor != null && editor.getState() == 0)
		{
			filePath = editor.getFileName();
		}

		// Only write the settings when the stored path actually changes.
		String oldFilePath = (String)this.settings.get("KEY_STRING_LAST_PROJECT_PATH");
		// Old "x" and new null differ, so null is stored and saved; old null with new null returns
		// early.
		if( (oldFilePath != null && oldFilePath.equals(filePath))
			|| (oldFilePath == null && filePath == null) )
		{
			return;
		}

		this.settings.set("KEY_STRING_LAST_PROJECT_PATH", filePath);
		this.settings.save();
	}

	/**
	 * Delegates every action event this window receives to ActionHandler.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		actionHandler.handle(evt);
	}

	public Document2 getDiagram()
	{
		// Retrieve the active frame.
		JInternalFrame frame = desktop.getSelectedFrame();

		// Get the diagram from the frame.
		Document2 diagram = null;

		// instanceof is false for null, so no selected frame and non-diagram frames both yield
		// null.
		if(frame instanceof AltaLixInternalFrame)
		{
			AltaLixInternalFrame iFrame = (AltaLixInternalFrame)frame;
			if(iFrame != null)
			{
				diagram = iFrame.getDiagram();
			}
		}

		return diagram;
	}

	public Document2 getDocument()
	{
		return getDiagram();
	}

	public DiagramEditor getSelectedEditor()
	{
		// Retrieve the active frame.
		JInternalFrame frame = desktop.getSelectedFrame();

		DiagramEditor editor = null;
		// Same lookup as getDiagram, returning the frame's editor instead of its document.
		if(frame instanceof AltaLixInternalFrame)
		{
			AltaLixInternalFrame iFrame = (AltaLixInternalFrame)frame;

			if(iFrame != null)
			{
				// Fetch the editor from the frame.
				editor = iFrame.getEditor();
			}
		}

		return editor;
	}

	public AltaLixInternalFrame getSelectedFrame()
	{
		// Retrieve the active frame.
		JInternalFrame frame = desktop.getSelectedFrame();
		AltaLixInternalFrame iFrame = null;

		if(frame instanceof AltaLixInternalFrame)
		{
			iFrame = (AltaLixInternalFrame)frame;
		}

		return iFrame;
	}

	/**
	 * Iterates the frames list in insertion order.
	 */
	public Iterator getFrameIterator()
	{
		return frames.iterator();
	}

	public DesktopPane getDesktop()
	{
		return desktop;
	}

	public ModelState getActionRegistry()
	{
		return actionRegistry;
	}

	public ApplicationOptions getSettings()
	{
		return settings;
	}

	public MainMenu getMainMenu()
	{
		return menuBar;
	}

	public GarneLix getPropertiesPanel()
	{
		return properties;
	}

	public ZoomToolBar getToolbarPanel()
	{
		return toolbarPanel;
	}

	public PerspectiveManager getLayoutManager()
	{
		return layoutManager;
	}

	public PerspectiveManager getPerspectiveManager()
	{
		return getLayoutManager();
	}

	public FormatManager getContextMenu()
	{
		return contextMenu;
	}

	public ButtonGroup getButtonGroup()
	{
		return buttonGroup;
	}

	public LineStyleList getUndoManager()
	{
		return undoManager;
	}

	public StencilManager getCanvas()
	{
		return canvas;
	}

	public ShapeDirectoryController getPalette()
	{
		return palette;
	}

	public ShapeDirectoryController getTreeModel()
	{
		return getPalette();
	}

	/**
	 * Same save that WindowCloseHandler runs when the window is closing.
	 */
	public void save()
	{
		actionHandler.save();
	}

	public LayerPanel getLayers()
	{
		return layers;
	}

	public PrintController getPrintManager()
	{
		return printManager;
	}

	public AlignmentManager getDialogs()
	{
		return dialogs;
	}

	public ActionRegistry getToolbox()
	{
		return toolbox;
	}

	public DiagramController getEventBroadcaster()
	{
		return eventBroadcaster;
	}

	public void setCanvasName(String name)
	{
		canvas.setRootDir(name);
	}

	/**
	 * Start-page requests are dropped by CardPane unless BusyFlag is busy, so getCurrentPane may
	 * stay unchanged.
	 */
	public void showPane(String type)
	{
		cards.show(type);
	}

	public String getCurrentPane()
	{
		return cards.getCurrent();
	}

	public boolean isReadOnly()
	{
		return readOnly;
	}

	/**
	 * Reflects the isEditor constructor flag, independent of readOnly.
	 */
	public boolean isEditable()
	{
		return embedded;
	}

	/**
	 * In editable mode, returns the shared tool. Otherwise, returns the selected document's own
	 * tool, or null when no diagram frame is selected.
	 */
	public CursorPosition getSelectionTool()
	{
		if(isEditable())
		{
			return selectionTool;
		}
		else
		{
			Document2 doc = getDiagram();
			if(doc != null)
			{
				return doc.getCursorPosition();
			}
		}

		return null;
	}

	public CursorPosition getCursorPosition()
	{
		return getSelectionTool();
	}

	/**
	 * Outside editable mode, each call builds a new CursorPosition for this window instead of
	 * consulting the selected document.
	 */
	public CursorPosition getSelectionToolOrNew()
	{
		if(isEditable())
		{
			return selectionTool;
		}
		else
		{
			return new CursorPosition(this);
		}
	}

 /**
  * In editable mode, the side tool bar serves as the CanvasTool. Otherwise, returns the selected
  * editor's tool, or null without a selected editor.
  */
 public CanvasTool getOptions()
	{
		if(isEditable())
		{
			return sideToolBar;
		}
		else
		{
			DiagramEditor editor = getSelectedEditor();
			if(editor != null)
			{
				return editor.getCanvasTool();
			}
		}

		return null;
	}

	public LayoutToggle getLockController()
	{
		return lockController;
	}

	public RecentFiles getRecentFiles()
	{
		return recentFiles;
	}

	public PrintPreviewPanel getPrintPane()
	{
		return printPane;
	}

	/**
	 * Only adds to the list walked by getFrameIterator; nothing here attaches it to an internal
	 * frame.
	 */
	public void addFrameListener(InternalFrameListener l)
	{
		frames.add(l);
	}

	// Paints all child components into one image and returns it as PNG bytes.
	public byte[] captureImage()
	{
		byte[] ret = null;
		Rectangle bounds = null;
		// Bounds become the union of every child's bounds, so at least one child component is
		// required because bounds starts as null.
		int cnt = getComponentCount();
		for(int i = 0; i < cnt; i++)
		{
			Component comp = getComponent(i);
			if(bounds == null)
			{
				bounds = comp.getBounds();
			}
			else
			{
				bounds.add(comp.getBounds());
			}
		}
		BufferedImage image = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		// Shifts drawing by the union's origin so its top-left lands at pixel 0,0; children
		// spanning x 10..110 give a 100-pixel-wide image drawn from x 10.
		g.translate(-bounds.getX(), -bounds.getY());
		printComponents(g);
		g.dispose();

		try
		{
			ByteArrayOutputStream bis = new ByteArrayOutputStream();
			ImageIO.write(image, "png", bis);
			bis.close();
			ret = bis.toByteArray();
		}
		catch(IOException e)
		{
			// An encoding failure is logged and the method returns null.
			Logger.error(e);
		}

		return ret;
	}
}
