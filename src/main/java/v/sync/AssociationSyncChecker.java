/*
 * Checks that each persistable association between the settings' tables has foreign key models in
 * the ORM detail of its ends, and stops at the first one that lacks them. validate sorts each
 * association into three cases: a mapped relationship exists, both multiplicities exceed 1, or
 * else a primary end and its opposite are compared. Each failure builds its text with
 * buildSyncMessage and posts it through reportMessage as a type 4 error against the association,
 * then returns false. report does nothing.
 */
package v.sync;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import v.model.Association2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.ModelUtil;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.model.StereotypeProperty;
import app.bus.MessageBus;
import validation.base.Validator;

public class AssociationSyncChecker extends Validator
{
    public AssociationSyncChecker(GeneratorSettings context)
    {
        super(context);
    }

    @Override
    public boolean validate(Component parent) throws Exception
    {
        ModelElement3[] tables = context.getTables();
        int l = tables != null ? tables.length : 0;
        for (int i=0;i<l;i++)
        {
            RelationshipEnd2[] relationshipEnd2s = OrmUtils.getAssociationEnds(tables[i]);
            // Every end of each table is visited with no record of handled associations, so an
            // association can be checked once from each of its tables.
            for (int j=0; j<relationshipEnd2s.length; j++)
            {
                RelationshipEnd2 relationshipEnd2 = relationshipEnd2s[j];
                Association2 association = relationshipEnd2.getAssociation();
                boolean persistable = false;
                boolean not_persistable = false;
                // persistable is set only when the end's class is persistable and the association
                // has an ormDetail. A persistable value of 1 or 0 makes it true, and 0 alone also
                // sets not_persistable; any other value, or no detail, skips the end.
                if (OrmUtils.isPersistable(relationshipEnd2.getModelElement()))
                {
                    ModelElement3 detail = association.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                    if (detail != null)
                    {
                        int persistable_type = detail.getModelPropertyAsInt("persistable");
                        persistable = persistable_type == 1 ? true : (persistable_type == 0);
                        not_persistable = persistable_type == 0;
                    }
                }
                if (!persistable)
                    continue;
                // Associations that OrmMapper treats as identity table associations are never
                // checked.
                if (!OrmMapper.isIdentityTableAssociation(association))
                {
                    // When the association maps to a relationship, both ends' detail models are
                    // looked up in that relationship's repository, to end first, and each needs a
                    // foreignKeyModel.
                    Relationship2 relationship = (Relationship2)OrmMapper.getMappedRelationship(tables[i].getModelRepository(), association);
                    if (null != relationship)
                    {
                        ModelRepository2 rep = relationship.getModelRepository();
                        ModelElement3 detail = ModelUtil.getDetailModel(association.getTo(), "ORMAssociationEndDetail", rep);
                        Relationship2 rk = (Relationship2)detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
                        if (null == rk)
                        {
                            reportMessage(buildSyncMessage(association.getFrom().getModelElement(),
                                association.getTo().getModelElement(), association), association);
                            return false;
                        }
                        detail = ModelUtil.getDetailModel(association.getFrom(), "ORMAssociationEndDetail", rep);
                        rk = (Relationship2)detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
                        if (null == rk)
                        {
                            reportMessage(buildSyncMessage(association.getFrom().getModelElement(),
                                association.getTo().getModelElement(), association), association);
                            return false;
                        }
                    }
                    else // it could be many-to-many, is it many-to-one? check if the foreign key exist
                    {
                        // With no mapped relationship, parsed multiplicities above 1 on both ends
                        // mark a many-to-many; the from and to ends, looked up in the table's
                        // repository, must then each have a foreign key model.
                        int multi1 = OrmMapper.parseMultiplicity(association.getTo().getModelPropertyAsStringSelection("multiplicity"));
                        int multi2 = OrmMapper.parseMultiplicity(association.getFrom().getModelPropertyAsStringSelection("multiplicity"));
                        if (multi1 > 1 && multi2 > 1)
                        {
                            ModelRepository2 rep = tables[i].getModelRepository();
                            ModelElement3 detail = ModelUtil.getDetailModel(association.getFrom(), "ORMAssociationEndDetail", rep);
                            Relationship2 rk = (Relationship2)detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
                            if (null == rk)
                            {
                                reportMessage(buildSyncMessage(association.getFrom().getModelElement(),
                                    association.getTo().getModelElement(), association), association);
                                return false;
                            }
                            detail = ModelUtil.getDetailModel(association.getTo(), "ORMAssociationEndDetail", rep);
                            rk = (Relationship2)detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
                            if (null == rk)
                            {
                                reportMessage(buildSyncMessage(association.getFrom().getModelElement(),
                                    association.getTo().getModelElement(), association), association);
                                return false;
                            }
                        }
                        else
                        {
                            // Otherwise the primary end is taken as from, and to becomes the end
                            // opposite it by end index: index 0 pairs with the to end, index 1
                            // with the from end.
                            RelationshipEnd2 from = OrmMapper.getPrimaryEnd(association);
                            RelationshipEnd2 to = null;
                            if (from.getEndIndex() == 0)
                                to = association.getTo();
                            else if (from.getEndIndex() == 1)
                                to = association.getFrom();
                            boolean check = false;
                            ModelRepository2 rep = tables[i].getModelRepository();
                            // ends whose classes are ORM components are not checked
                            StereotypeProperty classifier = (StereotypeProperty)to.getModelElement().getModelPropertyByName("stereotypes");
                            // A missing stereotypes property counts as not being an ORM Component;
                            // check stays false if either end's class carries that stereotype.
                            if (classifier == null || !classifier.containsStereotype("ORM Component"))
                            {
                                classifier = (StereotypeProperty)from.getModelElement().getModelPropertyByName("stereotypes");
                                if (classifier == null || !classifier.containsStereotype("ORM Component"))
                                    check = true;
                            }
                            if (check)
                            {
                                Relationship2 foreignKey = null;
                                ModelElement3 _detail = ModelUtil.getDetailModel(to, "ORMAssociationEndDetail", rep);
                                foreignKey = (Relationship2) _detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
                                if (foreignKey == null)
                                {
                                    // try the other relationship end
                                    _detail = ModelUtil.getDetailModel(from, "ORMAssociationEndDetail", rep);
                                    foreignKey = (Relationship2) _detail.getModelPropertyAsMetaModelElement("foreignKeyModel");
                                }
                                // Lacking a foreign key on both ends fails only when the
                                // persistable value was 1; with 0, not_persistable is true and the
                                // association passes.
                                if (foreignKey == null && !not_persistable)
                                {
                                    // an explicit notification about mapping not found as foreign key
                                    reportMessage(buildSyncMessage(association.getFrom().getModelElement(),
                                    association.getTo().getModelElement(), association), association);
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Empty because this checker posts each message itself through reportMessage.
     */
    @Override
    public void report()
    {
    }

    /**
     * Wraps text in a type 4 ErrorMessage attached to element and posts it on the message bus.
     */
    public void reportMessage(String text, ModelElement3 element)
    {
        ErrorMessage message = new ErrorMessage();
        message.setType(4);
        message.setMessage(text);
        message.setModelElement(element);
        MessageBus.getInstance().post(message);
    }

    // internal use
    private String buildSyncMessage(ModelElement3 relationshipEnd1, ModelElement3 relationshipEnd2, Association2 association)
    {
        // For classes A and B and association name r this builds Please synchronize association
        // between A and B classes(r). With a null or empty name, the text ends at classes with no
        // period.
        StringBuffer message = new StringBuffer();
        message.append("Please synchronize association between ").
            append(relationshipEnd1.getName()).append(" and ").
            append(relationshipEnd2.getName()).append(" classes");
        String associationName = association.getName();
        if (associationName != null && associationName.length() > 0)
            message.append("(").append(associationName).append(").");
        return message.toString();
    }

}
