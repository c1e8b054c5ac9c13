/*
 * Ignores every command and returns null; ReferencesPanel registers it as the add-references menu
 * handler.
 */
package app.editor2;

import app.actions.CommandListener;

final class NullOptionsHandler implements CommandListener {
    NullOptionsHandler() { }

    public Object handle(String c, Object p) {
        return null;
    }
}
