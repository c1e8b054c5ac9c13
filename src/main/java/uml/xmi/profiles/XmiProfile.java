package uml.xmi.profiles;

import app.xmi2.Uml13Mapping;

/** The format of the program's own older UML 1.3 XMI files (XMI 1.1/1.2). */
public class XmiProfile extends Uml13Mapping {

    public XmiProfile() {
        super();
    }
}
