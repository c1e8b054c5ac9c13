/*
 * Contract for a holder that carries one tree node and one source-file meta element, and exposes
 * expansion, selection and a key.
 */
package model.tree2;

import app.core.SourceFile;

public interface NodeHolder {
    public ElementNode getNode();
    public void setNode(ElementNode node);
    public void attachNode(ElementNode parent, boolean symbol);
    
    public SourceFile getMetaElement();
    public void setMetaElement(SourceFile element);
    
    public void setExpanded(boolean expand);

    public boolean isSelected();

    public String getKey();
}
