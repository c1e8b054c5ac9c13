package app.model7;

import app.model.merge.ProjectDocument;

public class ModelStateToggler {

    public void markLocalCreated(ProjectDocument document) {
        document.setLocalCreated(true);
    }

    /**
     * Applies the handler before recording the remote flag, so the flag is only set when apply()
     * returns without throwing.
     */
    public void applyCreated(ProjectDocument document) {
        document.createStateHandler(true).apply();
        document.setRemoteCreated(true);
    }

    /**
     * Clears both flags even when no handler exists, so a document with nothing to revert still
     * ends up marked as neither locally nor remotely created.
     */
    public void revertCreated(ProjectDocument document) {
        // The handler is requested twice, once to test for null and once to revert it.
        if (document.createStateHandler(false) != null) {
            document.createStateHandler(false).revert();
        }

        document.setLocalCreated(false);
        document.setRemoteCreated(false);
    }

    public void acceptRemote(ProjectDocument document) {
        document.acceptRemote();
    }

    public void acceptLocal(ProjectDocument document) {
        document.acceptLocal();
    }

    public void discardChanges(ProjectDocument document) {
        document.discardChanges();
    }

    // The names ModelContext calls, in the order of the handlers above: a name change is first
    // marked, then applied through the state handler, then discarded; a type change takes the
    // remote side, then the local side, then is discarded.

    public void applyNameChange(ProjectDocument document) {
        markLocalCreated(document);
    }

    public void revertNameChange(ProjectDocument document) {
        applyCreated(document);
    }

    public void discardNameChange(ProjectDocument document) {
        revertCreated(document);
    }

    public void applyTypeChange(ProjectDocument document) {
        acceptRemote(document);
    }

    public void revertTypeChange(ProjectDocument document) {
        acceptLocal(document);
    }

    public void discardTypeChange(ProjectDocument document) {
        discardChanges(document);
    }

    // The names the conflict panels call: overwrite, revert and reset of the name and of the
    // documentation type.

    public void overwriteName(ProjectDocument document) {
        applyNameChange(document);
    }

    public void revertName(ProjectDocument document) {
        revertNameChange(document);
    }

    public void resetName(ProjectDocument document) {
        discardNameChange(document);
    }

    public void overwriteDocType(ProjectDocument document) {
        applyTypeChange(document);
    }

    public void revertDocType(ProjectDocument document) {
        revertTypeChange(document);
    }

    public void resetDocType(ProjectDocument document) {
        discardTypeChange(document);
    }
}
