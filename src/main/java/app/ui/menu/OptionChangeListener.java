package app.ui.menu;

import java.awt.event.ItemListener;

/**
 * Follows one combo box of a class shape's options panel: a new choice, resolved against the
 * diagram where it follows the diagram, goes into the preview settings.
 */
abstract class OptionChangeListener implements ItemListener {

    /** The menu the panel was opened from, on the class shape. */
    final MenuBase context;
    private final DiagramSettings settings;

    OptionChangeListener(MenuBase context, DiagramSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    DiagramSettings getSettings() {
        return settings;
    }
}
