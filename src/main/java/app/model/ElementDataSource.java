package app.model;

import app.actor.Actor;
import app.diagram.Diagram2;
import app.undo.CompoundEdit;

/**
 * The data behind an element editor's table of files (its change and documentation links): the
 * external references the element holds, its rank where it is a use case, and its name as the
 * title. The listener removes from the element the references the user took off the table.
 */
public class ElementDataSource implements PanelModel {

    /** The property of the element that holds its references. */
    public static final String PROPERTY = "references";

    private final ModelElement3 element;
    private final Diagram2 diagram;

    public ElementDataSource(ModelElement3 element, Diagram2 diagram) {
        this.element = element;
        this.diagram = diagram;
    }

    public Integer getRank() {
        return element instanceof UseCase3 ? ((UseCase3) element).getRank() : null;
    }

    public Actor[] getActors() {
        return new Actor[0];
    }

    public String getTitle() {
        return element.getName();
    }

    public boolean isReadOnly() {
        return element.isElementLocked() && !element.isAllowModifyForLocked();
    }

    public Object getValue() {
        return app.lookup.ModelLookup.findReferences(element.getProject(), element);
    }

    public Diagram2 getEditor() {
        return diagram;
    }

    public PanelListener createListener() {
        return new Listener();
    }

    /** Keeps the value the user set and writes it into the element's property. */
    private final class Listener implements PanelListener {
        private ModelProperty result;

        public void reset() {
            result = null;
        }

        public boolean isComplete() {
            return result != null;
        }

        public ModelProperty getResult() {
            return result;
        }

        public void setValue(Object value) {
            ModelProperty property = element.getModelPropertyByName(PROPERTY);
            if (property != null) {
                property.setValue(value);
                result = property;
            }
        }

        public void handleChange(CompoundEdit edit, ModelProperty newProp) {
            result = newProp;
        }

        public void onActorAdded(Actor actor) {
        }

        public void onActorRemoved(Actor actor) {
        }

        public void onValuesChanged(Object[] values) {
            java.util.List<Object> kept = java.util.Arrays.asList(values);
            ModelElement3 holder = element.getModelPropertyAsCompositeMetaModelElement(PROPERTY);
            for (ExternalReference reference : app.lookup.ModelLookup.findReferences(element.getProject(), element))
                if (!kept.contains(reference) && holder != null)
                    holder.removeChild(reference);
        }
    }
}
