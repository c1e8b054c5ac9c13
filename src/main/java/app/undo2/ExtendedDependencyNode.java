package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;

/**
* Element dependency node that also depends on the property's source connector element.
*/

public class ExtendedDependencyNode extends ElementDependencyNode {
    
    public ExtendedDependencyNode(ModelProperty element) {
        super(element);
        
        ModelElement2 sourceConnector = element.getSourceConnector();
        if (sourceConnector != null) {
            // The source connector's element tree is set as the "before" action. Its flag is true
            // for any kind other than 'c'.
            setBefore(new CompositeEditAction(
                new ElementTree(sourceConnector, (sourceConnector.getKind() != 'c')), element.qualifiedName()));
        }
        
    }

}
