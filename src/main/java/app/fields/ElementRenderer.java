package app.fields;

import java.awt.Component;

import javax.swing.Icon;

/**
 * How an element field shows one item: its text and icon.
 */
public abstract class ElementRenderer {

    public String text(ElementHandle hook) {
        return hook.getPart().getNickname();
    }

    public Icon icon(ElementHandle hook, Component textRenderer) {
        return null;
    }
}
