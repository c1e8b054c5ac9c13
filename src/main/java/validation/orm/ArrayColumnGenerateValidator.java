/*
 * Walks every attribute of every table in the settings. It looks at attributes whose mapped column
 * has a parent whose type property is 2. For each such attribute that matches, it posts a
 * severity-3 message asking for that column to be generated again. validate always returns true,
 * so this check never fails a composite and shows its findings only through the message bus.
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

public class ArrayColumnGenerateValidator extends Validator {

	public ArrayColumnGenerateValidator(GeneratorSettings context) {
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
					ModelElement3 attributeDetail = 
							attribute.getModelPropertyAsCompositeMetaModelElement("ormDetail");
					ModelElement3 column = attributeDetail != null ? 
							attributeDetail.getModelPropertyAsMetaModelElement("columnModel") : null;
					ModelParent table = column != null ? column.getParent() : null;
					if (table != null && table.getModelPropertyAsInt("type") == 2) {
						String typeModifier = attribute.getModelPropertyAsStringSelection(
								"typeModifier");
						String attrTypeName = OrmUtils.getSimpleTypeName(attribute);
						// An attribute is flagged when it has a type modifier and either that
						// modifier is not "[]" or its simple type name is byte, ignoring case. For
						// example, "[]" with Byte is flagged, "[]" with int is not, and a null
						// modifier is never flagged.
						if (typeModifier != null && (!typeModifier.equals("[]") || (attrTypeName != null && attrTypeName.toLowerCase().equals("byte")))) {
							// report builds its message from these two fields, so they must be set
							// before the call. One message is posted for each matching attribute,
							// and the scan keeps going.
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
		message.setMessage("Please generate column " + columnName + " again.");
		message.setModelElement(column);
		// The column is cleared once it is in the message. columnName keeps its last value until
		// the next match overwrites it.
		column = null;
		MessageBus.getInstance().post(message);		
	}
}
