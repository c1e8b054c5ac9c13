/*
 * Handles the reply to a search-history load started by SearchHistoryManager. On success it copies
 * the server's history records into the manager's cache, marks the cache loaded and hands the
 * entries to the waiting listener. On failure it shows an error dialog over the window that holds
 * the manager's panel. Because loaded is set only on success, a failed load makes the manager try
 * again on the next request.
 */
package app.search2;

import com.vp.selritia.model.TWKSelritiaListSearchHistoriesResultData;
import com.vp.selritia.model.TWKSearchHistory;

import java.awt.Component;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.notifications.ui.NotificationPanel;
import app.selritia.request.Callback;
import app.dialog.Dialogs;

class HistoriesCallback implements Callback<TWKSelritiaListSearchHistoriesResultData> {

    final HistoriesListener listener;
    final SearchHistoryManager manager;

    HistoriesCallback(SearchHistoryManager manager, HistoriesListener listener) {
        super();
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onSuccess(TWKSelritiaListSearchHistoriesResultData data) {
        // This is set before the entries are copied. The listener then gets whatever array the
        // manager holds, which is null if data was null and nothing had been cached before.
        this.manager.loaded = true;
        applyResult(data);
        this.listener.onHistories(this.manager.entries);
    }

    /**
     * Converts each server record into a SearchHistoryEntry in the same order and replaces the
     * cached array as a whole. An absent or empty record list leaves an empty array rather than
     * null. A null data object leaves the cache untouched.
     */
    private void applyResult(TWKSelritiaListSearchHistoriesResultData data) {
        if (data != null) {
            TWKSearchHistory my[] = data.getSearchHistories();
            if (my != null && my.length > 0) {
                int len = my.length;
                SearchHistoryEntry entries[] = new SearchHistoryEntry[len];
                for (int n = 0; n < len; n++) {
                    TWKSearchHistory h = my[n];
                    entries[n] = new SearchHistoryEntry(h.getWords(), h.getSearchAt());
                }
                this.manager.entries = entries;
            } else {
                this.manager.entries = new SearchHistoryEntry[0];
            }
        }
    }

    @Override
    public void onFailure(Throwable cause) {
        // The exception's own message becomes the dialog text, and only the title is translated.
        final String message = cause.getMessage();
        LanguageManager brain = LanguageManager.getInstance();
        final String title = brain.translate("Error");
        NotificationPanel context = this.manager.context;
        // The dialog is given the top-level ancestor of the manager's panel, so it belongs to that
        // panel's window.
        Component component = SwingUtilities.getRoot(context);
        Dialogs.showError(component, message, title, JOptionPane.OK_OPTION);
    }
}
