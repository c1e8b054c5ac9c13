package app.ejb.deploy;

import app.ejb.naming.FieldNames;
import app.model3.SyncableField;
import app.xml.XmlElement;

/**
 * Writer class for informing an out of sync descriptor on relationship-role details.
 */
class RelationshipRoleWriter extends RelationshipRoleBase {
    private final String relationName;

    /**
     * Constructor.
     */
    public RelationshipRoleWriter(String key, XmlElement node, SyncableField modelClass,
                                  String relationName) {
        super(key, node, modelClass);
        this.relationName = relationName;
    }

    /**
     * Creates a new relationship-role node under the given ejb-relation node.
     */
    @Override
    public void writeDescriptor(XmlElement parent) {
        //create xml mapping section for this new role
        XmlElement node = parent.createChild("ejb-relationship-role");

        //update the xml for the bean, to be based on attributes of the bean
        //compute ID value required on the attribute node
        String beanName = "EJBRelationshipRole_" + relationName;
        if (getModelClass().getName() != null)
            beanName = beanName + "_" + getModelClass().getName();

        node.setAttribute("id", beanName);
        setDescriptor(node);

        //------------------------------------------------- nested children
        //ejb-relationship-role-name
        beanName = getModelClass().getName();
        // The role-name element is written only for a non-blank end name.
        if (beanName != null && beanName.trim().length() > 0)
            node.createChild("ejb-relationship-role-name").setText(beanName);

        //------------------------------------------------- simplify multiplicity data
        beanName = "";
        beanName = isMultiple(getModelClass()) ? "Many" : "One";
        node.createChild("multiplicity").setText(beanName);

        //------------------------------------------------- adjust relationship source
        node.createChild("relationship-role-source").createChild("ejb-name").setText(this.getModelName());

        //------------------------------------------------- IF flagad, examine CMR field
        if (getBean().isFlagAd()) {
            final XmlElement cmrElem = node.createChild("cmr-field");
            cmrElem.createChild("cmr-field-name").setText(FieldNames.cmrFieldName(getBean().getName()));

            //determine if a "type" for the cmr is required
            if (getBean().getModifier() == '*')
                cmrElem.createChild("cmr-field-type").setText(getBean().getFieldType().getName());
        }
    }
}
