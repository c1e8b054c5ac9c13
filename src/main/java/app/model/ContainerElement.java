package app.model;

/**
 * An element that stands for another one, such as a pool of a business process diagram linked to
 * its WSDL definition.
 */
public interface ContainerElement extends ModelElement3 {

    ModelElement3 getLinkedElement();

    /** The name a qualifier shows: its nickname. */
    default String getQualifierName() {
        return getNickname();
    }

    void setLinkedElement(ModelElement3 linkedElement);
}
