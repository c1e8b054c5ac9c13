/*
 * Holds an array of FileRecord nodes on top of BaseItem.
 */
package app.model8;

import app.bug.FileRecord;

public class NodeOptions extends BaseItem
{
    private FileRecord[] nodes;
    
    public FileRecord[] getNodes()
    {
        return nodes;
    }

    public void setNodes( FileRecord[] nodes )
    {
        this.nodes = nodes;
    }
    
    public boolean isEmpty()
    {
        // A null array and a zero-length array both count as empty.
        return nodes == null || nodes.length < 1;
    }
}
