/*
 * Flags the first association end, across all tables from the settings, that meets two conditions.
 * Its ORM detail's foreign key model has an index column of a type DataTypes.isSupportedType
 * rejects, and its association's own ORM detail does not select the Map collection type. validate
 * walks the tables, then each table's association ends from OrmUtils. On the first hit it stores
 * the association and its name in fields, calls report, which publishes a level-4 ErrorMessage on
 * the MessageBus, and returns false. A null table or end array is treated as empty.
 */
package orm.validation;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.types.DataTypes;
import v.model.Association2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class AssociationCollectionTypeMapCheck extends Validator
{

    public AssociationCollectionTypeMapCheck(GeneratorSettings names)
    {
        super(names);
    }

    @Override
    public boolean validate(Component owner)
    {
        ModelElement3 tables[] = context.getTables();
        int size = tables != null ? tables.length : 0;
        for(int count = 0; count < size; count++)
        {
            RelationshipEnd2 ends[] = OrmUtils.getAssociationEnds(tables[count]);
            int collectionSize = ends != null ? ends.length : 0;
            for(int counter = 0; counter < collectionSize; counter++)
            {
                Association2 association = ends[counter].getAssociation();
                // Each link of the chain from the end's ormDetail to foreignKeyModel to
                // indexColumn yields null when the link before it is missing, so an end lacking
                // any of them is skipped.
                ModelElement3 mapping = ends[counter].getModelPropertyAsCompositeMetaModelElement("ormDetail");
                ModelElement3 foreignKeyModel = mapping != null ? mapping.getModelPropertyAsMetaModelElement("foreignKeyModel") : null;
                ModelElement3 foreignKeyIndexColumn = foreignKeyModel != null ? foreignKeyModel.getModelPropertyAsMetaModelElement("indexColumn") : null;
                // The association's collection type is only read once the end already has an index
                // column.
                if(foreignKeyIndexColumn != null && !DataTypes.isSupportedType(foreignKeyIndexColumn.getModelPropertyAsInt("type")) && !isMapCollection(association))
                {
                    // The fields carry the offending association to report, which takes no
                    // arguments.
                    collectionName = association.getName();
                    this.association = association;
                    report();
                    return false;
                }
            }
        }
        return true;
    }

    /** A missing association ormDetail counts as a collection type other than Map. */
    private static boolean isMapCollection(Association2 association)
    {
        ModelElement3 mapping = association.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        return mapping != null && "Map".equals(mapping.getModelPropertyAsStringSelection("collectionType"));
    }

    @Override
    public void report()
    {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setLevel(4);
        errorMessage.setMessage("Association collection type must be Map. Please change the " + collectionName + " collection type to Map.");
        errorMessage.setElement(association);
        // Only the element reference is cleared after use; collectionName keeps its value until
        // the next failure overwrites it.
        association = null;
        MessageBus.getInstance().publish(errorMessage);
    }

    private String collectionName = "";
    private ModelElement3 association;
}
