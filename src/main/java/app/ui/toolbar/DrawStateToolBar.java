/*
 * Builds the drawing-state command bar directly from the owner's action registry, using plain
 * toggle buttons and drop-down toggle buttons whose popup menus list alternative commands. All
 * buttons join the shared button group, but selection is managed by hand: selectButton clears
 * every group member before selecting one. selectByDrawState looks up a command by state and
 * shape, then selects the button or menu item that carries it. Clicks on many of the buttons
 * switch the selection tool's double-click mode.
 */
package app.ui.toolbar;

import app.options.CanvasTool;
import app.commands.ActionRegistry;
import app.commands.CommandMap;
import app.startpage.AltaLix;
import com.jidesoft.action.CommandBar;
import com.jidesoft.swing.JideToggleButton;
import app.util.Logger;

import java.awt.Component;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;

public class DrawStateToolBar extends CommandBar implements CanvasTool
{
    private final AltaLix owner;
    private final ActionRegistry actions;
    private AbstractButton selectorButton;
    /**
     * Group shared with the owner. addButtons can add more buttons to it, and selection clears
     * every member.
     */
    private ButtonGroup group;

    public DrawStateToolBar(AltaLix owner, ButtonGroup group)
    {
        super("State");
        this.owner = owner;
        this.actions = owner.getToolbox();
        this.group = group;
        // Buttons are built at once, so owner, actions and group must already be assigned, since
        // buildButtons uses all three.
        buildButtons();
    }

    /**
     * Creates a toggle button for the named action, hides its text, and adds it to this bar and to
     * the group, so callers only attach listeners.
     */
    private JideToggleButton createToolButton(String commandName)
    {
        Action action = actions.getAction(commandName);
        JideToggleButton button = new JideToggleButton(action);
        button.setText("");
        add(button);
        group.add(button);

        return button;
    }

    /**
     * Wraps a popup menu in a drop-down toggle button with the given tooltip and joins it to the
     * group. Unlike createToolButton, it does not add the button to the bar, so the caller must.
     * Its action listener makes it the only selected button when it is pressed.
     */
    private AbstractButton createMenuButton(JPopupMenu menu, String title)
    {
        DropDownToggleButton button = new DropDownToggleButton(this);
        button.setToolTipText(title);
        button.setPopupMenu(menu);
        button.addActionListener(new DrawStateSelectListener(this));
        group.add(button);

        return button;
    }

    private void buildButtons()
    {
        // A read-only editor gets a fixed, non-floating bar laid out vertically.
        if (!owner.isEditable())
        {
            setFloatable(false);
            setOrientation(SwingConstants.VERTICAL);
        }

        DrawStateClickListener adapter = new DrawStateClickListener(this);
        // The selector drop-down is added first and selected, so the bar starts in the selector
        // state; it gets no click listener.
        selectorButton = createMenuButton(createSelectorMenu(), "Selector");
        add(selectorButton);
        selectorButton.setSelected(true);

        createToolButton("cmd.graph.drawPencil").addMouseListener(adapter);
        createToolButton("cmd.graph.drawPen").addMouseListener(adapter);

        JideToggleButton button = createToolButton("CMD_STATE_CALLIGRAPHIC");
        button.addMouseListener(adapter);
        new PopupMenuMouseHandler(button, new SizeAnglePopup(owner));

        createToolButton("CMD_GRAPH_DRAW_CURVE_SHAPE_BY_LINE_WITH_CONNECTION").addMouseListener(adapter);

        JPopupMenu curveMenu = createCurveMenu();
        JPopupMenu rectMenu = createRectangleMenu();
        JPopupMenu ellipseMenu = createEllipseMenu();
        JPopupMenu polyMenu = createPolygonMenu();

        // Drop-down buttons get no double-click listener; their action listener handles selection
        // instead.
        add(createMenuButton(curveMenu, "Line"));
        add(createMenuButton(rectMenu, "Rectangle"));
        add(createMenuButton(ellipseMenu, "Ellipse"));
        add(createMenuButton(polyMenu, "Polygon"));

        add(createMenuButton(createArrowMenu(), "Arrow"));

        // These buttons, and the fill, shear, shadow, resize, dropper, eraser and hand buttons
        // below, get no click listener, so clicking them leaves double-click mode as it was.
        createToolButton("CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE_SPEECH");
        createToolButton("cmd_graph_draw_spiral");

        createToolButton("cmd.graph.drawText").addMouseListener(adapter);

        createToolButton("cmd.graph.draw.bezier.surface.text").addMouseListener(adapter);

        createToolButton("CMD_GRAPH_CROP_IMAGE").addMouseListener(adapter);
        createToolButton("CMD_GRAPH_CROP_SHAPE_IMAGE").addMouseListener(adapter);

        createToolButton("cmd.graph.fillcolor");
        createToolButton("cmd.graph.fillcolor.handler");

        createToolButton("cmd.state.shear");
        createToolButton("CMD_STATE_SHADOW");

        createToolButton("CMD_STATE_CLICK_RESIZE");

        createToolButton("CMD_STATE_DROPPER");

        button = createToolButton("CMD_STATE_ERASER");
        new PopupMenuMouseHandler(button, new CornerStylePopup(owner));

        createToolButton("cmd.state.hand.tool");
    }

    /**
     * The popup creates the menu item from the registry action, so the item is configured by that
     * action. selectByDrawState later matches the item's action command.
     */
    private JMenuItem addMenuItem(JPopupMenu menu, String name)
    {
        Action action = actions.getAction(name);
        return menu.add(action);
    }

    /**
     * Each create method returns a new popup, and its item order is the order shown in the
     * drop-down.
     */
    private JPopupMenu createSelectorMenu()
    {
        JPopupMenu result = new JPopupMenu();

        addMenuItem(result, "cmd.state.selector");
        addMenuItem(result, "CMD_STATE_SELECTOR_FREE_FORM");

        return result;
    }

