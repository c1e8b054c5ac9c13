/*
 * A conversion step subclass; its execute override does nothing.
 */
package app.diagram.convert2;

import app.diagram.model2.AbstractDiagramEdge;

public class InitialStateStep extends AbstractDiagramEdge {
        @Override
        public void execute() {
        }
}
