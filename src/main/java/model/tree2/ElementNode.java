/*
 * Contract for one node of a model tree, linking a model element to its holder, parent and
 * children, carrying a payload, and reporting display states such as visibility and leaf status.
 */
package model.tree2;

import app.talmeza.GenerateItem;
import app.model.ModelElement3;

public interface ElementNode {
    
    public ModelElement3 getModelElement();
    
    public NodeHolder getOwnerHolder();

    public String getLabel();
    
    public void setPayload(GenerateItem payload);
    
    public boolean isVisible();

    public boolean isValid();
    
    public boolean isReadOnly();

    public GenerateItem getPayload();
    
    public ElementNode getParentNode();
    
    public ElementNode[] getChildNodes();
    
    public boolean isLeaf();
}
