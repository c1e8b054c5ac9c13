/*
 * Picks the property handler for a model property by its runtime class. Each handler kind has one
 * instance, created with the router and returned on every call, so all properties of one kind
 * share it.
 */
package app.modelmap;

import app.ixsavik.BooleanPropertyHandler;
import app.ixsavik.IntegerPropertyHandler;
import app.ixsavik.ListPropertyHandler;
import app.ixsavik.MultiReferencePropertyHandler;
import app.ixsavik.PropertyHandler;
import app.ixsavik.ReferencePropertyHandler;
import app.ixsavik.SingleReferenceFromNamePropertyHandler;
import app.ixsavik.StringListPropertyHandler;
import app.ixsavik.TextPropertyHandler;
import app.ixsavik.UserIdPropertyHandler;
import app.model.AssociationEnd;
import app.model.AttributeModel;
import app.model.BooleanProperty;
import app.metamodel.BooleanValueProperty;
import app.model.ChildFilter;
import app.model.CompositeModelProperty;
import app.model.CompositeModelProperty2;
import app.model.ExpressionProperty;
import app.model.ModelProperty;
import app.model.ModelPropertyReference;

public class PropertyHandlerRouter {

	private TextPropertyHandler textHandler = new TextPropertyHandler();
    private IntegerPropertyHandler intHandler = new IntegerPropertyHandler();
    private BooleanPropertyHandler booleanHandler = new BooleanPropertyHandler();
    private UserIdPropertyHandler userIdHandler = new UserIdPropertyHandler();
    private StringListPropertyHandler stringHandler = new StringListPropertyHandler();
    private ReferencePropertyHandler referenceHandler = new ReferencePropertyHandler();
    private ListPropertyHandler listHandler = new ListPropertyHandler();
    private SingleReferenceFromNamePropertyHandler singleReferenceHandler = new SingleReferenceFromNamePropertyHandler();
    private MultiReferencePropertyHandler multiReferenceHandler = new MultiReferencePropertyHandler();

	/**
	 * The tests run in order and the first match wins. A property that is both a
	 * CompositeModelProperty2 and a CompositeModelProperty gets the reference handler, not the
	 * list handler. BooleanProperty goes to the text handler, and AssociationEnd goes to the
	 * string list handler. Callers must handle a null result for any other property type, since no
	 * handler applies.
	 */
	public PropertyHandler routeHandler(ModelProperty property) {
		if(property instanceof BooleanProperty) {
			return textHandler;
		}
		if(property instanceof AttributeModel) {
			return intHandler;
		}
		if(property instanceof BooleanValueProperty) {
			return booleanHandler;
		}
		if(property instanceof ExpressionProperty) {
			return userIdHandler;
		}
		if(property instanceof AssociationEnd) {
			return stringHandler;
		}
		if (property instanceof CompositeModelProperty2) {
			return referenceHandler;
		}
		if(property instanceof CompositeModelProperty) {
			return listHandler;
		}
        if(property instanceof ModelPropertyReference) {
            return singleReferenceHandler;
        }
        if(property instanceof ChildFilter) {
            return multiReferenceHandler;
        }
		// no handler for this property type
		return null;
	}

}
