/*
 * Posts a new topic for the current diagram view when the compose form's post action fires. It
 * checks the subject, recipients, repository and view, then builds the topic content from the
 * form's rows in one of three ways depending on the kind of view. It uploads each row's
 * attachments and sends everything in one postTopicFull call. A failed check either shows an error
 * dialog or returns quietly, and success opens the new topic in the owner panel.
 */
package app.notify;

import com.vp.selritia.model.TWKSelritiaPostTopicResultData;
import com.vp.selritia.model.TWKTopicContent;
import com.vp.task.model.TWKTaskManagerUploadFileResult;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ListItem2;
import app.teamwork3.InvalidSessionException;
import app.teamwork3.SelritiaClient;
import app.teamwork3.ServerResponseException;
import app.widgets.HintTextArea;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.ChartDiagramUI;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.model.DiagramMatrixModel;
import app.model.NoteElement;
import app.diagram.RevisionTable;
import app.diagram.ZoomableElement;
import app.util.IdGenerator;
import app.util.Logger;

class PostTopicListener implements ActionListener {
    final ComposeEditor parentPanel;
    final ComposeForm dialog;

    PostTopicListener(ComposeForm dialog, ComposeEditor parentPanel) {
        this.dialog = dialog;
        this.parentPanel = parentPanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {

        // A blank or whitespace-only subject is rejected, with the field selected and focused for
        // correction.
        if (dialog.subjectField.getText().trim().length() == 0) {
            dialog.subjectField.selectAll();
            dialog.subjectField.requestFocusInWindow();
            LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessageDialog(dialog.owner.owner, lm.translate(
                "Subject cannot be empty"),
                lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Stops when the recipients field rejects its input; no further dialog is shown here.
        if (!(dialog.recipientsField.validateInput())) {
            return;
        }

        SelritiaClient client = dialog.owner.owner.getRepository();

        // Without a repository client, or when the current view is not an element item, the post
        // is dropped silently.
        if (client == null) {
            return;
        }


        if (!(dialog.owner.owner.currentView instanceof ElementItem)) {
            return;
        }

        ElementItem currentElementItem = (ElementItem) dialog.owner.owner.currentView;
        int diagramIndex = currentElementItem.getIndex();
        // Index -1 is reported as a diagram that could not be opened.
        if (diagramIndex == -1) {
            LanguageManager lm = LanguageManager.getInstance();
            Dialogs.showMessageDialog(dialog.owner.owner, lm.translate(
                "Cannot open diagram from server"),
                lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Bounds stay 0 unless the last branch finds a style diagram. Step ids and content stay
        // null unless a branch fills them, and null content means nothing is posted.
        int initialX = 0;
        int initialY = 0;
        int initialWidth = 0;
        int initialHeight = 0;
        String[] stepIds = null;
        TWKTopicContent[] elementsContent = null;

        Diagram2 secondary = currentElementItem.getSecondary();
        // First branch: a Diagram4, or a BusinessProcessDiagramUI when typeCode is 5, posts the
        // step selection plus the first row's text.
        if (secondary instanceof Diagram4 ||
                (secondary instanceof BusinessProcessDiagramUI &&
                        dialog.owner.owner.typeCode != null && dialog.owner.owner.typeCode == 5)) {
            // a selectable diagram
            boolean connectToElement = true;
            // The selection is read only when the item has a reference id and the form has rows;
            // otherwise content stays null and the click posts nothing.
            if (currentElementItem.getReferenceId() == null) {
                connectToElement = false;
            } else if (dialog.owner.form.getRows().length <= 0) {
                connectToElement = false;
            }

            if (connectToElement) {
                // executeCommand returns its result through the one-element array; anything other
                // than a String array leaves stepIds null.
                Object[] arguments = new Object[1];
                if (secondary instanceof Diagram4) {
                    secondary.executeCommand("GetFoeSelection", arguments);
                } else {
                    secondary.executeCommand("GetProcedureSelection", arguments);
                }
                Object result = arguments[0];
                if (result instanceof String[]) {
                    stepIds = (String[]) result;
                }

                // An empty selection is an error unless typeCode is a step-selection type, in
                // which case the post goes ahead without steps.
                if ((stepIds == null || stepIds.length <= 0) && !isStepSelectionType()) {
                    LanguageManager lm = LanguageManager.getInstance();
                    Dialogs.showMessageDialog(dialog.owner.owner, lm.translate(
                        "Please select one or more steps"),
                        lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
                    return;
                } else {
                    // Only the first row's text is used; mark index -1 means the content has no
                    // mark position.
                    TWKTopicContent element = new TWKTopicContent();
                    element.setMarkIndex(-1);
                    element.setContent(dialog.owner.form.getRows()[0].getEditor().getText());
                    elementsContent = new TWKTopicContent[1];
                    elementsContent[0] = element;
                }
            }
        } else if (secondary instanceof NoteElement || secondary instanceof DiagramMatrixModel || secondary instanceof ChartDiagramUI) {
            // Notes, matrices and charts post the first row's text as unmarked content; this
            // branch needs the form to have at least one row.
            TWKTopicContent element = new TWKTopicContent();
            element.setMarkIndex(-1);
            element.setContent(dialog.owner.form.getRows()[0].getEditor().getText());
            elementsContent = new TWKTopicContent[1];
            elementsContent[0] = element;

        } else {
            // Other views post one content entry per row, in row order. A row with a mark carries
            // its diagram coordinates, truncated to int, and its row index; a row without one
            // carries -1. A view without a style diagram leaves content null.
            RevisionTable diagram = currentElementItem.getStyle();
            if (diagram != null) {
                MarkRow[] rows = dialog.owner.form.getRows();
                elementsContent = new TWKTopicContent[rows.length];
                for (int i = 0; i < rows.length; ++i) {
                    MarkRow row = rows[i];
                    TWKTopicContent element = new TWKTopicContent();
                    ZoomableElement mark = row.getMark();
                    if (mark != null) {
                        element.setMarkX((int) mark.getDiagramX());
                        element.setMarkY((int) mark.getDiagramY());
                        element.setMarkIndex(i);
                    } else {
                        element.setMarkIndex(-1);
                    }
                    element.setContent(row.getEditor().getText());
                    elementsContent[i] = element;
                }

                // The diagram's bounds are passed as the initial x, y, width and height of the
                // post.
                Rectangle bounds = diagram.getDiagramBounds();
                initialX = bounds.x;
                initialY = bounds.y;
                initialWidth = bounds.width;
                initialHeight = bounds.height;
            }
        }

        if (elementsContent != null) {
            // check if we have any content
            boolean hasContent = false;
            // At least one row must have non-blank text; otherwise the first row's editor is
            // focused and an error is shown.
            for (TWKTopicContent element : elementsContent) {
                if (element.getContent() != null && element.getContent().trim().length() > 0) {
                    hasContent = true;
                    break;
                }
            }

            if (!hasContent) {
                MarkRow[] markRows = dialog.owner.form.getRows();
                if (markRows != null && markRows.length > 0) {
                    HintTextArea textarea = markRows[0].getEditor();
                    textarea.selectAll();
                    textarea.requestFocusInWindow();
                }
                LanguageManager lm = LanguageManager.getInstance();
                Dialogs.showMessageDialog(dialog.owner.owner, lm.translate("Content is missing"), lm.translate("Post topic "), JOptionPane.ERROR_MESSAGE);
                return;
            }

            try {
                String viewId = ((ElementItem) dialog.owner.owner.currentView).getReferenceId();

                ListItem2[] recipientItems = dialog.recipientsField.getSelectedItems();
                // Stays null, not an empty array, when no recipients are selected.
                int[] recipientUserIds = null;
                if (recipientItems != null && recipientItems.length > 0) {
                    recipientUserIds = new int[recipientItems.length];
                    for (int i = 0; i < recipientUserIds.length; i++) {
                        recipientUserIds[i] = recipientItems[i].getUserId();
                    }
                }
                TWKSelritiaPostTopicResultData result = null;
                // The poller is set idle before uploading and restored in finally, so it resumes
                // even when uploading or posting throws.
                SelritiaPoller refresher =  SelritiaManager.getInstance(dialog.owner.owner.host.getSession()).getRefresher();
                refresher.setIdle(true);
                try {

                    MarkRow[] rows = dialog.owner.form.getRows();
                    // These three arrays run in parallel and are indexed by row; each row gets the
                    // upload id, name and MIME type of its files in attachment order.
                    String[][] fileIds = new String[rows.length][];
                    String[][] fileNames = new String[rows.length][];
                    String[][] fileContentTypes = new String[rows.length][];

                    for (int i = 0; i < rows.length; i++) {
                        List<File> attachements = rows[i].attachments.getFiles();

                        List<String> promUploadIds = new ArrayList<>();
                        List<String> promFileNames = new ArrayList<>();
                        List<String> promContentTypes = new ArrayList<>();
                        if (!attachements.isEmpty()) {
                            for (File source : attachements) {
                                try {
                                    TWKTaskManagerUploadFileResult res = dialog.owner.owner.host.getSession().getTaskManager().uploadFile(
                                        dialog, IdGenerator.generateId(), source, source.getName(), null);
                                    // An upload that returns null or an error message is skipped
                                    // without notice. A ServerResponseException is logged and
                                    // shown, and the loop goes on to the next file. The topic can
                                    // therefore be posted with fewer attachments than were chosen.
                                    if (res != null && res.getErrorMessage() == null) {
                                        promUploadIds.add(res.getUploadId());
                                        promFileNames.add(res.getName());
                                        promContentTypes.add(res.getMimeType());
                                    }
                                } catch (ServerResponseException ex) {
                                    Logger.error(ex);
                                    showPostError(ex.getMessage());
                                }
                            }
                        }

                        fileIds[i] = promUploadIds.toArray(new String[promUploadIds.size()]);
                        fileNames[i] = promFileNames.toArray(new String[promFileNames.size()]);
                        fileContentTypes[i] = promContentTypes.toArray(new String[promContentTypes.size()]);
                    }

                    // With no reference id the type defaults to 0 and no steps are sent; with one,
                    // it defaults to 3 and the step selection is sent too. Both calls pass a
                    // selected id only when exactly one is selected.
                    if (viewId == null) {
                        Integer infoIds = dialog.owner.owner.typeCode != null ? dialog.owner.owner.typeCode : 0;
                        result = client.postTopicFull(diagramIndex, viewId, infoIds,
                                dialog.owner.owner.selectedIds != null &&
                                        dialog.owner.owner.selectedIds.length == 1 ? dialog.owner.owner.selectedIds[0] : null,
                                null,
                                dialog.owner.form.getSubjectField().getText(), initialX, initialY, initialWidth, initialHeight, currentElementItem.getOrder(), recipientUserIds,
                                fileIds,
                                fileNames,
                                fileContentTypes,
                                elementsContent);
                    } else {
                        Integer infoIds = dialog.owner.owner.typeCode != null ?
                            dialog.owner.owner.typeCode : 3;
                        result = client.postTopicFull(diagramIndex, viewId, infoIds,
                            dialog.owner.owner.selectedIds != null &&
                                dialog.owner.owner.selectedIds.length == 1 ? dialog.owner.owner.selectedIds[0] : null,
                            stepIds,
                            dialog.owner.form.getSubjectField().getText(), initialX, initialY, initialWidth, initialHeight, currentElementItem.getOrder(), recipientUserIds,
                            fileIds,
                            fileNames,
                            fileContentTypes,
                            elementsContent);
                    }
                } finally {
                    refresher.setIdle(false);
                }

                // A result with an error message is reported, and one with topics opens them in
                // the owner panel with the current time. A null result, or one with neither, does
                // nothing.
                if (result != null) {
                    String errorMessage = result.getErrorMessage();
                    if (errorMessage != null) {
                        showPostError(errorMessage);
                        return;
                    } else if (result.getTopics() != null) {
                        // message posted
                        dialog.owner.owner.openTopic(dialog.owner.owner.getSelectedId(), result.getTopics(), System.currentTimeMillis());
                        return;
                    }
                }
            } catch (InvalidSessionException ex) {
                // An invalid session is logged and shown through the same error dialog as a server
                // error.
                Logger.error(ex);
                showPostError(ex.getMessage());
                return;
            }
        }
    }

    /**
     * True when typeCode is 12 or 4; for these types an empty step selection is accepted.
     */
    private boolean isStepSelectionType() {
        return (dialog.owner.owner.typeCode != null && (
            dialog.owner.owner.typeCode == 12 || dialog.owner.owner.typeCode == 4));
    }

    /**
     * Shows the message inside the translated error template as an error dialog over the owner
     * panel.
     */
    private void showPostError(String errorMsg) {
        LanguageManager lm = LanguageManager.getInstance();
        Dialogs.showMessageDialog(dialog.owner.owner, lm.formatOne(
            "Error when post topic: {0}", errorMsg),
            lm.translate("Error"), JOptionPane.ERROR_MESSAGE);
    }
}
