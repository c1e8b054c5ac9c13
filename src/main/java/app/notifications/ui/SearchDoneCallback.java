/*
 * Search completion handler for NotificationPanel2. On success it switches the owner to its
 * history view and shows the results there. On failure it shows a translated error dialog over the
 * root of owner.owner. In both cases it then hides the history panel's loading indicator.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKSelritiaSearchResultData;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.selritia.request.Callback;

class SearchDoneCallback implements Callback<TWKSelritiaSearchResultData> {

    final NotificationPanel2 owner;

    SearchDoneCallback(NotificationPanel2 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TWKSelritiaSearchResultData data) {
        // The finally block hides the loading indicator even if showHistory or showResults throws.
        try {
            owner.showHistory();
            owner.historyPanel.showResults(data);
        } finally {
            hideProgress();
        }
    }

    @Override
    public void onFailure(Throwable e) {
        LanguageManager lm = LanguageManager.getInstance();
        Dialogs.showError(SwingUtilities.getRoot(owner.owner), e.getMessage(), lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
        hideProgress();
    }

    private void hideProgress() {
        // historyPanel may be null here, and then there is nothing to hide.
        if (owner.historyPanel != null) {
            owner.historyPanel.hideLoading();
        }
    }
}
