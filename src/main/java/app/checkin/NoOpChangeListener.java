package app.checkin;

/**
 * Listener whose callbacks all do nothing, for use where change events need no handling.
 */
public class NoOpChangeListener implements DiagramDrawer {
    public void onEntry(ModelElement2 change, app.model.ModelDefinition def, app.files.ModificationsArchive archive, int archiveType) {
    }

    public void onEntryFlag(ModelElement2 change, app.model.ModelDefinition def, app.files.ModificationsArchive archive, int flag, boolean bProcessed) {
    }

    public void onPairEntry(ModelElement2 change, app.model.ModelDefinition newDef, app.model.ModelDefinition oldDef, app.files.ModificationsArchive archive, v.cdp.Session workingCopy, int totalCount) {
    }

    public void onPairEntryFlag(ModelElement2 change, app.model.ModelDefinition newDef, app.model.ModelDefinition oldDef, app.files.ModificationsArchive archive, v.cdp.Session workingCopy, int totalCount, boolean bProcessed) {
    }
}
