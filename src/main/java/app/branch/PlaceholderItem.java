/*
 * Non-String combo marker showing a translated prompt, so CommentHistoryListener ignores its
 * selection.
 */
package app.branch;

import app.i18n.LanguageManager;

final class PlaceholderItem {
    public String toString() {
        return LanguageManager.getInstance().translate("<Choose a previously entered comment>");
    }
}
