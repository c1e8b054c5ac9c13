package uml.diagram.profiles;

import app.xmi2.Uml13Mapping;

/**
 * The format of the older UML 1.3 XMI files of the NetBeans and Enterprise exporters: the UML 1.3
 * tags, their diagrams as graph interchange.
 */
public class ActivityStateProfile extends Uml13Mapping {

    public ActivityStateProfile() {
        super(new GraphBaseFactory());
    }
}
