/*
 * Imports a pool, except that a pool whose owner shape reports the BPLane type is imported as a
 * lane instead.
 */
package galnetia.bpmn;

import v.saimporter.SaImporter;
import app.diagram.bpmn.ShapeElement;

public class PoolImporter extends AbstractElementImporter {
    public PoolImporter() {
        super("BPPool");
    }

    @Override
    protected String getElementType(SaImporter importer) {
        ShapeElement owner = getOwner();
        if (owner != null && "BPLane".equals(owner.getTypeName(importer)))
            return "BPLane";
        return super.getElementType(importer);
    }

}
