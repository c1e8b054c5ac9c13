package app.model;

/**
 * The model type names; bpel.wsdl.util.SchemaNames extends it with the XML, XSD, WSDL and BPWS
 * names.
 */
public interface ModelTypes {

    /**
     * The EJB role of a class, as its stereotypes give it: 1 for an entity bean, 2 for an entity
     * bean's primary key class, 0 for any other class.
     */
    static char getEntityKeyKind(ModelElement3 element) {
        StereotypeSet stereotypes = element.getStereotypes(false);
        if (stereotypes == null) {
            return 0;
        }
        if (stereotypes.hasStereotype("Entity Bean")) {
            return 1;
        }
        return stereotypes.hasStereotype("Entity Bean Primary Key") ? (char) 2 : 0;
    }

    /**
     * The kind of EJB a class is, as its stereotypes give it: 1 for an entity bean, 2 for a session
     * bean, 3 for a message driven bean, 0 for any other class.
     */
    static char getBeanType(ModelElement3 element) {
        StereotypeSet stereotypes = element.getStereotypes(false);
        if (stereotypes == null) {
            return 0;
        }
        if (stereotypes.hasStereotype("Entity Bean")) {
            return 1;
        }
        if (stereotypes.hasStereotype("Session Bean")) {
            return 2;
        }
        return stereotypes.hasStereotype("Message Driven Bean") ? (char) 3 : 0;
    }

    /** Whether the properties of the element a reference names can be compared and copied: it names an element. */
    static boolean isCopyable(ModelReference type) {
        return type != null && type.getId() != null;
    }
}
