package app2.nodes;

/** A node showing an attribute, which can show the attribute's type after its name. */
public interface AttributeNodeModel {

    boolean isShowAttributeType();

    void setShowAttributeType(boolean show);
}
