/*
 * Maps swimlane elements to an "ActivitySwimlane2" model that may also own a "BPLane" child and an
 * "ActivityPartition". init registers a "Pool" handler and a LaneTypeResolver for "Lane". newModel
 * creates the extra children, onFinish copies the model's name onto them, and findOverlapping
 * redirects child views into compartments or lane elements. The two getters return the partition
 * and the lane built here.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.CallBehaviorProvider;
import app.model.ContainerElement;
import app.model.ModelElement3;
import app.model.ModelPackage;
import app.model.PartitionElement;
import app.model14.Element2;
import app.shapes.CompartmentShape;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.shapes.ModelRef;
import app.view.DiagramNode;

public class SwimlaneMapping extends ModelObjectBuilder implements CallBehaviorProvider {

    /**
     * Set by newModel only when the model is a ModelPackage, and otherwise left null, which
     * onFinish checks before renaming.
     */
    private ModelElement3 partition;
    /**
     * Set only for ContainerElement models while a "Lane" handler is registered.
     */
    private ModelElement3 lane;

    @Override
    protected void init() {
        putHandler("Pool", "BPPool", "BPPool");
        registerHandler("Lane", new LaneTypeResolver(this));
    }

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        Element2 source = getData();
        ModelElement3 model = createModel("ActivitySwimlane2", source, context);
        if (model instanceof ContainerElement && findHandler("Lane") != null) {
            lane = model.createChild("BPLane");
        }
        if (model instanceof ModelPackage) {
            // The partition is both created as a child of the model and added to the package's
            // partition list.
            PartitionElement partn = (PartitionElement) model.createChild("ActivityPartition");
            partition = partn;
            if (model instanceof ModelPackage) {
                ((ModelPackage) model).getPartitions().add(partn);
            }
        }
        return model;
    }

    @Override
    protected void onFinish(ImportContext context) {
        // copy the element's final name to the partition and the lane
        ModelElement3 model = getModel();
        if (partition != null) {
            partition.setName(model.getName());
        }
        if (lane != null) {
            lane.setName(model.getName());
        }
    }

    @Override
    public DiagramNode findOverlapping(DiagramNode child, ImportContext context) {
        // For a ModelRef the base result is replaced by its first CompartmentShape child, and for
        // a LaneShape by its first LaneElement child. If no such child is found, the base result
        // is returned unchanged.
        DiagramNode res = super.findOverlapping(child, context);
        if (res instanceof ModelRef) {
            DiagramNode[] chn = res.getChildren();
            int count = (chn == null) ? 0 : chn.length;
            for (int i = 0; i < count; i++) {
                if (chn[i] instanceof CompartmentShape) {
                    return chn[i];
                }
            }
        }
        if (res instanceof LaneShape) {
            DiagramNode[] chn = res.getChildren();
            int count = (chn == null) ? 0 : chn.length;
            for (int i = 0; i < count; i++) {
                if (chn[i] instanceof LaneElement) {
                    return chn[i];
                }
            }
        }
        return res;
    }

    public ModelElement3 getHandlers() {
        return partition;
    }

    public ModelElement3 getHandlerClasses() {
        return lane;
    }
}
