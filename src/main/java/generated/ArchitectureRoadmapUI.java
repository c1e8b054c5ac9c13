package generated;

import app.diagram.Diagram2;

/**
 * An architecture roadmap diagram.
 */
public interface ArchitectureRoadmapUI extends Diagram2 {
}
