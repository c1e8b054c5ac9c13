/*
 * Checks many-to-many associations among the settings' tables for foreign key mapping problems.
 * validate handles each association once and skips any whose from or to end has navigable set to
 * 2. It passes the rest whose two ends are both many to checkForeignKeys. That method fails
 * validation with a posted error when an end lacks a foreign key model. When both keys belong to
 * one join table, it posts a log message through report if the referenced entities don't map to
 * the end classes' inheritance roots.
 */
package v.relation;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import app.report.LogMessage;
import v.model.Association2;
import app.model.Classifier;
import app.model.ErrorMessage;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class AssociationNavigationChecker extends Validator
{
    public AssociationNavigationChecker(GeneratorSettings context)
    {
        super(context);
    }

    @Override
    public boolean validate(Component parent)
    {
        ModelElement3[] tables = context.getTables();
        int l = tables != null ? tables.length : 0;
        // add returns false for a repeat, so an association reached from both of its tables is
        // checked only once.
        Set<Association2> checked = new HashSet<Association2>();
        for (int i=0;i<l;i++)
        {
            RelationshipEnd2[] relationshipEnd2s = OrmUtils.getAssociationEnds(tables[i]);
            int l1 = relationshipEnd2s != null ? relationshipEnd2s.length : 0;
            for (int j=0;j<l1;j++)
            {
                Association2 association = relationshipEnd2s[j].getAssociation();
                if (!checked.add(association))
                    continue;
                RelationshipEnd2 relationshipEnd11 = association.getTo();
                RelationshipEnd2 relationshipEnd21 = association.getFrom();
                Classifier classModel1 = association.getToModelElement();
                Classifier classModel2 = association.getFromModelElement();
                // navigable1 is the from end's value and navigable2 the to end's.
                int navigable1 = relationshipEnd21.getModelPropertyAsInt("navigable");
                int navigable2 = relationshipEnd11.getModelPropertyAsInt("navigable");
                if (navigable1 != 2 && navigable2 != 2)
                {
                    // The from end and class are passed first; a false result stops the whole
                    // validation, leaving later associations unchecked.
                    if (isManyMultiplicity(relationshipEnd11) && isManyMultiplicity(relationshipEnd21))
                        if (!checkForeignKeys(association, relationshipEnd21, classModel2, relationshipEnd11, classModel1))
                            return false;
                }
            }
        }
        return true;
    }

    /**
     * Checks that both association ends have a foreign key model and
     * reports classes that are out of sync with their entities.
     * @return false if a foreign key model is missing, true otherwise.
     */
    private boolean checkForeignKeys(Association2 relationship, RelationshipEnd2 end1, ModelElement3 class1, RelationshipEnd2 end2, ModelElement3 class2)
    {
        ModelElement3 detail1 = end1.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        ModelElement3 detail2 = end2.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        ModelElement3 relatDetail = relationship.getModelPropertyAsCompositeMetaModelElement("ormDetail");
        // If the association or either end has no ormDetail, or the persistable value is 2, there
        // is nothing to check and the association passes.
        if (relatDetail == null ||
            relatDetail.getModelPropertyAsInt("persistable") == 2 ||
            detail1 == null || detail2 == null)
        {
            return true;
        }
        ModelElement3 end1ModelElement = detail1.getModelPropertyAsMetaModelElement("foreignKeyModel");
        if (end1ModelElement == null)
        {
            // For a from end a and a to end b, the text reads Cannot find foreign key model of "a"
            // in relationship "a->b"; it is posted against the association and false stops
            // validation.
            ErrorMessage message = new ErrorMessage();
            message.setType(4);
            message.setMessage("Cannot find foreign key model of \"" + end1.getName() + "\"" +
                " in relationship \"" +
                relationship.getFrom().getName() + "->" +
                relationship.getTo().getName() + "\"");
            message.setModelElement(relationship);
            MessageBus.getInstance().post(message);
            return false;
        }
        ModelElement3 end2ModelElement = detail2.getModelPropertyAsMetaModelElement("foreignKeyModel");
        if (end2ModelElement == null)
        {
            ErrorMessage message = new ErrorMessage();
            message.setType(4);
            message.setMessage("Cannot find foreign key model of \"" + end2.getName() + "\"" +
                " in relationship \"" +
                relationship.getFrom().getName() + "->" +
                relationship.getTo().getName() + "\"");
            message.setModelElement(relationship);
            MessageBus.getInstance().post(message);
            return false;
        }
        ForeignKey key1 = (ForeignKey)end1ModelElement;
        Classifier owner1 = key1.getOwnerEntity();
        Classifier classModel1 = key1.getReferencedEntity();
        ForeignKey key2 = (ForeignKey)end2ModelElement;
        Classifier owner2 = key2.getOwnerEntity();
        Classifier classModel2 = key2.getReferencedEntity();

        // Only keys owned by the same entity are compared further, and that entity must also be a
        // join table.
        if (owner2 != owner1)
            return true;
        if (!OrmMapper.isJoinTable(owner2) || !OrmMapper.isJoinTable(owner1))
            return true;
        // These are the classes mapped from the entities that the from and to keys reference;
        // either may be null.
        ModelElement3 detail_1 = classModel1.getModelPropertyAsMetaModelElement("classModel");
        ModelElement3 detail_2 = classModel2.getModelPropertyAsMetaModelElement("classModel");

        // the referenced entities must map to the inheritance roots of the end classes
        ModelElement3 class1Superclass = OrmUtils.getInheritanceRootClass(class1);
        ModelElement3 class2Superclass = OrmUtils.getInheritanceRootClass(class2);

        // A mismatch only posts a log message; true is still returned, so validation continues.
        if (!(class1Superclass == detail_1 && detail_2 == class2Superclass))
        {
            // report reads these two fields, so they are set first; a missing mapped class appears
            // as null.
            classNames = (detail_1 != null ? detail_1.getName() : "null") + " and " +
                (detail_2 != null ? detail_2.getName() : "null");
            entityName = classModel1.getName() + " and " + classModel2.getName();
            report();
        }
        return true;
    }

    /**
     * @param from relationship end
     * @return true if from multiplicity set as 'many'
     */
    private boolean isManyMultiplicity(RelationshipEnd2 from)
    {
        // Only the exact selections *, 1..* and 0..* count as many; any other value, including
        // null, gives false.
        if ("*".equals(from.getModelPropertyAsStringSelection("multiplicity")) ||
            "1..*".equals(from.getModelPropertyAsStringSelection("multiplicity")) ||
            "0..*".equals(from.getModelPropertyAsStringSelection("multiplicity")))
        {
            return true;
        }
        return false;
    }

    private String classNames = "";

    private String entityName;

    @Override
    public void report()
    {
        // Posts a type 3 LogMessage with no model element attached.
        LogMessage logMessage = new LogMessage();
        logMessage.setType(3);
        logMessage.setMessage(classNames + " are out of sync with entity " + entityName +
            ". Please synchronize between Class Diagram and Entity Relationship Diagram.");
        MessageBus.getInstance().post(logMessage);
    }

}
