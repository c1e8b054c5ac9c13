package app.diagram;

import app.model.ModelElement3;
import app.modeling.ui.Concept;

/**
 * An interaction (sequence) diagram: the interaction it shows, its layout state and how its
 * messages are drawn.
 */
public interface ComponentDescriptor extends Diagram2 {

    /** The interaction the diagram shows, created when {@code create} and missing. */
    ModelElement3 ensureContent(boolean create);
    ModelElement3 getRootModel(boolean create);
    ModelElement3 findOwnerElement(boolean create);
    DiagramElement[] getShapesOfType(String type);
    Concept getCommunicationDiagram();
    void setCommunicationDiagram(app.view.CommunicationDiagram diagram);
    DiagramFigureH getUseCaseAndDescription();
    void setUseCaseAndDescription(DiagramFigureH useCaseAndDescription);
    void setModel(ModelElement3 model);
    void setAutoLayout(boolean autoLayout);
    void setLayoutEnabled(boolean enabled);
    void setChanged(boolean changed);
    String getDefaultMessageType();
    void setDefaultMessageType(String type);
    boolean isShowSequenceNumbers();
    void setShowSequenceNumbers(boolean show);
    boolean isShowMessagesOperationSignature();
    void setShowMessagesOperationSignature(Boolean show);
    boolean isShowParameterNamesInMessageOperationSignature();
    void setShowParameterNamesInMessageOperationSignature(boolean show);
    boolean isShowArgumentsInMessagesOperationSignature();
    void setShowArgumentsInMessagesOperationSignature(Boolean show);
    boolean isShowActivations();

    /** Whether the diagram's messages show their names, where a message follows the diagram. */
    default boolean isShowMessageName() {
        return true;
    }

    static boolean isShowMessageName(ComponentDescriptor diagram) {
        return diagram.isShowMessageName();
    }
    void setShowActivations(Boolean show);

    /** How the lifelines are drawn (the options' presentation number). */
    int getInteractionLifelinePresentation();

    void setInteractionLifelinePresentation(int presentation);

    /**
     * Turns the diagram's layout on or off (off while an import fills it) and hands on the
     * interaction the diagram shows, made when missing.
     */
    default ModelElement3 setFlag(boolean flag) {
        setLayoutEnabled(flag);
        return ensureContent(true);
    }

    /** The interaction the diagram shows (ensureContent). */
    default ModelElement3 getModelElement(boolean create) {
        return ensureContent(create);
    }
}
