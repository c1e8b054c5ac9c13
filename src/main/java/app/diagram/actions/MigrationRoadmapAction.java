/*
 * Creation action for type key "MigrationRoadmap", passing the migrationRoadmapEnabled flag,
 * lowercase mnemonic 'm' and its icon to DiagramCreateAction.
 */
package app.diagram.actions;

import app.config2.PlatformFlags;

public class MigrationRoadmapAction extends DiagramCreateAction {

    public MigrationRoadmapAction(boolean newPrefix) {
            super("MigrationRoadmap", PlatformFlags.migrationRoadmapEnabled, (newPrefix ? "New " : "") + "Migration Roadmap", 'm', "icons/JALTATOR/diagram/migrationroadmap/NewMigrationRoadmapPaper.png");
    }
}
