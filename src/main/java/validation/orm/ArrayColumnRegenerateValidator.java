/*
 * Walks every attribute of every table in the settings. It looks at attributes whose mapped column
 * has a parent whose type property is 0. When it finds an array attribute of a non-byte type, it
 * posts a severity-3 message asking for the column to be deleted and generated again. validate
 * always returns true, so results come out only as posted messages, one for each matching
 * attribute.
 */
package validation.orm;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelParent;
import app.bus.MessageBus;
import validation.base.Validator;

public class ArrayColumnRegenerateValidator extends Validator {

	public ArrayColumnRegenerateValidator(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parentComponent) {
		ModelElement3[] classes = context.getTables();
		int count = classes != null ? classes.length : 0;
		for (int i = 0; i < count; i++) {
			ModelElement3 c = classes[i];
			Iterator attributes = c.childIterator("Attribute");
			if (attributes != null) {
				while (attributes.hasNext()) {
					ModelElement3 attribute = (ModelElement3) attributes.next();
					ModelElement3 attributeDetail = attribute.getModelPropertyAsCompositeMetaModelElement("ormDetail") ;
					ModelElement3 column = attributeDetail != null ? 
							attributeDetail.getModelPropertyAsMetaModelElement("columnModel") : null;
					ModelParent table = column != null ? column.getParent() : null;
					if (table != null && table.getModelPropertyAsInt("type") == 0) {
						String typeModifier = attribute.getModelPropertyAsStringSelection(
								"typeModifier");
						String attrTypeName = OrmUtils.getSimpleTypeName(attribute);
						// The flag is set only when the modifier is exactly "[]" and the simple
						// type name is known and is not byte in any case. For example, "[]" with
						// int is flagged, "[]" with BYTE is not, and a null type name is not.
						boolean valid = (typeModifier != null 
								&& !typeModifier.equals("")
								&& typeModifier.equals("[]")
								&& (attrTypeName != null && !attrTypeName.toLowerCase().equals("byte")));
						if (valid ) {
							// Set just before report, which reads both fields when it builds the
							// message.
							this.columnName = column.getName();
							this.column = column;
							report();
						}
					}
				}
			}
		}
		return true;
	}

	private String columnName = "";
	private ModelElement3 column;
	@Override
	public void report() {
		ErrorMessage message = new ErrorMessage();
		message.setSeverity(3);
		message.setMessage("Please delete column " + columnName + " and generate again.");
		message.setModelElement(column);
		// The column is cleared after it is copied into the message. The name stays until the next
		// match.
		column = null;
		MessageBus.getInstance().post(message);
	}
}
