/*
 * Builds the editor's menu bar, either a JIDE CommandMenuBar or a plain JMenuBar, and fills it
 * with the File, Edit, View, Shapes, Format, Image, Tools and Window menus. Menu items are bound
 * to actions looked up by key in the editor's toolbox registry. Many menus get a ListSupplier
 * provider built from this MainMenu and the items just created. As an InternalFrameListener, it
 * keeps the view check items, snap items and undo/redo labels in step with the active internal
 * frame. Activation attaches a style-sheet listener and a document observer, deactivation removes
 * them, and every frame event is forwarded to a WindowMenuController.
 */
package app.editor.menu;

import com.jidesoft.action.CommandMenuBar;
import com.jidesoft.action.DockableBarContext;

import java.util.List;

import javax.swing.Action;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import v.align.AlignmentManager;
import javax.swing.event.ChangeListener;

import app.settings.StyleSheet2;
import app.document.Document2;
import app.elements.ChangeAdapter;
import app.image.ImageCollection;
import app.util.Logger;
import app.shape.stencil.Stencil2;
import app.shape.stencil.StencilManager;
import app.startpage.AltaLix;
import app.startpage.AltaLixInternalFrame;
import app.commands.ActionRegistry;
import app.icons.IconResolver;
import app.perspective.Perspective;
import app.perspective.PerspectiveList;
import app.perspective.PerspectiveManager;
import app.stencil.frame.DiagramEditor;
import app.window.menu.WindowMenuController;

public class MainMenu implements InternalFrameListener {

    /**
     * Fixed at construction; only reported back through isCommandBarMode, since setMenuBarHidden
     * tests the bar's runtime type instead.
     */
    private final boolean commandBarMode;

    /**
     * Holds either the CommandMenuBar or the JMenuBar; setPrintMode and setMenuBarHidden work on
     * whichever was built.
     */
    private JMenuBar menuBar;

    /**
     * Package-private so helper classes in this package, such as the listeners and the item
     * providers, can reach owner.editor.
     */
    AltaLix editor;

    /**
     * The four snap check items are created in createViewMenu and rewritten from the active style
     * sheet by syncSnapStates.
     */
    JCheckBoxMenuItem snapToNodeItem;
    JCheckBoxMenuItem snapToGridItem;
    JCheckBoxMenuItem snapToLineItem;
    JCheckBoxMenuItem snapShapesToGridItem;
    /**
     * Maps indexes 0 to 4 to the grid radio items none, line, cross, dot and dot-cross, in that
     * order.
     */
    IndexedButtonGroup gridTypes;
    /**
     * Created only when editor.isReadOnly() is true; it stays null otherwise, which is why
     * addRecentFile checks it.
     */
    private RecentFilesMenu recentFiles;
    /**
     * Receives every InternalFrameListener callback; it is created in createWindowMenu during
     * construction, so it is set before any frame event can arrive.
     */
    private WindowMenuController windowMenuHandler;

    JCheckBoxMenuItem rulerVisibleItem;

    /**
     * Holds the SnapStateListener attached at the latest activation, so that deactivation can
     * remove that same object from the style sheet.
     */
    private ChangeListener canvasStateListener;

    /**
     * Package-private so ViewMenuItemsProvider can add these check items to its lists; activation
     * copies their state from the selected editor.
     */
    JCheckBoxMenuItem northBarItem;
    JCheckBoxMenuItem southBarItem;
    JCheckBoxMenuItem workingAreaItem;

    /**
     * Taken from editor.getToolbox() and used by addMenuItem and addActionItem for every key
     * lookup, so it must be set before any menu is built.
     */
    private ActionRegistry actionManager;

    /**
     * Its contents are replaced by rebuildPerspectiveMenu; openPerspectiveItem is kept separately
     * so it can be re-added after each removeAll.
     */
    private ItemProviderMenu perspectiveMenu;
    private JMenuItem openPerspectiveItem;
    private JMenuItem fullScreenItem;

    /**
     * Only their text is changed after construction, by updateUndoRedoText.
     */
    private JMenuItem undoItem;
    private JMenuItem redoItem;
    // knowing that last document has changed s.t. undo/redo text is dirty
    private boolean undoTextDirty = true;

    /**
     * Stays null until the first frame activation, then one UndoStateListener is reused for every
     * document.
     */
    private ChangeAdapter documentListener;

    /**
     * Wraps the "New ... in" submenu of the File menu; bindStencilManager forwards its manager
     * here.
     */
    private RecentMenuController newShapeMenu;

