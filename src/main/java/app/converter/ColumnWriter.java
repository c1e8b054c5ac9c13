/*
 * Writes imported spreadsheet values back onto a ColumnElement. updateProperty first runs a
 * nullable guard. It then handles the type property by resolving a data type id from type name,
 * length and scale, and the User type key by creating or updating the column's user type child.
 * Each such change sits inside a named compound edit from ChangeNotifier, with a value-changed
 * event fired before the setter. setPropertyValue turns the generated property into a code through
 * ModelUtils.actionCode, and other properties go to ModelElementImporter.
 */
package app.converter;

import app.excel.ChangeNotifier;
import app.excel.ModelUtil;
import app.excel.ModelUtils;
import app.i18n.LanguageManager;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.AttributeModel;
import app.model.ColumnElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import sheet.api.NumberStrings;
import app.undo.CompoundEdit;

public class ColumnWriter extends ModelElementImporter {

	@Override
	protected void updateProperty(ModelTypeConfig nodeProperty, ModelRepository2 repository) {
		// A false result means the guard refused this property after warning, so neither the type,
		// user type nor inherited update runs for it.
		if (!updateTaggedValue(nodeProperty, repository)) {
			return;
		}
		Node2 node;
		ColumnElement column;
		int dataType, length, scale;
		ChangeNotifier changeNotifier;
		CompoundEdit compoundEdit;
		String propertyName = nodeProperty.getComment();
		if ("type".equals(propertyName)) {
			node = nodeProperty.getOwner();
			column = (ColumnElement) node.getModelElement();
			String type = nodeProperty.getName();
			length = 0;
			// Length and scale come from sibling properties on the same node when the row has
			// them, otherwise from the column's current values. For example, a row with type and
			// length 20 but no scale resolves the type with length 20 and the column's existing
			// scale.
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
			// A result of -1 means no data type matched; the column is then left unchanged and no
			// edit is opened.
			dataType = ModelUtils.findDataTypeId(type, repository, length, scale, column);
			if (dataType != -1) {
				changeNotifier = ChangeNotifier.getInstance();
				// The edit is opened before the change and committed after it, so the
				// value-changed event and setDataType are grouped into one compound edit.
				compoundEdit = changeNotifier.createNamedItem(0, changeNotifier.describeChange(column, propertyName));
				ModelProperty property = column.getModelPropertyByName(propertyName);
				changeNotifier.fireValueChanged(property);
				column.setDataType(dataType);
				changeNotifier.commit(compoundEdit);
			}
		} else if ("User type".equals(nodeProperty.getKey())) {
			Node2 node2 = nodeProperty.getOwner();
			column = (ColumnElement) node2.getModelElement();
			changeNotifier = ChangeNotifier.getInstance();
			String type = nodeProperty.getName();
			compoundEdit = changeNotifier.createNamedItem(0, changeNotifier.describeChange(column, propertyName));
			// see if already exists
			ModelElement3 uType = ModelUtils.findUserType((ModelElement3) column);
			// A DBColumnUserType is created only when the column has none yet. The userTypes
			// collection is created with capacity one if absent, and the new element takes its
			// dbType from the column's database type key.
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
			// Whether found or newly made, the user type's type string is replaced with the cell
			// text before the edit is committed.
			changeNotifier.fireValueChanged(uType.getModelPropertyByName("type"));
			uType.setModelPropertyAsString("type", type);
			changeNotifier.commit(compoundEdit);
		} else {
			super.updateProperty(nodeProperty, repository);
		}
	}

	/**
	 * Returns false only for a blank nullable cell on a primary-key column, after warning with the
	 * column's qualified name. Every other property passes.
	 */
	private boolean updateTaggedValue(ModelTypeConfig nodeProperty, ModelRepository2 repository) {
		String propertyName = nodeProperty.getComment();
		if ("nullable".equals(propertyName) && ModelTypeConfig.isBlank(nodeProperty.getName())) {
			ColumnElement column = (ColumnElement) nodeProperty.getOwner().getModelElement();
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
		// The generated property is stored as an int code, so its model property must be an
		// AttributeModel.
		if ("generated".equals(propertyName)) {
			((AttributeModel) modelProperty).setIntValue(ModelUtils.actionCode(value));
		} else {
			super.setPropertyValue(value, modelProperty, nodeProperty);
		}
	}

}
