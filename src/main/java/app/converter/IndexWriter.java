/*
 * Imports values onto a foreign key element. The indexColumn property names a column of the key's
 * target table. That column is looked up by name, then by nickname, and is created and added to
 * the table if neither finds it, then set on the key inside a named compound edit. Multiplicity
 * cells pass through ModelUtils.multiplicityLabelFromMap before being stored, and other properties
 * use ModelElementImporter.
 */
package app.converter;

import app.excel.ChangeNotifier;
import app.excel.ModelUtils;
import app.markup.ModelTypeConfig;
import app.model.Classifier;
import app.model.Column;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.undo.CompoundEdit;

public class IndexWriter extends ModelElementImporter {

	@Override
	protected void updateProperty(ModelTypeConfig nodeProperty, ModelRepository2 repository) {
		ModelProperty property;
		ModelElement3 column;
		ChangeNotifier changeNotifier;
		CompoundEdit compoundEdit;
		ForeignKey foreignKey;
		String propertyName = nodeProperty.getComment();
		if ("indexColumn".equals(propertyName)) {
			String name = nodeProperty.getName();
			// A null cell name leaves the key untouched and opens no edit.
			if (name != null) {
				foreignKey = (ForeignKey) (nodeProperty.getOwner()).getModelElement();
				property = foreignKey.getModelPropertyByName(propertyName);
				changeNotifier = ChangeNotifier.getInstance();
				// The edit is opened before any lookup or creation, so a newly added column is
				// made between opening and commit.
				compoundEdit = changeNotifier.createNamedItem(0, changeNotifier.describeProperty(property));
				Classifier table = foreignKey.getToModelElement();
				column = table.getChildByName("DBColumn", name);
				if (column == null) {
					column = table.getChildByNickname("DBColumn", name);
				}
				if (column == null) {
					column = repository.createElement("DBColumn");
					column.setName(name);
					table.addChild(column);
				}
				changeNotifier.fireValueChanged(property);
				foreignKey.setColumn((Column) column);
				changeNotifier.commit(compoundEdit);
			}

		} else {
			super.updateProperty(nodeProperty, repository);
		}
	}

	@Override
	protected void setPropertyValue(String value, ModelProperty modelProperty, ModelTypeConfig nodeProperty) {			
		String propertyName = modelProperty.getName();
		if ("fromMultiplicity".equals(propertyName) || "toMultiplicity".equals(propertyName)) {
			value = ModelUtils.multiplicityLabelFromMap(value);
			modelProperty.setValueFromObject(value);
		}
		else {
			super.setPropertyValue(value, modelProperty, nodeProperty);	
		}
	}

}
