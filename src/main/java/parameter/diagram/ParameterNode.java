/*
 * A cell for one parameter, drawn by a ParameterNodeRenderer. refreshMark copies the parameter's
 * required flag into the renderer's modified flag and returns it, and setMarked sets the
 * renderer's marked flag. The container calls both before each paint.
 */
package parameter.diagram;

import app.cellview.Cell2;
import app.ui.label.LabelComponent;
import app.model.ModelElement3;
import app.model.OperationParameter;

public class ParameterNode extends Cell2<ParameterDiagram, ParameterNameEditor, ParameterContainer> {
    public ParameterNode(ModelElement3 element3, String title, ParameterContainer parent) {
        super(element3, title, parent);
        // Setting the flag during construction lets the preferred size include the marker before
        // the first paint.
        refreshMark();
    }

    @Override
    protected LabelComponent createComponent() {
        return new ParameterNodeRenderer(this);
    }

    public boolean refreshMark() {
        OperationParameter parm = (OperationParameter) getElement();
        final MarkedComponent mc = (MarkedComponent) getComponent();
        boolean modified = parm.isRequired();
        mc.setModified(modified);
        return modified;
    }

    public void setMarked(boolean marked) {
        final MarkedComponent mc = (MarkedComponent) getComponent();
        mc.setMarked(marked);
    }
}
