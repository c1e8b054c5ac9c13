package app.generated;

import app.diagram.Diagram2;

/**
 * A diagram whose component and artifact shapes can each be shown as a box, as an icon or by a
 * keyword (component and deployment diagrams); the show-as converter keeps their modes.
 */
public interface ShowAsDiagram extends Diagram2 {
}
