package app.model;

/**
 * An interaction as the XMI importer fills it: its pre- and postcondition texts, whether it is
 * reentrant and the id of the diagram that shows it.
 */
public interface InteractionElement extends Interaction {

    void setPrecondition(String precondition);

    void setPostcondition(String postcondition);

    boolean isReentrant();

    void setReentrant(boolean reentrant);

    void setDiagramId(String diagramId);
}
