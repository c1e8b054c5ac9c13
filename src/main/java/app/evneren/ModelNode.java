/*
 * Tree node for composite, column, process and case elements; each of the four constructors passes
 * its element on unchanged. For a ContainerElement2 it shows the container's own name and
 * translated model-type name, and it counts as outermost only while the container's project is
 * open. Elements of other kinds fall back to the inherited display and kind texts and are never
 * outermost.
 */
package app.evneren;

import app.galriza.DiagramModeSetting2;
import app.project.IconProvider;
import app.project.Project2;
import tree.dnd.Undraggable;
import app.i18n.LanguageManager;
import app.model.CaseElement;
import app.model.Column2;
import app.model.CompositeElement;
import app.model.ContainerElement2;
import app.model.ModelElement3;
import app.model.ProcessElement;

/**
 * ModelNode is a class to show the default model object.
 */
public class ModelNode extends ElementTreeNode implements Undraggable {

    public ModelNode(CompositeElement obj,
            DiagramModeSetting2 ctx) {
        super(obj, ctx);
    }

    public ModelNode(Column2 obj,
            DiagramModeSetting2 ctx) {
        super(obj, ctx);
    }

    public ModelNode(ProcessElement obj,
            DiagramModeSetting2 ctx) {
        super(obj, ctx);
    }

    public ModelNode(CaseElement obj,
            DiagramModeSetting2 ctx) {
        super(obj, ctx);
    }

    /**
     * Narrows the inherited result. It stays true only if the element is a container whose project
     * can be found and is not closed; any other element gives false.
     */
    @Override
    public boolean isOutermost() {
        boolean back = super.isOutermost();

        if (back) {
            ModelElement3 element = getModelElement();

            if (element instanceof ContainerElement2) {
                Project2 project = ((ContainerElement2) element)
                        .tryGetProject();
                back = (project != null && !project.isClosed());
            } else {
                back = false;
            }
        }

        return back;
    }

    @Override
    public String getDisplayName() {
        ModelElement3 element = getModelElement();

        if (element instanceof ContainerElement2) {
            return ((ContainerElement2) element).getName();
        } else {
            return super.getDisplayName();
        }
    }

    /**
     * Uses the same "name : type" form as diagram nodes. For example, a container "Shop" gives
     * "Shop : " plus its translated model-type name; non-containers fall back to the inherited
     * text.
     */
    @Override
    public String getKindName() {
        ModelElement3 element = getModelElement();

        if (element instanceof ContainerElement2) {
            ContainerElement2 container = (ContainerElement2) element;

            StringBuffer sb = new StringBuffer();

            sb.append(container.getName());
            sb.append(" : ");
            sb.append(LanguageManager.getInstance().translate(
                    IconProvider.getInstance().getModelTypeName(container.getModelType())));

            return sb.toString();
        } else {
            return super.getKindName();
        }
    }
}
