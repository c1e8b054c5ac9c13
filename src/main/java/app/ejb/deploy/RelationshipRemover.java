package app.ejb.deploy;

import ejb.descriptor.Relation;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Operation class for removing relationship details of an EJB component.
 *
 * @see RelationshipBase
 */
public class RelationshipRemover extends RelationshipBase {
    /**
     * Constructor.
     */
    public RelationshipRemover(XmlElement node, Relation relation) {
        super(node, relation);
    }

    /**
     * Method responsible for removing the relation descriptor specified by
     * this class.
     */
    @Override
    public void writeDescriptor(WrapperProvider wrapperProvider) {
        //get the descriptor for this operation
        XmlElement elem = this.getDescriptor();
        // The relation node is detached from its own parent, so no other parent has to be passed
        // in.
        if (elem != null)
            elem.getParent().removeChildElement(elem);
    }
}
