/*
 * A reset step subclass whose execute body is empty.
 */
package app.diagram.reset;

import app.diagram.model2.AbstractDiagramLink;

public class ResetTransitionStep extends AbstractDiagramLink {
        @Override
        public void execute() {
        }
}
