package app.model;

/**
 * A message of a business process between two participants, as the model hands it out: its kind
 * ("type": 0 initiating, 1 return), the participants it goes from and to ("fromRef", "toRef"), the
 * item it carries ("itemRef") and its two labels ("labelA", "labelB"). Its source and target are
 * the ends of the flow that carries it.
 */
public interface Message2 extends Relationship2 {

    /** The participant the message comes from (fromRef). */
    default FlowNode getSender() {
        return getFromRef();
    }

    /** The participant the message goes to (toRef). */
    default FlowNode getReceiver() {
        return getToRef();
    }

    default int getType() {
        return getModelPropertyAsInt("type");
    }

    default void setType(int type) {
        setModelPropertyAsInt("type", type);
    }

    default FlowNode getFromRef() {
        return (FlowNode) getModelPropertyAsMetaModelElement("fromRef");
    }

    default void setFromRef(FlowNode participant) {
        setModelPropertyAsMetaModelElement("fromRef", participant);
    }

    default FlowNode getToRef() {
        return (FlowNode) getModelPropertyAsMetaModelElement("toRef");
    }

    default void setToRef(FlowNode participant) {
        setModelPropertyAsMetaModelElement("toRef", participant);
    }

    default ModelElement3 getItemRef() {
        return getModelPropertyAsMetaModelElement("itemRef");
    }

    default FlowNode getLabelA() {
        return (FlowNode) getModelPropertyAsMetaModelElement("labelA");
    }

    default FlowNode getLabelB() {
        return (FlowNode) getModelPropertyAsMetaModelElement("labelB");
    }

    /** Sets the item the message carries (itemRef). */
    default void setItemDefinition(ItemDefinition item) {
        setModelPropertyAsMetaModelElement("itemRef", item);
    }
}
