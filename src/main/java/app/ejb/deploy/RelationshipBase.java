package app.ejb.deploy;

import ejb.descriptor.Relation;
import app.ejb3.EjbDescriptorHolder;
import app.model.wrapper.WrapperProvider;
import app.xml.XmlElement;

/**
 * Base class for ejb deployment descriptor operations on an ejb-relation
 * entry. <br> Subclasses must implement <ul>
 * <li><code>writeDescriptor()</code> which is responsible for performing the
 * descriptor update operation.</li> </ul>
 *
 */
public abstract class RelationshipBase extends EjbDescriptorHolder {

    /**
     * Constructor.
     */
    protected RelationshipBase(XmlElement node, Relation beanModel) {

        // The node may be null when no relation entry exists yet; the remover checks for that.
        super(node, beanModel);
    }

    /**
     * Method invoked to write details for this relation descriptor operation.
     */
    public abstract void writeDescriptor(WrapperProvider id);
}
