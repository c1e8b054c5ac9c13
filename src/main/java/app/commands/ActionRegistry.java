/*
 * Builds a table of Swing actions keyed by command string, one per drawing tool and per menu
 * command, and hands them out by command. The constructor creates the map and then fills it
 * through initActions, which calls addAction once per command. addAction wraps each display name
 * in a RegistryAction, attaches tooltip, mnemonic, accelerator and icon, and stores it under its
 * command. Every stored action forwards its events to the single listener given to the
 * constructor, rebuilt with the action itself as the source, so that listener tells commands apart
 * by action command or source. Callers later fetch actions through getAction.
 */
package app.commands;

import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import app.altalix.IconIds;
import app.icons.IconResolver;
import app.stencil.frame.BusyFlag;
import app.shape.stencil.Stencil2;
import app.util.Logger;
import app.util.PlatformInfo;

public class ActionRegistry {
    /**
     * Property key under which addAction stores a mnemonic. Swing's button setup reads
     * Action.MNEMONIC_KEY, not this key, so components configured from an action do not pick the
     * value up on their own; code that wants the mnemonic must read it under this name.
     */
    public static final String DISPLAY_MNEMONIC = "displayMnemonic";
    /**
     * Package-visible so RegistryAction can reach it through its registry field and pass each
     * event on; every action in this registry shares this one listener.
     */
    final ActionListener listener;

    /**
     * Raw map from command string to Action, filled only during construction; a second put for the
     * same command replaces the earlier action.
     */
    private Map actions;

    /**
     * The map must exist before initActions runs, since every addAction call writes into it;
     * swapping these two lines would fail on the first put.
     */
    public ActionRegistry(ActionListener listener) {
        this.listener = listener;
        this.actions = new HashMap();
        this.initActions();
    }