    public MainMenu(AltaLix editor, boolean commandBarMode) {
        this.editor = editor;
        this.commandBarMode = commandBarMode;
        // Must come before the create calls below, which all resolve their actions through
        // actionManager.
        actionManager = editor.getToolbox();
        // In command-bar mode the bar can neither be hidden nor floated, and its initial docking
        // comes from the context's init mode, side and index values as passed.
        if (commandBarMode) {
            CommandMenuBar menuBar = new CommandMenuBar("Menu");
            DockableBarContext context = menuBar.getContext();
            context.setInitMode(3);
            context.setInitSide(1);
            context.setInitIndex(0);
            menuBar.setHidable(false);
            menuBar.setFloatable(false);

            // The local variable shadows the field, so the field must be assigned explicitly here;
            // the else branch assigns the field directly.
            this.menuBar = menuBar;
        } else {
            menuBar = new JMenuBar();
        }
        // The add order fixes the menu order on the bar; setPrintMode depends on File staying at
        // index 0.
        menuBar.add(createFileMenu());
        menuBar.add(createEditMenu());
        menuBar.add(createViewMenu());
        menuBar.add(createShapesMenu());
        menuBar.add(createFormatMenu());
        menuBar.add(createImageMenu());
        menuBar.add(createToolsMenu());
        JMenu windowMenu = createWindowMenu();
        menuBar.add(windowMenu);
        // Debug-only entry point: a Control double click on the Window menu opens the developer
        // test panel.
        if (Logger.isDebugEnabled()) {
            windowMenu.addMouseListener(new CtrlDoubleClickListener(this));
        }
        // Runs only after every menu and item exists.
        addListeners();
    }

    private void addListeners() {
        // Registry events reach this menu through an EventForwarder that holds a reference to it.
        editor.getActionRegistry().addListener(new EventForwarder(this));
    }

    /**
     * Used for submenus: the mnemonic is the first character, so "Panes" gets 'P'. The placeholder
     * icon is always added, and an empty name would make charAt(0) throw.
     */
    private ItemProviderMenu createMenu(String s) {
        return buildMenu(s, s.charAt(0), true);
    }

    /**
     * Like createMenu, but the icon is optional; the top-level menus pass false.
     */
    private ItemProviderMenu createNamedMenu(String name, boolean addDefaultIcon) {
        return buildMenu(name, name.charAt(0), addDefaultIcon);
    }

    /**
     * The mnemonic is given explicitly, so callers can pick a letter other than the first; the
     * placeholder icon is set only when addDefaultIcon is true.
     */
    private ItemProviderMenu buildMenu(String name, char mnemonic, boolean addDefaultIcon) {
        ItemProviderMenu menu = new ItemProviderMenu();
        menu.setText(name);
        menu.setMnemonic(mnemonic);
        if (addDefaultIcon)
            setDefaultIcon(menu);
        return menu;
    }

    /**
     * Binds an action to a caller-supplied item, such as a check or radio item. The key must
     * resolve to an action, because its value is read right away. The "displayMnemonic" value,
     * when present, becomes the item mnemonic, and the action tooltip is cleared. No placeholder
     * icon is added.
     */
    private JMenuItem addActionItem(JMenu menu, String actionKey, JMenuItem item) {
        Action action = actionManager.getAction(actionKey);
        item.setAction(action);
        Integer mn = (Integer) action.getValue("displayMnemonic");
        if (mn != null) {
            item.setMnemonic(mn.intValue());
        }
        item.setToolTipText(null);
        return menu.add(item);
    }

    /**
     * The cast holds because JMenu.add(JMenuItem) returns the item it was given, here the new
     * radio item.
     */
    private JRadioButtonMenuItem addRadioItem(ItemProviderMenu menu, String actionKey) {
        return (JRadioButtonMenuItem) addActionItem(menu, actionKey, new JRadioButtonMenuItem());
    }

    /**
     * Returns null when the key has no action, and then no item is added to the menu.
     */
    private JMenuItem addMenuItem(JMenu menu, String actionKey) {
        Action action = actionManager.getAction(actionKey);
        return addActionMenuItem(menu, action);
    }

    /**
     * JMenu.add(Action) builds the item from the action. The item then takes the action's
     * "displayMnemonic" as its mnemonic, loses any tooltip, and gets the placeholder icon if the
     * action supplied none.
     */
    private JMenuItem addActionMenuItem(JMenu menu, Action action) {
        if (action != null) {
            JMenuItem item = menu.add(action);
            Object mn = action.getValue("displayMnemonic");
            if (mn != null)
                item.setMnemonic(((Integer) mn).intValue());
            item.setToolTipText(null);
            setDefaultIcon(item);
            return item;
        }
        return null;
    }

    /**
     * Leaves an existing icon untouched and fills only a missing one.
     */
    static void setDefaultIcon(JMenuItem item) {
        if (item.getIcon() == null)
            item.setIcon(IconResolver.resolveIcon("icons/toolbar/empty.gif"));
    }

