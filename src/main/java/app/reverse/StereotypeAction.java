package app.reverse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.model.Classifier3;
import app.model.CompositeElement2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import app.model.StereotypeSet;
import app.stereotype.StereotypeEditor;
import app.diagram.DiagramElement;

/**
 * Action that ensures a model element has a given stereotype.
 */
public class StereotypeAction implements ActionListener {

    private ModelElement3 model;
    private String stereotype;

    /**
     * Passes the element's stereotype property to a stereotype editor together
     * with an action that ensures the element has the specified stereotype.
     * 
     * @param target The target the stereotype should be added to.
     * @param stereotype The display name of the stereotype to ensure.
     */
    public static void applyStereotype(DiagramElement target, String stereotype) {
        // Missing target, stereotype, model element, stereotypes property or repository ends the
        // call silently without opening the editor.
        if (target == null || stereotype == null) {
            return;
        }
        ModelElement3 model = target.getModelElement();

        if (model == null) {
            return;
        }
        StereotypeProperty property = (StereotypeProperty) model
            .getModelPropertyByName("stereotypes");

        if (property == null) {
            return;
        }
        ModelRepository2 repository = model.getModelRepository();
        StereotypeAction action;

        if (repository == null) {
            return;
        }

        action = new StereotypeAction(model, stereotype);
        // The editor receives this action, which adds the stereotype when it is run.
        new StereotypeEditor().edit(action, target, property, repository);
    }

    /**
     * Creates a new action for the stereotype name and model on the object to
     * edit.
     * 
     * @param model The model element.
     * @param stereotype The display name of the stereotype to add.
     */
    protected StereotypeAction(ModelElement3 model, String stereotype) {
        super();
        init(model, stereotype);
    }

    /**
     * Initializes this action from the specified model and stereotype name.
     * 
     * @param model The model to initialize.
     * @param stereotype The stereotype name to initialize.
     */
    protected void init(ModelElement3 model, String stereotype) {
        setModel(model);
        setStereotype(stereotype);
    }

    /**
     * Sets the model from which this action was created.
     * 
     * @param model The source model.
     */
    protected void setModel(ModelElement3 model) {
        this.model = model;
    }

    /**
     * Gets the model from which this action was created.
     * 
     * @return The source model.
     */
    protected ModelElement3 getModel() {
        return this.model;
    }

    /**
     * Sets the stereotype name.
     * 
     * @param value The stereotype name.
     */
    protected void setStereotype(String value) {
        this.stereotype = value;
    }

    /**
     * Gets the stereotype name.
     * 
     * @return The stereotype name.
     */
    protected String getStereotype() {
        return this.stereotype;
    }

    /**
     * Ensures the model has the stereotype.
     * 
     * @param evt The event data.
     */
    public void actionPerformed(ActionEvent evt) {
        ModelElement3 model = getModel();

        if (model == null) {
            return;
        }
        String stereotype = getStereotype();

        if (stereotype == null) {
            return;
        }
        StereotypeSet stereotypes;
        ModelRepository2 repository;

        repository = model.getModelRepository();
        // Only classifiers and composite elements carry a stereotype set; other element kinds are
        // left unchanged.
        if (repository != null) {
            if (model instanceof Classifier3) {
                stereotypes = ((Classifier3) model).getStereotypes();
            } else if (model instanceof CompositeElement2) {
                stereotypes = ((CompositeElement2) model).getStereotypes();
            } else {
                stereotypes = null;
            }
            if (stereotypes != null) {
                // Ensuring rather than adding means running the action twice does not duplicate
                // the stereotype.
                stereotypes.ensureHasStereotype(stereotype, repository);
            }
        }
    }

}
