/*
 * Chooses the import and export handler for a model property by its runtime class. One instance of
 * each of the ten handlers is created per dispatcher and returned on every matching call, so all
 * properties of a kind share one handler. Types are tested in a fixed order, and the first match
 * wins.
 */
package model.dispatch;

import app.model.AssociationEnd;
import app.model.AttributeModel;
import app.model.BooleanProperty;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.ExpressionProperty;
import app.model.IntegerProperty;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelPropertyReference;
import model.properties.AssociationEndModelHandler;
import model.properties.AttributeModelHandler;
import model.properties.BooleanModelHandler;
import model.properties.ChildFilterModelHandler;
import model.properties.CompositeModel2Handler;
import model.properties.CompositeModelHandler;
import model.properties.ExpressionModelHandler;
import model.properties.IntegerModelHandler;
import model.properties.ModelProperty2Handler;
import model.properties.ModelPropertyHandler;
import model.properties.ModelPropertyRefHandler;

/**
 * Dispatches a ModelProperty type to the appropriate ModelPropertyHandler.
 * Each concrete ModelProperty class has a shared handler.
 */
public class ModelHandlerDispatcher {

    /**
     * Go by the declared types rather than the field names. For example, stringHandler holds the
     * AttributeModelHandler, which moves a double.
     */
    private BooleanModelHandler booleanHandler;
    private AttributeModelHandler stringHandler;
    private IntegerModelHandler valueHandler;
    private ExpressionModelHandler featureHandler;
    private AssociationEndModelHandler collectionHandler;
    private ModelProperty2Handler metaElementHandler;
    private CompositeModel2Handler elementHandler;
    private CompositeModelHandler listHandler;
    private ModelPropertyRefHandler referenceHandler;
    private ChildFilterModelHandler setHandler;

    public ModelHandlerDispatcher() {
        this.booleanHandler = new BooleanModelHandler();
        this.stringHandler = new AttributeModelHandler();
        this.valueHandler = new IntegerModelHandler();
        this.featureHandler = new ExpressionModelHandler();
        this.collectionHandler = new AssociationEndModelHandler();
        this.metaElementHandler = new ModelProperty2Handler();
        this.elementHandler = new CompositeModel2Handler();
        this.listHandler = new CompositeModelHandler();
        this.referenceHandler = new ModelPropertyRefHandler();
        this.setHandler = new ChildFilterModelHandler();
    }

    /**
     * Returns the appropriate handler for the given property, or null if no handler is configured.
     */
    public ModelPropertyHandler handlerFor(ModelProperty property) {
        // Widening to Object keeps each instanceof compiling however the tested type relates to
        // ModelProperty. A null property fails every test and yields null.
        if ((Object) property instanceof BooleanProperty) {
            return booleanHandler;
        }
        if ((Object) property instanceof AttributeModel) {
            return stringHandler;
        }
        if ((Object) property instanceof IntegerProperty) {
            return valueHandler;
        }
        if ((Object) property instanceof ExpressionProperty) {
            return featureHandler;
        }
        if ((Object) property instanceof AssociationEnd) {
            return collectionHandler;
        }
        // An object that matches two of these types gets the handler of the earlier test, so
        // reordering the tests can change which handler runs.
        if ((Object) property instanceof ModelProperty2) {
            return metaElementHandler;
        }
        if (property instanceof CompositeModelProperty2) {
            return elementHandler;
        }
        if (property instanceof CompositeModelProperty) {
            return listHandler;
        }
        if (property instanceof ModelPropertyReference) {
            return referenceHandler;
        }
        if (property instanceof ChildFilter) {
            return setHandler;
        }
        // Property classes outside the ten tested types get no handler, so callers must handle a
        // null result.
        return null;
    }
}
