/*
 * Reports identifying foreign keys on association ends that meet a set of conditions. validate
 * scans the association ends of each table from the settings. It stops at the first
 * AssociationEnd2 whose end detail holds an identifying foreign key whose entity
 * OrmMapper.isMappedEntity rejects. That end's getKind() must also return 2, and neither its class
 * nor the class of OrmUtils.getAssociationEndClass(end) may be a component. The end and foreign
 * key are kept in fields, report publishes a level-4 message describing both, and validate returns
 * false.
 */
package orm.validation;

import java.awt.Component;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import app.model.AssociationEnd2;
import app.model.AssociationEndDetail;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class IdentifyingAssociationCheck extends Validator
{

    public IdentifyingAssociationCheck(GeneratorSettings option)
    {
        super(option);
    }

    @Override
    public void report()
    {
        ErrorMessage errorMessage = new ErrorMessage();
        errorMessage.setMessage("Invalid association found. As the one-to-many association " + ErrorContext.describe(identifyingAssociation) + " was set as identifying, the one side (" + ErrorContext.describe(oneSideEnd) + ") must be set as navigable.");
        // The end, not the foreign key, is the element attached to the message.
        errorMessage.setElement(oneSideEnd);
        errorMessage.setLevel(4);
        MessageBus.getInstance().publish(errorMessage);
    }

    @Override
    public boolean validate(Component owner) throws Exception
    {
        ModelElement3 tables[] = null;
        // A null context or an empty table array skips the scan, and validate returns true.
        if(context != null)
            tables = context.getTables();
        if(tables != null && tables.length > 0)
        {
            int count = tables.length;
            for(int counter = 0; counter < count; counter++)
            {
                RelationshipEnd2 relationshipEnds[] = OrmUtils.getAssociationEnds(tables[counter]);
                for(int index = 0; index < relationshipEnds.length; index++)
                    if(relationshipEnds[index] instanceof AssociationEnd2)
                    {
                        AssociationEnd2 associationEnd = (AssociationEnd2)relationshipEnds[index];
                        AssociationEndDetail associationEndDetail = associationEnd.getEndDetail();
                        if(associationEndDetail != null)
                        {
                            ForeignKey foreignKey = associationEndDetail.getForeignKey();
                            // The tests run left to right, so getEntity and the component checks
                            // are reached only for a non-null identifying foreign key.
                            if(foreignKey != null && foreignKey.isIdentifying() && !OrmMapper.isMappedEntity(foreignKey.getEntity()) && associationEnd.getKind() == 2 && !OrmUtils.isComponent(associationEnd.getClassElement()) && !OrmUtils.isComponent(OrmUtils.getAssociationEndClass(associationEnd).getClassElement()))
                            {
                                identifyingAssociation = foreignKey;
                                oneSideEnd = associationEnd;
                                report();
                                return false;
                            }
                        }
                    }

            }

        }
        return true;
    }

    private AssociationEnd2 oneSideEnd;
    private ForeignKey identifyingAssociation;
}
