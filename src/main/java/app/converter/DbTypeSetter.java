package app.converter;

import app.model.DataType2;
import app.excel.ChangeNotifier;
import app.excel.ModelUtils;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.model.ModelRepository2;
import app.model.ProcedureParameter;
import app.undo.CompoundEdit;

/**
 * Imports the "dbType" column by looking up a data type by name and copying its kind, name and id
 * onto the procedure parameter.
 */
public class DbTypeSetter extends ModelElementImporter {

    @Override
    protected void updateProperty(ModelTypeConfig node, ModelRepository2 repository) {
        String attributeKey = node.getComment();
        if ("dbType".equals(attributeKey)) {
            {
                Node2 childNode = node.getOwner();
                ProcedureParameter attribute = (ProcedureParameter) childNode.getModelElement();
                String newTypeName = node.getName();
                // When no data type matches the name, the parameter is left unchanged and nothing
                // is recorded.
                DataType2 dataType = ModelUtils.findDataType(newTypeName, repository, -1, 0, attribute);
                if (dataType != null) {
                    ChangeNotifier notifier = ChangeNotifier.getInstance();
                    // The property change is fired before any setter runs, inside one named
                    // compound edit, so both fields are undone as one step.
                    CompoundEdit compoundEdit = notifier.createNamedItem(0, notifier.describeChange(attribute, attributeKey));
                    notifier.fireValueChanged(attribute.getModelPropertyByName(attributeKey));
                    // The type is kept with the database it is of: the project's default database.
                    int modelCode = repository.getProject().getDatabaseSettings(true).getDefaultDb();

                    attribute.setDataType(dataType.getTypeCode());
                    attribute.setDbType(modelCode);

                    // Commit only after both fields are set, so the edit never holds a partly
                    // changed type.
                    notifier.commit(compoundEdit);

                }

            }
        } else {
            super.updateProperty(node, repository);
        }
    }
}
