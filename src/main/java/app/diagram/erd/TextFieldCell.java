/*
 * Editing cell built on a Swing text field. The constructor fills the field with the component's
 * text, trimmed by the given flags, styles it from the component, and preselects the first
 * occurrence of the component's getText(true) value. A CellDocumentListener then calls refreshSize
 * on every edit, so the field's width follows its content. The cell paints nothing itself and
 * returns the field from getComponent.
 */
package app.diagram.erd;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JTextField;

import v.erdview.VirtualComponent;
import app.split.FractionalButton;

/** Text field for editing cell information */
public class TextFieldCell implements EditableCell {

    private boolean trimLeading = false;
    private boolean trimTrailing = false;

    private JTextField field;

    private VirtualComponent item;

    public TextFieldCell(VirtualComponent component, boolean trimLeading,
                         boolean trimTrailing) {
        this.trimLeading = trimLeading;
        this.trimTrailing = trimTrailing;

        String text = component.getTextFor(true,
                                           trimLeading,
                                           trimTrailing);

        // Part of the text that is selected initially.
        String cellText  = component.getText(true);

        JTextField newField;
        newField = new FractionalButton();
        newField.setBorder(null);

        int width = component.getDisplayWidth();
        int height = component.getDisplayHeight();

        newField.setFont(component.getFont());
        newField.setForeground(component.getTextColor());
        newField.setText(text);

        // For example, "id" inside "  id  " selects 2 to 4; when the value does not occur, the
        // whole text is selected.
        int start = text.indexOf(cellText);
        if (start >= 0) {
            newField.select(start, start + cellText.length());
        } else {
            newField.selectAll();
        }
        this.item = component;
        this.field = newField;
        newField.getDocument().addDocumentListener(new CellDocumentListener(this));

        // Sizes the field once before any edit, since the listener only reacts to later changes.
        refreshSize();
    }

    /**
     * Width is the display width plus the text's width in the element font, for example 3 + 40 =
     * 43; height is the row height.
     */
    final void refreshSize() {
        VirtualComponent view = item;
        String text = field.getText();
        int stringWidth = view.getElementFontMetrics().stringWidth(text);
        int scaledWidth = view.getDisplayWidth() + stringWidth;
        int height = view.getRowHeight();
        field.setSize(scaledWidth, height);
    }



    /**
     * Paints nothing, and the alternate view delegates here, so it paints nothing as well.
     */
    public void paintCell(Graphics gc, VirtualComponent component, double zoom,
                          int row, int rows) {
    }

    public void paintCellAlt(Graphics gc, VirtualComponent component, double zoom,
                          int row, int rows) {
        paintCell(gc, component, zoom, row, rows);
    }

    public Component getComponent() {
        return field;
    }

    public String getText() {
        return field.getText();
    }



    /**
     * Preferred width is twice the display width plus the display height plus the trimmed text's
     * width, for example 2 * 3 + 4 + 40 = 50; height is the row height.
     */
    public Dimension getPreferredSize(VirtualComponent me) {
        return new Dimension(me.getDisplayWidth() * 2
                             + me.getDisplayHeight()
                             + me.getElementFontMetrics().stringWidth(me.getTextFor(true,
                                                                             isTrimLeading(),
                                                                             isTrimTrailing())),
                             me.getRowHeight());
    }


    public boolean isTrimLeading() {
        return trimLeading;
    }

    public boolean isTrimTrailing() {
        return trimTrailing;
    }
}
