package app.diagram;

import app.model.ModelElement3;
import app.modeling.ui.Concept;

/**
 * A diagram that shows the content of one model element, its container (an interaction diagram
 * shows its interaction): the importers and readers hand it the container under the names below,
 * and read the options of how its messages are drawn. The container is the element the diagram
 * shows (ensureContent), made in the project's model on first use when asked to create it.
 */
public interface ContainerDiagramView extends ComponentDescriptor, generated.PackageOptions {

    default ModelElement3 getContainerModel(boolean create) {
        return ensureContent(create);
    }

    default ModelElement3 getModelElement(boolean create) {
        return ensureContent(create);
    }

    default ModelElement3 getInteraction(boolean create) {
        return ensureContent(create);
    }

    default void setContainerModel(ModelElement3 container) {
        setModel(container);
    }

    default void setInteraction(ModelElement3 interaction) {
        setModel(interaction);
    }

    /** The element that owns the diagram, which is the container it shows. */
    default void setOwnerElement(ModelElement3 owner) {
        setModel(owner);
    }

    default void setOwner(ModelElement3 owner) {
        setModel(owner);
    }

    /**
     * The frame drawn round the diagram's content, as the diagram files give it (a shape of the
     * diagram, or the frame's model element by setFrame); null while it has none.
     */
    Concept getRootFrame(boolean create);

    void setRootFrame(Concept frame);

    void setFrame(ModelElement3 frame);

    default boolean isShowSequence() {
        return isShowSequenceNumbers();
    }

    default void setShowSequence(boolean show) {
        setShowSequenceNumbers(show);
    }

    default boolean isShowOperationSignature() {
        return isShowMessagesOperationSignature();
    }

    default void setShowOperationSignature(boolean show) {
        setShowMessagesOperationSignature(show);
    }

    default boolean isShowParameterNames() {
        return isShowParameterNamesInMessageOperationSignature();
    }

    default void setShowParameterNames(boolean show) {
        setShowParameterNamesInMessageOperationSignature(show);
    }

    default boolean isShowArguments() {
        return isShowArgumentsInMessagesOperationSignature();
    }

    default void setShowArguments(boolean show) {
        setShowArgumentsInMessagesOperationSignature(show);
    }

    boolean isShowParameterTypes();

    void setShowParameterTypes(boolean show);
}
