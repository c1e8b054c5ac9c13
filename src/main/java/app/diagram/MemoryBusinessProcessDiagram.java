package app.diagram;

import java.awt.Dimension;
import java.util.Iterator;

import app.model.ModelElement3;

/**
 * A business process (BPMN) diagram of the in-memory diagram model: a MemoryDiagram whose process
 * details (author, version, languages, ids) and presentation options are its properties, so they
 * are saved with the project as its other settings are. Its child elements are the shapes that no
 * other shape holds; its size is that of its shapes.
 */
public class MemoryBusinessProcessDiagram extends MemoryDiagram implements BusinessProcessDiagramUI {

    /** The diagram type name the tree gives business process diagrams. */
    public static final String TYPE = "BusinessProcessDiagram";

    private Object parentProcessModel;
    private ModelElement3 ownerComment;
    private Object workflowVariables;

    public MemoryBusinessProcessDiagram() {
        super(TYPE);
    }

    // ----- contents -----

    public int countElements(String type) {
        return getElementsByType(type).length;
    }

    /** The shapes that stand in no other shape. */
    public Iterator childElementIterator() {
        return getChildren();
    }

    public boolean hasChildElements() {
        return getChildren().hasNext();
    }

    /** The model element of the first start event shape, else null. */
    public ModelElement3 getInitialNode() {
        for (DiagramElement element : getAllElements()) {
            String type = element.getShapeType();
            if (type != null && type.endsWith("StartEvent") && element.getModelElement() != null) {
                return element.getModelElement();
            }
        }
        return null;
    }

    public int getWidth() {
        return size().width;
    }

    public int getHeight() {
        return size().height;
    }

    /** The extent of the shapes, as the diagram model measures it; none outside a model. */
    private Dimension size() {
        Dimension size = getDiagramModel() == null ? null : getDiagramModel().getDiagramSize(this);
        return size == null ? new Dimension() : size;
    }

    /** A business process diagram is drawn in the workbench itself: it has no frame of its own. */
    public Object getApplicationFrame() {
        return null;
    }

    /** The listener (a PropertyChangeListener) hears the diagram's refresh events and other changes. */
    public void addPropertyListener(Object propertyListener) {
        if (propertyListener instanceof java.beans.PropertyChangeListener) {
            changes.addPropertyChangeListener((java.beans.PropertyChangeListener) propertyListener);
        }
    }

    public void removePropertyListener(Object propertyListener) {
        if (propertyListener instanceof java.beans.PropertyChangeListener) {
            changes.removePropertyChangeListener((java.beans.PropertyChangeListener) propertyListener);
        }
    }

    public void notifyRefresh(String name, ModelElement3 model) {
        changes.firePropertyChange(name, null, model);
    }

    // ----- process details -----

    public String getAuthor() {
        return stringValue("author");
    }

    public void setAuthor(String author) {
        put("author", author);
    }

    public String getVersion() {
        return stringValue("version");
    }

    public void setVersion(String version) {
        put("version", version);
    }

    public String getBpmnId() {
        return stringValue("bpmnId");
    }

    public void setBpmnId(String bpmnId) {
        put("bpmnId", bpmnId);
    }

    public String getExpressionLanguage() {
        return stringValue("expressionLanguage");
    }

    public void setExpressionLanguage(String expressionLanguage) {
        put("expressionLanguage", expressionLanguage);
    }

    public String getQueryLanguage() {
        return stringValue("queryLanguage");
    }

    public void setQueryLanguage(String queryLanguage) {
        put("queryLanguage", queryLanguage);
    }

    public String getDefaultParentModel() {
        return stringValue("defaultParentModel");
    }

    public void setDefaultParentModel(String defaultParentModel) {
        put("defaultParentModel", defaultParentModel);
    }

    public boolean isShowDefaultParentModel() {
        return flag("showDefaultParentModel", false);
    }

    public void setShowDefaultParentModel(boolean showDefaultParentModel) {
        put("showDefaultParentModel", showDefaultParentModel);
    }

