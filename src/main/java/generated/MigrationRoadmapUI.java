package generated;

import app.diagram.Diagram2;

/**
 * A migration roadmap diagram.
 */
public interface MigrationRoadmapUI extends Diagram2 {
}