    /**
     * The items for new, recent files and switch workspace appear only when editor.isReadOnly() is
     * true. When it is false, the quit item is relabelled instead. The provider is given the
     * document-related items but not new, open or quit.
     */
    private JMenu createFileMenu() {
        ItemProviderMenu fileMenu = createNamedMenu("File", false);

        if (editor.isReadOnly()) {
            addMenuItem(fileMenu, "cmd.file.new");
        }

        JMenuItem newStencil = addMenuItem(fileMenu, "CMD_NEW_STENCIL");

        // The title comes from Stencil2.getTypeName(); the mnemonic is its first character, 'N'.
        ItemProviderMenu newShapeMenu = createNamedMenu("New " + Stencil2.getTypeName() + " in", false);
        // Kept in a field so bindStencilManager can reach the controller later.
        this.newShapeMenu = new RecentMenuController(newShapeMenu, editor);
        fileMenu.add(newShapeMenu);

        addMenuItem(fileMenu, "cmd.file.open");

        if (editor.isReadOnly()) {
            recentFiles = new RecentFilesMenu(editor.getRecentFiles(), editor.getActionRegistry());
            fileMenu.add(recentFiles);
            setDefaultIcon(recentFiles);
        }

        JMenuItem close = addMenuItem(fileMenu, "cmd.file.close");
        JMenuItem closeAll = addMenuItem(fileMenu, "cmd.file.close.all");

        fileMenu.addSeparator();
        JMenuItem save = addMenuItem(fileMenu, "cmd.file.save");
        JMenuItem saveAs = addMenuItem(fileMenu, "cmd.file.saveas");
        JMenuItem saveAll = addMenuItem(fileMenu, "CMD_FILE_SAVE_ALL");

        fileMenu.addSeparator();
        JMenuItem print = addMenuItem(fileMenu, "CMD_PRINT");

        fileMenu.addSeparator();
        // The separator sits inside the branch, so an empty group is never framed by two
        // separators.
        if (editor.isReadOnly()) {
            addMenuItem(fileMenu, "CMD_SWITCH_WORK_SPACE");
            fileMenu.addSeparator();
        }
        JMenuItem importItem = addMenuItem(fileMenu, "cmd.import.file");
        JMenuItem exportImage = addMenuItem(fileMenu, "CMD_EXPORT_IMAGE_FILE");
        fileMenu.addSeparator();

        JMenuItem quit = addMenuItem(fileMenu, "cmd.quit");

        // setText and setMnemonic on the item override the name and mnemonic it took from the quit
        // action.
        if (!editor.isReadOnly()) {
            quit.setText("Close Shape Editor");
            quit.setMnemonic('h');
        }

        fileMenu.setProvider(
                new DocumentMenuProvider(this, newStencil, close, save, saveAs, print, closeAll, saveAll, importItem,
                        exportImage));
        return fileMenu;
    }

    private JMenu createEditMenu() {
        ItemProviderMenu menu = createNamedMenu("Edit", false);

        // Both items are stored in fields so updateUndoRedoText can later replace their labels.
        JMenuItem undo = addMenuItem(menu, "cmd.edit.undo");
        JMenuItem redo = addMenuItem(menu, "cmd.edit.redo");

        undoItem = undo;
        redoItem = redo;
        // Registered on the Edit menu itself; it receives this MainMenu.
        menu.addMenuListener(new MenuRefreshListener(this));

        menu.addSeparator();

        JMenuItem cut = addMenuItem(menu, "cmd.edit.cut");
        JMenuItem copy = addMenuItem(menu, "cmd.edit.copy");
        JMenuItem paste = addMenuItem(menu, "cmd.edit.paste");
        JMenuItem pasteFit = addMenuItem(menu, "cmd_edit_paste_to_center");
        JMenuItem clone = addMenuItem(menu, "CMD_EDIT_PASTE_TO_NEW_CANVAS");

        menu.addSeparator();
        JMenuItem duplicate = addMenuItem(menu, "CMD_DUPLICATE");
        JMenuItem autoDuplicate = addMenuItem(menu, "CMD_AUTO_DUPLICATE");
        JMenuItem toBitmap = addMenuItem(menu, "CMD_MAKE_BITMAP_COPY");
        menu.addSeparator();
        JMenuItem selectAll = addMenuItem(menu, "cmd.edit.selectall");
        JMenuItem deselectAll = addMenuItem(menu, "cmd.edit.deselectall");
        JMenuItem invertSelection = addMenuItem(menu, "cmd.edit.invert.selection");
        menu.addSeparator();
        JMenuItem delete = addMenuItem(menu, "cmd.edit.delete");

        // Every Edit item except the separators is handed to the provider.
        menu.setProvider(new DocumentMenuItemsProvider(this, undo, redo, cut, delete, duplicate, autoDuplicate,
                toBitmap, copy, clone, paste, pasteFit, selectAll, deselectAll, invertSelection));
        return menu;
    }

