/*
 * Receives the asynchronous list of a diagram's viewers for a ViewersSharePanel. On success it
 * adds one ViewerItem per viewer that has accepted to the panel's list. A null result, an error
 * message, or a thrown failure instead adds a "(Failed to load)" label.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData;
import com.vp.selritia.model.TWKSelriTiaViewer;

import javax.swing.JLabel;

import app.i18n.LanguageManager;
import app.selritia.request.Callback;
import app.util.Logger;

class ViewersLoadCallback implements Callback<TWKSelriTiaListProjectViewersResultData> {

    final ViewersSharePanel owner;

    ViewersLoadCallback(ViewersSharePanel owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(TWKSelriTiaListProjectViewersResultData result) {
        if (result == null || result.getErrorMessage() != null) {
            showLoadFailed();
        } else {
            for (TWKSelriTiaViewer v : result.getViewers()) {
                // Viewers who have not accepted are skipped and never appear in the list.
                if (v.isAccepted()) {
                    ViewerItem i = new ViewerItem(owner, v);
                    owner.viewersPanel.add(i);
                }
            }

            owner.viewersPanel.revalidate();
            owner.viewersPanel.repaint();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.error(t);
        showLoadFailed();
    }

    /**
     * Unlike the success path, this adds the label without an explicit revalidate or repaint.
     */
    public void showLoadFailed() {
        owner.viewersPanel.add(new JLabel(LanguageManager.getInstance().translate("(Failed to load)")));
    }
}
