package app.toolbar;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import teamwork.ui.WrapLayout;

/**
 * The strip that holds a window's tool bar groups (button bars) side by side, from the left. With
 * wrapping on, the groups that do not fit the panel's width flow onto further rows; otherwise they
 * stay on one row. A flat panel has no border, a compact one no gaps between its groups.
 */
public class ToolBarPanel extends JPanel {

    private boolean wrapping;
    private boolean flat;
    private boolean compact;
    private boolean floatable;
    private boolean popupVisible;

    public ToolBarPanel() {
        super();
        refreshLayout();
    }

    /** A tool bar for the component its buttons act on (a file list's bar for the list). */
    public ToolBarPanel(JComponent target) {
        this();
    }

    /** Lays the groups out again after groups or settings changed. */
    public void refreshLayout() {
        int gap = compact ? 0 : 2;
        setLayout(wrapping || popupVisible ? new WrapLayout(Integer.MAX_VALUE, gap, gap)
                : new FlowLayout(FlowLayout.LEFT, gap, 0));
        setBorder(flat ? null : BorderFactory.createEmptyBorder(gap, gap, gap, gap));
        revalidate();
        repaint();
    }

    public void build() {
        refreshLayout();
    }

    public void arrangeGroups() {
        refreshLayout();
    }

    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
        refreshLayout();
    }

    public void setAutoWrap(boolean autoWrap) {
        setWrapping(autoWrap);
    }

    public void setAutoLayout(boolean autoLayout) {
        setWrapping(autoLayout);
    }

    public boolean isWrapping() {
        return wrapping;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
        refreshLayout();
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        refreshLayout();
    }

    /** Whether the groups may be torn off into a window of their own. */
    public void setFloatable(boolean floatable) {
        this.floatable = floatable;
    }

    public boolean isFloatable() {
        return floatable;
    }

    /** Groups that find no room on the first row stay reachable on the rows below it. */
    public void setPopupVisible(boolean popupVisible) {
        this.popupVisible = popupVisible;
        refreshLayout();
    }

    /** Shows or hides the groups of buttons the panel holds. */
    public void setShowsButtons(boolean showsButtons) {
        for (Component group : getComponents())
            group.setVisible(showsButtons);
        refreshLayout();
    }
}