    private JMenu createViewMenu() {
        ItemProviderMenu viewMenu = createNamedMenu("View", false);

        // ///////////////////////////////
        // ///// Panes menu

        ItemProviderMenu paneMenu = createMenu("Panes");

        {
            // The Panes submenu gets no provider, so these items are never passed to a
            // ListSupplier.
            addMenuItem(paneMenu, "cmd.panes.format");
            addMenuItem(paneMenu, "cmd.panes.layer");
            addMenuItem(paneMenu, "cmd.panes.magnification");
            addMenuItem(paneMenu, "cmd.panes.preview");
            addMenuItem(paneMenu, "CMD_PANES_SHAPE_PROPERTY");
            addMenuItem(paneMenu, "CMD_PANES_STENCIL");
        }

        viewMenu.add(paneMenu);
        viewMenu.addSeparator();

        addMenuItem(viewMenu, "cmd.perspective.save");

        // ///////////////////////////////
        // / Open Perspective
        ItemProviderMenu openPerspectiveMenu = createMenu("Open Perspective");
        // The item is created inside the submenu, then kept, because rebuildPerspectiveMenu
        // empties the submenu and puts it back at the end.
        openPerspectiveItem = addMenuItem(openPerspectiveMenu, "cmd.perspective.open");
        perspectiveMenu = openPerspectiveMenu;

        // Must follow the perspectiveMenu assignment, because the rebuild reads that field.
        rebuildPerspectiveMenu();

        viewMenu.add(openPerspectiveMenu);

        addMenuItem(viewMenu, "cmd.perspective.manage");
        addMenuItem(viewMenu, "cmd.perspective.reset");

        viewMenu.addSeparator();

        // A check item, so updateFullScreenItem can show the lock controller's full-screen state.
        fullScreenItem = addActionItem(viewMenu, "CMD_TOGGLE_FULL_SCREEN", new JCheckBoxMenuItem());

        viewMenu.addSeparator();

        JMenuItem zoomInItem = addMenuItem(viewMenu, "cmd.zoom.zoomin");
        JMenuItem zoomOutItem = addMenuItem(viewMenu, "cmd.zoom.zoomout");
        JMenuItem actualItem = addMenuItem(viewMenu, "cmd.zoom.actualsize");
        JMenuItem fitToPageItem = addMenuItem(viewMenu, "CMD_GRAPH_ZOOM_PAGE");
        JMenuItem fitToCanvasItem = addMenuItem(viewMenu, "CMD_GRAPH_ZOOM_CANVAS");
        JMenuItem fitToSelectionItem = addMenuItem(viewMenu, "CMD_GRAPH_ZOOM_SELECTION");
        JMenuItem viewSelectionItem = addMenuItem(viewMenu, "CMD_GRAPH_VIEW_SELECTION");
        viewMenu.addSeparator();

        ItemProviderMenu snapMenu = createMenu("Snap");

        JMenuItem snapAllItem = addMenuItem(snapMenu, "CMD_GRAPH_SNAP_ALL");
        JMenuItem unsnapAllItem = addMenuItem(snapMenu, "CMD_GRAPH_UNSNAP_ALL");

        snapMenu.addSeparator();
        // These four check items are not passed to the snap provider; their state comes from
        // syncSnapStates. Only snap all and unsnap all reach ViewItemsProvider.
        snapShapesToGridItem = (JCheckBoxMenuItem) addActionItem(snapMenu, "cmd.graph.snapshapestogrid", new JCheckBoxMenuItem());
        snapToGridItem = (JCheckBoxMenuItem) addActionItem(snapMenu, "cmd.graph.snaptogrid", new JCheckBoxMenuItem());
        snapToNodeItem = (JCheckBoxMenuItem) addActionItem(snapMenu, "cmd.graph.snaptonode", new JCheckBoxMenuItem());
        snapToLineItem = (JCheckBoxMenuItem) addActionItem(snapMenu, "cmd.graph.snaptoline", new JCheckBoxMenuItem());

        snapMenu.setProvider(new ViewItemsProvider(this, snapAllItem, unsnapAllItem));

        viewMenu.add(snapMenu);

        ItemProviderMenu gridMenu = createMenu("Grid");
        viewMenu.add(gridMenu);
        // A MenuCountListener with this MainMenu is attached to the Grid menu.
        gridMenu.addMenuListener(new MenuCountListener(this));

        gridTypes = new IndexedButtonGroup();

        JRadioButtonMenuItem gridNoneItem = addRadioItem(gridMenu, "cmd.graph.grid.type.none");
        JRadioButtonMenuItem gridLineItem = addRadioItem(gridMenu, "cmd.graph.grid.type.line");
        JRadioButtonMenuItem gridCrossItem = addRadioItem(gridMenu, "cmd.graph.grid.type.cross");
        JRadioButtonMenuItem gridDotItem = addRadioItem(gridMenu, "cmd.graph.grid.type.dot");
        JRadioButtonMenuItem gridDotCrossItem = addRadioItem(gridMenu, "CMD_GRAPH_GRID_TYPE_DOT_CROSS");

        // The indexes follow the order the radio items were added: 0 is none and 4 is dot-cross.
        gridTypes.addOption(0, gridNoneItem);
        gridTypes.addOption(1, gridLineItem);
        gridTypes.addOption(2, gridCrossItem);
        gridTypes.addOption(3, gridDotItem);
        gridTypes.addOption(4, gridDotCrossItem);

        gridMenu.addSeparator();
        JMenuItem gridFormatItem = addMenuItem(gridMenu, "cmd.graph.gridformat");

        // The provider gets all five grid radio items plus the grid format item.
        gridMenu.setProvider(new NoDocumentMenuProvider(this, gridNoneItem, gridLineItem, gridCrossItem, gridDotItem,
                gridDotCrossItem, gridFormatItem));

        JMenuItem changeCanvasSizeItem = addMenuItem(viewMenu, "cmd.drawcanvas.resize");

        viewMenu.addSeparator();

        // Uses OptionCheckBoxItem, which receives this MainMenu, instead of a plain check item.
        workingAreaItem = (JCheckBoxMenuItem) addActionItem(viewMenu, "CMD_WORKING_AREA_SHOW", new OptionCheckBoxItem(this));

        rulerVisibleItem = (JCheckBoxMenuItem) addActionItem(viewMenu, "cmd.graph.ruler.visible", new JCheckBoxMenuItem());
        // The ruler, north bar and south bar start selected; internalFrameActivated overwrites
        // them from the selected editor.
        rulerVisibleItem.setSelected(true);

        northBarItem = (JCheckBoxMenuItem) addActionItem(viewMenu, "CMD_SHAPE_EDITOR_NORTH_BAR_VISIBLE", new JCheckBoxMenuItem());
        northBarItem.setSelected(true);

        southBarItem = (JCheckBoxMenuItem) addActionItem(viewMenu, "CMD_SHAPE_EDITOR_SOUTH_BAR_VISIBLE", new JCheckBoxMenuItem());
        southBarItem.setSelected(true);

        // Gets the zoom items and canvas resize; ViewMenuItemsProvider reads the four view check
        // items straight from the owner's fields.
        viewMenu.setProvider(
                new ViewMenuItemsProvider(this, zoomInItem, zoomOutItem, actualItem, fitToPageItem, fitToCanvasItem,
                        fitToSelectionItem, viewSelectionItem, changeCanvasSizeItem));

        return viewMenu;
    }

