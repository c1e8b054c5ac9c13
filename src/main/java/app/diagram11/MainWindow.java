/*
 * Builds and runs the application's main frame. A JIDE dockable-bar manager wraps the content
 * area, and a docking manager inside it holds one dockable frame for each enabled pane. The frame
 * gets menus and toolbars or, when enterprise licensing is on, a Flamingo ribbon and a status bar.
 * After construction, initialize must be called: it creates the frames, builds menus or ribbon,
 * restores the window bounds and the saved perspective, and then shows the window. Perspectives
 * are saved layouts of both managers, kept through PerspectiveStore and chosen by the current
 * perspective id in the UI options; loading goes through loadStencil and falls back to setStyle.
 * Lock mode hides all frames and bars after saving the layout and reloads it on exit, while the
 * static setupLookAndFeel chooses and installs the Swing look and feel.
 */
package app.diagram11;

import com.jidesoft.action.DefaultDockableBarManager;
import com.jidesoft.action.DockableBar;
import com.jidesoft.action.DockableBarDockableHolder;
import com.jidesoft.action.DockableBarManager;
import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.plaf.office2003.Office2003Painter;
import com.jidesoft.swing.ContentContainer;
import com.jidesoft.utils.SystemInfo;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import app.dependents.ExplorerEvents;
import app.generated.AppFrame;
import app.model.DocumentElement;
import app.diagram.Diagram2;
import app.listener2.SelectionListener;
import app2.host.StatusBarHost;
import app.settings2.OptionsRegistry;
import app.settings2.WorkspaceManager;
import app.config.AppSettings;
import app.config.Settings;
import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.util3.LicenseFlags;
import app.events2.EventDispatcher;
import app.preferences.ApplicationSettings;
import app.diagram7.Perspective;
import app.diagram7.PerspectiveStore;
import app.tree4.CommandRegistry;
import app.tree4.Node2;
import app.die.PerspectiveDialog;
import app.die.SavePerspectiveDialog;
import app.i18n.LanguageManager;
import app.ribbon.menu.MenuBuilder;
import app.ribbon.menu.RibbonMenuFactory;
import app.menu7.MainMenuBuilder;
import app.menu7.MenuGroup;
import app.menu7.MenuModel;
import app.menu7.ToolbarFactory;
import app.menu.list.SelectionGroup;
import app.actions4.ToggleVisibilityAction;
import ui.model.ActionRegistry;
import ui.model.Pane;
import ui.model.PaneManager;
import ui.model.PaneSettings;
import ui.model.PreferenceItem;
import ui.model.ToolItem2;
import app.util.IdGenerator;
import app.util.Logger;
import app.util.PlatformInfo;
import app.util.UiScale;
import v.registry.SafeRegistryReader;
import app.altalix.IconLoader;
import app.plugin.ConfigEntry;
import app.plugin.ConfigLoader;
import app2.lookandfeel.ThemeRefresher;
import app.dialog.Dialogs;
import app.dialog.DialogWindow;
import app.config.ConfigManager;
import app2.branding.IconPaths;
import app2.theme.ThemeUtil;

public class MainWindow extends RibbonGlassFrame implements DockableBarDockableHolder, AppFrame, RibbonHolder, DiagramDockHost {

    /**
     * Perspective id used in enterprise mode. restoreWindowState maps a stored id to this key when
     * enterprise is on, and maps this key to ALTERNATE_PERSPECTIVE_KEY when it is off.
     */
    public static final String DEFAULT_PERSPECTIVE_KEY = "_C4AVxKD.AACAQOE";
    public static final String ALTERNATE_PERSPECTIVE_KEY = "i278sCCGAqAKbwcX";
    public static final int STATE_NONE = 0;
    public static final int STATE_DOCKED = 2;
    public static final int STATE_FLOATING = 3;
    public static final int STATE_MAXIMIZED = 4;
    /**
     * Shown by savePerspective and showAll in place of their work when
     * PlatformFlags.perspectivesEnabled is false.
     */
    public static final String COMMUNITY_EDITION_MESSAGE = "This feature does not supported for Community Edition.";
    /**
     * Profile key given to the docking manager in setupDockingManager; MENU_BAR_PROFILE_KEY plays
     * the same role for the dockable bar manager when the menu is a dockable bar.
     */
    public static final String DOCKABLE_FRAME_PROFILE_KEY = "vpumldockableframe";
    private static final String MENU_BAR_PROFILE_KEY = "vpumlmenubar";
    public static final String FULL_SCREEN_PANE_KEY = "fullScreenPane";
    /**
     * Both managers are created in the constructor and are never replaced, so the getters below
     * always return the same instances.
     */
    DockingManager dockingManager;
    private DockableBarManager dockableBarManager;
    /**
     * Pane model passed to the constructor. It supplies the Pane list and settings and keeps the
     * DockableFrame made for each pane id.
     */
    PaneManager frameLayoutModel;
    /**
     * Action lookup passed to the constructor; menus, toolbars, the ribbon and the lock-mode
     * refresh fetch items from it by id.
     */
    ActionRegistry modelContext;

    /**
     * Superclass ribbon setup runs only when enterprise licensing is on; buildRibbon and setLocked
     * both check getRibbon() for null before using it.
     */
    @Override
    protected void initRibbon() {
        if (LicenseFlags.isEnterpriseEnabled()) {
            super.initRibbon();
        }
    }

    /**
     * Forwards the id to removePane on whichever PaneSink window is active, which shows and
     * activates that pane there.
     */
    public void showStatus(String code) {
        PaneSink target = activeMainWindow();
        target.removePane(code);
    }

    /**
     * Walks up owners past any stacked DialogWindow instances to the window that owns them, so a
     * pane request made from a dialog reaches its host frame. If there is no active window (null
     * fails instanceof) or the owner is not a PaneSink, this frame is used.
     */
    private PaneSink activeMainWindow() {
        PaneSink result = this;
        Window active = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (active instanceof DialogWindow) {
            active = active.getOwner();
        }
        if (active instanceof PaneSink) {
            result = (PaneSink) active;
        }
        return result;
    }

    /**
     * Forwards to addPane on the active PaneSink window; in this class that toggles the named
     * frame through the navigation controller.
     */
    public void showWarning(String text) {
        PaneSink target = activeMainWindow();
        target.addPane(text);
    }

    public PaneBase getFullScreenHolder() {
        return fullScreenHolder;
    }
    /**
     * Non-null while a pane is held full screen; attachFrame and setLocked return early then, and
     * isFullScreen and isLockDisabled report it.
     */
    PaneBase fullScreenHolder = null;
    /**
     * Set only when the menu is a plain JMenuBar (the AppSettings-enabled branch of buildMenus).
     * togglePreviewState removes and reattaches it only when it is non-null.
     */
    JMenuBar menuBar = null;
    /**
     * Extended frame state captured when lock mode starts, so that unlocking returns the window to
     * it.
     */
    private int savedExtendedState = 0;
    byte[] savedLayoutData = null;
    byte[] savedBarLayoutData = null;
    HashSet<String> openFrameNames = null;
    /**
     * Created lazily on the first toolbar and shared by every toolbar built in buildMenus.
     */
    private SelectionGroup toolbarHolder = null;
    ToggleVisibilityAction actionListener = null;
    /**
     * Final, but null unless enterprise licensing is on; getStatusBar and getStatusBarHost then
     * return null.
     */
    private final BadgeDisplay statusBar;
    RibbonContainer ribbonPanel;

    public BadgeDisplay getStatusBar() {
        return statusBar;
    }

    public RibbonContainer getRibbonPanel() {
        return ribbonPanel;
    }

