/*
 * A reset step subclass with an empty execute override.
 */
package app.diagram.reset;

import app.diagram.model2.AbstractDiagramEdge;

public class ResetInitialStep extends AbstractDiagramEdge {
        @Override
        public void execute() {
        }
}
