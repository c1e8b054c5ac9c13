package app2.nodes;

/**
 * A node whose kind is chosen by a number (its "type" setting in the diagram files). Its getType
 * is a number, unlike a diagram element's type name, so it stands apart from DiagramElement.
 */
public interface TypedNodeModel {

    int getType();

    void setType(int type);
}
