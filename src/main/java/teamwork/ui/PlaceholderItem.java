/*
 * A combo entry whose displayed text is the translated prompt to choose an earlier comment.
 */
package teamwork.ui;

import app.i18n.LanguageManager;

final class PlaceholderItem {

    public String toString() {
        return LanguageManager.getInstance().translate("<Choose a previously entered comment>");
    }
    
}