    private JPopupMenu createCurveMenu()
    {
        JPopupMenu result = new JPopupMenu();
        addMenuItem(result, "cmd.graph.draw.generic.curve.shape.by.line");
        addMenuItem(result, "cmd.graph.drawVPLabelLine");

        return result;
    }

    private JPopupMenu createArrowMenu()
    {
        JPopupMenu result = new JPopupMenu();

        addMenuItem(result, "CMD_GRAPH_DRAW_SE_SINGLE_ARROW");
        addMenuItem(result, "CMD_GRAPH_DRAW_SE_DOUBLE_ARROW");

        return result;
    }

    private JPopupMenu createRectangleMenu()
    {
        JPopupMenu result = new JPopupMenu();

        addMenuItem(result, "cmd.graph.drawVPCurveRectangle");
        addMenuItem(result, "cmd.graph.drawVPRectangle");
        addMenuItem(result, "cmd.graph.drawVPRoundedRectangle");
        addMenuItem(result, "CMD_GRAPH_DRAW_SE_ROUND_RECTANGLE");
        addMenuItem(result, "cmd.graph.drawVPDiamond");
        addMenuItem(result, "cmd.graph.drawVPParallelogrm");
        addMenuItem(result, "cmd.graph.drawVPRect_Trapezoid");
        addMenuItem(result, "cmd.graph.drawVPRect_isocelesTrapezoid");

        return result;
    }

    private JPopupMenu createEllipseMenu()
    {
        JPopupMenu result = new JPopupMenu();
        addMenuItem(result, "cmd.graph.drawVPCurveEllipse");
        addMenuItem(result, "cmd.graph.drawVPEllipse");
        addMenuItem(result, "cmd.graph.drawVPArc");
        addMenuItem(result, "cmd.graph.drawVPChord");
        addMenuItem(result, "cmd.graph.drawVPPie");

        return result;
    }

    private JPopupMenu createPolygonMenu()
    {
        JPopupMenu result = new JPopupMenu();

        addMenuItem(result, "CMD_GRAPH_DRAW_REGULAR_POLYGON");
        addMenuItem(result, "cmd.graph.drawVPIsoscelesTriangle");
        addMenuItem(result, "cmd.graph.drawVPHexagon");

        return result;
    }

    /**
     * Selects the button whose action command matches the command mapped from (drawState,
     * shapetype). State 0 with shape 0 is treated as state 100 with shape 0. Every button is
     * cleared while the search runs. An unknown pair falls back to state 100 with shape 0. If
     * nothing matches, nothing stays selected and an error is logged.
     */
    public void selectByDrawState(int drawState, int shapetype)
    {
        if (drawState == 0 && shapetype == 0)
            {
                drawState = 100;
                shapetype = 0;
            }

        CommandMap map = CommandMap.getInstance();
        String command = map.findCommandName(drawState, shapetype);
        if (command == null)
            {
                command = map.findCommandName(100, 0);
            }
        if (command != null)
            {
                Enumeration elements = group.getElements();
                while (elements.hasMoreElements())
                    {
                        AbstractButton button = (AbstractButton)elements.nextElement();
                        // Buttons are cleared as the walk reaches them, so buttons after a match
                        // keep their state until selectButton clears every member and selects the
                        // match, leaving exactly one selected.
                        button.setSelected(false);
                        // Drop-down buttons are matched only through their menu items. A matching
                        // item is passed to the button, and the button is then made the only
                        // selection.
                        if (button instanceof DropDownToggleButton)
                            {
                                DropDownToggleButton ddbutton = (DropDownToggleButton)button;
                                JPopupMenu menu = ddbutton.getPopupMenu();
                                int count = menu.getComponentCount();
                                for (int i = 0; i < count; i++)
                                    {
                                        Component comp = menu.getComponent(i);
                                        if (comp instanceof AbstractButton)
                                            {
                                                AbstractButton item = (AbstractButton)comp;
                                                // Items are compared in menu order, so the first
                                                // item that carries the command wins.
                                                if (command.equals(item.getActionCommand()))
                                                    {
                                                        ddbutton.setSelectedButton(item);
                                                        selectButton(button);

                                                        return;
                                                    }
                                            }
                                    }
                            }
                        else if (command.equals(button.getActionCommand()))
                            {
                                selectButton(button);

                                return;
                            }
                    }
            }

        Logger.error("selectButtonByDrawState , not found drawstate : " + drawState + ", shapetype " + shapetype);
    }

    /**
     * Exclusive selection by hand: every group member is cleared, then the given button is
     * selected if it is not null. Passing null leaves nothing selected.
     */
    public void selectButton(AbstractButton button)
    {
        Enumeration elements = group.getElements();
        while (elements.hasMoreElements())
            {
                AbstractButton other = (AbstractButton)elements.nextElement();
                other.setSelected(false);
            }

        if (button != null)
            {
                button.setSelected(true);
            }
    }

    /**
     * Forwards the flag to the owner's selection tool; the click listener sets it on every click.
     */
    public void setDoubleClickEnabled(boolean enabled)
    {
        owner.getSelectionTool().setDoubleClick(enabled);
    }

    /**
     * Adds each button of another group to this group so that selectButton and selectByDrawState
     * also cover them. A null or empty group is ignored.
     */
    public void addButtons(ButtonGroup g)
    {
        if (g == null || g.getButtonCount() <= 0)
            {
                return;
            }

        Enumeration elements = g.getElements();
        while (elements.hasMoreElements())
            {
                AbstractButton button = (AbstractButton)elements.nextElement();
                group.add(button);
            }
    }
}
