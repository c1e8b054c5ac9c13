/*
 * Runs only when getJavaVersion() returns 5. It rejects associations whose foreign key columns are
 * primary-key columns while their ORM key kind is other than Set, Bag or IdBag. validate walks the
 * settings' tables, and each table's association ends, in reverse order. It skips ends with no
 * ORMAssociationDetail or whose detail mode is 2. For the rest, checkNavigableTarget inspects the
 * other end returned by OrmUtils.getAssociationEndClass. The first failure builds a message with
 * the key kind's label, publishes it at level 4 through report and returns false.
 */
package orm.validation;

import java.awt.Component;
import java.util.Iterator;

import app.ddl2.OrmUtils;
import app.model.AssociationDetail;
import app.model.AssociationEndDetail;
import v.model.Association2;
import app.model.Column;
import app.model.ColumnUtil;
import v.model.ForeignKey;
import app.model.KeyKind;
import app.model.ModelElement3;
import app.model.ErrorMessage;
import app.model.ModelUtil;
import app.model.RelationshipEnd2;
import validation.base.Validator;
import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;

public class PrimaryKeyForeignKeyCheck extends Validator
{

    public PrimaryKeyForeignKeyCheck(GeneratorSettings context)
    {
        super(context);
    }

    @Override
    public void report()
    {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setElement(association);
        errorMessage.setMessage(this.errorMessage);
        errorMessage.setLevel(this.errorLevel);
        MessageBus.getInstance().publish(errorMessage);
    }

    @Override
    public boolean validate(Component owner) throws Exception
    {
        if(this.context.getJavaVersion() != 5)
            return true;
        ModelElement3[] tables = context.getTables();
        // Walks the tables from last to first. The loop breaks once the index drops below zero, so
        // an empty or null table array returns true.
        int size = tables != null ? tables.length - 1 : -1;
        do
        {
            if(size < 0)
                break;
            RelationshipEnd2 relationshipEnds[] = OrmUtils.getAssociationEnds(tables[size]);
            // Ends are also visited last to first; the order only decides which failure is
            // reported first.
            for(int count = relationshipEnds.length - 1; count >= 0; count--)
            {
                RelationshipEnd2 relationshipEnd = relationshipEnds[count];
                Association2 association2 = relationshipEnd.getAssociation();
                AssociationDetail associationDetail = (AssociationDetail)ModelUtil.getDetail(association2, "ORMAssociationDetail", relationshipEnds[count].getModelRepository());
                // A null detail counts as having no foreign key column, which also keeps the
                // key-kind reads below from running on null.
                boolean hasForeignKeyColumn = associationDetail != null && associationDetail.getMode() != 2;
                // These key kinds may keep their foreign key columns in the primary key
                if(!hasForeignKeyColumn || associationDetail.getKeyKind() == KeyKind.SET || associationDetail.getKeyKind() == KeyKind.BAG || associationDetail.getKeyKind() == KeyKind.ID_BAG)
                    continue;
                RelationshipEnd2 otherEnd = OrmUtils.getAssociationEndClass(relationshipEnd);
                if(!checkNavigableTarget(relationshipEnd, otherEnd))
                {
                    association = association2;
                    // Null names become empty strings; e.g. association Lines, other end named a
                    // and this end named b, reads "Lines(a => b)".
                    StringBuffer message = new StringBuffer(association2.getName() != null ? association2.getName() : "");
                    message.append("(");
                    message.append(otherEnd.getName() != null ? otherEnd.getName() : "");
                    message.append(" => ");
                    message.append(relationshipEnd.getName() != null ? relationshipEnd.getName() : "");
                    message.append(")");
                    // String concatenation turns the StringBuffer into its text through toString.
                    errorMessage = message + "'s foreign key column(s) cannot be included in primary key as it is \"" + associationDetail.getKeyKind().getLabel() + "\". Please consider using \"Set\" or \"Bag\" instead.";
                    errorLevel = 4;
                    report();
                    return false;
                }
            }

            size--;
        } while(true);
        return true;
    }

    /**
     * Returns false only when all of these hold. The other end is navigable, meaning navigable is
     * not 2 and it has a non-empty name. Neither end's class is a component. The other end's
     * ORMAssociationEndDetail has a foreign key whose entity has a primary key. At least one of
     * that key's columns is a primary-key column. Every other case returns true.
     */
    public boolean checkNavigableTarget(RelationshipEnd2 relationshipEnd2, RelationshipEnd2 otherEnd)
    {
        boolean navigable = otherEnd.getModelPropertyAsInt("navigable") != 2 && otherEnd.getName() != null && otherEnd.getName().length() > 0;
        if(navigable)
        {
            if(OrmUtils.isComponent(otherEnd.getClassElement()) || OrmUtils.isComponent(relationshipEnd2.getClassElement()))
                return true;
            AssociationEndDetail associationEndDetail = (AssociationEndDetail)ModelUtil.getDetail(otherEnd, "ORMAssociationEndDetail", otherEnd.getModelRepository());
            // An end with no ORM end detail has no foreign key to check, so it passes.
            ForeignKey foreignKey = associationEndDetail != null ? associationEndDetail.getForeignKey() : null;
            if(foreignKey != null)
            {
                // An entity without a primary key cannot have key columns inside one, so the
                // column scan is skipped.
                if(ColumnUtil.hasNoPrimaryKey(foreignKey.getEntity()))
                    return true;
                Iterator columns = ColumnUtil.getKeyColumns(foreignKey);
                if(columns != null)
                {
                    while(columns.hasNext()) 
                        if(((Column)columns.next()).isPrimaryKey())
                            return false;
                }
            }
        }
        return true;
    }

    private ModelElement3 association;
    private String errorMessage;
    private int errorLevel;
}
