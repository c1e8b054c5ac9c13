package app.model;

import java.awt.Component;

import javax.swing.Icon;

/**
 * A model element that carries its own icon, as choosers show it.
 */
public interface IconSource {

    /** Its icon; null when it has none of its own. */
    Icon getIcon();

    /** A plain icon drawn for it, fitted to the component that shows its text. */
    Icon createIcon(Component textRenderer);
}
