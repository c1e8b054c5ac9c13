/*
 * Hosts a tabbed pane with one translated tab that shows a TabStripPanel over a TabStrip model.
 * The other public methods forward drag listeners, drag events, tile positions, enablement and
 * save or persist requests to that model, and visit hands the model to a handler.
 */
package app.menu8;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

import app.i18n.Translator;

public class SidebarPanel extends JComponent {

    public SidebarPanel()
    {
        this.setLayout(new BorderLayout());
        this.tabs = this.createTabs();
        this.add("Center", this.tabs);
    }

    private JTabbedPane createTabs()
    {
        JTabbedPane pane = new JTabbedPane();

        // Initialize
        this.model = new TabStrip();

        pane.addTab(Translator.translate("Dash"),
            new TabStripPanel(this.model));


        return pane;
    }

    public void visit(TabMouseHandler handler) { handler.setStrip(this.model); }

    public void addSource(MenuDragHandler source)
    {
        this.model.setListener(source);
    }

    public void addPanel(BasePanel panel) { this.model.removeItem(panel); }

    public void handleMouse(MouseEvent e, DraggableItem component)
    {
        this.model.onDrag(e, component);
    }

    public int indexOfPanel(BasePanel panel) { return this.model.indexOf(panel); }

    public void setTileState(DraggableItem tile, DragSession dest)
    {
        this.model.insertTab(tile, dest);
    }

    public void setEnabledAll(boolean enabled)
    {
        this.model.setDragging(enabled);
    }

    public DragSession stateOf(DraggableItem newTile)
    {
        return this.model.anchorOf(newTile);
    }

    public void reset() { this.model.saveState(); }
    public void commit() { this.model.persist(); }

    public void clearAll() {  this.model.clearAll(); }

    private TabStrip model;
    private final JTabbedPane tabs;
}
