/*
 * Contract for a tree node's name and integer position and size values; parent, end positions and
 * modifiers exist only in AbstractNode.
 */
package model.tree;

public interface Node2 {
    public String getName();
    public void setName(String newName);
    public int getOrder();
    public void setOrder(int newOrder);
    public int getDepth();
    public void setDepth(int newDepth);
    public int getWidth();
    public void setWidth(int newWidth);
    public int getHeight();
    public void setHeight(int newHeight);
    public int getWeight();
    public void setWeight(int newWeight);
}
