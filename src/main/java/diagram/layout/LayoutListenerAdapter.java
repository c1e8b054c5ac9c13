/*
 * Implements every LayoutListener callback with an empty body, so a subclass overrides only the
 * ones it needs. The class is abstract although it declares no abstract method, so it can only be
 * used through a subclass.
 */
package diagram.layout;

import java.awt.Point;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.element2.Classifier;

public abstract class LayoutListenerAdapter implements LayoutListener
{
    @Override
	public void onScenarioLayout(final Classifier classifier, final Diagram2 diagram) {
    }
    
    @Override
	public void onLayoutWithFlag(final Point point, final Diagram2 diagram, final Container2[] containers, final boolean flag) {
    }
    
    @Override
	public void onDiagramFlag(final Diagram2 diagram, final boolean flag) {
    }
    
    @Override
	public void onNodeLayout(final Container2 container, final Diagram2 diagram) {
    }
    
    @Override
	public void onLayoutAt(final Point point, final Diagram2 diagram, final Container2[] containers) {
    }
}