    /**
     * Each submenu is paired with its own filter class over the items it holds. The resize, move
     * and centering items belong to the Shapes menu's own MultiFrameMenuFilter. The Alignment
     * submenu is filled by ViewMenuBuilder and has no provider.
     */
    private JMenu createShapesMenu() {
        ItemProviderMenu menu = createNamedMenu("Shapes", false);

        ItemProviderMenu orderMenu = createMenu("Order");
        JMenuItem bringToFront = addMenuItem(orderMenu, "cmd.graph.bringtofront");
        JMenuItem sendToBack = addMenuItem(orderMenu, "cmd.graph.sendtoback");
        JMenuItem bringForward = addMenuItem(orderMenu, "cmd.graph.bringfrontward");
        JMenuItem sendBackward = addMenuItem(orderMenu, "cmd.graph.sendbackward");

        menu.add(orderMenu);

        // The four ordering items are listed only in the ways described by
        // ShapesMenuItemsProvider.items.
        orderMenu.setProvider(
                new ShapesMenuItemsProvider(this, bringToFront, sendToBack, bringForward, sendBackward));

        ItemProviderMenu groupMenu = createMenu("Grouping");

        JMenuItem group = addMenuItem(groupMenu, "cmd.graph.groupshape");
        JMenuItem ungroup = addMenuItem(groupMenu, "cmd.graph.ungroupshape");

        groupMenu.addSeparator();
        JMenuItem makePage = addMenuItem(groupMenu, "CMD_PAGE_GROUP");
        JMenuItem editPage = addMenuItem(groupMenu, "CMD_PAGE_EDIT");
        JMenuItem editPageInPlace = addMenuItem(groupMenu, "CMD_PAGE_EDIT_IN_PLACE");
        JMenuItem pageBack = addMenuItem(groupMenu, "CMD_PAGE_BACK");

        menu.add(groupMenu);

        groupMenu.setProvider(
                new SelectionMenuFilter(this, group, ungroup, editPage, editPageInPlace, makePage, pageBack));

        ItemProviderMenu rotateMenu = createMenu("Rotate or Flip");

        JMenuItem rotateLeft = addMenuItem(rotateMenu, "cmd.graph.rotate.left.90");
        JMenuItem rotateRight = addMenuItem(rotateMenu, "cmd.graph.rotate.right.90");
        JMenuItem rotateTo = addMenuItem(rotateMenu, "cmd.graphrotate.to");
        JMenuItem resetRotation = addMenuItem(rotateMenu, "CMD_GRAPH_RESET_ROTATION_TO_ZERO");
        rotateMenu.addSeparator();
        JMenuItem flip = addMenuItem(rotateMenu, "cmd.graph.flip");
        JMenuItem mirror = addMenuItem(rotateMenu, "cmd.graph.mirror");

        menu.add(rotateMenu);

        rotateMenu.setProvider(new NoPagesMenuFilter(this, rotateLeft, rotateRight, rotateTo, resetRotation, flip,
                mirror));

        ItemProviderMenu booleanMenu = createMenu("Operations");

        JMenuItem union = addMenuItem(booleanMenu, "cmd.graph.union");
        JMenuItem subtract = addMenuItem(booleanMenu, "cmd.graph.subtract");
        JMenuItem intersect = addMenuItem(booleanMenu, "cmd.graph.intersect");
        JMenuItem exclusiveOr = addMenuItem(booleanMenu, "cmd.graph.exclusiveor");
        JMenuItem breakApart = addMenuItem(booleanMenu, "cmd.graph.break.apart");

        menu.add(booleanMenu);

        booleanMenu.setProvider(new PageStateMenuFilter(this, union, subtract, intersect, exclusiveOr, breakApart));

        // ///////////////////////////////////
        // //// Size & Move
        JMenuItem resize = addMenuItem(menu, "cmd.shape.resize");
        JMenuItem move = addMenuItem(menu, "CMD_SHAPE_MOVE");

        menu.addSeparator();
        JMenuItem alignToPage = addMenuItem(menu, "cmd.shape.center.drawing");
        JMenuItem centerBasePointToOrigin = addMenuItem(menu, "CMD_SHAPE_CENTER_BASE_POINT");

        // Set before the separator and the Convert submenu are added, and covers only these four
        // items.
        menu.setProvider(new MultiFrameMenuFilter(this, resize, move, alignToPage, centerBasePointToOrigin));

        menu.addSeparator();

        // ///////////// Convert
        ItemProviderMenu convertMenu = createMenu("Convert");
        menu.add(convertMenu);

        JMenuItem toShape = addMenuItem(convertMenu, "cmd.shape.convert.text.to.shape");
        JMenuItem toCurve = addMenuItem(convertMenu, "cmd.shape.convert.to.curve.shape");
        JMenuItem lineToShape = addMenuItem(convertMenu, "CMD_SHAPE_CONVERT_LINE_TO_SHAPE");
        JMenuItem shadowToShape = addMenuItem(convertMenu, "CMD_SHAPE_CONVERT_SHADOW_TO_SHAPE");

        convertMenu.setProvider(new TitleMenuFilter(this, toCurve, toShape, lineToShape, shadowToShape));
        // The editor's getDialogs result, an AlignmentManager, is what ViewMenuBuilder uses to
        // populate the Alignment submenu.
        AlignmentManager alignManager = editor.getDialogs();

        ItemProviderMenu alignMenu = createMenu("Alignment");
        new ViewMenuBuilder().populateMenu(alignMenu, alignManager);
        menu.add(alignMenu);
        return menu;
    }

