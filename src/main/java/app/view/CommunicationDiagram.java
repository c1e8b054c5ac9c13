package app.view;

import app.diagram.ComponentDescriptor;

/** A communication diagram: it shows an interaction, with the message and lifeline options of one. */
public interface CommunicationDiagram extends ComponentDescriptor {

    /** The interaction diagram kept in step with this one, or null. */
    app.diagram.ComponentDescriptor getInteractionDiagram();

    void setInteractionDiagram(app.diagram.ComponentDescriptor diagram);

    /**
     * Turns the diagram's automatic layout on or off (off while an import fills it) and hands on
     * the model element its collaboration's elements go into: the model that holds the diagram.
     */
    /** Sets the diagram's primary flag (its "primaryFlag"). */
    default void setPrimaryFlag(boolean flag) {
        setFlag("primaryFlag", flag);
    }

    /** Sets the diagram's secondary flag (its "secondaryFlag"). */
    default void setSecondaryFlag(boolean flag) {
        setFlag("secondaryFlag", flag);
    }

    default app.model.ModelElement3 setFlag(boolean flag) {
        setFlag("layoutEnabled", flag);
        return getParentModel();
    }
}
