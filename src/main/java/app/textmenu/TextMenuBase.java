package app.textmenu;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.text.JTextComponent;

import app.editor.ui.ModelBinding;
import app.util.Logger;

/**
 * The context menu of a text field that edits a model element's text: cut, copy, paste (the
 * pasted text passes through transform) and select all.
 */
public class TextMenuBase {

    private final JTextComponent text;
    private ModelBinding binding;
    private JPopupMenu popup;

    public TextMenuBase(JTextComponent text) {
        this.text = text;
    }

    public void setBinding(ModelBinding binding) {
        this.binding = binding;
    }

    public ModelBinding getBinding() {
        return binding;
    }

    /** The text pasted into the field; subclasses adapt it. */
    protected String transform(String str) {
        return str;
    }

    /** Takes the menu the items go into, for the target element at the point. */
    public void populate(Object target, JPopupMenu popup, Point point, Object context) {
        this.popup = popup;
    }

    /** Adds the items to the menu given to populate. */
    public void build() {
        if (popup == null) {
            return;
        }
        boolean selected = text.getSelectionStart() != text.getSelectionEnd();
        JMenuItem cut = new JMenuItem("Cut");
        cut.setEnabled(selected && text.isEditable());
        cut.addActionListener(e -> text.cut());
        popup.add(cut);
        JMenuItem copy = new JMenuItem("Copy");
        copy.setEnabled(selected);
        copy.addActionListener(e -> text.copy());
        popup.add(copy);
        JMenuItem paste = new JMenuItem("Paste");
        paste.setEnabled(text.isEditable());
        paste.addActionListener(e -> paste());
        popup.add(paste);
        popup.addSeparator();
        JMenuItem all = new JMenuItem("Select All");
        all.addActionListener(e -> text.selectAll());
        popup.add(all);
    }

    private void paste() {
        try {
            Object data = Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
            if (data != null) {
                text.replaceSelection(transform(data.toString()));
            }
        } catch (Exception e) {
            Logger.reportException(e);
        }
    }
}
