package uml.xmi.profiles;

import app.xmi2.Uml14Mapping;

/** The format of the program's own newer UML 1.4 XMI files (XMI 1.1/1.2). */
public class XmiAltProfile extends Uml14Mapping {

    public XmiAltProfile() {
        super();
    }
}
