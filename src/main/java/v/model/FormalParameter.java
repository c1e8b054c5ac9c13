package v.model;

import app.model.ModelElement3;

/**
 * A formal parameter of an XPDL application: its mode (0 in, 1 out, 2 in-out) and basic type (0
 * string, 1 float, 2 integer, 3 reference, 4 date-time, 5 boolean, 6 performer).
 */
public interface FormalParameter extends ModelElement3 {
    int getMode();

    int getBasicType();

    /** The formal parameters of an application, in order. */
    interface List {
        FormalParameter[] toArray();
    }
}
