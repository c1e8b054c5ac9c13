/*
 * A conversion step subclass whose execute override has an empty body.
 */
package app.diagram.convert2;

import app.diagram.model2.AbstractDiagramConnection;

public class FinalStateStep extends AbstractDiagramConnection {
        @Override
        public void execute() {
        }
}