    private JMenu createFormatMenu() {
        // Calls buildMenu directly, so the mnemonic is 'r'; createNamedMenu would have derived
        // 'F'.
        ItemProviderMenu menu = buildMenu("Format", 'r', false);

        JMenuItem setAlpha = addMenuItem(menu, "cmd.shape.alpha");
        addMenuItem(menu, "cmd.shape.format");
        JMenuItem shadow = addMenuItem(menu, "cmd.shape.shadow");
        menu.addSeparator();
        addMenuItem(menu, "cmd_format_brush");
        JMenuItem geometryStylePainter = addMenuItem(menu, "cmd_format_shape_brush");
        JMenuItem shapeToBrush = addMenuItem(menu, "cmd_format_set_shape_as_brush");

        // The format and brush items are left out of the provider's items.
        menu.setProvider(new AttachmentMenuFilter(this, setAlpha, shadow, geometryStylePainter, shapeToBrush));

        return menu;
    }

    private JMenu createImageMenu() {
        ItemProviderMenu menu = createNamedMenu("Image", false);

        JMenuItem change = addMenuItem(menu, "cmd.image.change");
        JMenuItem format = addMenuItem(menu, "cmd.image.format");

        ItemProviderMenu imageEffectMenu = createMenu("Effect");

        JMenuItem invert = addMenuItem(imageEffectMenu, "image.effect.invert");
        JMenuItem emboss = addMenuItem(imageEffectMenu, "image.effect.emboss");
        JMenuItem gray = addMenuItem(imageEffectMenu, "image.effect.gray");

        menu.add(imageEffectMenu);

        // The effect items go to a CountMenuFilter, and the change and format items to a
        // PairMenuFilter on the parent menu.
        imageEffectMenu.setProvider(new CountMenuFilter(this, invert, emboss, gray));

        menu.setProvider(new PairMenuFilter(this, change, format));

        return menu;
    }

