/*
 * Renders one FileNode as a labelled list row, showing its name, an icon chosen from the file
 * extension and a badge drawn by an ItemBadge helper. Mouse, key, show, copy and move events go to
 * the FileListPane controller, which decides what happens to the row's item. A filter shows or
 * hides the row by matching its label text. onSelected swaps in another node and updates both
 * label and badge.
 */
package app.browser;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import app.bug.FileNode;
import app.filebrowser.FileSelections;
import app.filter.ElementFilter;
import app.matching.Match;
import app.components.FileIcons;
import app.components.LabelItem;
import app.panes.RevisionTableBase;
import app.util.UiScale;

public class FileEntryView extends LabelItem implements TreeController, RevisionTableBase {

    private FileNode item;
    private final FileListPane controller;
    private final ItemBadge painter;

    private static int scale(int i) {
        return UiScale.getInstance().scale(i);
    }

    /**
     * Badge offsets passed to the painter on every paint; they are scaled once when the class
     * loads.
     */
    private final static int horizontalGap = scale(18);
    private final static int verticalGap = scale(107);

    @Override
    protected void paintItem(Graphics2D g, int rowHeight) {
        super.paintItem(g, rowHeight);
        // The badge is painted after the base item so it is drawn over it.
        painter.paintBadge(g, this, horizontalGap, verticalGap);
    }

    public FileEntryView(FileNode item, FileListPane controller) {
        super(false);
        this.item = item;
        this.controller = controller;
        // The painter starts with the initial item; onSelected hands it any later item.
        painter = new TreeItemHandler(this, this.item);

        // updateLabel reads the item's name, so the item passed in must not be null.
        updateLabel();
    }

    void onHide() {
        controller.removeItem(this);
    }

    void refreshLayout() {
        updateLabel();
        revalidate();
        Container c = getParent();
        if (c != null) c.repaint();
    }

    public void onMouse(MouseEvent e) {
        controller.onItemMouse(item, e);
    }

    protected Icon getIcon() {
        Object extension = null;
        return FileIcons.forExtension(getExtension());
    }

    private String getExtension() {
        String extension = null;

        if (item != null) {
            String label = item.getName();
            int index = label.lastIndexOf('.');
            // Only a dot followed by at least one character counts: for "report.txt" the index 6
            // gives "txt", while "archive." or a name with no dot gives null.
            if (index >= 0 && index < label.length() - 1) {
                extension = label.substring(index + 1);
            }
        }

        return extension;
    }

    public void updateLabel() {
        setLabelText(item.getName());
    }

    public void setSelectedState(boolean selected) {
        setItemSelected(selected);
    }

    public Object getItem() {
        return item;
    }

    public boolean isRenamable() {
        return isLabelEditable();
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int keyCode = e.getKeyCode();
        // The controller gets the key first; only keys it reports as unhandled reach the base
        // label's key handling.
        if (!controller.handleKeyPress(this, keyCode, e)) {
            super.keyPressed(e);
        }
    }

    public void keyTyped(KeyEvent e) {
        controller.handleKeyTyped(e);
    }


    public final void applyFilter(ElementFilter filter) {
        String value = getLabelText();
        // A matching row stores the filter's match for its label and is shown; a non-matching row
        // clears its match and is hidden.
        if (filter.matches(value)) {
            setMatch(filter.getMatch(value));
            setVisible(true);
        } else {
            setMatch((Match) null);
            setVisible(false);
        }
    }

    public void showInFolder() {
        FileSelections.openItem(item, SwingUtilities.getRoot(this));
    }

    public boolean isItemAllowed(FileNode node) {
        // The painter keeps the current item, so it decides whether the node is the same one.
        return painter.isSameItem(node);
    }

    public FileNode getNode() {
        return item;
    }

    /**
     * refresh and collapse hand the row's item to the controller's copy and move handlers
     * respectively.
     */
    public void refresh() {
        controller.onItemCopy(item);
    }

    public void collapse() {
        controller.onItemMove(item);
    }

    public void onPaste() {
        // Releases the badge painter.
        painter.dispose();
    }

    public void onSelected(FileNode node) {
        item = node;
        updateLabel();
        painter.setItem(node);
    }

    public String getLabel() {
        // Returns the item's id, not its display name.
        return item.getId();
    }

    public boolean isEditable() {
        return isRenamable();
    }
}
