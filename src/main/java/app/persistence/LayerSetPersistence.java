/*
 * Persists a layer item: its base shape fields, its diagram model through LayerPersistence, and
 * the affine transform of its geometry.
 */
package app.persistence;

import app.diagram.DiagramModel;
import app.diagram.LayerItem;
import app.diagram.DiagramShape;

public class LayerSetPersistence extends ShapeBasePersistence {
    private final LayerItem layer;

    public LayerSetPersistence(DiagramShape shape) {
        super(shape);
        layer = (LayerItem) shape;
    }

    @Override
    protected void saveFields(PersistenceNode root, TempImageStore acceptor) {
        super.saveFields(root, acceptor);
        if (root == null) return;
        LayerPersistence layerPersistence = new LayerPersistence(layer.getModel());
        layerPersistence.save(root, acceptor);
        new AffineTransformPersister(layer.getGeometry().getTransform()).save(root, acceptor);
    }

    @Override
    protected void loadFields(PersistenceNode root, TempImageStore acceptor) {
        super.loadFields(root, acceptor);
        if (root == null) return;
        // Load gives the item a fresh DiagramModel before filling it, so no state of the old model
        // carries over.
        DiagramModel layerAttr = new DiagramModel();
        layer.setModel(layerAttr);
        LayerPersistence layerPersistence = new LayerPersistence(layerAttr);
        PersistenceNode layerPersistenceroot = root.createChild(layerAttr.getXmlTag());
        layerPersistence.load(layerPersistenceroot, acceptor);
        // The transform is restored into the item's existing geometry transform. Refresh runs once
        // both the model and the transform are set.
        new AffineTransformPersister(layer.getGeometry().getTransform()).restore(root.createChild("AffineTransform"), acceptor);
        layer.refresh();
    }
}
