/*
 * Gives access to a mapping's element index and show-comments flag.
 */
package uml.diagram;

public interface DiagramHolderWithIndex {
    
    public ElementIndex getIndex();

    public boolean isShowComments();
}
