/*
 * Implements DiagramDrawer with four embed hooks whose bodies are all empty, so using it where a
 * drawer is required makes image embedding, with or without compression, do nothing.
 */
package app.checkin;

public class NoOpChangeListener implements DiagramDrawer {
    public void embedImage(ModelElement2 change, app.model.ModelDefinition def, app.files.ModificationsArchive archive, int archiveType) {
    }

    public void embedImageWithCompression(ModelElement2 change, app.model.ModelDefinition def, app.files.ModificationsArchive archive, int flag, boolean bProcessed) {
    }

    public void embedImageChanges(ModelElement2 change, app.model.ModelDefinition newDef, app.model.ModelDefinition oldDef, app.files.ModificationsArchive archive, app.session.Session workingCopy, int totalCount) {
    }

    public void embedImageChangesWithCompression(ModelElement2 change, app.model.ModelDefinition newDef, app.model.ModelDefinition oldDef, app.files.ModificationsArchive archive, app.session.Session workingCopy, int totalCount, boolean bProcessed) {
    }
}
