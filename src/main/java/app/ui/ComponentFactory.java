package app.ui;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import app.widgets.MessagePanel;

/**
 * Builds the message panels and text areas that dialogs show, and sizes them so that their text
 * wraps at a given width.
 */
public class ComponentFactory {

    /** The diagram whose editor the components are made for; null for a dialog's. */
    private final app.diagram.Diagram2 diagram;

    public ComponentFactory() {
        this(null);
    }

    public ComponentFactory(app.diagram.Diagram2 diagram) {
        this.diagram = diagram;
    }

    public app.diagram.Diagram2 getDiagram() {
        return diagram;
    }

    public static MessagePanel createPanel(String message) {
        return new MessagePanel(message);
    }

    public static MessagePanel createMessagePanel(String message) {
        return createPanel(message);
    }

    /**
     * A read-only text area that wraps its text at word ends.
     */
    public static JTextArea createTextArea(String text) {
        JTextArea area = new JTextArea();
        apply(area, text);
        return area;
    }

    /**
     * Makes a text area the caller made read-only, wrapping at word ends, and gives it the text.
     */
    public static void apply(JTextArea area, String text) {
        area.setText(text);
        area.setEditable(false);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.setOpaque(false);
    }

    public static JTextArea createTextArea() {
        return createTextArea("");
    }

    /** A label of the text given, such as the hint beside a field. */
    public static JComponent createLabel(String text) {
        return new JLabel(text);
    }

    /** A read-only text area that shows the link given in the colour of links, wrapping at word ends. */
    public static JTextArea createLinkArea(String link) {
        JTextArea area = createTextArea(link);
        area.setForeground(Color.BLUE);
        return area;
    }

    /**
     * Gives the component the width given and the height its text takes at that width, at least
     * the minimum size's height.
     */
    public static void layoutPanel(String text, JComponent component, int width, Dimension minimum) {
        component.setSize(new Dimension(width, Short.MAX_VALUE));
        int height = Math.max(minimum.height, component.getPreferredSize().height);
        component.setMinimumSize(minimum);
        component.setPreferredSize(new Dimension(Math.max(width, minimum.width), height));
    }

    public static void layoutMessagePanel(String text, JComponent component, int width, Dimension minimum) {
        layoutPanel(text, component, width, minimum);
    }

    public static void registerPanel(String text, JComponent component, int width, Dimension minimum) {
        layoutPanel(text, component, width, minimum);
    }

    public static void adjustSize(String text, JComponent component, int width, Dimension minimum) {
        layoutPanel(text, component, width, minimum);
    }

    public static void fitMessagePanel(String text, JComponent component, int width, Dimension minimum) {
        layoutPanel(text, component, width, minimum);
    }

    public static void fitTextArea(String text, JComponent component, int width, Dimension minimum) {
        layoutPanel(text, component, width, minimum);
    }

    /** Makes the button flat: no filled area, focus ring or border of its own, and a hand cursor. */
    public static void styleButton(javax.swing.AbstractButton button) {
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setOpaque(false);
        button.setCursor(java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.HAND_CURSOR));
    }

    /** A read-only field whose text the user can select, of the given number of columns. */
    public static app.widgets.SelectableTextField createSelectableField(String text, Integer columns) {
        return new app.widgets.SelectableTextField(text, columns == null ? 0 : columns.intValue());
    }

    public static int indexOf(java.awt.Container container, java.awt.Component component) {
        return app.swing.ComponentUtils.indexOf(container, component);
    }

    /** Makes the text field show its text as a label does: read-only, with no background or border. */
    public static void prepareField(javax.swing.JTextField field) {
        field.setEditable(false);
        field.setOpaque(false);
        field.setBorder(javax.swing.BorderFactory.createEmptyBorder());
    }
}
