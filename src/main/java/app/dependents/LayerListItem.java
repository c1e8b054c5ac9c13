package app.dependents;

import javax.swing.Icon;

import app.tree.TreeItem;

/**
 * A list item which holds an additional detail description.
 * 
 * @see LayerListItem#getDescription , LayerListItem#description
 */
class LayerListItem extends TreeItem {
    /**
     * The wrapper in which this list item belongs.
     */
    final DiagramMenuBuilder owner;
    
    /**
     * The details description of this list item.
     * 
     * @see LayerListItem#getDescription
     */
    private String description;

    /**
     * Constructs the LayerListItem object.
     * 
     * @param  owner    The wrapper in which this object belongs.
     * @param  label    The label for this list item.
     * @param  icon     The icon for this list item.
     * @param  userObj  The information object for this list item.
     * @param  desc     The details description of this list item.
     */
    public LayerListItem(DiagramMenuBuilder owner, String label,
                                         Icon icon,
                                         Object userObj,
                                         String desc) {
        // The label, icon and user object go to the tree item; only the description is kept here.
        super(label, icon, userObj);
        this.owner = owner;
        this.description = desc;
    }

    /**
     * Retrieves the details description of this list item.
     * 
     * @return  The details description of this list item.
     * @see LayerListItem#description
     */
    final String getDescription() {
        // May be null if none was given; the renderer shows it only for selected rows.
        return description;
    }
}
