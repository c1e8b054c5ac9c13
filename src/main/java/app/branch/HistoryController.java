/*
 * Callback contract for a revision history view: implementers receive messages, errors, row
 * selections, pages of check-in logs tagged with a request id and offset, and file selections.
 * They also build log panels and answer whether they are busy or can apply rows.
 */
package app.branch;

import app.checkin.serial.CheckinLog;
import app.checkin.serial.CheckinLog2;
import app.vcs.model.RemoteItem;

public interface HistoryController {

    void onMessage(String message);

    void onError(String message);

    void onRevisionsSelected(RemoteItem item, int[] rows);

    void onRevisionSelected(RemoteItem item, int row);

    void onLogEntries(RemoteItem item, long requestId, int offset, int count, CheckinLog[] logs);

    CheckinLog2 createLogPanel(RemoteItem item, int radioIndex, boolean filesSelected, boolean commentsSelected, boolean diagramsSelected, boolean byuserSelected, boolean bydateSelected, boolean bylabelSelected);

    boolean isBusy();

    void onFilesSelected(RemoteItem item, String[] fileNames);

    boolean canApply(RemoteItem item, int[] rows);
}
