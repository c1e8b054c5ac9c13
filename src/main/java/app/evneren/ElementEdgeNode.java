package app.evneren;

import java.beans.PropertyChangeListener;
import java.util.function.Consumer;

import javax.swing.Icon;

import app.galriza.DiagramModeSetting2;
import app.format.ElementNameFormatter;
import v.model.Association2;
import app.model.LifelineLink;
import app.model.ModelDependency;
import app.model.ModelLink2;
import app.project.IconProvider;

/**
 *
 * A tree node for a relationship element, refreshed when either end changes.
 */
public class ElementEdgeNode extends LockedElementNode {

    /**
     * Holds the same object as the superclass model element, typed as an association so both ends
     * can be reached.
     */
    protected Association2 element = null;

    /**
     * A separate listener per end, so each can be removed from its own end on detach.
     */
    private PropertyChangeListener fromListener = new FromChangeListener(this);

    private PropertyChangeListener toListener = new ToChangeListener(this);

    private Consumer<PropertyChangeListener> fromRemover = null;

    private Consumer<PropertyChangeListener> toRemover = null;

    public ElementEdgeNode(final Association2 element, final DiagramModeSetting2 mode) {
        super(element, mode);
        this.element = element;

        // Either end may be null; a listener is added only to an end that exists.
        if (this.element.getFrom() != null) {
            this.element.getFrom().addPropertyChangeListener(this.fromListener);
            this.fromRemover = this.element.getFrom()::removePropertyChangeListener;
        }

        if (this.element.getTo() != null) {
            this.element.getTo().addPropertyChangeListener(this.toListener);
            this.toRemover = this.element.getTo()::removePropertyChangeListener;
        }
    }

    // use same node to show link type
    public ElementEdgeNode(final LifelineLink element, final DiagramModeSetting2 mode) {
        // These overloads cast to Association2, so every link type gets the same node and end
        // listeners.
        this((Association2) element, mode);
    }

    public ElementEdgeNode(final ModelLink2 element, final DiagramModeSetting2 mode) {
        this((Association2) element, mode);
    }

    public ElementEdgeNode(final ModelDependency element, final DiagramModeSetting2 mode) {
        this((Association2) element, mode);
    }

    /**
     * Removes the listeners from both ends of the element.
     */
    @Override
    protected void onDetach() {
        // Listeners are removed from the ends they were added to at construction, even if an end
        // was replaced since.
        super.onDetach();

        if (this.element != null) {
            if (this.fromRemover != null) {
                this.fromRemover.accept(this.fromListener);
            }

            if (this.toRemover != null) {
                this.toRemover.accept(this.toListener);
            }
        }

    }

    @Override
    public String getDisplayName() {
        return ElementNameFormatter.format((Association2) this.modelElement);
    }

    @Override
    public Icon getIcon(boolean expanded) {
        return IconProvider.getInstance().getIcon(this.modelElement.getModelType());
    }

}
