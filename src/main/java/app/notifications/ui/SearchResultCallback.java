/*
 * Search completion handler that also carries the query text. Success switches the owner to its
 * history view and passes both the results and the query to showResults. Failure shows the
 * exception message in a translated error dialog. Unlike SearchDoneCallback, it touches no loading
 * indicator.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKSelritiaSearchResultData;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.selritia.request.Callback;

class SearchResultCallback implements Callback<TWKSelritiaSearchResultData> {

    final NotificationPanel2 owner;
    final String query;

    SearchResultCallback(NotificationPanel2 owner, String query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void onSuccess(TWKSelritiaSearchResultData data) {
        owner.showHistory();
        owner.historyPanel.showResults(data, query);
    }

    @Override
    public void onFailure(Throwable e) {
        LanguageManager lm = LanguageManager.getInstance();
        Dialogs.showError(SwingUtilities.getRoot(owner.owner), e.getMessage(), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
    }
}
