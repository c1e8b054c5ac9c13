/*
 * Template for paint persisters: writeChild creates a child named by getTagName and writes into
 * it. readChild reads from the node passed in, so callers must look up that child before reading.
 * Both skip a null node.
 */
package app.persistence;

/**
 * Persister that persists a paint.
 * 
 * 
 */
public abstract class RendererPersister {
    public abstract String getTagName();
    protected abstract void writeTo(PersistenceNode node,TempImageStore imageStore);
    protected abstract void readFrom(PersistenceNode node,TempImageStore imageStore);
    public void writeChild(PersistenceNode parent,TempImageStore imageStore){
        if (parent==null){
            return;
        }
        PersistenceNode persisteNode = parent.getChild(getTagName());
        writeTo(persisteNode, imageStore);
    }
    public void readChild(PersistenceNode parent,TempImageStore imageStore){
        if (parent==null){
            return;
        }
        readFrom(parent,imageStore);        
    }
}