    private JMenu createToolsMenu() {
        // Tools is the only top-level menu with no provider.
        JMenu menu = createNamedMenu("Tools", false);

        addMenuItem(menu, "CMD_SCREEN_CAPTURE");

        menu.addSeparator();
        addMenuItem(menu, "cmd.application.options");

        return menu;
    }

    private JMenu createWindowMenu() {
        ItemProviderMenu menu = createNamedMenu("Window", false);

        JMenuItem tile = addMenuItem(menu, "cmd.window.tile");
        JMenuItem cascade = addMenuItem(menu, "cmd.window.cascade");

        // Only tile and cascade reach the provider; the controller below owns whatever follows the
        // separator.
        menu.setProvider(new EmptyCountItemsProvider(this, tile, cascade));

        menu.addSeparator();

        // Gets the finished menu after the separator; the listener methods of this class forward
        // every frame event to it.
        windowMenuHandler = new WindowMenuController(menu, editor);

        return menu;
    }

    /**
     * Assumes an active view and a AltaLixInternalFrame source; otherwise it throws. A new
     * snap listener is attached on each activation and stored in canvasStateListener, so
     * deactivation can only remove the latest one. The document listener is created once and
     * reused for every document.
     */
    public void internalFrameActivated(InternalFrameEvent event) {
        DiagramEditor view = editor.getSelectedEditor();
        // The check items mirror the selected editor, while the snap items below use the style
        // sheet of the frame that raised the event.
        workingAreaItem.setSelected(view.getDocument().getWorkingArea().isVisible());
        rulerVisibleItem.setSelected(view.isRulerVisible());
        northBarItem.setSelected(view.isNorthVisible());
        southBarItem.setSelected(view.isSouthVisible());

        StyleSheet2 model = ((AltaLixInternalFrame) event.getInternalFrame()).getDiagram().getStyleSheet();
        // Syncing before the listener is added means the snap items are correct even if the style
        // sheet never fires.
        syncSnapStates(model);
        model.addListener(canvasStateListener = new SnapStateListener(this, model));

        windowMenuHandler.internalFrameActivated(event);

        Document2 document = view.getDocument();
        if (documentListener == null) {
            documentListener = new UndoStateListener(this);
        }
        // Observes the newly active document; internalFrameDeactivated removes this same observer
        // from the deactivated frame's diagram.
        document.addElementObserver(documentListener);
        // Marks the labels stale so the next updateUndoRedoText call reads the new document's
        // history.
        invalidateUndoText();
    }

    public void internalFrameDeactivated(InternalFrameEvent e) {
        windowMenuHandler.internalFrameDeactivated(e);
        // The document is taken from the event's frame, the one whose listeners were attached on
        // activation.
        Document2 document = ((AltaLixInternalFrame) e.getInternalFrame()).getDiagram();

        document.getStyleSheet().removeListener(canvasStateListener);

        document.removeElementObserver(documentListener);

        // The labels are marked stale again, since the active document is going away.
        invalidateUndoText();
    }

    /** The page format's snap states shown in the snap items; another name of syncSnapStates. */
    void setPageFormat(StyleSheet2 page) {
        syncSnapStates(page);
    }

    /**
     * Copies the four snap flags of the style sheet into the matching check items, with no other
     * side effect.
     */
    void syncSnapStates(StyleSheet2 model) {
        snapToNodeItem.setSelected(model.isSnapToNode());
        snapToGridItem.setSelected(model.isSnapToGrid());
        snapToLineItem.setSelected(model.isSnapToLine());
        snapShapesToGridItem.setSelected(model.isSnapShapesToGrid());
    }

    /**
     * This and the remaining InternalFrameListener callbacks only forward to windowMenuHandler.
     */
    public void internalFrameClosed(InternalFrameEvent e) {
        windowMenuHandler.internalFrameClosed(e);
    }

    public void internalFrameClosing(InternalFrameEvent e) {
        windowMenuHandler.internalFrameClosing(e);
    }

    public void internalFrameDeiconified(InternalFrameEvent e) {
        windowMenuHandler.internalFrameDeiconified(e);
    }

