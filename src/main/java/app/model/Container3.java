package app.model;

/**
 * Base for items that collect sections through their own block list.
 */
public abstract class Container3
        extends Item
        implements Collector {

    private BlockList members = null;
    private String label;

    public Container3(Workspace2 container) {
        super(container);
        // Created in the constructor, so subclasses can add blocks at once.
        members = new BlockList();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /** The element's name: its label, unless the kind of element keeps a name of its own. */
    public String getName() {
        return getLabel();
    }

    /** The label, under the name the table specs set it by. */
    public void setDefinition(String label) {
        setLabel(label);
    }

    /** The name of the property that holds the element. */
    public String properties() {
        return getName();
    }

    public String getPropertyName() {
        return properties();
    }

    public void addBlock(Section2 block) {
        members.addBlock(block);
    }

    public Section2[] getBlocks() {
        return members.getBlocks();
    }

}
