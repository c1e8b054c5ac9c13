/*
 * Applies only the showDefaultPackage option to a data flow diagram; a missing child keeps the
 * current value, because readBoolean returns its default.
 */
package app.diagram.writers;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.modeling.ui.Concept;
import generated.DataFlowDiagramUI;

public class DataFlowDiagramWriter extends DiagramWriter {

    @Override
    protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
        DataFlowDiagramUI dataFlowDiagramUI = (DataFlowDiagramUI) diagram;
        writePackageOptions( dataFlowDiagramUI , node, version );
    }
}