    public void internalFrameIconified(InternalFrameEvent e) {
        windowMenuHandler.internalFrameIconified(e);
    }

    public void internalFrameOpened(InternalFrameEvent e) {
        windowMenuHandler.internalFrameOpened(e);
    }

    /**
     * Does nothing when the recent-files menu was not created, that is when the editor is not
     * read-only.
     */
    public void addRecentFile(String file) {
        if (recentFiles != null) {
            recentFiles.addRecent(file);
        }
    }

    public JCheckBoxMenuItem getRulerVisibleItem() {
        return rulerVisibleItem;
    }

    public JCheckBoxMenuItem getNorthBarItem() {
        return northBarItem;
    }

    public JCheckBoxMenuItem getSouthBarItem() {
        return southBarItem;
    }

    public JCheckBoxMenuItem getWorkingAreaItem() {
        return workingAreaItem;
    }

    /**
     * removeAll also drops openPerspectiveItem, so it is appended again after a separator. Only
     * perspectives with isShowInMenu are listed. For example, three perspectives with two shown
     * give two items, a separator, then the open item. With none shown, the menu starts with the
     * separator.
     */
    public void rebuildPerspectiveMenu() {
        perspectiveMenu.removeAll();
        PerspectiveManager perspectiveMan = editor.getPerspectiveManager();
        PerspectiveList list = perspectiveMan.getPerspectiveList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Perspective p = list.get(i);
            if (p.isShowInMenu()) perspectiveMenu.add(createPerspectiveItem(perspectiveMan, p));
        }

        perspectiveMenu.addSeparator();
        perspectiveMenu.add(openPerspectiveItem);
    }

    /**
     * The mnemonic is the first character of the name, and is skipped for a null or empty name.
     * Selecting the item goes through an ActionDispatcher holding this menu, the manager and the
     * perspective. The placeholder icon is always set.
     */
    private JMenuItem createPerspectiveItem(final PerspectiveManager perspectiveMan, final Perspective p) {
        String name = p.getName();
        JMenuItem item = new JMenuItem(name);
        if (name != null && !name.equals("")) {
            item.setMnemonic(name.charAt(0));
        }
        item.addActionListener(new ActionDispatcher(this, perspectiveMan, p));
        item.setIcon(IconResolver.resolveIcon("icons/toolbar/empty.gif"));
        return item;
    }

    /**
     * Reads the state from the editor's lock controller, not from the action behind the item.
     */
    public void updateFullScreenItem() {
        fullScreenItem.setSelected(editor.getLockController().isFullScreen());
    }

    /** In print mode only the first menu (File) stays enabled. */
    public void setPrintMode(boolean on) {
        // Starts at index 1, so File stays enabled. JMenuBar.getMenu returns null for a component
        // that is not a JMenu, hence the check.
        for (int i = 1; i < menuBar.getMenuCount(); i++) {
            if (menuBar.getMenu(i) != null) menuBar.getMenu(i).setEnabled(!on);
        }
    }

    /**
     * Only sets the flag; the labels are recomputed on the next updateUndoRedoText call.
     */
    final void invalidateUndoText() {
        undoTextDirty = true;
    }

    /**
     * Does no work unless the flag is set, and clears it before computing. With no document, or
     * with a null history name, the plain "Undo" or "Redo" label is used.
     */
    final void updateUndoRedoText() {
        if (!undoTextDirty) {
            return;
        }
        undoTextDirty = false;
        String undo = "Undo";
        String redo = "Redo";
        Document2 doc = editor.getDocument();
        if (doc != null) {
            // The label names the most recent entry, for example "Undo Move".
            ImageCollection history = doc.getHistory();
            String name = history.getUndoName();
            if (name != null)
                undo += " " + name;
            name = history.getRedoName();
            if (name != null)
                redo += " " + name;
        }
        undoItem.setText(undo);
        redoItem.setText(redo);
    }

    /**
     * Requires the constructor to have run, since newShapeMenu is set while the File menu is
     * built.
     */
    public void bindStencilManager(StencilManager mgr) {
        newShapeMenu.bind(mgr);
    }

    /**
     * For a plain JMenuBar, true hides the bar. For a CommandMenuBar, the argument is passed
     * straight to setHidable, and the visibility is not changed.
     */
    public void setMenuBarHidden(boolean visible) {
        if (menuBar instanceof CommandMenuBar) {
            ((CommandMenuBar) menuBar).setHidable(visible);
        } else {
            menuBar.setVisible(!visible);
        }
    }

    public boolean isCommandBarMode() {
        return commandBarMode;
    }

    /**
     * Returns the CommandMenuBar when in command-bar mode, and the plain JMenuBar otherwise.
     */
    public JMenuBar getMenuBar() {
        return menuBar;
    }
}
