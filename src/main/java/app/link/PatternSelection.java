/*
 * ElementSelection built from a diagram model and a path array, which are passed to the superclass
 * unchanged.
 */
package app.link;

import app.diagram.DiagramModel2;
import app.dependents.ElementSelection;

public class PatternSelection extends ElementSelection {


    public PatternSelection(DiagramModel2 model, String[] path) {

        super(model, path);

    }

}
