package uml.diagram.profiles;

import app.xmi2.Uml1Mapping;

/**
 * The format of the older XMI 1.0 files of the NetBeans exporter: the UML 1.x metaclass names, the
 * diagrams as graph interchange.
 */
public class GraphDiagramProfile extends Uml1Mapping {

    public GraphDiagramProfile() {
        super(new GraphBaseFactory());
    }
}
