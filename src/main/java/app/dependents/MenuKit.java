package app.dependents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import com.vp.plugin.action.VPContextActionController;

/**
 * The action of one item of an element menu, looked up by the item's id: choosing the item runs
 * the controller set on it, then each listener added to it.
 */
public class MenuKit implements ActionListener {

    private final AbstractButton item;
    private VPContextActionController controller;
    private final List<ActionListener> handlers = new ArrayList<ActionListener>();

    public MenuKit(AbstractButton item) {
        this.item = item;
        item.addActionListener(this);
    }

    /** The menu item this action belongs to. */
    public AbstractButton getItem() {
        return item;
    }

    /** Sets what choosing the item runs, in place of what was set before. */
    public void setController(VPContextActionController controller) {
        this.controller = controller;
    }

    public void setAction(VPContextActionController controller) {
        setController(controller);
    }

    public void setHandler(VPContextActionController controller) {
        setController(controller);
    }

    public void setActionHandler(VPContextActionController controller) {
        setController(controller);
    }

    public void setListener(VPContextActionController controller) {
        setController(controller);
    }

    /** Adds a listener that choosing the item runs after its controller. */
    public void addHandler(ActionListener handler) {
        handlers.add(handler);
    }

    public void actionPerformed(ActionEvent e) {
        if (controller != null) {
            controller.performAction(null, null, e);
        }
        for (ActionListener handler : handlers) {
            handler.actionPerformed(e);
        }
    }
}
