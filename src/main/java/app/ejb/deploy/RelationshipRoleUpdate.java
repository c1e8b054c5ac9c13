package app.ejb.deploy;

import app.ejb.naming.FieldNames;
import app.model3.SyncableField;
import app.xml.XmlElement;

/**
 * Updates an existing relationship-role node with the details of its model class.
 */
public class RelationshipRoleUpdate extends RelationshipRoleBase {
    private final String relationName;

    /**
     * Constructor.
     */
    public RelationshipRoleUpdate(String key, XmlElement node, SyncableField modelClass,
                                  String relationName) {
        super(key, node, modelClass);
        this.relationName = relationName;
    }

    /**
     * Utility for resolving bean elements of this class.
     */
    private XmlElement childElement(XmlElement parent, String name) {
        XmlElement elem = parent.getChild(name, 0);
        return elem != null ? elem : parent.createChild(name);
    }

    /**
     * Updates the relationship-role node with the details of the model class.
     */
    @Override
    public void writeDescriptor(XmlElement parent) {
        XmlElement node = getDescriptor();
        String beanName;

        //update the xml for the bean, to be based on attributes of the bean
        //compute ID value required on the attribute node
        beanName = "EJBRelationshipRole_" + relationName;
        // The id is "EJBRelationshipRole_" plus the relation name, plus "_" and the opposite end
        // name when that name is set, e.g. "EJBRelationshipRole_R1_orders".
        if (getModelClass().getName() != null)
            beanName = beanName + "_" + getModelClass().getName();

        node.setAttribute("id", beanName);

        //------------------------------------------------- nested children
        //ejb-relationship-role-name
        beanName = getModelClass().getName();
        XmlElement  temp;
        // A blank end name leaves any existing role-name text as it is.
        if (beanName != null && beanName.trim().length() > 0) {
            temp = childElement(node, "ejb-relationship-role-name");
            temp.clearText();
            temp.setText(beanName);
        }

        temp = null;

        //------------------------------------------------- simplify multiplicity data
        beanName = isMultiple(getModelClass()) ? "Many" : "One";

        XmlElement mult;

        mult = childElement(node, "multiplicity");
        // Text is cleared before setting so the old value is replaced, not added to.
        mult.clearText();
        mult.setText(beanName);

        //------------------------------------------------- adjust relationship source
        temp = childElement(node, "relationship-role-source");
        temp = childElement(temp, "ejb-name");
        temp.clearText();
        temp.setText(this.getModelName());

        //------------------------------------------------- IF flagad, examine CMR field
        if (getBean().isFlagAd()) {
            mult = childElement(node, "cmr-field");
            temp = childElement(mult, "cmr-field-name");
            temp.clearText();
            temp.setText(FieldNames.cmrFieldName(getBean().getName()));

            //determine if a "type" for the cmr is required
            temp = childElement(mult, "cmr-field-type");
            // A cmr-field-type is kept only for a '*' modifier; otherwise any existing one is
            // removed.
            if (getBean().getModifier() == '*') {
                temp.clearText();
                temp.setText(getBean().getFieldType().getName());
            } else
                temp.getParent().removeChildElement(temp);
        } else
            //remove any cmr-field element configuration on the node
            node.removeChildren("cmr-field");
    }
}
