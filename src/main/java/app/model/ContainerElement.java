package app.model;

/**
 * An element that stands for another one, such as a pool of a business process diagram linked to
 * its WSDL definition.
 */
public interface ContainerElement extends ModelElement3 {

    /** The pool the element calls (its "pool"); null when none. */
    default BusinessPool getPool() {
        return (BusinessPool) getModelPropertyAsMetaModelElement("pool");
    }
    default void setPool(BusinessPool pool) {
        setModelPropertyAsMetaModelElement("pool", pool);
    }


    ModelElement3 getLinkedElement();

    /** The participant a pool stands for. */
    FlowNode getParticipant();

    void setParticipant(FlowNode participant);

    /** The XPDL applications, formal parameters and data fields of a pool's process. */
    v.model.Application.List getApplications();

    default v.model.Application.List getApplicationSet() {
        return getApplications();
    }

    v.model.FormalParameter.List getFormalParameters();

    v.model.DataField.List getDataFields();

    /** The element this one stands for: its linked element. */
    default ModelElement3 getReferencedElement() {
        return getLinkedElement();
    }

    /** The WSDL definitions a partner lane is linked to. */
    default ModelElement3 getDefinitions() {
        return getLinkedElement();
    }

    default PartnerLinkTypeModel getPartnerLinkType() {
        return (PartnerLinkTypeModel) getModelPropertyAsMetaModelElement("partnerLinkType");
    }

    /** The role the process plays on this partner link. */
    default PortRoleModel getMyRole() {
        return (PortRoleModel) getModelPropertyAsMetaModelElement("myRole");
    }

    /** The role the partner plays on this partner link. */
    default PortRoleModel getPartnerRole() {
        return (PortRoleModel) getModelPropertyAsMetaModelElement("partnerRole");
    }

    /** The WSDL definitions that hold the partner link's port types: its definitions. */
    default ModelElement3 getModel() {
        return getDefinitions();
    }

    /** The role messages come in on: my role. */
    default PortRoleModel getInRole() {
        return getMyRole();
    }

    /** The role the callbacks go out on: the partner role. */
    default PortRoleModel getOutRole() {
        return getPartnerRole();
    }

    /** The role whose port type the process offers to messages coming in on this link: my role. */
    default PortRoleModel getLinkType() {
        return getMyRole();
    }

    /** The name a qualifier shows: its nickname. */
    default String getQualifierName() {
        return getNickname();
    }

    void setLinkedElement(ModelElement3 linkedElement);

    /** The flow node that labels the container (the pool's participant), or null. */
    default FlowNode getLabel() {
        ModelElement3 label = getModelPropertyAsMetaModelElement("label");
        return label instanceof FlowNode ? (FlowNode) label : null;
    }
}
