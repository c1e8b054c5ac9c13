/*
 * Callbacks for layout work on a diagram: a classifier's scenario layout, a layout at a point over
 * given containers with or without a flag, a diagram-wide flag, and a single-node layout.
 */
package diagram.layout;

import java.awt.Point;

import app.diagram.model3.Container2;
import app.diagram.model3.Diagram2;
import app.diagram.element2.Classifier;

public interface LayoutListener
{
    void onScenarioLayout(final Classifier classifier, final Diagram2 diagram);
    
    void onLayoutWithFlag(final Point point, final Diagram2 diagram, final Container2[] containers, final boolean flag);
    
    void onDiagramFlag(final Diagram2 diagram, final boolean flag);
    
    void onLayoutAt(final Point point, final Diagram2 diagram, final Container2[] containers);
    
    void onNodeLayout(final Container2 container, final Diagram2 diagram);
}
