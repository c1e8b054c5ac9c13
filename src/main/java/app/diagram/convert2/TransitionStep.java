/*
 * A conversion step subclass with an empty execute override.
 */
package app.diagram.convert2;

import app.diagram.model2.AbstractDiagramLink;

public class TransitionStep extends AbstractDiagramLink {
        @Override
        public void execute() {
        }
}
