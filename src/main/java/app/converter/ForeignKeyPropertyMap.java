/*
 * Translates foreign key rows. The static map ties headers such as Table, Reference, Phrase1 and
 * Cardinality2 to the key's to, from, phrase and multiplicity properties. Reading a multiplicity
 * property turns the stored value into a label through ModelUtils.multiplicityLabel. Other
 * properties, and a multiplicity whose label comes back null, fall back to ElementMatcher.
 */
package app.converter;

import java.util.HashMap;
import java.util.Map;

import app.excel.ModelUtils;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class ForeignKeyPropertyMap extends ElementMatcher {

	private static final Map<String, String> propertyNames = new HashMap<String, String>();
	static {
		propertyNames.put("Table", "to");
		propertyNames.put("Reference", "from");
		propertyNames.put("Phrase1", "fromPhrase");
		propertyNames.put("Cardinality1", "fromMultiplicity");
		propertyNames.put("Phrase2", "toPhrase");
		propertyNames.put("Cardinality2", "toMultiplicity");
	}

	@Override
	protected Map<String, String> getPropertyMap() {
		return propertyNames;
	}

	@Override
	protected String getPropertyValue(ModelTypeConfig modelProperty, ModelElement3 modelElement, String value, ModelRepository2 repository, MarkupConverter converter) {
		String comment = modelProperty.getComment();	
		String result = null;
		if ("fromMultiplicity".equals(comment) || "toMultiplicity".equals(comment)) {
			// The comment doubles as the model property name, so it must name a property present
			// on the element.
			String multiplicity = modelElement.getModelPropertyByName(comment).getValueAsString();
			result = ModelUtils.multiplicityLabel(multiplicity);
		}
		else {
			result = null;
		}
		if (result != null) {
			return result;
		}
		return super.getPropertyValue(modelProperty, modelElement, value, repository, converter);
	}
}
