/*
 * Applies business process diagram properties: six text fields, three display flags and an id
 * option, a default parent model name with its flag, and a parent process model looked up by
 * reference id through the context.
 */
package app.diagram.writers;

import app.model.ModelElement3;
import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import app.diagram.BusinessProcessDiagramUI;
import app.modeling.ui.Concept;

public class BusinessProcessDiagramWriter extends DiagramWriter {

    @Override
    protected void writeProperties(Concept diagram, XmlElement node, String version, DiagramContext context) {
        BusinessProcessDiagramUI bpd = (BusinessProcessDiagramUI) diagram;
        // readString keeps the current value only when the named child is absent; when the child
        // exists, getString receives null as its default.
        bpd.setBpmnId( readString( node, "bpmnId", version, bpd.getBpmnId() ) );
        bpd.setAuthor( readString( node, "author", version, bpd.getAuthor() ) );
        bpd.setVersion( readString( node, "version", version, bpd.getVersion() ) );
        bpd.setLanguage( readString( node, "language", version, (String) bpd.getLanguage() ) );
        bpd.setExpressionLanguage( readString( node, "expressionLanguage", version, bpd.getExpressionLanguage() ) );
        bpd.setQueryLanguage( readString( node, "queryLanguage", version, bpd.getQueryLanguage() ) );


        bpd.setDataBasedXORGatewayMarkersVisible( readBoolean( node, "dataBasedXORGatewayMarkersVisible", version, bpd.isDataBasedXORGatewayMarkersVisible() ) );
        bpd.setShowIdOption( readInt( node, "showIdOption", version, bpd.getShowIdOption() ) );
        bpd.setShowLaneHeader( readBoolean( node, "showLaneHeader", version, bpd.isShowLaneHeader() ) );

        bpd.setShowDefaultParentModel( readBoolean( node, "showDefaultParentModel", version, bpd.isShowDefaultParentModel() ) );
        bpd.setDefaultParentModel( readString( node, "defaultParentModel", version, bpd.getDefaultParentModel() ) );

        // readModel returns the current model if the child is missing and null if the child has no
        // id; otherwise it returns the context's findModel result.
        bpd.setParentProcessModel (readModel( node, "parentProcessModel", version, (ModelElement3) bpd.getParentProcessModel(), context ) );
    }



}
