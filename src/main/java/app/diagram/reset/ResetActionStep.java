/*
 * A reset step subclass whose execute override has an empty body.
 */
package app.diagram.reset;

import app.diagram.model2.AbstractRoutedConnection;

public class ResetActionStep extends AbstractRoutedConnection {
        @Override
        public void execute() {
        }
}
