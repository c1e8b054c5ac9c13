package generated;

import app.diagram.Diagram2;

/**
 * A diagram whose component and artifact nodes are shown as icon, keyword, both or neither (the
 * show-as modes that the diagram's XMI properties keep).
 */
public interface ShowAsDiagramUI extends Diagram2 {
}
