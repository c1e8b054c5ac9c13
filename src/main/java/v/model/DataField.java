package v.model;

import app.model.ModelElement3;

/**
 * A data field of an XPDL process, of a basic type (the codes of FormalParameter).
 */
public interface DataField extends ModelElement3 {
    int getBasicType();

    /** The data fields a pool declares, in order. */
    interface List {
        DataField[] toArray();
    }
}
