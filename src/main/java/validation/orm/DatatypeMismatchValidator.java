/*
 * Checks each mapped attribute of each table to see whether its data type and its column's data
 * type fall in the same category. The attribute type is worked out from its simple type name and
 * type modifier, and the column type from the column's integer type property. The first mismatch
 * fills the four fields, posts one severity-3 message naming the column, attribute, class and
 * entity, and ends the scan. At most one mismatch is reported per run, and validate always returns
 * true.
 */
package validation.orm;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.DataType2;
import app.types.DataTypes;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

public class DatatypeMismatchValidator extends Validator {
	/**
	 * These four fields are filled by validate just before report runs. report builds its text
	 * from all four, so it depends on validate having set them first.
	 */
	private ModelElement3 entity;
	private ModelElement3 column;
	private ModelElement3 owningClass;
	private ModelElement3 attribute;
	
	public DatatypeMismatchValidator(GeneratorSettings context) {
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
					ModelElement3 attributeDetail = attribute.getModelPropertyAsCompositeMetaModelElement("ormDetail");
					ModelElement3 column = attributeDetail != null ? attributeDetail.getModelPropertyAsMetaModelElement("columnModel") : null;
					if (column != null) {
						String typeModifier = attribute.getModelPropertyAsStringSelection("typeModifier");
						DataType2 attrType = DataTypes.forAttributeType(OrmUtils.getSimpleTypeName(attribute), typeModifier);
						DataType2 colType = DataTypes.forColumnType(column.getModelPropertyAsInt("type"));
						// When either type cannot be resolved, no comparison is made and the
						// attribute is passed over.
						if (colType != null && attrType != null && colType.getCategory() != attrType.getCategory()) {
							this.entity = column.getParent();
							this.column = column;
							this.attribute = attribute;
							this.owningClass = attribute.getParent();
							report();							
							// Returning here leaves any later mismatches unreported until a run
							// after this one is fixed.
							return true;
						}
					}
				}
			}
		}
		return true;
	}

	@Override
	public void report() {
		ErrorMessage message = new ErrorMessage();
		message.setSeverity(3);
		message.setMessage(
			new StringBuffer("Incompatible datatype found between column ")
			.append(column.getName())
			.append(" and attribute ")
			.append(attribute.getName())
			.append(". Please either modify the attribute type in class ")
			.append(this.owningClass.getName())
			.append(" or the column type in entity ")
			.append(this.entity.getName())
			.append(".")
			.toString()
		);
		message.setModelElement(column);
		// Only the column is cleared after posting. The entity, attribute and class keep their
		// last values.
		column = null;
		MessageBus.getInstance().post(message);
	}
}
