package app.tree6;

import java.util.Iterator;

import app.diagram.DiagramModel2;
import app.connector.ConnectorCache;

/**
 * Defines the root node of a tree displaying a diagram model.
 */
public class RootNode extends FolderNode {

    /**
     * Creates a new RootNode for given DiagramModel2.
     */

    private ConnectorCache cache;
    private DiagramModel2 model;

    /**
     * Builds the top-level children from the model's connector cache. The model must be non-null,
     * and the cache becomes the user object.
     */
    public RootNode(DiagramModel2 model) {
        super();
        this.model = model;
        cache = this.model.getConnectorCache();
        setFilter(new DiagramFilter());
        caption = buildLabel(model);
        setUserObject(cache);

        Iterator iter = cache.entryIterator();
        Object child;

        while (iter.hasNext()) {
            child = iter.next();

            if (accepts(child)) {
                // Unlike FolderNode.setResource, this adds the factory result without a null
                // check.
                add(TreeNodeFactory.getInstance().createNode(child, getFilter()));
            }
        }
    }

    /**
     * For example, a name of "A" with a source label of "S" gives "S (A)". If the two are equal,
     * or there is no source label, only the name is returned.
     */
    private String buildLabel(DiagramModel2 model) {
        String label = model.getName();
        String fsno = null;
        if (model.getSource() != null) {
            fsno = model.getSource().getLabel();
        }
        if (fsno != null) {
            if (!label.equals(fsno)) {
                return fsno + " (" + label + ")";
            } else {
                return label;
            }
        } else {
            return label;
        }
        // if there is an alt. label, return it along with actual label in parentheses.
    }
}
