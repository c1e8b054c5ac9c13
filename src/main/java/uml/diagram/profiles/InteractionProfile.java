package uml.diagram.profiles;

import app.xmi2.ElementFactory;
import app.xmi2.Uml14Mapping;

/**
 * The format of the newer UML 1.4 XMI files of the NetBeans exporter: the UML 1.4 tags, its
 * diagrams as graph interchange.
 */
public class InteractionProfile extends Uml14Mapping {

    public InteractionProfile() {
        this(new GraphBaseFactory());
    }

    public InteractionProfile(ElementFactory factory) {
        super(factory);
    }
}