    /**
     * Lays out ribbon (NORTH), a JIDE ContentContainer (CENTER) and status bar (SOUTH). The bar
     * manager owns the ContentContainer, and the docking manager lives inside its main container,
     * so toolbars surround the docked frames.
     */
    public MainWindow(PaneManager manager, ActionRegistry model) {
        super();
        if (LicenseFlags.isEnterpriseEnabled()) {
            getRibbon().putClientProperty("ribbon.internal.isUsingTitlePane", Boolean.TRUE);
            ribbonPanel = new RibbonContainer(getRibbon());
            getContentPane().add(ribbonPanel, BorderLayout.NORTH);
        }
        ContentContainer contentContainer = new ContentContainer();
        getContentPane().add(contentContainer, BorderLayout.CENTER);
        if (LicenseFlags.isEnterpriseEnabled()) {
            statusBar = new BadgeDisplay(model.getProject());

            getContentPane().add(statusBar, BorderLayout.SOUTH);
        } else {
            statusBar = null;
        }
        // The bar manager must exist before the docking manager, because the docks panel that the
        // docking manager uses is added to the bar manager's main container.
        dockableBarManager = new DefaultDockableBarManager(MainWindow.this, contentContainer);
        JComponent container = dockableBarManager.getMainContainer();
        container.setLayout(new BorderLayout());
        JPanel docks = new JPanel();
        docks.setOpaque(false);
        container.add(docks, BorderLayout.CENTER);

        dockingManager = new DefaultDockingManager(MainWindow.this, docks);
        frameLayoutModel = manager;
        modelContext = model;
        setApplicationIcon();
        // Registers a listener on the general options holding this window, so option changes can
        // reach the docking frames.
        OptionsRegistry.getInstance().getGeneralOptions().addListener(new DockingFrameListener(MainWindow.this));

        if (getContentPane() instanceof JComponent) {
            JComponent panel = (JComponent) getContentPane();
            panel.getActionMap().put("CloseFullScreen", new ToggleAction(this));
            // Command node 123 supplies the shortcut: its rank is passed as the key code and its
            // score as the modifier mask, and the stroke fires ToggleAction from anywhere in the
            // focused window.
            Node2 shortcut = CommandRegistry.getInstance().findNode(123);
            ((JComponent) getContentPane()).getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(shortcut.getRank(), shortcut.getScore()), "CloseFullScreen");
        }
        // On Windows, tooltips use heavyweight popups instead of lightweight ones.
        if (PlatformInfo.isWindows()) {
            ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
        }
        // On macOS, native full-screen support is enabled by reflection through
        // FullScreenUtilities. Any failure, including a missing class, is printed and construction
        // goes on.
        if (PlatformInfo.isMac()) {
            String fullScreenUtils = "com.apple.eawt.FullScreenUtilities";
            String setWindowCanFullScreen = "setWindowCanFullScreen";
            try {
                Class util = Class.forName(fullScreenUtils);
                Method method = util.getMethod(setWindowCanFullScreen, new Class<?>[]{Window.class, boolean.class});
                method.invoke(null, new Object[]{this, true});
            } catch (Throwable ex) {
                System.err.println("Full screen mode is not supported");
                ex.printStackTrace();
            }
        }
    }

    /**
     * No-op when there is no ribbon. Otherwise RibbonBuilder fills the ribbon from the given
     * config entries, the action registry and the pane model.
     */
    public void buildRibbon(ConfigEntry[] configEntries) {
        if (getRibbon() != null) {
            RibbonBuilder builder = new RibbonBuilder();
            RibbonMenuFactory menuFactory = new RibbonMenuFactory(configEntries);
            builder.buildRibbon(getRibbon(), modelContext, frameLayoutModel, menuFactory, MainWindow.this);
        }
    }

    /**
     * Builds the classic menus and toolbars; initialize calls it only when enterprise licensing is
     * off. A false AppSettings.isEnabled() yields a dockable command menu bar, and a true value
     * yields a plain JMenuBar.
     */
    private void buildMenus(MenuGroup menuGroup, MenuModel[] toolbars) {
        if (!AppSettings.getInstance().isEnabled()) {
            DockableBarManager manager = getDockableBarManager();
            manager.setProfileKey(MENU_BAR_PROFILE_KEY);

            // This local DockableBar named menuBar hides the field, so in this branch the field
            // stays null and togglePreviewState never calls setJMenuBar.
            DockableBar menuBar = BarFactory.createCommandMenuBar(menuGroup, modelContext, MainWindow.this);
            manager.addDockableBar(menuBar);
        } else {
            menuBar = BarFactory.createMenuBar(menuGroup, modelContext, MainWindow.this);
            setJMenuBar(menuBar);
        }

        // Bar manager flags for rearranging, hiding and floating come from the UI options and are
        // applied only when a toolbar array was given.
        if (toolbars != null) {
            for (int i = 0; i < toolbars.length; i++) {
                if (toolbarHolder == null) {
                    toolbarHolder = new SelectionGroup();
                }
                DockableBar bar = BarFactory.createToolBar(toolbars[i], modelContext, toolbarHolder);
                getDockableBarManager().addDockableBar(bar);
            }

            getDockableBarManager().setRearrangable(OptionsRegistry.getInstance().getUiOptions().getDockableBarRearrangeable());
            getDockableBarManager().setHidable(OptionsRegistry.getInstance().getUiOptions().getDockableBarHidable());
            getDockableBarManager().setFloatable(OptionsRegistry.getInstance().getUiOptions().getDockableBarFloatable());
        }

        // MenuBuilder is given the dockable bar keyed "Menu". That bar exists only when the
        // dockable command menu was built above.
        ConfigEntry[] entries = ConfigLoader.getInstance().getEntries();
        DockableBarManager manager = getDockableBarManager();
        DockableBar bar = manager.getDockableBar("Menu");
        new MenuBuilder(entries, bar, manager);

    }

    /**
     * Must run before menus and perspectives load: it creates every dockable frame that the later
     * layout loading positions and hides.
     */
    private void setupDockingManager() {
        getDockingManager().setProfileKey(DOCKABLE_FRAME_PROFILE_KEY);

        getDockingManager().setContinuousLayout(true);

        // Default pane settings have to be in place before restoreFrames reads the position and
        // mode of each pane.
        frameLayoutModel.initDefaultSettings();

        restoreFrames(frameLayoutModel);

        getDockingManager().getWorkspace().setLayout(new BorderLayout());
        // When the main component cannot be obtained, the exception is swallowed and the workspace
        // stays empty, as the catch notes.
        try {
            getDockingManager().getWorkspace().add(frameLayoutModel.getMainComponent(), BorderLayout.CENTER);
        } catch (Exception e) {
            // the workspace stays empty on failure
        }

        ((DefaultDockingManager) getDockingManager()).setTabbedPaneCustomizer(new TabbedPaneStyler(this));
        Settings.getInstance().addListener(new WindowLayoutHandler(this));
    }

    /**
     * Call order matters. Frames come first, then menus or ribbon, and then restoreWindowState,
     * which loads a perspective layout that refers to those frames and bars; the window is shown
     * only after that.
     */
    public void initialize() {
        setupDockingManager();
        if (!LicenseFlags.isEnterpriseEnabled()) {
            MenuGroup menu = MainMenuBuilder.getInstance().getMenu(frameLayoutModel);
            MenuModel[] toolbars = ToolbarFactory.getInstance().getToolbars(frameLayoutModel, modelContext);
            buildMenus(menu, toolbars);
        } else {
            new RibbonBuilder2().install(getRibbon());
            if (PlatformFlags.dashMenuEnabled) {
                new DashMenuManager(getRibbon(), modelContext, new RibbonBuilder()).rebuild(true);
            }
        }

        restoreWindowState();
        setVisible(true);
    }

    /**
     * Each known pane id is paired with a config key and, for some, a FeatureFlags switch. Only
     * panes that pass both get a frame, registered in the model and the docking manager. Unknown
     * ids are skipped.
     */
    private void restoreFrames(PaneManager model) {
        Pane[] frames = model.getPanes();
        ConfigManager cfg = ConfigManager.getInstance();
        for (int i = 0; i < frames.length; i++) {
            boolean dockablePane = false;
            if ("EvneRenView".equals(frames[i].getId()) && cfg.isEnabled("Pane/Diagram Navigator")) {
                dockablePane = true;
            } else if ("ModelTreeView".equals(frames[i].getId()) && cfg.isEnabled("Pane/Model Explorer")) {
                dockablePane = true;
            } else if ("ClassRepository".equals(frames[i].getId()) && FeatureFlags.supportsDeployment && cfg.isEnabled("Pane/Class Repository")) {
                dockablePane = true;
            } else if ("LogicalView".equals(frames[i].getId()) && FeatureFlags.allowsPreview && cfg.isEnabled("Pane/Logical View")) {
                dockablePane = true;
            } else if ("ORM".equals(frames[i].getId()) && FeatureFlags.supportsPlugins && cfg.isEnabled("Pane/ORM")) {
                dockablePane = true;
            } else if ("Property".equals(frames[i].getId()) && cfg.isEnabled("Pane/Property")) {
                dockablePane = true;
            } else if ("Preview".equals(frames[i].getId()) && cfg.isEnabled("Pane/Diagram Overview")) {
                dockablePane = true;
            } else if ("Documentation".equals(frames[i].getId()) && cfg.isEnabled("Pane/Description")) {
                dockablePane = true;
            } else if ("StencilPane".equals(frames[i].getId()) && FeatureFlags.allowsScripting && cfg.isEnabled("Pane/Stencil")) {
                dockablePane = true;
            } else if ("TeamworkFiles".equals(frames[i].getId()) && FeatureFlags.allowsTrial && cfg.isEnabled("Pane/Teamwork Files")) {
                dockablePane = true;
            } else if ("MessagePane".equals(frames[i].getId()) && cfg.isEnabled("Pane/Message")) {
                dockablePane = true;
            }
            // Example: "ORM" gets a frame only if FeatureFlags.supportsPlugins is true and
            // "Pane/ORM" is enabled in ConfigManager.
            if (dockablePane) {
                DockableFrame frame = createFrame(frames[i], model.getPaneSettings(frames[i].getId()));
                model.putDockableFrame(frames[i].getId(), frame);
                getDockingManager().addFrame(frame);
            }
        }
    }

    /**
     * The frame key and the visible title differ for two panes. "Model Explorer" becomes key
     * "Model" but still shows the translated "Model Explorer". "Description" becomes key
     * "Documentation" and shows the translated "Description". normalizeFrameName applies the same
     * mapping, so later lookups by title find the frame.
     */
    private DockableFrame createFrame(Pane pane, PaneSettings pfs) {
        String frameTitle = pane.getTitle();
        String translatedTitle = frameTitle;
        if ("Model Explorer".equals(frameTitle)) {
            frameTitle = "Model";
            translatedTitle = "Model Explorer";
        } else if ("Description".equals(frameTitle)) {
            frameTitle = "Documentation";
        }

        DockableFrame f = new FrameWithIgnoreFocus(this, frameTitle, pane.getIcon());
        LanguageManager lm = LanguageManager.getInstance();
        String result = lm.translate(translatedTitle);
        f.setSideTitle(result);
        f.setTabTitle(result);
        f.setTitle(result);
        f.setToolTipText(LanguageManager.getInstance().translate(pane.getName()));

        // The starting mode is fixed, while the starting side and index come from the pane's saved
        // settings; a perspective loaded later can override them.
        f.getContext().setCurrentMode(4);
        f.getContext().setInitSide(pfs.getPosition());
        f.getContext().setInitIndex(pfs.getMode());

        f.getContentPane().setLayout(new BorderLayout());
        f.getContentPane().add(pane.getComponent());
        // A listener on the "active" property and a dockable-frame listener both take this window
        // and the pane, so frame events reach the host.
        f.addPropertyChangeListener("active", new FrameActivationListener(this, f, pane));
        f.setPreferredSize(new Dimension(200, 200));
        f.addDockableFrameListener(new FramePanelEventAdapter(MainWindow.this, pane));
        f.setDefaultFocusComponent(pane.getHeader());
        return f;
    }

    /**
     * Writes the current docking and bar layouts into the custom files of the current perspective.
     * Nothing is written when the id matches no perspective, and failures are only logged.
     */
    final void saveLayout2() {
        try {

            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            ByteArrayOutputStream barBuf = new ByteArrayOutputStream();
            getDockingManager().saveLayoutTo(buf);
            getDockableBarManager().saveLayoutTo(barBuf);

            String id = OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId();
            Perspective perspective = OptionsRegistry.getInstance().getUiOptions().findPublishItem(id);

            if (perspective != null) {
                PerspectiveStore.getInstance().saveCustomFiles(perspective, buf.toByteArray(), barBuf.toByteArray());
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Switches to perspective p and does nothing while a pane is full screen. The current layout
     * is saved first, unless lock mode is active.
     */
    public void attachFrame(Perspective p) {
        if (fullScreenHolder != null) {
            return;
        }

        // In lock mode the frames are hidden, so saving would write that empty layout over the
        // copy togglePreviewState saved. The preview flag is cleared instead.
        if (isDirty()) {
            OptionsRegistry.getInstance().getUiOptions().setPreviewActive(false);
        } else {
            saveLayout2();
        }

        if (p != null) {
            InputStream data = PerspectiveStore.getInstance().readCustomStream(p);
            InputStream masterData = PerspectiveStore.getInstance().readMasterCustomStream(p);
            try {
                // Loads p's custom layout streams. If that throws, for example because the
                // dockable menu bar is missing, setStyle retries with p's base data streams.
                loadStencil(data, masterData, p.getId());
            } catch (Exception ex1) {
                Logger.logWarning(ex1);
                setStyle(p);
            }
        }
    }

    /**
     * Loads p's base (non-custom) layout streams and clears the preview flag first. If that fails,
     * both managers reload their own stored layout data.
     */
    public void setStyle(Perspective p) {
        if (p != null) {
            OptionsRegistry.getInstance().getUiOptions().setPreviewActive(false);

            InputStream data = PerspectiveStore.getInstance().readDataStream(p);
            InputStream masterData = PerspectiveStore.getInstance().readMasterStream(p);
            try {
                loadStencil(data, masterData, p.getId());
            } catch (Exception ex) {
                Logger.logWarning(ex);
                getDockingManager().loadLayoutData();
                getDockableBarManager().loadLayoutData();
            }
        }
    }

    /**
     * Applies a docking layout from data and a bar layout from masterData; a null stream makes
     * that manager reload its own stored data instead. It then records perspectiveId as current,
     * even if the check below throws afterwards.
     */
    public void loadStencil(InputStream data, InputStream masterData, String perspectiveId) throws Exception {
        if (data != null) {
            // With frame state and bounds use turned off, the loaded layout does not resize or
            // re-state the main window, which restoreWindowState has already placed.
            getDockingManager().setUseFrameState(false);
            getDockingManager().setUseFrameBounds(false);
            getDockingManager().loadLayoutFrom(data);
        } else {
            getDockingManager().loadLayoutData();
        }
        if (masterData != null) {
            getDockableBarManager().setUseFrameState(false);
            getDockableBarManager().setUseFrameBounds(false);

            getDockableBarManager().loadLayoutFrom(masterData);
        } else {
            getDockableBarManager().loadLayoutData();
        }
        OptionsRegistry.getInstance().getUiOptions().setCurrentPerspectiveId(perspectiveId);

        //lets check at least menu bar is present
        DockableBar bar = getDockableBarManager().getDockableBar("Menu");
        // Only in the dockable-menu setup (AppSettings off, no ribbon) does a missing or hidden
        // "Menu" bar count as a failed load. The thrown exception makes callers fall back to
        // another source.
        if (!AppSettings.getInstance().isEnabled() && !LicenseFlags.isEnterpriseEnabled() && (bar == null || bar.isHidden())) {
            throw new Exception("Error on loading layout perspective");
        }
    }

    /**
     * Restores the frame's bounds and extended state from the UI options, then picks and loads a
     * perspective. The stored id is remapped to suit the licence, and the default perspective
     * files are restored when nothing usable is found.
     */
    private void restoreWindowState() {
        Rectangle bound = OptionsRegistry.getInstance().getUiOptions().getMainWindowBounds();

        // Bounds pass through UiScale before being applied to the frame.
        UiScale.getInstance().applyWindowBounds(this, bound);

        boolean isNotRestoreWindowBoundProperly = false;

        int state = OptionsRegistry.getInstance().getUiOptions().getMainWindowState();

        // an iconified and maximized state is restored as maximized
        if (state == 7) {
            // ICONIFIED (1) combined with MAXIMIZED_BOTH (6) gives 7, so 7 becomes 6.
            state = JFrame.MAXIMIZED_BOTH;
        }

        // The version test compares strings, so "1.8.0" and "11" both sort at or after "1.7". When
        // the restored bounds already equal the screen's maximum window bounds, the maximized
        // state is not applied.
        if (PlatformInfo.isMac()) {
            if (state == JFrame.MAXIMIZED_BOTH) {
                // on Java 1.7+ the state is not applied when the bounds already fill the screen
                if (System.getProperty("java.version").compareTo("1.7") >= 0) {
                    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
                    if (ge != null) {
                        Rectangle maxWndBound = ge.getMaximumWindowBounds();
                        Rectangle mainWndBound = this.getBounds();
                        if (mainWndBound.equals(maxWndBound)) {
                            isNotRestoreWindowBoundProperly = true;
                        }
                    }
                }
            }
        }

        if (!isNotRestoreWindowBoundProperly) {
            setExtendedState(state);
        }

        //process perspective here
        ApplicationSettings options = OptionsRegistry.getInstance().getUiOptions();
        String id = options.getCurrentPerspectiveId();
        Perspective perspective = null;

        // Example: with enterprise off, a stored DEFAULT_PERSPECTIVE_KEY is rewritten to
        // ALTERNATE_PERSPECTIVE_KEY. With enterprise on, any other stored id is rewritten to
        // DEFAULT_PERSPECTIVE_KEY. Both are saved back to the options.
        if (id != null && id.length() > 0) {
            //remap perspective here
            if (DEFAULT_PERSPECTIVE_KEY.equals(id)) {
                if (!LicenseFlags.isEnterpriseEnabled()) {
                    id = ALTERNATE_PERSPECTIVE_KEY;
                    options.setCurrentPerspectiveId(id);
                }
            } else {
                if (LicenseFlags.isEnterpriseEnabled()) {
                    id = DEFAULT_PERSPECTIVE_KEY;
                    options.setCurrentPerspectiveId(id);
                }
            }
            perspective = options.findPublishItem(id);
        }

        // Fallback chain: restore the defaults when no perspectives exist or when the
        // LayoutPerspectiveData folder is missing, re-reading the current id each time. As a last
        // resort the first stored perspective is used.
        if (perspective == null) {
            if (options.getPublishItemCount() == 0) {
                PerspectiveStore.getInstance().restoreDefault();
                id = options.getCurrentPerspectiveId();
                perspective = options.findPublishItem(id);
            }
            if (!new File(WorkspaceManager.getPrefDataDir(), "LayoutPerspectiveData/").exists()) {
                PerspectiveStore.getInstance().restoreDefault();
                id = options.getCurrentPerspectiveId();
                perspective = options.findPublishItem(id);
            }
            if (perspective == null && options.getPublishItemCount() > 0) {
                perspective = options.getPublishItem(0);
            }
        } else {
            // A perspective was found, but its files live in the LayoutPerspectiveData folder; if
            // that folder is missing, the defaults are restored and the lookup is repeated.
            if (!new File(WorkspaceManager.getPrefDataDir(), "LayoutPerspectiveData/").exists()) {
                PerspectiveStore.getInstance().restoreDefault();
                id = options.getCurrentPerspectiveId();
                perspective = options.findPublishItem(id);
            }
        }
        // The custom layout is tried first; on any exception the error is logged and setStyle
        // loads the base layout. setStyle ignores a null perspective.
        try {
            InputStream perspectiveData = PerspectiveStore.getInstance().readCustomStream(perspective);
            InputStream masterData = PerspectiveStore.getInstance().readMasterCustomStream(perspective);
            loadStencil(perspectiveData, masterData, perspective.getId());
        } catch (Exception e) {
            Logger.logError(e);
            setStyle(perspective);
        }
        // Runs only when id equals the default key and the loaded perspective has a different id.
        // It then hides every frame and saves a "Sleek" default perspective.
        if (perspective != null && !perspective.getId().equals(id) && DEFAULT_PERSPECTIVE_KEY.equals(id)) {
            try {
                Pane[] frames = frameLayoutModel.getPanes();
                for (Pane pane : frames) {
                    String name = pane.getTitle();
                    getDockingManager().hideFrame(normalizeFrameName(name));
                }
                // Passing a non-null perspective makes savePerspective skip its naming dialog and
                // store the current, all-hidden layout under the default key.
                Perspective defaultPerspective = new Perspective();
                defaultPerspective.setId(DEFAULT_PERSPECTIVE_KEY);
                defaultPerspective.setName("Sleek");
                defaultPerspective.setDescription("Sleek");
                defaultPerspective.setShowInMenu(false);
                savePerspective(defaultPerspective);
            } catch (Exception ex) {
                Logger.logError(ex);
            }
        }
    }

    /**
     * Maps a pane title to the frame key that createFrame gave it, for example "Description" to
     * "Documentation"; other titles pass through unchanged.
     */
    private String normalizeFrameName(String frameName) {
        if ("Model Explorer".equals(frameName)) {
            frameName = "Model";
        } else if ("Description".equals(frameName)) {
            frameName = "Documentation";
        }
        return frameName;
    }

    /**
     * Reloads the base layout of the current perspective; does nothing if the current id matches
     * no stored perspective.
     */
    public void restoreLayout() {
        String id = OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId();
        Perspective p = OptionsRegistry.getInstance().getUiOptions().findPublishItem(id);
        if (p != null) {
            setStyle(p);
        }
    }

    /**
     * A null argument makes savePerspective ask for a name in a dialog and create a new
     * perspective.
     */
    public void saveLayout() {
        savePerspective((Perspective) null);
    }

    /**
     * Saves the docking layout, the bar layout and a JPEG snapshot of the content pane as the
     * perspective's data files. It then appends the perspective to the options and makes it
     * current. Failures are logged as warnings.
     */
    public void savePerspective(Perspective perspective) {
        if (!PlatformFlags.perspectivesEnabled) {
            Dialogs.showMessage(this, COMMUNITY_EDITION_MESSAGE);
            return;
        }

        Perspective perspectiveNew;

        //Get name and desciption to label perspective
        if (perspective == null) {
            // New perspectives get a generated id before the dialog fills in name and description;
            // cancelling leaves nothing saved.
            perspectiveNew = new Perspective();
            perspectiveNew.setId(IdGenerator.generateId());
            DialogWindow window = DialogWindow.create(this, 4);
            window.setContent(new SavePerspectiveDialog(perspectiveNew));
            if (window.showModal() == DialogWindow.CANCEL) {
                return;
            }
        } else {
            perspectiveNew = perspective;
        }

        ApplicationSettings options = OptionsRegistry.getInstance().getUiOptions();
        try {

            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            getDockingManager().saveLayoutTo(buf);
            ByteArrayOutputStream barBuf = new ByteArrayOutputStream();
            getDockableBarManager().saveLayoutTo(barBuf);
            ByteArrayOutputStream pictureBuf = null;

            Container pane = getContentPane();
            int width = pane.getWidth();
            int height = pane.getHeight();
            // A pane that is not laid out yet (zero width or height) gives an empty picture
            // instead of an image that cannot be built.
            if (width <= 0 || height <= 0) {
                pictureBuf = new ByteArrayOutputStream();
            } else {
                // A type without alpha is used because ImageIO's JPEG writer does not accept alpha
                // images.
                BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_3BYTE_BGR);
                Graphics g = img.createGraphics();
                pane.paint(g);
                pictureBuf = new ByteArrayOutputStream();
                // The image is painted from the live content pane.
                ImageIO.write(img, "jpg", pictureBuf);
            }

            buf.flush();
            buf.close();
            barBuf.flush();
            barBuf.close();
            pictureBuf.flush();
            pictureBuf.close();

            PerspectiveStore.getInstance().saveDataFiles(perspectiveNew, buf.toByteArray(), barBuf.toByteArray(), pictureBuf.toByteArray());

            // The index becomes the last position. Example: with 3 perspectives before the add,
            // the count is 4 and the index is 3.
            options.addPublishItem(perspectiveNew);
            perspectiveNew.setIndex(options.getPublishItemCount() - 1);

            OptionsRegistry.getInstance().getUiOptions().setCurrentPerspectiveId(perspectiveNew.getId());
        } catch (Exception ex) {
            Logger.logWarning(ex);
        }
    }

    /**
     * Opens the perspective chooser in mode 1 and applies the selection through attachFrame only
     * when the dialog ends with OK and a perspective was chosen.
     */
    public void hideAll() {
        // let the user pick a perspective to apply
        final DialogWindow dlg = DialogWindow.create(this, 4);
        final PerspectiveDialog layout = new PerspectiveDialog(1);
        dlg.setContent(layout);
        if (dlg.showModal() == DialogWindow.OK) {
            Perspective p = layout.getSelectedPerspective();
            if (p != null) {
                attachFrame(p);
            }
        }
    }

    /**
     * Opens the perspective list dialog in mode 0 and ignores its result; blocked with a message
     * when perspectives are disabled.
     */
    public void showAll() {
        if (!PlatformFlags.perspectivesEnabled) {
            Dialogs.showMessage(this, COMMUNITY_EDITION_MESSAGE);
            return;
        }
        // list the saved perspectives
        final DialogWindow dlg = DialogWindow.create(this, 4);
        final PerspectiveDialog layout = new PerspectiveDialog(0);
        dlg.setContent(layout);
        dlg.showModal();
    }
    /**
     * Looked up lazily by id "d12" in setLocked and kept once it resolves to a PreferenceItem.
     */
    private PreferenceItem navigatorPane = null;
    /**
     * Indicate if ribbon has been minimized when we turn on full screen mode*
     */
    private boolean ribbonMinimizedByLayout = false;
    /**
     * Exists only while design mode is on; it holds the docking layout saved when design mode
     * began.
     */
    DiagramDockLayout fullScreenOverlay;
    /**
     * Exists only while ribbon mode is on; it holds the docking layout saved when it was created.
     */
    StencilPaneRenderer secondaryOverlay;
    PaneBase pendingPerspective = null;
    /**
     * Set by runMode before the first mode task; this class only sets it, and while it is true
     * each call is posted again as an ApplyTask.
     */
    boolean running = false;

    /**
     * Turns lock mode on or off; ignored while a pane is full screen. Turning it on hides all
     * frames and bars except the menu, maximizes, enters full screen and minimizes the ribbon.
     * Turning it off reverses each step.
     */
    public void setLocked(boolean lock) {
        if (fullScreenHolder != null) {
            return;
        }
        // Runs before the window state changes, so the layout saved inside togglePreviewState is
        // the one from before the lock.
        togglePreviewState(lock, true);

        if (lock) {
            savedExtendedState = getExtendedState();
            setExtendedState(JFrame.MAXIMIZED_BOTH);
            FullScreenPanel.enter(this);
            // Bringing the frame to the front and focusing it is deferred until the full-screen
            // switch has been processed.
            SwingUtilities.invokeLater(new FrontAndFocusTask(this));
        } else {
            setExtendedState(savedExtendedState);
            FullScreenPanel.exit(this);
            toFront();
        }

        OptionsRegistry.getInstance().getUiOptions().setPreviewActive(lock);

        // Example: if the ribbon was already minimized when locking, the flag becomes true and
        // unlocking leaves it minimized. Otherwise locking minimizes it and unlocking expands it
        // again.
        JRibbon ribbon = getRibbon();
        if (ribbon != null) {
            if (lock) {
                if (ribbon.isMinimized()) {
                    ribbonMinimizedByLayout = true;
                } else {
                    ribbonMinimizedByLayout = false;
                    ribbon.setMinimized(true);
                }
            } else {
                if (!ribbonMinimizedByLayout) {
                    ribbon.setMinimized(false);
                } else {
                    ribbonMinimizedByLayout = false;
                }
            }
        }

        // In enterprise mode the items "d12" and "e110" are told to update so they reflect the new
        // lock state; "e110" is cast without a check and must be a ToolItem2.
        if (LicenseFlags.isEnterpriseEnabled()) {
            if (navigatorPane == null) {
                Object action = modelContext.getItem("d12");
                if (action instanceof PreferenceItem) {
                    navigatorPane = (PreferenceItem) action;
                }
            }
            if (navigatorPane != null) {
                navigatorPane.notifyUpdate();
            }
            ToolItem2 refreshAction = (ToolItem2) modelContext.getItem("e110");
            refreshAction.notifyUpdate();
        }
    }

    /**
     * Hiding saves the layout, hides every frame and every bar, and also drops the JMenuBar unless
     * keepMenu is set. Showing reloads the custom layout of the current perspective and restores
     * the menu bar.
     */
    private void togglePreviewState(boolean hide, boolean keepMenu) {
        String id = OptionsRegistry.getInstance().getUiOptions().getCurrentPerspectiveId();
        Perspective perspective = OptionsRegistry.getInstance().getUiOptions().findPublishItem(id);
        if (hide) {
            saveLayout2();
            List allFrameNames = getDockingManager().getAllFrameNames();
            int size = allFrameNames.size();
            for (int i = 0; i < size; i++) {
                getDockingManager().hideFrame((String) allFrameNames.get(i));
            }
            Collection allDockableBars = getDockableBarManager().getAllDockableBars();
            DockableBar[] bars = new DockableBar[allDockableBars.size()];
            allDockableBars.toArray(bars);
            for (int i = 0; i < bars.length; i++) {
                // Example: with keepMenu true the "Menu" bar stays and every other bar is made
                // hidable and hidden. With keepMenu false the "Menu" bar is hidden too.
                if (!keepMenu || !"Menu".equals(bars[i].getKey())) {
                    bars[i].setHidable(true);
                    getDockableBarManager().hideDockableBar(bars[i].getKey());
                }
            }
            if (menuBar != null && !keepMenu) {
                setJMenuBar(null);
            }
        } else {
            // The custom streams were just written by saveLayout2 when hiding, so this restores
            // the pre-lock layout; on failure setStyle loads the base layout.
            InputStream data = PerspectiveStore.getInstance().readCustomStream(perspective);
            InputStream masterData = PerspectiveStore.getInstance().readMasterCustomStream(perspective);
            try {
                loadStencil(data, masterData, perspective.getId());
            } catch (Exception ex) {
                setStyle(perspective);
            }
            // Docking support for the explorer events is attached to the docking manager again
            // after the reload.
            ExplorerEvents.getInstance().getDockingSupport().attach(dockingManager);
            if (menuBar != null) {
                setJMenuBar(menuBar);
                // A refresh of the restored menu bar is posted to run after the current event.
                SwingUtilities.invokeLater(new MenuBarRefreshTask(this));
            }
        }
    }

    public void setPreviewMode(boolean mode) {
        switchMode(0, mode);
    }

    public void showEditMode() {
        switchMode(2, false);
    }

    public void showPrintMode() {
        switchMode(3, false);
    }

    public void showExportMode() {
        switchMode(4, false);
    }

    /**
     * The boolean is passed as runMode's sync flag, so setPreviewMode(true) runs the mode task at
     * once and false posts it.
     */
    public void switchMode(int mode, boolean updated) {
        runMode(mode, updated, null);
    }

    /**
     * The first call builds a LayoutSwitchTask and runs it directly or posts it, depending on
     * sync. Any call made while running is true posts an ApplyTask with the same arguments
     * instead.
     */
    public void runMode(final int mode, boolean sync, final Diagram2 diagram) {
        if (!running) {
            running = true;
            Runnable runnable = createModeTask(mode);
            if (sync) {
                runnable.run();
            } else {
                SwingUtilities.invokeLater(runnable);
            }
        } else {
            SwingUtilities.invokeLater(new ApplyTask(this, mode, sync, diagram));
        }
    }

    private Runnable createModeTask(final int mode) {
        return new LayoutSwitchTask(this, mode);
    }

    /** Tells the window's listeners of a change of its panes (Component keeps this protected). */
    void firePaneChange(String property, Object old, Object now) {
        firePropertyChange(property, old, now);
    }

    public boolean isFullScreen() {
        return fullScreenHolder != null;
    }

    /**
     * Reports the preview flag stored in the UI options; setLocked sets it, and attachFrame and
     * setStyle clear it.
     */
    public boolean isDirty() {
        return OptionsRegistry.getInstance().getUiOptions().isPreviewActive();
    }

    /** Locking is refused while a pane is shown full screen (setLocked ignores it then). */
    public boolean isLockDisabled() {
        return fullScreenHolder != null;
    }

    public JComponent getContentComponent() {
        return (JComponent) getContentPane();
    }

    /**
     * Enterprise only. Turning design mode on first removes ribbon mode, saves the docking layout
     * once into a new DiagramDockLayout and installs it for doc. Turning it off uninstalls it and
     * restores the saved layout.
     */
    public void setDesignMode(boolean modeOn, DocumentElement doc) {
        if (!LicenseFlags.isEnterpriseEnabled()) {
            return;
        }

        if (modeOn) {
            // Design mode and ribbon mode each call the other's off branch before switching on, so
            // at most one overlay is active; neither off branch calls back, so there is no
            // recursion.
            toggleRibbonMode(false);
            if (fullScreenOverlay == null) {
                fullScreenOverlay = new DiagramDockLayout();
                fullScreenOverlay.saveLayout(getDockingManager());
            }
            fullScreenOverlay.install(this, doc);
        } else {
            if (fullScreenOverlay != null) {
                fullScreenOverlay.uninstall();
                fullScreenOverlay.restoreLayout(this, getDockingManager(), getFrameLayoutModel());
                fullScreenOverlay = null;
            }
        }
    }

    /**
     * Enterprise only. Turning it on first leaves design mode, then creates a StencilPaneRenderer
     * once (saving the docking layout) and renders it. Turning it off restores that layout and
     * drops the renderer.
     */
    public void toggleRibbonMode(boolean ribbonVisible) {
        if (!LicenseFlags.isEnterpriseEnabled()) {
            return;
        }

        if (ribbonVisible) {
            setDesignMode(false, null);
            if (secondaryOverlay == null) {
                secondaryOverlay = new StencilPaneRenderer();
                secondaryOverlay.saveLayout(getDockingManager());
            }
            secondaryOverlay.render(MainWindow.this);
        } else {
            if (secondaryOverlay != null) {
                secondaryOverlay.restoreLayout(MainWindow.this, getDockingManager(), getFrameLayoutModel());
                secondaryOverlay = null;
            }
        }

    }

    /**
     * Returns all stored perspectives from the UI options.
     */
    public Perspective[] initGlassPane() {
        return OptionsRegistry.getInstance().getUiOptions().getPublishItems();
    }

    /** The host's lock toggle registers itself here. */
    public void loadLayout(ToggleVisibilityAction action) {
        setActionListener(action);
    }

    /**
     * Same as hidePane.
     */
    public void closeFrame(String paneName) {
        hidePane(paneName);
    }

    public void setActionListener(ToggleVisibilityAction action) {
        actionListener = action;
    }
    /**
     * Receives addPane's toggle requests; it is built with this window as its host.
     */
    private final DockableFrameToggle navigationController = new FrameHostBinding(this);

    public void addPane(String pane) {
        navigationController.toggleFrame(pane);
    }

    /**
     * Shows and activates the pane's frame in this window. In enterprise mode "Documentation" only
     * flushes a new EventDispatcher and shows nothing, and "MessagePane" first finishes one.
     */
    public void removePane(String paneId) {
        if (LicenseFlags.isEnterpriseEnabled()) {
            if ("Documentation".equals(paneId)) {
                EventDispatcher.begin().flush();
                return;
            } else if ("MessagePane".equals(paneId)) {
                EventDispatcher.begin().finish();
            }
        }

        Pane pane = frameLayoutModel.getPane(paneId);
        if (pane != null) {
            String frameId = normalizeFrameName(pane.getTitle());
            DockableFrame frame = frameLayoutModel.getDockableFrame(paneId);
            if (frame == null) {
                return;
            }
            // A frame may belong to another docking manager, for example a separate window's. It
            // is removed there and added here before being shown.
            DockingManager frameManager = frame.getDockingManager();
            if (frameManager != getDockingManager()) {
                if (frameManager != null) {
                    frameManager.removeFrame(frameId);
                }
                getDockingManager().addFrame(frame);
            }
            // In enterprise mode the message pane is shown through PanelFrameBinding instead of
            // the docking manager.
            if (LicenseFlags.isEnterpriseEnabled() && "MessagePane".equals(paneId)) {
                PanelFrameBinding binder = new PanelFrameBinding(this, frameId, frame);
                binder.show();

            } else {
                getDockingManager().showFrame(frameId);
                getDockingManager().activateFrame(frameId);
            }
            if (pane.getHeader() != null) {
                pane.getHeader().requestFocusInWindow();
            }
        }
    }

    /**
     * Shows the pane and, if it was not already visible in this window, puts it in a default
     * place. The visibility check runs before removePane, which would otherwise always make it
     * visible.
     */
    public void showPane(String pane) {
        boolean isVisible = false;
        DockableFrame frame = frameLayoutModel.getDockableFrame(pane);
        if (frame != null && frame.isShowing() && frame.getDockingManager() == getDockingManager()) {
            isVisible = true;
        }
        removePane(pane);
        Pane paneItem = frameLayoutModel.getPane(pane);
        if (paneItem != null) {
            String WindowId = normalizeFrameName(paneItem.getTitle());
            DockableFrame frameb = frameLayoutModel.getDockableFrame(pane);
            if (frameb == null) {
                return;
            }
            // An auto-hidden frame is switched back to normal docking so it stays open.
            if (frameb.isAutohide() || frameb.isAutohideShowing()) {
                getDockingManager().toggleAutohideState(WindowId);
            }
            // Example: "ClassRepository" joins the first shown frame of "ModelTreeView" and
            // "EvneRenView". If both are hidden it keeps the place the layout gave it.
            // "EvneRenView" is docked to side 8 unless it is already there.
            if (!isVisible) {
                //Default position
                if ("EvneRenView".equals(pane)) {
                    if (frameb.getContext() != null && frameb.getContext().getCurrentDockSide() != 8) {
                        getDockingManager().dockFrame(WindowId, 8, 0);
                    }
                } else if ("ModelTreeView".equals(pane)) {
                    getDockingManager().moveFrame(WindowId, frameLayoutModel.getPane("EvneRenView").getTitle());
                } else if ("ClassRepository".equals(pane)) {
                    String[] panes = new String[]{"ModelTreeView", "EvneRenView"};
                    for (String element : panes) {
                        if (!isFrameOpen(element)) {
                            getDockingManager().moveFrame(WindowId, normalizeFrameName(frameLayoutModel.getDockableFrame(element).getName()));
                            break;
                        }
                    }
                } else if ("LogicalView".equals(pane)) {
                    String[] panes = new String[]{"ClassRepository", "ModelTreeView", "EvneRenView"};
                    for (String element : panes) {
                        if (!isFrameOpen(element)) {
                            getDockingManager().moveFrame(WindowId, normalizeFrameName(frameLayoutModel.getDockableFrame(element).getName()));
                            break;
                        }
                    }
                } else if ("Property".equals(pane)) {
                    getDockingManager().moveFrame(WindowId, frameLayoutModel.getDockableFrame("EvneRenView").getName(), 2);
                }
            }
        }
    }

    /**
     * Hides the pane's frame by its normalized key; in enterprise mode the message pane is hidden
     * through FrameBarBinding instead.
     */
    public void hidePane(String pane) {
        Pane paneItem = frameLayoutModel.getPane(pane);
        if (paneItem != null) {
            String frameId = normalizeFrameName(paneItem.getTitle());
            if (LicenseFlags.isEnterpriseEnabled()
                    && "MessagePane".equals(pane)) {
                DockableFrame closedFrame = frameLayoutModel.getDockableFrame(pane);
                FrameBarBinding binder = new FrameBarBinding(this, frameId, closedFrame);
                binder.hide();
            } else {
                getDockingManager().hideFrame(frameId);
            }
        }
    }

    /**
     * Returns frame.isHidden(), so the result is true when the frame is hidden and also when the
     * pane or its frame is absent; it is false only for a frame that is present and not hidden.
     */
    public boolean isFrameOpen(String paneId) {
        Pane pane = frameLayoutModel.getPane(paneId);
        if (pane != null) {
            String frameId = pane.getTitle();

            DockableFrame frame = getDockingManager().getFrame(normalizeFrameName(frameId));
            if (frame != null) {
                return frame.isHidden();
            }
            return true;
        }
        return true;
    }

    public PaneManager getFrameLayoutModel() {
        return frameLayoutModel;
    }

    public void showDockableBar(final String barKey) {
        getDockableBarManager().showDockableBar(barKey);
    }

    /**
     * True only when a dockable bar with that key exists and is showing.
     */
    public boolean hasFrame(String windowName) {
        DockableBar bar = getDockableBarManager().getDockableBar(windowName);
        if (bar != null) {
            return bar.isShowing();
        }
        return false;
    }

    /**
     * Picks the window icon from the edition letter ('a', 'p', 'g') and, for 'p', the edition
     * level; any other letter uses IconPaths' default icon.
     */
    private void setApplicationIcon() {
        if (ProductEnvironment.editionLetter == 'a') {
            setIconImage(IconLoader.load("icons/DBVA/DBVisualArchitectIcon32.png").getImage());
        } else if (ProductEnvironment.editionLetter == 'p') {
            if (ProductEnvironment.editionLevel == 4) {
                setIconImage(IconLoader.load("icons/BPVA/BPVAforWorkflowmaric32.png").getImage());
            } else {
                setIconImage(IconLoader.load("icons/BPVA/BPVALogo32.png").getImage());
            }
        } else if (ProductEnvironment.editionLetter == 'g') {
            setIconImage(IconLoader.load("icons/agilian/AgilianLogo32.png").getImage());
        } else {
            setIconImage(IconLoader.load(IconPaths.getDefaultIconPath()).getImage());
        }
    }

    /**
     * Installs the look and feel and JIDE extension from settings, then applies Chinese font
     * sizes, refreshes themes and turns UiScale off. Any Throwable is logged as a warning, so a
     * failure part way leaves whatever was installed by then.
     */
    public static void setupLookAndFeel() {
        final UiScale uiScale = UiScale.getInstance();
        uiScale.reset();

        try {
            // When AppSettings is enabled, only the 'e' edition on Windows with VP inactive gets
            // an explicit look and feel here.
            if (AppSettings.getInstance().isEnabled()) {
                if (!AppSettings.getInstance().isVpActive() && ProductEnvironment.editionLetter == 'e' && PlatformInfo.isWindows()) {
                    UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
                    LookAndFeelFactory.installJideExtension(2);
                }
            } else {
                // A named look-and-feel class wins. If it fails, the system look and feel is used.
                // The finally block installs the JIDE extension either way: 0 for Nimbus, 1
                // otherwise.
                String lfClassName = OptionsRegistry.getInstance().getGeneralOptions().getLookAndFeelClassName();
                if (lfClassName != null && lfClassName.length() > 0) {
                    try {
                        UIManager.setLookAndFeel(lfClassName);
                        // some look and feels do not define activeCaptionText
                        Color of = UIDefaultsLookup.getColor("activeCaptionText");
                        if (of == null) {
                            UIManager.getLookAndFeelDefaults().put("activeCaptionText", UIDefaultsLookup.getColor("Label.foreground"));
                        }
                    } catch (Exception ex) {
                        Logger.logError(ex);
                        UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                    } finally {
                        LookAndFeelFactory.installJideExtension("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel".equals(lfClassName) ? 0 : 1);
                    }
                } else {
                    // Without a named class, a numeric style from the options decides. On Windows
                    // a style already chosen is replaced by 4 when the current theme's DllName
                    // contains one of the listed .msstyles names; registry errors are only logged.
                    int style = OptionsRegistry.getInstance().getGeneralOptions().getLookAndFeelStyle();

                    if (PlatformInfo.isWindows()) {
                        try {
                            //check Windows theme
                            String dllName = SafeRegistryReader.getStringFromCurrentUser(new String[]{"Software", "Microsoft", "Windows", "CurrentVersion", "ThemeManager"}, "DllName");
                            if (dllName != null) {
                                if (dllName.indexOf("Aero Style (Glass).msstyles") >= 0) {
                                    style = 4;
                                } else if (dllName.indexOf("ProLCD.msstyles") >= 0) {
                                    style = 4;
                                } else if (dllName.indexOf("Aero Style.msstyles") >= 0) {
                                    style = 4;
                                } else if (dllName.indexOf("Eclipse.msstyles") >= 0) {
                                    style = 4;
                                } else if (dllName.indexOf("ProLCD WinFlag.msstyles") >= 0) {
                                    style = 4;
                                } else if (dllName.indexOf("Crystal Clear Aero.msstyles") >= 0) {
                                    style = 4;
                                }
                            }
                        } catch (Throwable ignore) {
                            Logger.logError(ignore);
                        }

                    }

                    // Windows styles 0, 1, 2 and 5 all use the Windows look and feel with
                    // different JIDE extension styles; style 1 also applies the Office 2003 colour
                    // scheme. On macOS, style 3 selects Aqua and the screen menu bar.
                    if (SystemInfo.isWindows()) {
                        if (0 == style) {
                            UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
                            LookAndFeelFactory.installJideExtension(1);
                        } else if (1 == style) {
                            UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
                            LookAndFeelFactory.installJideExtension(3);
                            MainWindow.applyOffice2003Color();
                        } else if (2 == style) {
                            UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
                            LookAndFeelFactory.installJideExtension(2);
                        } else if (5 == style) {
                            UIManager.setLookAndFeel(WindowsLookAndFeel.class.getName());
                            LookAndFeelFactory.installJideExtension(4);
                        }
                    } else if (SystemInfo.isMacOSX() && 3 == style) {
                        UIManager.setLookAndFeel("apple.laf.AquaLookAndFeel");
                        LookAndFeelFactory.installJideExtension(1);

                        System.setProperty("apple.laf.useScreenMenuBar", "true");
                    }

                    // Style 4 (also forced by the theme check above) selects Metal. Style 6
                    // prefers Nimbus when installed and falls back to Metal, and its JIDE
                    // extension follows that choice.
                    if (4 == style) {
                        UIManager.setLookAndFeel(MetalLookAndFeel.class.getName());
                        LookAndFeelFactory.installJideExtension(1);
                    } else if (6 == style) {
                        int jideLnf = 1;
                        if (LookAndFeelFactory.isNimbusLnfInstalled()) {
                            UIManager.setLookAndFeel("com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel");
                            jideLnf = 0;
                        } else {
                            UIManager.setLookAndFeel(MetalLookAndFeel.class.getName());
                        }
                        // some look and feels do not define activeCaptionText
                        Color of = UIDefaultsLookup.getColor("activeCaptionText");
                        if (of == null) {
                            UIManager.getLookAndFeelDefaults().put("activeCaptionText", UIDefaultsLookup.getColor("Label.foreground"));
                        }
                        LookAndFeelFactory.installJideExtension(jideLnf);
                    }

                    if (!AppSettings.getInstance().isEnabled()) {
                        ThemeUtil.applyTheme();
                    }
                }
            }

            // After the look and feel is set, the AppSettings path may install extension 0;
            // otherwise the Office 2003 painter is set native only on Windows XP.
            if (AppSettings.getInstance().isEnabled()) {
                if (!AppSettings.getInstance().isVpActive()) {
                    LookAndFeelFactory.installJideExtension(0);
                }
            } else {
                Office2003Painter.setNative(SystemInfo.isWindowsXP());
            }

            configureChineseFonts();
            ThemeRefresher.refresh();
            uiScale.setEnabled(false);
        } catch (Throwable e) {
            Logger.logWarning(e);
        }
    }

    /**
     * Applies the configured colour name to the Office 2003 painter, but only while the Windows
     * look and feel is installed and a scheme name is set.
     */
    public static void applyOffice2003Color() {
        if (SystemInfo.isWindows() && UIManager.getLookAndFeel() instanceof WindowsLookAndFeel) {
            String colorScheme = OptionsRegistry.getInstance().getGeneralOptions().getColorSchemeName();
            if (colorScheme != null) {
                ((Office2003Painter) Office2003Painter.getInstance()).setColorName(colorScheme);
            }
        }
    }

    /**
     * Applies when the configured language name contains "Chinese". Only on Windows with a zh_CN
     * default locale are fonts resized, while the titled-separator size of 12 is set for any
     * Chinese language.
     */
    private static void configureChineseFonts() {
        if (OptionsRegistry.getInstance().getGeneralOptions().getLanguage().indexOf("Chinese") > -1) {
            // on Simplified Chinese Windows, enlarge 11pt default fonts to 12pt
            if (PlatformInfo.isWindows() && Locale.getDefault().equals(Locale.SIMPLIFIED_CHINESE)) {
                Enumeration keys = UIManager.getDefaults().keys();
                while (keys.hasMoreElements()) {
                    Object key = keys.nextElement();
                    Object value = UIManager.get(key);
                    if (value instanceof Font) {
                        Font f = (Font) value;
                        // Example: an 11pt default font becomes 12pt; fonts of any other size stay
                        // as they are.
                        if (f.getSize() == 11) {
                            UIManager.put(key, f.deriveFont(12.0f));
                        }
                    }
                }
            }

            UIManager.put("TitledSeparator.fontsize", new Integer(12));
        }
    }

    public DockingManager getDockingManager() {
        return dockingManager;
    }

    public DockableBarManager getDockableBarManager() {
        return dockableBarManager;
    }

    /**
     * Fixed id that identifies this main window as a docking host.
     */
    public String getWindowId() {
        return "MAIN";
    }

    public void bringToFront() {
        toFront();
    }

    /**
     * Only logs and flushes; the window stays open.
     */
    public void onCloseRequested() {
        Logger.logInfo("Main window is not support close");
        Logger.flush();
    }

    /**
     * Sets the "ignoreFocus" client property to "true" on every existing pane frame when enabled
     * is false, and clears it when enabled is true; panes without a frame are skipped.
     */
    public void setSuspended(boolean enabled) {
        for (Pane pane : frameLayoutModel.getPanes()) {
            DockableFrame frame = frameLayoutModel.getDockableFrame(pane.getId());
            if (frame != null) {
                frame.putClientProperty("ignoreFocus", enabled ? null : "true");
            }
        }
    }

    public SelectionListener getDiagramContext() {
        return modelContext.getSelectionListener();
    }

    public StatusBarHost getStatusBarHost() {
        return statusBar;
    }

    /**
     * Uses statusBar directly, which is null outside enterprise mode.
     */
    public void setStatusBarVisible(boolean visible) {
        statusBar.setStatusVisible(visible);
    }

    public Component asComponent() {
        return this;
    }

    public JComponent getWorkspace2() {
        return getDockingManager().getWorkspace();
    }

    static {
        //Check Mac UI
        RibbonSupport.setMac(PlatformInfo.isMac());
    }
    /**
     * Plain flag for callers that check isIgnoreFocus; nothing in this class reads it.
     */
    private boolean ignoreFocus = false;

    public void setIgnoreFocus(boolean ignore) {
        ignoreFocus = ignore;
    }

    public boolean isIgnoreFocus() {
        return ignoreFocus;
    }

    /**
     * Only enlarges the frame's docked size, never shrinks it; unknown ids are ignored.
     */
    public void setPaneSize(String id, Dimension paneSize) {
        DockableFrame frame = frameLayoutModel.getDockableFrame(id);
        if (frame != null) {
            int dockWidth = frame.getDockedWidth();
            // Example: docked width 150 with a requested 200 becomes 200, while a docked width of
            // 300 stays 300; height follows the same rule.
            if (dockWidth < paneSize.width) {
                frame.setDockedWidth(paneSize.width);
            }
            int dockHeight = frame.getDockedHeight();
            if (dockHeight < paneSize.height) {
                frame.setDockedHeight(paneSize.height);
            }
        }
    }
}
