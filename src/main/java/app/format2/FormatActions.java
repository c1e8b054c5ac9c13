package app.format2;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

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

    /**
     * The named formats in the format list (each beside its fill's swatch) under the panel's tool
     * bar; a click on one closes the list and applies it.
     */
    public void showPopupMenu() {
        final JPopupMenu menu = new JPopupMenu();
        final FormatList list = new FormatList(NamedFormatRegistry.getInstance().getFormats());
        list.setVisibleRowCount(Math.max(1, Math.min(10, list.getModel().getSize())));
        list.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {
                FormatItem format = list.getSelectedItem();
                if (format != null) {
                    menu.setVisible(false);
                    applyFormat(format);
                }
            }
        });
        menu.add(new JScrollPane(list));
        Component anchor = target.getToolBar();
        if (anchor != null && anchor.isShowing()) menu.show(anchor, 0, anchor.getHeight());
    }
}
