/*
 * Compares the column pairs of each project foreign key that OrmUtils.isVirtualAssociation
 * accepts. It pairs ColumnUtil.getFromKeyColumns with ColumnUtil.getKeyColumns in iteration order.
 * A missing column iterator, or fewer key columns than from-columns, publishes a level-4 error,
 * and validate returns false at once. Pairs whose DataTypes kinds or lengths differ publish a
 * level-3 message, and the scan goes on. report reads the element, message and level that validate
 * stores in fields just before each call.
 */
package orm.validation;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.DataType2;
import app.types.DataTypes;
import app.project.Project2;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

public class ForeignKeyColumnTypeCheck extends Validator
{

    public ForeignKeyColumnTypeCheck(GeneratorSettings context, Project2 repository)
    {
        super(context);
        modelRepository = repository;
    }

    @Override
    public void report()
    {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setLevel(errorLevel);
        errorMessage.setMessage(this.errorMessage);
        errorMessage.setElement(association);
        MessageBus.getInstance().publish(errorMessage);
    }

    @Override
    public boolean validate(Component owner) throws Exception
    {
        // Foreign keys are fetched by type name from the project's model root, not from the
        // settings' tables; a null iterator skips the whole check and returns true.
        Iterator foreignKeys = modelRepository.getModelRoot().getElementsByType("DBForeignKey");
        if(foreignKeys != null)
            do
            {
                if(!foreignKeys.hasNext())
                    break;
                ForeignKey foreignKey = (ForeignKey)foreignKeys.next();
                if(OrmUtils.isVirtualAssociation(foreignKey))
                {
                    Iterator iterator = ColumnUtil.getFromKeyColumns(foreignKey);
                    Iterator foreignKeyIter = ColumnUtil.getKeyColumns(foreignKey);
                    if(iterator == null || foreignKeyIter == null)
                    {
                        association = foreignKey;
                        errorMessage = ErrorContext.describeRelationship(foreignKey, foreignKey.getFromModelElement(), foreignKey.getToModelElement());
                        errorLevel = 4;
                        report();
                        return false;
                    }
                    // Type and length mismatches are only warnings and do not fail validation
                    while(iterator.hasNext()) 
                    {
                        // The loop runs over the from-columns, so only the key-column side running
                        // out is tested; key columns left over after the last from-column are not
                        // inspected.
                        if(!foreignKeyIter.hasNext())
                        {
                            association = foreignKey;
                            errorMessage = ErrorContext.describeRelationship(foreignKey, foreignKey.getFromModelElement(), foreignKey.getToModelElement());
                            errorLevel = 4;
                            report();
                            return false;
                        }
                        Column column = (Column)iterator.next();
                        Column column2 = (Column)foreignKeyIter.next();
                        DataType2 columnType = DataTypes.typeOf(column.getType());
                        DataType2 column2Type = DataTypes.typeOf(column2.getType());
                        // Kind is compared first and length only when the kinds match, so one pair
                        // yields at most one message; columns differing in both kind and length
                        // report only the type mismatch.
                        if(columnType.getKind() != column2Type.getKind())
                        {
                            association = foreignKey;
                            errorMessage = ErrorContext.describe(foreignKey) + "'s referenced column(s) type not matched (" + foreignKey.getFromModelElement().getName() + '.' + column.getName() + " and " + foreignKey.getToModelElement().getName() + '.' + column2.getName() + ").";
                            errorLevel = 3;
                            report();
                        } else
                        if(column2.getLength() != column.getLength())
                        {
                            association = foreignKey;
                            errorMessage = ErrorContext.describe(foreignKey) + "'s referenced column(s) length not matched (" + foreignKey.getFromModelElement().getName() + '.' + column.getName() + " and " + foreignKey.getToModelElement().getName() + '.' + column2.getName() + ").";
                            errorLevel = 3;
                            report();
                        }
                    }
                }
            } while(true);
        return true;
    }

    /**
     * Project whose model root supplies the foreign keys to check.
     */
    private final Project2 modelRepository;
    private ModelElement3 association;
    /**
     * Message, level and element are overwritten before each report call.
     */
    private String errorMessage;
    private int errorLevel;
}
