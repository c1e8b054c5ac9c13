/*
 * A reset step subclass; its execute override does nothing.
 */
package app.diagram.reset;

import app.diagram.model2.AbstractDiagramConnection;

public class ResetFinalStep extends AbstractDiagramConnection {
        @Override
        public void execute() {
        }
}
