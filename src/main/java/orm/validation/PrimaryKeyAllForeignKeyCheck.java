/*
 * Flags foreign keys whose key columns cover every column OrmUtils.getValidColumns returns for the
 * owning entity. validate goes through each DBForeignKey passed by a SchemaFilter. For keys where
 * OrmMapper.countColumns gives more than one column, it removes the key columns from that entity's
 * valid-column list. An emptied list publishes a level-4 error. It does not stop at the first
 * failure: each offending key is reported, and the result is false if any was.
 */
package orm.validation;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.dbsettings.GeneratorSettings;
import app.ddl2.FilteredIterator;
import app.ddl2.OrmUtils;
import app.ddl2.SchemaFilter;
import app.diagram.layout3.OrmMapper;
import app.project.Project2;
import app.model.Column;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.ErrorMessage;
import app.bus.MessageBus;
import validation.base.Validator;

public class PrimaryKeyAllForeignKeyCheck extends Validator
{

    public PrimaryKeyAllForeignKeyCheck(GeneratorSettings context, Project2 _modelRepository)
    {
        super(context);
        modelRepository = _modelRepository;
    }

    @Override
    public boolean validate(Component owner) throws Exception
    {
        // Accumulates the result instead of returning early.
        boolean valid = true;
        Iterator foreignKeys = new FilteredIterator(modelRepository.getModelRoot().getElementsByType("DBForeignKey"), new SchemaFilter());
        do
        {
            if(!foreignKeys.hasNext())
                break;
            ForeignKey foreignKey = (ForeignKey)foreignKeys.next();
            if(OrmMapper.countColumns(foreignKey.getColumns()) > 1)
            {
                // Copied into an ArrayList because the list from Arrays.asList is fixed-size and
                // would reject remove.
                List primaryKeyColumnsList = new ArrayList(Arrays.asList(OrmUtils.getValidColumns(foreignKey.getEntity())));
                int count = primaryKeyColumnsList.size();
                // An entity with no valid columns is skipped, so an initially empty list never
                // counts as fully covered.
                if(count != 0)
                {
                    Iterator referenceIter = ColumnUtil.getKeyColumns(foreignKey);
                    // remove(Object) drops one equal element per key column; e.g. valid columns
                    // [id, orderId, lineNo] minus key columns [orderId, lineNo] leaves [id] and
                    // passes, while key columns covering all three leave none and fail.
                    for(; referenceIter.hasNext(); primaryKeyColumnsList.remove((Column)referenceIter.next()));
                    count = primaryKeyColumnsList.size();
                    if(count == 0)
                    {
                        valid = false;
                        foreignKeyAssociation = foreignKey;
                        errorType = 4;
                        errorMessage = "All primary key(s) in entity " + foreignKey.getEntity().getNickname() + " are foreign key, please change relationship to one to one, or add more primary key column(s).";
                        report();
                    }
                }
            }
        } while(true);
        return valid;
    }

    @Override
    public void report()
    {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setElement(foreignKeyAssociation);
        errorMessage.setLevel(errorType);
        errorMessage.setMessage(this.errorMessage);
        MessageBus.getInstance().publish(errorMessage);
    }

    private ModelElement3 foreignKeyAssociation;
    private int errorType;
    private String errorMessage;
    private Project2 modelRepository;
}
