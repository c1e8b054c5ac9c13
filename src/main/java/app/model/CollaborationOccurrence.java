package app.model;

/**
 * An occurrence of a collaboration; its "type" property names the collaboration it is an occurrence of.
 */
public interface CollaborationOccurrence extends ModelElement3 {

    /** The collaboration the occurrence is an occurrence of. */
    default void setRepresentedType(app2.model.CollaborationElement collaboration) {
        setModelPropertyAsMetaModelElement("representedType", (ModelElement3) collaboration);
    }
}
