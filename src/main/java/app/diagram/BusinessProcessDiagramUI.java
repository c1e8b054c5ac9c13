package app.diagram;

import app.model.ModelElement3;
import java.util.Iterator;

/**
 * A business process (BPMN) diagram: a diagram with its process details (author, version,
 * languages, workflow variables), how it shows ids, pools, gateways and labels, and the mode it was
 * drawn in. Members whose callers want a type the tree lacks (variables, checklists, shape groups,
 * the application frame) answer {@code Object} for now.
 */
public interface BusinessProcessDiagramUI extends Diagram2 {

    int countElements(String type);

    /** Runs the command that opens the configuration of how the diagram shows ids, for the element. */
    void configureShowIdOptions(String command, DiagramElement element);
    Iterator childElementIterator();
    Object getApplicationFrame();
    String getAuthor();
    int getAutoStretch();
    String getBpmnId();
    int getCaptionPosition();
    Object getChecklistItems();
    int getConnectorShowIdOption();
    int getDefaultIdOption();
    String getDefaultParentModel();
    Object getDescriptor();
    int getDirection();
    String getExpressionLanguage();
    int getGatewayPresentation();
    int getHeight();
    int getIdMode();
    String getInfo(String key);
    ModelElement3 getInitialNode();
    int getLabelPosition();
    int getLabelPositionOption();
    Object getParentProcessModel();
    int getPoolPresentation();
    int getProcessShowIdPresentation();
    String getQueryLanguage();
    ShapeGroup[] getShapeGroups();
    int getShapeShowIdOption();
    int getShowIdMode();
    int getShowIdOption();
    int getShowIdPlacement();
    int getShowMessageOption();
    String getSimulationDetailsId();
    int getTaskShowIdPresentation();
    int getTriggerPresentation();
    Object getVariables();
    String getVersion();
    int getWidth();
    Object getWorkflowVariables();
    boolean hasChildElements();
    boolean isBpelEnabled();
    boolean isDataBasedXORGatewayMarkersVisible();
    boolean isShowDefaultParentModel();
    boolean isShowIdAvailable();

    /** Whether the diagram shows the called element names of its call activities. */
    boolean isShowCalledElementName();

    /** Whether the diagram is a business process diagram that shows its call activities' called element names. */
    static boolean isCalledElementDiagram(Diagram2 diagram) {
        return diagram instanceof BusinessProcessDiagramUI && ((BusinessProcessDiagramUI) diagram).isShowCalledElementName();
    }

    /** Whether the diagram shows the called element names of its call choreography activities, as of its call activities. */
    static boolean isChoreographyDiagram(Diagram2 diagram) {
        return isCalledElementDiagram(diagram);
    }
    boolean isShowLaneHeader();
    boolean isStructuralConstraintsEnabled();
    void notifyRefresh(String name, ModelElement3 model);
    void setAuthor(String author);
    void setBpmnId(String bpmnId);
    void setDataBasedXORGatewayMarkersVisible(boolean visible);
    void setDefaultParentModel(String defaultParentModel);
    void setDiagramMode(int diagramMode);
    void setExpressionLanguage(String expressionLanguage);
    void setInfo(String key, String value);
    void setOpenState(int openState);
    void setParentProcessModel(Object parentProcessModel);

    /** The comment that stands for the element owning the diagram. */
    void setOwnerComment(ModelElement3 comment);

    /** The comment the diagram's owner holds for it, as the XMI readers hand it in. */
    default void setCommentHelper(ModelElement3 comment) {
        setOwnerComment(comment);
    }
    void setQueryLanguage(String queryLanguage);
    void setLanguage(String language);
    void setShowDefaultParentModel(boolean showDefaultParentModel);
    void setShowIdOption(int showIdOption);
    void setShowLaneHeader(boolean showLaneHeader);
    void setStandalone(boolean standalone);
    void setVersion(String version);
    void setWorkflowVariables(Object workflowVariables);
}
