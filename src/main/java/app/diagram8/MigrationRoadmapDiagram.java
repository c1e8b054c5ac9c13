/*
 * Supplies DiagramAction2 the key MigrationRoadmap, its display label and its icon path.
 */
package app.diagram8;

public class MigrationRoadmapDiagram extends DiagramAction2
{
	public MigrationRoadmapDiagram()
	{
		super("MigrationRoadmap", "Migration Roadmap", "icons/JALTATOR/diagram/migrationroadmap/NewMigrationRoadmapPaper.png");
	}

}
