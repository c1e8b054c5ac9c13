/*
 * Orders tree nodes by their NodeItem labels: non-project nodes sort before project nodes,
 * labelled items before unlabelled ones, and the rest compare by a shared collator, ignoring case
 * when the secondary-order option is on.
 */
package app.navigator;

import java.text.Collator;

import app.galriza.ElementLabels;
import explorer.nodes.NodeItem;
import explorer.nodes.ProjectNode;
import app.settings2.OptionsRegistry;

class CollatedNodeComparator extends TreeNodeComparator {

    private boolean useSecondaryOrder;
    private final Collator collator;

    CollatedNodeComparator() {
        super();
        // The option is read only here, so a later change to it does not affect an existing
        // comparator.
        this.useSecondaryOrder = OptionsRegistry.getInstance().getProjectTreeOptions().isSecondaryOrder();
        collator = ElementLabels.getCollator();
    }

    protected Collator getCollator() {
        return collator;
    }

    @Override
    protected int compareUserObjects(final NodeItem theBase, final NodeItem candidateObject) {
        String primary = theBase.getLabel();
        String index = candidateObject.getLabel();
        /**
         * A project node or project node collation...
         */
        if (candidateObject instanceof ProjectNode) {
            // When both are project nodes neither branch returns, so they fall through to the
            // label comparison.
            if (!(theBase instanceof ProjectNode))
                return -1;
        }else if(theBase instanceof ProjectNode)
                return 1;

        // An empty or null candidate label puts a labelled base first, checked before the base label.
        if(index == null || index.length() == 0) return (primary == null || primary.length() == 0) ? 0 : -1;
 
        if (primary == null || primary.length() == 0) return 1;

        if (useSecondaryOrder) {
            return ElementLabels.compareStringsIgnoreCase(getCollator(), primary, index);
        } else {
            return ElementLabels.compareStrings(getCollator(), primary, index);
        }
    }
}
