package uml.xmi.profiles;

import app.xmi2.Uml1Mapping;

/** The format of the program's own older XMI 1.0 files. */
public class Uml14Profile extends Uml1Mapping {

    public Uml14Profile() {
        super();
    }
}
