/*
 * A map-backed tree node that carries one arbitrary data object; toString delegates to it, so it
 * throws while data is still null.
 */
package app.tree9;

public class DataNode extends MappedTreeNode
{
    protected BasicTreeNode nodeRef;
    protected DataMap dataMap;

    private Object data;

    public Object getData()
    {
        return data;
    }

    public void setData(Object un_data)
    {
        data = un_data;
    }

    public String toString()
    {
        return data.toString();
    }

} // end of class
