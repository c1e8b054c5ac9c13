package app.ejb.deploy;

import app.model3.SyncableField;
import app.xml.XmlElement;

/**
 * Removes a relationship-role node from its ejb-relation.
 */
public class RelationshipRoleRemover extends RelationshipRoleBase {
    /**
     * Constructor.
     */
    public RelationshipRoleRemover(String key, XmlElement node, SyncableField modelClass) {
        super(key, node, modelClass);
    }

    /**
     * Removes the relationship-role node from the given parent.
     */
    @Override
    public void writeDescriptor(XmlElement parent) {
        //remove the child relationship role object
        parent.removeChild(this.getDescriptor());
    }
}
