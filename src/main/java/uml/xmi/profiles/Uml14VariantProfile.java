package uml.xmi.profiles;

import app.xmi2.BehavioralElementsMapping;

/** The format of the program's own newer XMI 1.0 files. */
public class Uml14VariantProfile extends BehavioralElementsMapping {

    public Uml14VariantProfile() {
        super();
    }
}
