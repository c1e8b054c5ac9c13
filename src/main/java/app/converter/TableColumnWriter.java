/*
 * Writes imported spreadsheet values back onto a Column. updateProperty first applies a nullable
 * guard. It then resolves a data type id for the type property from type name, length and scale,
 * and for the User type key it finds or creates the column's user type child and sets its type
 * text. Each change is wrapped in a named compound edit from ChangeNotifier, firing a
 * value-changed event before the setter. setPropertyValue stores generated as a code from
 * ModelUtils.actionCode, and anything else goes to ModelElementImporter.
 */
package app.converter;

import app.excel.ChangeNotifier;
import app.excel.ModelUtil;
import app.excel.ModelUtils;
import app.i18n.LanguageManager;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.AttributeModel;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import sheet.api.NumberStrings;
import app.undo.CompoundEdit;

public class TableColumnWriter extends ModelElementImporter {

	@Override
	protected void updateProperty(ModelTypeConfig nodeProperty, ModelRepository2 repository) {
		// When the guard refuses the property, nothing further runs for it, including the
		// inherited update.
		if (!updateTaggedValue(nodeProperty, repository)) {
			return;
		}
		Node2 node;
		Column column;
		int dataType, length, scale;
		ChangeNotifier changeNotifier;
		CompoundEdit compoundEdit;
		String propertyName = nodeProperty.getComment();
		if ("type".equals(propertyName)) {
			node = nodeProperty.getOwner();
			column = (Column) node.getModelElement();
			String type = nodeProperty.getName();
			length = 0;
			// Row values win over stored ones. For example, a row giving scale 2 without length
			// resolves the type with the column's current length and scale 2.
			ModelTypeConfig lengthProperty = node.findProperty("length");
			if (lengthProperty != null) {
				length = NumberStrings.parseInteger(lengthProperty.getName());
			} else {
				length = column.length();
			}
			scale = 0;
			ModelTypeConfig scaleProperty = node.findProperty("scale");
			if (scaleProperty != null) {
				scale = NumberStrings.parseInteger(scaleProperty.getName());
			} else {
				scale = column.scale();
			}
			// A result of -1 signals no match; the column keeps its type and no edit is created.
			dataType = ModelUtils.findDataTypeId(type, repository, length, scale, column);
			if (dataType != -1) {
				changeNotifier = ChangeNotifier.getInstance();
				// Opening the edit first and committing last groups the event and setDataType into
				// one compound edit.
				compoundEdit = changeNotifier.createNamedItem(0, changeNotifier.describeChange(column, propertyName));
				ModelProperty property = column.getModelPropertyByName(propertyName);
				changeNotifier.fireValueChanged(property);
				column.setDataType(dataType);
				changeNotifier.commit(compoundEdit);
			}
		} else if ("User type".equals(nodeProperty.getKey())) {
			Node2 node2 = nodeProperty.getOwner();
			column = (Column) node2.getModelElement();
			changeNotifier = ChangeNotifier.getInstance();
			String type = nodeProperty.getName();
			compoundEdit = changeNotifier.createNamedItem(0, changeNotifier.describeChange(column, propertyName));
			// see if already exists
			ModelElement3 uType = ModelUtils.findUserType((ModelElement3) column);
			// A new DBColumnUserType is made only when none exists. The userTypes collection is
			// created with capacity one if the column has none, and the new element's dbType comes
			// from the column's database type key.
			if (uType == null) {
				// make new element
				ModelElementCollection list = column.getModelPropertyAsCompositeMetaModelElementCollection("userTypes");
				if (list == null) {
					list = new ModelElementList(1);
					column.setModelPropertyAsCompositeMetaModelElementCollection("userTypes", list);
				}
				uType = column.getModelRepository().createElement("DBColumnUserType", true);
				list.addMetaModelElement(uType);
				changeNotifier.fireMetaElementRemoved(uType);
				changeNotifier.fireValueChanged(uType.getModelPropertyByName("dbType"));
				uType.setModelPropertyAsInt("dbType", ModelUtils.databaseTypeKey(column));
			}
			// Both the found and the new user type get the cell text as their type before the
			// commit.
			changeNotifier.fireValueChanged(uType.getModelPropertyByName("type"));
			uType.setModelPropertyAsString("type", type);
			changeNotifier.commit(compoundEdit);
		} else {
			super.updateProperty(nodeProperty, repository);
		}
	}

	/**
	 * Rejects only a blank nullable cell on a primary-key column, warning with its qualified name.
	 * All other properties return true.
	 */
	private boolean updateTaggedValue(ModelTypeConfig nodeProperty, ModelRepository2 repository) {
		String propertyName = nodeProperty.getComment();
		if ("nullable".equals(propertyName) && ModelTypeConfig.isBlank(nodeProperty.getName())) {
			Column column = (Column) nodeProperty.getOwner().getModelElement();
			if (column.isPrimaryKey()) {
				ModelUtil.warn(ModelUtils.qualifiedName(column) + LanguageManager.getInstance().translate(" Primary Key cannot nullable true."));
				return false;
			}
		}
		return true;
	}

	@Override
	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig nodeProperty) {
		String propertyName = modelProperty.getName();
		// The generated property is kept as an int code, so its model property must be an
		// AttributeModel.
		if ("generated".equals(propertyName)) {
			((AttributeModel) modelProperty).setIntValue(ModelUtils.actionCode(value));
		} else {
			super.setPropertyValue(value, modelProperty, nodeProperty);
		}
	}

}
