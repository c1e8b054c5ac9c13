package uml.diagram.profiles;

import app.xmi2.BehavioralElementsMapping;

/**
 * The format of the newer XMI 1.0 files of the NetBeans exporter: the behavioral elements' full
 * tag names, the diagrams as graph interchange.
 */
public class GraphVariantProfile extends BehavioralElementsMapping {

    public GraphVariantProfile() {
        super(new GraphBaseFactory());
    }
}
