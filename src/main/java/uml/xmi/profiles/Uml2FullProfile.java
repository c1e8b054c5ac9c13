package uml.xmi.profiles;

import app.xmi2.ActivityMapping;

/** The format of the program's own newer UML 2 XMI files (XMI 2.x), with activities. */
public class Uml2FullProfile extends ActivityMapping {

    public Uml2FullProfile() {
        super();
    }
}
