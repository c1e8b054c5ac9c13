package uml.xmi.profiles;

import app.xmi2.EmptyMapping;

/** The format of the program's own older UML 2 XMI files (XMI 2.x). */
public class Uml2Profile extends EmptyMapping {

    public Uml2Profile() {
        super();
    }
}