    public String getSimulationDetailsId() {
        return stringValue("simulationDetailsId");
    }

    /** A detail kept by key, with the diagram's other properties under "info." and the key. */
    public String getInfo(String key) {
        return stringValue("info." + key);
    }

    public void setInfo(String key, String value) {
        put("info." + key, value);
    }

    public Object getParentProcessModel() {
        return parentProcessModel;
    }

    public void setLanguage(String language) {
        put("language", language);
    }

    public void setParentProcessModel(Object parentProcessModel) {
        this.parentProcessModel = parentProcessModel;
    }

    public void setOwnerComment(ModelElement3 comment) {
        ownerComment = comment;
    }

    public Object getWorkflowVariables() {
        return workflowVariables;
    }

    public void setWorkflowVariables(Object workflowVariables) {
        this.workflowVariables = workflowVariables;
    }

    public Object getVariables() {
        return workflowVariables;
    }

    /** No checklist or descriptor is kept for a diagram of this model. */
    public Object getChecklistItems() {
        return null;
    }

    public Object getDescriptor() {
        return null;
    }

    // ----- presentation options -----

    public int getAutoStretch() {
        return intValue("autoStretch");
    }

    public int getCaptionPosition() {
        return intValue("captionPosition");
    }

    public int getConnectorShowIdOption() {
        return intValue("connectorShowIdOption");
    }

    public int getDefaultIdOption() {
        return intValue("defaultIdOption");
    }

    public int getDirection() {
        return intValue("direction");
    }

    public int getGatewayPresentation() {
        return intValue("gatewayPresentation");
    }

    public int getIdMode() {
        return getShowIdOption();
    }

    public int getLabelPosition() {
        return intValue("labelPosition");
    }

    public int getLabelPositionOption() {
        return intValue("labelPositionOption");
    }

    public int getPoolPresentation() {
        return intValue("poolPresentation");
    }

    public int getProcessShowIdPresentation() {
        return intValue("processShowIdPresentation");
    }

    public int getShapeShowIdOption() {
        return intValue("shapeShowIdOption");
    }

    public int getShowIdMode() {
        return getShowIdOption();
    }

    public int getShowIdOption() {
        return intValue("showIdOption");
    }

    public void setShowIdOption(int showIdOption) {
        put("showIdOption", showIdOption);
    }

    public int getShowIdPlacement() {
        return intValue("showIdPlacement");
    }

    public int getShowMessageOption() {
        return intValue("showMessageOption");
    }

    public int getTaskShowIdPresentation() {
        return intValue("taskShowIdPresentation");
    }

    public int getTriggerPresentation() {
        return intValue("triggerPresentation");
    }

    /** Ids can be shown where an id option is chosen. */
    /** Runs the diagram command that opens the show-ID configuration, for the element. */
    public void configureShowIdOptions(String command, DiagramElement element) {
        executeCommand(command, new Object[] {element});
    }

    public boolean isShowIdAvailable() {
        return getShowIdOption() != 0;
    }

    public boolean isShowCalledElementName() {
        return flag("showCalledElementName", false);
    }

    public boolean isBpelEnabled() {
        return flag("bpelEnabled", false);
    }

    public boolean isDataBasedXORGatewayMarkersVisible() {
        return flag("dataBasedXORGatewayMarkersVisible", false);
    }

    public void setDataBasedXORGatewayMarkersVisible(boolean visible) {
        put("dataBasedXORGatewayMarkersVisible", visible);
    }

    public boolean isShowLaneHeader() {
        return flag("showLaneHeader", true);
    }

    public void setShowLaneHeader(boolean showLaneHeader) {
        put("showLaneHeader", showLaneHeader);
    }

    public boolean isStructuralConstraintsEnabled() {
        return flag("structuralConstraintsEnabled", true);
    }

    public void setDiagramMode(int diagramMode) {
        put("diagramMode", diagramMode);
    }

    public void setOpenState(int openState) {
        put("openState", openState);
    }

    public void setStandalone(boolean standalone) {
        put("standalone", standalone);
    }
}