    /**
     * Registers every action in a fixed sequence. The order only matters where the same command
     * would appear twice, in which case the later entry wins.
     */
    private void initActions() {
        // Accumulates the platform's shortcut modifier, which is OR-ed into every
        // platform-dependent accelerator below; for example Save becomes Command+S on a Mac and
        // Ctrl+S elsewhere.
        int platform_MASK = 0;

        if (PlatformInfo.isMac()) {
            // META is Command Key
            platform_MASK |= InputEvent.META_DOWN_MASK;
        } else {
            // Non-Mac platforms use the Control key as the shortcut modifier.
            platform_MASK |= InputEvent.CTRL_DOWN_MASK;
        }

        // 1. State (Selection Mode)
        addAction("cmd.state.selector", "Selector", 0, null, "icons/toolbar/Selector.png");
        // Tool actions like this one pass 0 as mnemonic and null as accelerator, so addAction
        // stores only name, tooltip, command and icon for them. The icon argument is either a
        // resource path or an IconIds constant; both go through the same resolver.
        addAction("CMD_STATE_SELECTOR_FREE_FORM", "Free-Form Selector", 0, null, IconIds.FREE_FORM_SELECTOR);
        addAction("cmd.graph.drawPencil", "Pencil", 0, null, IconIds.PENCIL);
        addAction("cmd.graph.drawPen", "Pen", 0, null, IconIds.PEN);
        addAction("CMD_STATE_CALLIGRAPHIC", "Calligraphic Tool", 0, null, IconIds.CALLIGRAPHIC);

        addAction("CMD_GRAPH_DRAW_CURVE_SHAPE_BY_LINE_WITH_CONNECTION", "Connector", 0, null, IconIds.CONNECTOR);
        addAction("cmd.graph.draw.generic.curve.shape.by.line", "Line", 0, null, IconIds.LINE);
        addAction("cmd.graph.drawVPLabelLine", "Label Line", 0, null, IconIds.LABEL_LINE);
        addAction("cmd.graph.drawVPCurveRectangle", "Path Rectangle", 0, null, IconIds.PATH_RECTANGLE);
        addAction("cmd.graph.drawVPRectangle", "Rectangle", 0, null, IconIds.RECTANGLE);
        addAction("cmd.graph.drawVPRoundedRectangle", "Rounded Rectangle", 0, null, IconIds.ROUNDED_RECTANGLE);
        addAction("cmd.graph.drawVPDiamond", "Diamond", 0, null, IconIds.DIAMOND);
        addAction("cmd.graph.drawVPParallelogrm", "Parallelogram", 0, null, IconIds.PARALLELOGRAM);
        addAction("cmd.graph.drawVPRect_Trapezoid", "Trapezoid", 0, null, IconIds.TRAPEZOID);
        addAction("cmd.graph.drawVPRect_isocelesTrapezoid", "Isosceles Trapezoid", 0, null, IconIds.ISOSCELES_TRAPEZOID);

        addAction("cmd.graph.drawVPCurveEllipse", "Path Ellipse", 0, null, IconIds.PATH_ELLIPSE);
        addAction("cmd.graph.drawVPEllipse", "Ellipse", 0, null, IconIds.ELLIPSE);
        addAction("cmd.graph.drawVPArc", "Arc", 0, null, IconIds.ARC);
        addAction("cmd.graph.drawVPChord", "Chord", 0, null, IconIds.CHORD);
        addAction("cmd.graph.drawVPPie", "Pie", 0, null, IconIds.PIE);

        addAction("CMD_GRAPH_DRAW_REGULAR_POLYGON", "Regular Polygon", 0, null, IconIds.REGULAR_POLYGON);
        addAction("cmd.graph.drawVPIsoscelesTriangle", "Isosceles Triangle", 0, null, IconIds.ISOSCELES_TRIANGLE);
        addAction("cmd.graph.drawVPHexagon", "Hexagon", 0, null, IconIds.HEXAGON);
        addAction("cmd_graph_draw_spiral", "Spiral", 0, null, IconIds.SPIRAL);

        // Shows the same name and icon as cmd.graph.drawVPRectangle; the two differ only by
        // command key, so any lookup must use the command, not the name.
        addAction("CMD_GRAPH_DRAW_SE_RECTANGLE", "Rectangle", 0, null, IconIds.RECTANGLE);
        addAction("CMD_GRAPH_DRAW_SE_SINGLE_ARROW", "Arrow", 0, null, IconIds.ARROW);
        addAction("CMD_GRAPH_DRAW_SE_DOUBLE_ARROW", "Two Head Arrow", 0, null, IconIds.TWO_HEAD_ARROW);
        addAction("CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE", "Rounded Rectangle 2", 0, null, IconIds.ROUNDED_RECTANGLE);
        addAction("CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE_SPEECH", "Speech Bubble", 0, null, IconIds.SPEECH_BUBBLE);

        addAction("cmd.graph.drawText", "Text", 0, null, IconIds.TEXT);
        addAction("cmd.graph.draw.bezier.surface.text", "Word Art", 0, null, IconIds.WORD_ART);
        addAction("CMD_GRAPH_CROP_IMAGE", "Crop Image", 0, null, IconIds.CROP_IMAGE);
        addAction("CMD_GRAPH_CROP_SHAPE_IMAGE", "Crop Shape Image", 0, null, IconIds.CROP_SHAPE_IMAGE);

        addAction("cmd.graph.fillcolor", "Fill Color", 0, null, IconIds.FILL_COLOR);
        addAction("cmd.graph.fillcolor.handler", "Modify Fill Color", 0, null, IconIds.MODIFY_FILL_COLOR);

        addAction("cmd.state.shear", "Skew", 0, null, IconIds.SKEW);
        addAction("CMD_STATE_SHADOW", "Shadow", 0, null, IconIds.SHADOW);
        addAction("CMD_STATE_CLICK_RESIZE", "Rotate", 0, null, IconIds.ROTATE);

        addAction("CMD_STATE_DROPPER", "Dropper", 0, null, IconIds.DROPPER);
        addAction("CMD_STATE_ERASER", "Eraser", 0, null, "icons/JALTATOR/toolbar/Eraser.png");

        addAction("cmd.state.hand.tool", "Hand Tool", 0, null, IconIds.HAND_TOOL);
        addAction("CMD_STATE_ZOOM_TO_REGION", "Zoom to Region", 0, null, "icons/JALTATOR/toolbar/ZoomToRegion.png");

        // ---File Menu
        KeyStroke KS_NEW_STENCIL = null;
        // Reads the busy flag once, at construction. When it reports busy, the New Stencil action
        // gets no accelerator. Later changes to the flag do not update the action.
        if (!BusyFlag.getInstance().isBusy()) {
            // Same key and modifier as KS_NEW below, so when not busy both New and New Stencil
            // carry the platform+N accelerator.
            KS_NEW_STENCIL = KeyStroke.getKeyStroke(KeyEvent.VK_N, platform_MASK);
        }

        // mn is reused as a scratch variable through the rest of the method. Here it serves as
        // both New's mnemonic and the key of its accelerator.
        int mn = KeyEvent.VK_N;
        KeyStroke KS_NEW = KeyStroke.getKeyStroke(mn, platform_MASK);

        addAction("cmd.file.new", "New", mn, KS_NEW, "icons/toolbar/New.png");

        // The display name is built from Stencil2.getTypeName() at construction time, so a later
        // change to that value is not reflected in the action.
        addAction("CMD_NEW_STENCIL", "New " + Stencil2.getTypeName(), KeyEvent.VK_T, KS_NEW_STENCIL, "icons/toolbar/New.png");

        mn = KeyEvent.VK_O;
        KeyStroke KS_OPEN = KeyStroke.getKeyStroke(mn, platform_MASK);
        addAction("cmd.file.open", "Open...", mn, KS_OPEN, "icons/toolbar/OpenFolder.png");

        // Mnemonic and accelerator key need not match: Close shows C as mnemonic but is triggered
        // by platform+W.
        addAction("cmd.file.close", "Close", KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_W, platform_MASK), "icons/toolbar/CloseProject.png");
        // Adding Shift to the platform mask separates Close All (platform+Shift+W) from Close
        // (platform+W).
        addAction("cmd.file.close.all", "Close All", KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_W, platform_MASK | InputEvent.SHIFT_MASK), null);

        mn = KeyEvent.VK_S;
        addAction("cmd.file.save", "Save", mn, KeyStroke.getKeyStroke(mn, platform_MASK), "icons/toolbar/Save.png");
        // Save As has a mnemonic but no accelerator, so it can only be reached through the menu or
        // toolbar.
        addAction("cmd.file.saveas", "Save As...", KeyEvent.VK_A, null, "icons/toolbar/SaveAs.png");
        addAction("CMD_FILE_SAVE_ALL", "Save All", KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_S, platform_MASK | InputEvent.SHIFT_MASK), "icons/toolbar/SaveAll.png");

        addAction("CMD_PRINT", "Print...", KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, platform_MASK), "icons/toolbar/Print.png");
        addAction("CMD_SWITCH_WORK_SPACE", "Swtich Workspace...", KeyEvent.VK_W, null, null);

        addAction("cmd.import.file", "Import...", KeyEvent.VK_I, null, "icons/toolbar/Import.png");
        addAction("CMD_EXPORT_IMAGE_FILE", "Export...", KeyEvent.VK_E, null, "icons/toolbar/Export.png");

        addAction("cmd.quit", "Exit", KeyEvent.VK_X, null, null);

        // ---Edit Menu
        addAction("cmd.edit.undo", "Undo", KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_Z, platform_MASK), "icons/toolbar/Undo.png");
        addAction("cmd.edit.redo", "Redo", KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_Y, platform_MASK), "icons/toolbar/Redo.png");
        addAction("cmd.edit.cut", "Cut", KeyEvent.VK_T, KeyStroke.getKeyStroke(KeyEvent.VK_X, platform_MASK), "icons/toolbar/Cut.png");
        addAction("cmd.edit.copy", "Copy", KeyEvent.VK_C, KeyStroke.getKeyStroke(KeyEvent.VK_C, platform_MASK), "icons/toolbar/Copy.png");

        mn = KeyEvent.VK_P;
        // Both paste actions below take mnemonic P from mn and the same platform+V accelerator.
        addAction("cmd.edit.paste", "Paste", mn, KeyStroke.getKeyStroke(KeyEvent.VK_V, platform_MASK), "icons/toolbar/Paste.png");
        addAction("CMD_EDIT_PASTE_TO_CURRENT_POINT", "Paste", mn, KeyStroke.getKeyStroke(KeyEvent.VK_V, platform_MASK), "icons/toolbar/Paste.png");
        // Alt joins the platform modifier, so Paste to Center is platform+Alt+V rather than plain
        // platform+V.
        addAction("cmd_edit_paste_to_center", "Paste to Center", KeyEvent.VK_E, KeyStroke.getKeyStroke(KeyEvent.VK_V, platform_MASK | InputEvent.ALT_MASK), null);
        addAction("CMD_EDIT_PASTE_TO_NEW_CANVAS", "Paste to New Canvas", KeyEvent.VK_N, null, null);

        addAction("CMD_DUPLICATE", "Duplicate", KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_E, platform_MASK), null);
        addAction("CMD_AUTO_DUPLICATE", "Auto Duplicate...", KeyEvent.VK_O, null, null);

        addAction("CMD_MAKE_BITMAP_COPY", "Make Bitmap Copy", KeyEvent.VK_M, null, IconIds.BITMAP_COPY);

        addAction("cmd.edit.selectall", "Select All", KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_A, platform_MASK), null);
        addAction("cmd.edit.deselectall", "Deselect All", KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_D, platform_MASK), null);
        addAction("cmd.edit.invert.selection", "Invert Selection", KeyEvent.VK_I, KeyStroke.getKeyStroke(KeyEvent.VK_I, platform_MASK), null);
        // Modifier 0 binds the bare Delete key, so this shortcut is the same on every platform.
        addAction("cmd.edit.delete", "Delete", KeyEvent.VK_D, KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), "icons/toolbar/Delete.png");

        addAction("CMD_PAGE_GROUP", "Group as Page", KeyEvent.VK_G, null, null);
        addAction("CMD_PAGE_EDIT", "Edit Page", KeyEvent.VK_D, null, null);
        addAction("CMD_PAGE_EDIT_IN_PLACE", "Edit Page in Place", KeyEvent.VK_L, null, null);
        addAction("CMD_PAGE_BACK", "Back Page", KeyEvent.VK_B, null, null);

        // ---Panes Menu
        mn = KeyEvent.VK_F;
        // Each pane toggle uses platform+Shift plus a letter, keeping these apart from the plain
        // platform+letter edit shortcuts such as platform+V for Paste.
        addAction("cmd.panes.format", "Format", mn, KeyStroke.getKeyStroke(KeyEvent.VK_F, platform_MASK | InputEvent.SHIFT_MASK), IconIds.FORMAT_PANE);
        addAction("cmd.panes.layer", "Layer", KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, platform_MASK | InputEvent.SHIFT_MASK), IconIds.LAYER_PANE);
        addAction("cmd.panes.magnification", "Magnification", KeyEvent.VK_M, KeyStroke.getKeyStroke(KeyEvent.VK_M, platform_MASK | InputEvent.SHIFT_MASK), IconIds.MAGNIFICATION_PANE);
        addAction("cmd.panes.preview", "Preview", KeyEvent.VK_V, KeyStroke.getKeyStroke(KeyEvent.VK_V, platform_MASK | InputEvent.SHIFT_MASK), IconIds.PREVIEW_PANE);
        addAction("CMD_PANES_SHAPE_PROPERTY", "Shape Property", KeyEvent.VK_P, KeyStroke.getKeyStroke(KeyEvent.VK_P, platform_MASK | InputEvent.SHIFT_MASK), "icons/toolbar/Property.png");
        addAction("cmd.panes.shape", "Shapes", KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, platform_MASK | InputEvent.SHIFT_MASK), IconIds.SHAPES_PANE);
        mn = KeyEvent.VK_S;
        // Stencil uses S as its mnemonic but T in its accelerator, because platform+Shift+S is
        // already taken by Save All.
        addAction("CMD_PANES_STENCIL", "Stencil", mn, KeyStroke.getKeyStroke(KeyEvent.VK_T, platform_MASK | InputEvent.SHIFT_MASK), "icons/JALTATOR/toolbar/Stencil.png");

        // ---Perspective Menu
        mn = KeyEvent.VK_S;
        // Perspective commands get only a mnemonic, held in mn, and no accelerator or icon.
        addAction("cmd.perspective.save", "Save Perspective as...", mn, null, null);
        mn = KeyEvent.VK_O;
        addAction("cmd.perspective.open", "Others...", mn, null, null);
        mn = KeyEvent.VK_M;
        addAction("cmd.perspective.manage", "Manage Perspectives...", mn, null, null);
        mn = KeyEvent.VK_T;
        addAction("cmd.perspective.reset", "Reset Perspective to Default", mn, null, null);

        // ---Window Menu
        addAction("CMD_TOGGLE_FULL_SCREEN", "Full Screen", KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_F11, 0), null);

        // ---Zoom Menu
        addAction("cmd.zoom.zoomin", "Zoom In", KeyEvent.VK_I, KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, platform_MASK), "icons/JALTATOR/toolbar/ZoomIn.png");
        addAction("cmd.zoom.zoomout", "Zoom Out", KeyEvent.VK_U, KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, platform_MASK), "icons/JALTATOR/toolbar/ZoomOut.png");
        // VK_0 is a nonzero key code, so it passes addAction's mnemonic > 0 test and is stored.
        addAction("cmd.zoom.actualsize", "Zoom 100%", KeyEvent.VK_0, KeyStroke.getKeyStroke(KeyEvent.VK_0, platform_MASK), "icons/JALTATOR/toolbar/Zoom100.png");
        addAction("CMD_GRAPH_ZOOM_PAGE", "Zoom Page", KeyEvent.VK_A, null, IconIds.ZOOM_PAGE);
        addAction("CMD_GRAPH_ZOOM_CANVAS", "Zoom Canvas", KeyEvent.VK_V, null, IconIds.ZOOM_CANVAS);
        // Reuses the Zoom to Region toolbar icon, so this menu entry and that tool share a
        // picture.
        addAction("CMD_GRAPH_ZOOM_SELECTION", "Zoom Selection", KeyEvent.VK_S, null, "icons/JALTATOR/toolbar/ZoomToRegion.png");
        addAction("CMD_GRAPH_VIEW_SELECTION", "Scroll to Selection", KeyEvent.VK_L, null, null);

        addAction("CMD_GRAPH_SNAP_ALL", "Snap All", KeyEvent.VK_A, null, IconIds.SNAP_ALL);
        addAction("CMD_GRAPH_UNSNAP_ALL", "Unsnap All", KeyEvent.VK_U, null, null);
        addAction("cmd.graph.snapshapestogrid", "Snap Shapes to Grid", KeyEvent.VK_S, null, null);
        addAction("cmd.graph.snaptogrid", "Snap Node to Grid", KeyEvent.VK_G, null, null);
        addAction("cmd.graph.snaptonode", "Snap Node to Node", KeyEvent.VK_N, null, null);
        addAction("cmd.graph.snaptoline", "Snap Node to Line", KeyEvent.VK_L, null, null);
        addAction("cmd.graph.grid.type.none", "None", KeyEvent.VK_N, null, null);
        addAction("cmd.graph.grid.type.line", "Line", KeyEvent.VK_L, null, null);
        addAction("cmd.graph.grid.type.cross", "Cross", KeyEvent.VK_C, null, null);
        addAction("cmd.graph.grid.type.dot", "Dot", KeyEvent.VK_D, null, null);
        addAction("CMD_GRAPH_GRID_TYPE_DOT_CROSS", "Dot Cross", KeyEvent.VK_T, null, null);
        addAction("cmd.graph.gridformat", "Grid Setup...", KeyEvent.VK_G, null, null);

        addAction("cmd.drawcanvas.resize", "Canvas...", KeyEvent.VK_C, null, null);
        addAction("CMD_WORKING_AREA_SHOW", "Working Area", KeyEvent.VK_W, null, null);
        addAction("cmd.graph.ruler.visible", "Ruler", KeyEvent.VK_R, null, null);
        addAction("CMD_SHAPE_EDITOR_NORTH_BAR_VISIBLE", "Page Bar", KeyEvent.VK_P, null, null);
        addAction("CMD_SHAPE_EDITOR_SOUTH_BAR_VISIBLE", "Status Bar", KeyEvent.VK_S, null, null);

        // ---Arrange Menu
        addAction("cmd.graph.bringtofront", "Bring to Front", KeyEvent.VK_F, KeyStroke.getKeyStroke(KeyEvent.VK_UP, platform_MASK | InputEvent.SHIFT_MASK), null);
        addAction("cmd.graph.sendtoback", "Send to Back", KeyEvent.VK_B, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, platform_MASK | InputEvent.SHIFT_MASK), null);
        addAction("cmd.graph.bringfrontward", "Bring Frontward", KeyEvent.VK_O, KeyStroke.getKeyStroke(KeyEvent.VK_UP, platform_MASK), null);
        addAction("cmd.graph.sendbackward", "Send Backward", KeyEvent.VK_A, KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, platform_MASK), null);

        addAction("cmd.graph.groupshape", "Group", KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, platform_MASK), null);
        // Shares mnemonic G with Group; the two differ only by the Shift in their accelerators.
        addAction("cmd.graph.ungroupshape", "Ungroup", KeyEvent.VK_G, KeyStroke.getKeyStroke(KeyEvent.VK_G, platform_MASK | InputEvent.SHIFT_MASK), null);
        addAction("cmd.graph.rotate.left.90", "Rotate Left", KeyEvent.VK_L, KeyStroke.getKeyStroke(KeyEvent.VK_L, platform_MASK), null);
        addAction("cmd.graph.rotate.right.90", "Rotate Right", KeyEvent.VK_R, KeyStroke.getKeyStroke(KeyEvent.VK_R, platform_MASK), null);
        addAction("cmd.graphrotate.to", "Rotate to...", KeyEvent.VK_O, null, null);
        addAction("CMD_GRAPH_RESET_ROTATION_TO_ZERO", "Reset Rotation Angle to Zero", KeyEvent.VK_Z, null, null);
        addAction("cmd.graph.flip", "Flip Horizontal", KeyEvent.VK_H, KeyStroke.getKeyStroke(KeyEvent.VK_H, platform_MASK), null);
        // Flip Vertical shows V as its mnemonic but fires on platform+J, since platform+V is
        // Paste.
        addAction("cmd.graph.mirror", "Flip Vertical", KeyEvent.VK_V, KeyStroke.getKeyStroke(KeyEvent.VK_J, platform_MASK), null);

        // Boolean_Operation_Menu
        addAction("cmd.graph.union", "Union", KeyEvent.VK_U, null, IconIds.UNION);
        addAction("cmd.graph.subtract", "Subtract", KeyEvent.VK_S, null, IconIds.SUBTRACT);
        addAction("cmd.graph.intersect", "Intersect", KeyEvent.VK_I, null, IconIds.INTERSECT);
        addAction("cmd.graph.exclusiveor", "Combine", KeyEvent.VK_C, null, IconIds.COMBINE);
        addAction("cmd.graph.break.apart", "Break Apart", KeyEvent.VK_B, null, IconIds.BREAK_APART);

        // --Shape Menu
        addAction("cmd.shape.resize", "Resize...", KeyEvent.VK_Z, null, null);
        addAction("CMD_SHAPE_MOVE", "Move...", KeyEvent.VK_M, null, null);
        addAction("cmd.shape.center.drawing", "Center Drawing", KeyEvent.VK_W, null, null);
        addAction("CMD_SHAPE_CENTER_BASE_POINT", "Center Base Point", KeyEvent.VK_P, null, null);
        addAction("cmd.shape.convert.text.to.shape", "Text to Shape", KeyEvent.VK_T, null, null);
        addAction("cmd.shape.convert.to.curve.shape", "to Path Shape", KeyEvent.VK_C, null, null);
        addAction("CMD_SHAPE_CONVERT_LINE_TO_SHAPE", "Line to Shape", KeyEvent.VK_L, null, null);
        addAction("CMD_SHAPE_CONVERT_SHADOW_TO_SHAPE", "Shadow to Shape", KeyEvent.VK_S, null, null);
        addAction("cmd.shape.alpha", "Transparency...", KeyEvent.VK_T, null, null);
        addAction("cmd.shape.format", "Format...", KeyEvent.VK_F, null, null);
        addAction("cmd.shape.shadow", "Shadow...", KeyEvent.VK_S, null, null);

        // --Brush
        addAction("cmd_format_brush", "Brush...", KeyEvent.VK_B, null, null);
        addAction("cmd_format_shape_brush", "Shape Brush...", KeyEvent.VK_H, null, null);
        addAction("cmd_format_set_shape_as_brush", "Set Shape as Brush", KeyEvent.VK_R, null, null);

        // --Image Menu
        addAction("cmd.image.change", "Change Image...", KeyEvent.VK_C, null, null); // C
        addAction("cmd.image.format", "Format...", KeyEvent.VK_F, null, null); // F
        addAction("image.effect.invert", "Invert", KeyEvent.VK_I, null, null); // I
        addAction("image.effect.emboss", "Emboss", KeyEvent.VK_E, null, null); // E
        addAction("image.effect.gray", "Gray", KeyEvent.VK_G, null, null); // G

        // -- Tool Menu
        mn = KeyEvent.VK_C;
        // Mnemonic C from mn, triggered by platform+Shift+E.
        addAction("CMD_SCREEN_CAPTURE", "Screen Capture...", mn, KeyStroke.getKeyStroke(KeyEvent.VK_E, platform_MASK | InputEvent.SHIFT_MASK), null);

        // -- Option Menu
        addAction("cmd.application.options", "Option...", KeyEvent.VK_O, null, null);

        // Window Menu
        addAction("cmd.window.tile", "Title", KeyEvent.VK_T, null, "icons/JALTATOR/toolbar/TileWindows.png");
        addAction("cmd.window.cascade", "Cascade", KeyEvent.VK_C, null, "icons/JALTATOR/toolbar/CascadeWindows.png");

        // Line Edit Menu
        addAction("cmd.graph.tocurve", "To Curve", KeyEvent.VK_C, null, null);
        addAction("cmd.graph.tostraight", "To Straight", KeyEvent.VK_S, null, null);
        addAction("cmd.graph.deleteline", "Delete", KeyEvent.VK_D, null, null);

        addAction("cmd_selection_edit_mode", "Show Edit Mode When Select Shape", KeyEvent.VK_S, null, null);
    }

    /**
     * Builds one action and stores it under command. A mnemonic of 0 or less, a null accelerator
     * or a null icon name leaves that property unset, so 0 and null act as none.
     */
    private void addAction(String command, String name, int mnemonic, KeyStroke accelerator, String iconName) {
        // AbstractAction's constructor stores name as Action.NAME, and passing this lets the
        // action reach the shared listener when it fires.
        Action a = new RegistryAction(this, name);
        a.putValue(Action.ACTION_COMMAND_KEY, command);
        // The tooltip repeats the display name, so every action shows its name on hover.
        a.putValue(Action.SHORT_DESCRIPTION, name);
        if (mnemonic > 0) {
            a.putValue(DISPLAY_MNEMONIC, new Integer(mnemonic));
        }

        if (accelerator != null) {
            a.putValue(Action.ACCELERATOR_KEY, accelerator);
        }

        if (iconName != null) {
            // Icon lookup happens here during construction, once per action that names an icon;
            // whatever the resolver returns, null included, is stored as the small icon.
            a.putValue(Action.SMALL_ICON, loadIcon(iconName));
        }
        actions.put(command, a);
    }

    /**
     * Single point through which every icon is resolved; both resource paths and IconIds constants
     * go through it.
     */
    private ImageIcon loadIcon(String name) {
        return IconResolver.resolveIcon(name);
    }

    /**
     * Looks up an action by its exact command string. An unknown command is logged as a warning
     * and null is returned, so callers must check the result before using it.
     */
    public Action getAction(String command) {
        Action a = (Action) actions.get(command);
        if (a == null) {
            Logger.warn("aCmd no action : " + command);
        }
        return a;
    }

}
