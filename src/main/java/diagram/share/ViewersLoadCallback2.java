package diagram.share;

import com.vp.selritia.model.TWKSelriTiaListProjectViewersResultData;

import javax.swing.JOptionPane;

import app.selritia.request.Callback;
import app.util.Logger;

class ViewersLoadCallback2 implements Callback<TWKSelriTiaListProjectViewersResultData> {

    final SharedViewersTable table;
    final ViewerTableModel viewerModel;

    ViewersLoadCallback2(SharedViewersTable table, ViewerTableModel viewerModel) {
        this.table = table;
        this.viewerModel = viewerModel;
    }

    @Override
    public void onSuccess(TWKSelriTiaListProjectViewersResultData result) {
        // Replaces the viewer list with the one returned by the server; keeps the current one
        // if the server returned no list.
        if (result == null || result.getViewers() == null) {
            return;
        }
        viewerModel.setViewers(result.getViewers());
    }

    @Override
    public void onFailure(Throwable exception) {
        // The error is logged and shown to the user; the table keeps whatever viewers it had
        // before.
        Logger.logError(exception);
        JOptionPane.showMessageDialog(table, exception.toString());
    }
}
