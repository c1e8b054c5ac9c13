package app.toolbar;

import java.awt.Container;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JToolBar;

import ui.layout2.ToolBarItemModel;
import ui.layout2.ToolBarTab;

/**
 * One group of a tool bar's buttons, side by side; the panel it is made for (a ToolBarPanel) holds
 * it beside the other groups, and lets it be torn off where the panel is floatable. A gallery tab
 * dragged whole travels as the group of its tab and its items' descriptions.
 */
public class ToolBarGroup extends JToolBar {
    /** Carries a whole gallery tab (a ToolBarGroup). */
    public static final DataFlavor GROUP_FLAVOR = new DataFlavor(ToolBarGroup.class, "Toolbar group");

    private ToolBarTab tab;
    private ToolBarItemModel[] items;

    public ToolBarGroup(Container owner) {
        setFloatable(owner instanceof ToolBarPanel && ((ToolBarPanel) owner).isFloatable());
        setRollover(true);
    }

    public ToolBarGroup(ToolBarTab tab, ToolBarItemModel[] items) {
        this.tab = tab;
        this.items = items;
    }

    public ToolBarTab getTab() {
        return tab;
    }

    public ToolBarItemModel[] getItems() {
        return items;
    }
}
