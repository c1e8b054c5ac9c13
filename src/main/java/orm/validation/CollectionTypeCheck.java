/*
 * Requires the association behind each many-valued end (multiplicity *, 1..* or 0..*) to use the
 * Set or Bag collection type, with no index column on either of its ends. validate iterates the
 * tables and their association ends and skips associations where either end has navigable equal to
 * 2. It then checks each association from both directions in turn. checkCollectionType tests the
 * multiplicity of its first end and hands the index-column test to checkCollectionIndex. The first
 * failure stores the association in fields, publishes a level-4 ErrorMessage through report and
 * stops validation with false.
 */
package orm.validation;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import v.model.Association2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class CollectionTypeCheck extends Validator
{

    public CollectionTypeCheck(GeneratorSettings settings)
    {
        super(settings);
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
                // Both ends come from the association itself, so the result does not depend on
                // which of them ends[counter] is.
                RelationshipEnd2 fromEnd = association.getFrom();
                RelationshipEnd2 toEnd = association.getTo();
                if(fromEnd.getModelPropertyAsInt("navigable") == 2 || toEnd.getModelPropertyAsInt("navigable") == 2)
                    continue;
                // Checked from-to first, then reversed, so a many multiplicity on either end
                // triggers the collection type test.
                if(!checkCollectionType(association, fromEnd, toEnd))
                    return false;
                if(!checkCollectionType(association, toEnd, fromEnd))
                    return false;
            }
        }
        return true;
    }

    private boolean checkCollectionType(Association2 association, RelationshipEnd2 from, RelationshipEnd2 to)
    {
        // Only these three multiplicity strings count as many; an end with "1" or "0..1" returns
        // true without reading the collection type.
        if("*".equals(from.getModelPropertyAsStringSelection("multiplicity")) || "1..*".equals(from.getModelPropertyAsStringSelection("multiplicity")) || "0..*".equals(from.getModelPropertyAsStringSelection("multiplicity")))
        {
            ModelElement3 mapping = association.getModelPropertyAsCompositeMetaModelElement("ormDetail");
            // A missing ormDetail on the association leaves the collection type unset.
            String collectionType = mapping != null ? mapping.getModelPropertyAsStringSelection("collectionType") : null;
            if(!"Set".equals(collectionType) && !"Bag".equals(collectionType))
            {
                collectionTypeName = association.getName();
                this.association = association;
                report();
                return false;
            }
            // Reached only when the type is Set or Bag; an index column on either end still fails,
            // with the same message.
            if(!checkCollectionIndex(from, to))
            {
                collectionTypeName = association.getName();
                this.association = association;
                report();
                return false;
            }
        }
        return true;
    }

    private boolean checkCollectionIndex(RelationshipEnd2 from, RelationshipEnd2 to)
    {
        ModelElement3 mapping = from.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        ModelElement3 foreignKeyModel = mapping != null ? mapping.getModelPropertyAsMetaModelElement("foreignKeyModel") : null;
        ModelElement3 foreignKeyIndexColumn = foreignKeyModel != null ? foreignKeyModel.getModelPropertyAsMetaModelElement("indexColumn") : null;
        ModelElement3 ormDetail = to.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        ModelElement3 toFkModel = ormDetail != null ? ormDetail.getModelPropertyAsMetaModelElement("foreignKeyModel") : null;
        ModelElement3 fromFkindexcolumn = toFkModel != null ? toFkModel.getModelPropertyAsMetaModelElement("indexColumn") : null;
        // True only when neither end's ormDetail, foreignKeyModel, indexColumn chain reaches a
        // column; a missing link anywhere in a chain counts as no index column.
        return foreignKeyIndexColumn == null && fromFkindexcolumn == null;
    }

    @Override
    public void report()
    {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setLevel(4);
        // The message uses the association name stored just before report is called.
        errorMessage.setMessage(collectionTypeName + " collection type change to [Set, Bag]");
        errorMessage.setElement(association);
        association = null;
        MessageBus.getInstance().publish(errorMessage);
    }

    private String collectionTypeName = "";
    private ModelElement3 association;
}
