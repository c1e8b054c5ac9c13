/*
 * Receives the result of loading a diagram's share links. On success the returned array replaces
 * the model's whole list, which fires a data-changed event so the table redraws. On failure the
 * error is logged and its text is shown in a dialog over the table.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaGetDiagramShareCodeResultData;

import javax.swing.JOptionPane;

import app.selritia.request.Callback;
import app.util.Logger;

class LinksLoadCallback implements Callback<TWKSelriTiaGetDiagramShareCodeResultData> {

    final SharedLinksTable table;
    final SharedLinksTableModel linksModel;

    LinksLoadCallback(SharedLinksTable table, SharedLinksTableModel linksModel) {
        this.table = table;
        this.linksModel = linksModel;
    }

    @Override
    public void onSuccess(TWKSelriTiaGetDiagramShareCodeResultData result) {
        linksModel.setLinks(result.getLinks());
    }

    @Override
    public void onFailure(Throwable exception) {
        Logger.logError(exception);
        JOptionPane.showMessageDialog(table, exception.toString());
    }
}
