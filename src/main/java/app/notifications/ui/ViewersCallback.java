/*
 * Receives the result of the project viewers request. On success it hands the viewer array to the
 * panel, which rebuilds itself. On failure it writes the error's string form into the "Loading..."
 * label that load placed in the panel.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData;

import javax.swing.JLabel;

import app.selritia.request.Callback;

class ViewersCallback implements Callback<TWKSelriTiaListProjectViewersResultData> {
    
    final ViewersPanel panel;
    final JLabel label;
    
    ViewersCallback(ViewersPanel panel, JLabel label) {
        this.panel = panel;
        this.label = label;
    }

    @Override
    public void onSuccess(TWKSelriTiaListProjectViewersResultData r) {
        panel.showViewers(panel.service, r.getViewers());
    }

    @Override
    public void onFailure(Throwable t) {
        label.setText(t.toString());
    }
}
