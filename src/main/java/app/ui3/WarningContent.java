package app.ui3;

import app.action.ActionButton;

/**
 * Title, message and optional link buttons for a storage warning dialog.
 */
public class WarningContent {
    public final String title;
    public final String message;
    final ActionButton[] links;

    public WarningContent(String title, String message, ActionButton[] links) {
        this.title = title;
        this.message = message;
        this.links = links;
    }
}
