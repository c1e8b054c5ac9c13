package app.format2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;

import app.format.NamedFormatRegistry;
import app.shapes.FormatItem;
import v.lx.FormatTarget;

/**
 * The actions of a format panel's tool bar: Add keeps the panel's format under a name among the
 * named formats, and the apply action lists the named formats and gives the chosen one to the
 * panel, which applies it.
 */
public class FormatActions {

    private final FormatTarget target;
    private final FormatManager manager;
    private final Action addAction;
    private final Action otherAction;

    public FormatActions(FormatTarget target, FormatManager manager) {
        this.target = target;
        this.manager = manager;
        addAction = new AbstractAction("Add Format...") {
            public void actionPerformed(ActionEvent e) {
                addFormat();
            }
        };
        addAction.putValue(Action.SHORT_DESCRIPTION, "Add Format...");
        otherAction = new ApplyFormatAction(this);
    }

    public Action getAddAction() {
        return addAction;
    }

    public Action getOtherAction() {
        return otherAction;
    }

    /** Asks for a name and keeps the panel's format under it; a blank name or cancel keeps nothing. */
    public void addFormat() {
        Component parent = manager == null ? null : manager.getHost();
        String name = JOptionPane.showInputDialog(parent, "Format name:");
        if (name != null && name.trim().length() > 0) {
            NamedFormatRegistry.getInstance().add(target.getFormat(), name.trim());
        }
    }

    /** Gives the named format to the panel and applies it. */
    public void applyFormat(FormatItem format) {
        target.setFormat(format);
        target.applyFormat();
    }

    /** The named formats, one item each, under the panel's tool bar. */
    public void showPopupMenu() {
        JPopupMenu menu = new JPopupMenu();
        List formats = NamedFormatRegistry.getInstance().getFormats().getHandles();
        for (Object o : formats) {
            final FormatItem format = (FormatItem) o;
            JMenuItem item = new JMenuItem(format.getName());
            item.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    applyFormat(format);
                }
            });
            menu.add(item);
        }
        Component anchor = target.getToolBar();
        if (anchor != null && anchor.isShowing()) menu.show(anchor, 0, anchor.getHeight());
    }
}
