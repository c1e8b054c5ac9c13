/*
 * Checks the key columns of each project foreign key that OrmUtils.isVirtualAssociation accepts.
 * There must be at least one key column. The columns must be all primary-key columns or all
 * non-primary-key columns. Each primary-key column may carry constraints only of this foreign key.
 * The first column sets the expected isPrimaryKey value, and each later column is compared with
 * it. Any failure publishes a level-4 error, and validate returns false immediately.
 * checkPrimaryKeyColumnOwnership publishes its own message naming the column, while the other
 * cases go through report using the fields.
 */
package orm.validation;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.project.Project2;
import app.model.Column;
import app.model.ColumnUtil;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.ForeignKeyConstraint;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

public class ForeignKeyPrimaryKeyColumnCheck extends Validator
{

    public ForeignKeyPrimaryKeyColumnCheck(GeneratorSettings context, Project2 _modelRepository)
    {
        super(context);
        modelRepository = _modelRepository;
    }

    @Override
    public boolean validate(Component owner) throws Exception
    {
        Iterator foreignKeys = modelRepository.getModelRoot().getElementsByType("DBForeignKey");
        if(foreignKeys != null)
            do
            {
                if(!foreignKeys.hasNext())
                    break;
                ForeignKey foreignKey = (ForeignKey)foreignKeys.next();
                if(OrmUtils.isVirtualAssociation(foreignKey))
                {
                    Iterator foreignKeyIter = ColumnUtil.getKeyColumns(foreignKey);
                    boolean hasPrimaryKey = false;
                    // An empty key column list is an error here, not a pass.
                    if(foreignKeyIter == null || !foreignKeyIter.hasNext())
                    {
                        association = foreignKey;
                        errorMessage = ErrorContext.describeRelationship(foreignKey, foreignKey.getFromModelElement(), foreignKey.getToModelElement());
                        errorLevel = 4;
                        report();
                        return false;
                    }
                    Column column = (Column)foreignKeyIter.next();
                    hasPrimaryKey = column.isPrimaryKey();
                    // Ownership is tested only for primary-key columns; non-key columns are not
                    // checked for membership in several foreign keys.
                    if(hasPrimaryKey && !checkPrimaryKeyColumnOwnership(column, foreignKey))
                        return false;
                    // Starts from the second column, since the first was consumed above.
                    do
                    {
                        if(!foreignKeyIter.hasNext())
                            break;
                        Column column2 = (Column)foreignKeyIter.next();
                        // E.g. columns [PK, PK, non-PK] pass the first two and fail on the third.
                        if(column2.isPrimaryKey() != hasPrimaryKey)
                        {
                            association = foreignKey;
                            errorMessage = ErrorContext.describe(foreignKey) + "'s column(s) must either all are not primary key or all are part of primary key.";
                            errorLevel = 4;
                            report();
                            return false;
                        }
                        if(hasPrimaryKey && !checkPrimaryKeyColumnOwnership(column2, foreignKey))
                            return false;
                    } while(true);
                }
            } while(true);
        return true;
    }

    private boolean checkPrimaryKeyColumnOwnership(Column column, ForeignKey foreignKey)
    {
        // Compares by reference: the first constraint in the column's set whose foreign key is a
        // different object fails, so a primary-key column constrained by two foreign keys is
        // rejected.
        ForeignKeyConstraint foreignKeyConstraints[] = column.getConstraintSet().getAll();
        for(int size = 0; size < foreignKeyConstraints.length; size++)
            if(foreignKeyConstraints[size].getForeignKey() != foreignKey)
            {
                ErrorMessage errorMessage = new ErrorMessage();
                errorMessage.setLevel(4);
                errorMessage.setMessage("Primary key column " + column.getName() + " cannot belong to multiple foreign keys.");
                // The column, not the foreign key, is attached, and report is bypassed, so the
                // validator's fields keep their previous values.
                errorMessage.setElement(column);
                MessageBus.getInstance().publish(errorMessage);
                return false;
            }

        return true;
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

    private final Project2 modelRepository;
    private ModelElement3 association;
    private String errorMessage;
    private int errorLevel;
}
