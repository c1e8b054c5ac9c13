/*
 * Base of the model's nodes, holding the workspace fixed at construction, a caption and the
 * container it currently sits in.
 */
package app.model;

public abstract class Item {
    protected final Workspace2 registry;
    private ItemContainer parent;
    private String caption;

    public String getCaption() {
        return this.caption;
    }
    public void setCaption(String label) {
        this.caption = label;
    }
    public ItemContainer getParent() {
        return this.parent;
    }
    /**
     * Package-private so only classes here can set it.
     */
    void setParent(ItemContainer parent) {
        this.parent = parent;
    }
    public Item(Workspace2 registry) {
        this.registry = registry;
    }
    public Workspace2 getRegistry() {
        return this.registry;
    }
}
