/*
 * Item with no fields or methods beyond its workspace-taking constructor.
 */
package app.model;

public class MarkerNode extends Item
{
    public MarkerNode(Workspace2 owner)
    {
        super(owner);
    }
}
