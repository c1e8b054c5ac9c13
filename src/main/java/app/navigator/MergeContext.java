package app.navigator;

import app.diagram.DiagramModel2;
import explorer.nodes.NodeItem;

/**
 * Sorting by type: nodes of one type stand together, ordered by the type's name, and by label
 * within a type.
 */
class MergeContext extends CollatedNodeComparator {

    final DiagramModel2 model;

    MergeContext(DiagramModel2 model) {
        super();
        this.model = model;
    }

    @Override
    protected int compareUserObjects(final NodeItem base, final NodeItem candidate) {
        String baseType = base.getTypeName();
        String candidateType = candidate.getTypeName();
        if (baseType != null && candidateType != null && !baseType.equals(candidateType)) {
            return getCollator().compare(baseType, candidateType);
        }
        return super.compareUserObjects(base, candidate);
    }
}
