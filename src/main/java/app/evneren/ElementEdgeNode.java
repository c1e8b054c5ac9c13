/*
 * Tree node for an Association2 relationship that updates itself when either end changes. The
 * constructor adds a FromChangeListener and a ToChangeListener to the ends it finds, and onDetach
 * removes them from those stored ends. The link, dependency and lifeline-link constructors cast
 * and delegate to the main one, so all four kinds share one display path.
 */
package app.evneren;

import java.beans.PropertyChangeListener;

import javax.swing.Icon;

import app.galriza.DiagramModeSetting2;
import app.format.ElementNameFormatter;
import app.model.RelationshipEnd2;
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

    protected Association2 element = null;

    private PropertyChangeListener fromListener = new FromChangeListener(this);

    private PropertyChangeListener toListener = new ToChangeListener(this);

    /**
     * Either end stays null when getFrom or getTo returns null; that end then gets no listener,
     * and onDetach skips it.
     */
    private RelationshipEnd2 fromEnd = null;

    private RelationshipEnd2 toEnd = null;

    public ElementEdgeNode(final Association2 element, final DiagramModeSetting2 mode) {
        super(element, mode);
        this.element = element;

        this.fromEnd = this.element.getFrom();
        if (this.fromEnd != null) {
            this.fromEnd.addPropertyChangeListener(this.fromListener);
        }

        this.toEnd = this.element.getTo();
        if (this.toEnd != null) {
            this.toEnd.addPropertyChangeListener(this.toListener);
        }
    }

    // use same node to show link type
    public ElementEdgeNode(final LifelineLink element, final DiagramModeSetting2 mode) {
        // The cast selects the Association2 constructor; without it the call would resolve back to
        // this same constructor.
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
            if (this.fromEnd != null) {
                this.fromEnd.removePropertyChangeListener(this.fromListener);
            }

            if (this.toEnd != null) {
                this.toEnd.removePropertyChangeListener(this.toListener);
            }
        }

    }

    @Override
    public String getDisplayName() {
        // The name comes from ElementNameFormatter applied to the inherited modelElement, cast
        // back to Association2.
        return ElementNameFormatter.format((Association2) this.modelElement);
    }

    @Override
    public Icon getIcon(boolean expanded) {
        // The icon depends only on the model type; the expanded flag is ignored.
        return IconProvider.getInstance().getIcon(this.modelElement.getModelType());
    }

}
