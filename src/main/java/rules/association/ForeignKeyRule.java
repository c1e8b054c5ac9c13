/*
 * Compares the foreign key stored on one end of each association with the classes that association
 * joins, and sends a type 3 error when they disagree. Each association is checked once, and any
 * association with an end whose navigable value is 2 is skipped. The end with multiplicity "0..1"
 * or "1" is chosen, the to end first, provided the other end has one of five recognised
 * multiplicities. When a relationship exists for the association, its Class element replaces the
 * chosen side's class before the comparison. validate always returns true, so mismatches are
 * reported without failing the group.
 */
package rules.association;

import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.ErrorMessage;
import v.model.Association2;
import app.model.Classifier;
import v.model.ForeignKey;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.diagram.layout3.OrmMapper;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Foreign Key Rule.
 */
public class ForeignKeyRule extends Validator {
    public ForeignKeyRule(GeneratorSettings settings) {
        super(settings);
    }

    @Override
    public boolean validate(Component parent) {

        ModelElement3[] tables = this.context.getTables();
        int tableCount = ((tables != null) ? tables.length : 0);
        // An association reached from both of its ends is processed only the first time, because
        // add returns false for a repeat.
        Set<Association2> checked = new HashSet<Association2>();

        for (int i = 0; i < tableCount; i++) {
            RelationshipEnd2[] relationshipEnd2 = OrmUtils.getAssociationEnds(tables[i]);
            int relationshipEndCount = ((relationshipEnd2 != null) ? relationshipEnd2.length : 0);

            for (int j = 0; j < relationshipEndCount; j++) {

                Association2 association2 = relationshipEnd2[j].getAssociation();
                if (!checked.add(association2)) {
                    continue;
                }
                RelationshipEnd2 to = association2.getTo();
                RelationshipEnd2 from = association2.getFrom();

                if ((from.getModelPropertyAsInt("navigable") == 2)
                        || (to.getModelPropertyAsInt("navigable") == 2)) {
                        continue;
                }

                // Example: to "1" and from "*" checks the to end; to "*" and from "0..1" falls
                // through to the from end; to "1..*" and from "*" checks nothing.
                if (("0..1".equals(to.getModelPropertyAsStringSelection("multiplicity"))
                    || "1".equals(to.getModelPropertyAsStringSelection("multiplicity")))
                        && hasValidMultiplicity(from)) {
                    checkForeignKey(association2, to);
                } else if (("0..1".equals(from.getModelPropertyAsStringSelection("multiplicity"))
                               || "1".equals(from.getModelPropertyAsStringSelection("multiplicity")))
                        && hasValidMultiplicity(to)) {
                    checkForeignKey(association2, from);
                }
            }
        }

        return true;
    }

    /**
     * Returns silently when there is no ormDetail or foreign key model, or when either class lacks
     * a "classModel".
     */
    private void checkForeignKey(Association2 association2, RelationshipEnd2 maxEnd) {
        ModelElement3 me = maxEnd.getModelPropertyAsCompositeMetaModelElement("ormDetail");

        if (me != null) {
            ModelElement3 myFK = me.getModelPropertyAsMetaModelElement("foreignKeyModel");

            if (myFK == null) {
                return;
            }

            // Assumes the stored foreign key model is a ForeignKey; anything else throws
            // ClassCastException.
            ForeignKey foreignKey = (ForeignKey) myFK;
            Classifier fkClass = foreignKey.getOwnerClassifier();
            Classifier referenceClass = foreignKey.getReferencedClassifier();
            ModelElement3 fkModelElemen = fkClass
                    .getModelPropertyAsMetaModelElement("classModel");
            ModelElement3 referenceModelElement = referenceClass
                    .getModelPropertyAsMetaModelElement("classModel");

            if ((fkModelElemen == null) || (referenceModelElement == null)) {
                return;
            }

            Relationship2 relationship = (Relationship2) OrmMapper.findRelationship(association2.getModelRepository(), association2);
            // Without a relationship, both sides are compared through their effective
            // superclasses.
            ModelElement3 toId = OrmUtils.getEffectiveSuperclass(association2.getToModelElement());
            ModelElement3 fromId = OrmUtils.getEffectiveSuperclass(association2.getFromModelElement());
            if (relationship != null) {
                // Takes the first element unless its model type is not "Class", in which case the
                // second element is used without checking its type.
                ModelElement3 newModeElemnt = relationship.getFirstElement();
                if (!newModeElemnt.getModelType().equals("Class"))
                    newModeElemnt = relationship.getSecondElement();
                // Only the side matching maxEnd is replaced by the relationship's class element.
                if (maxEnd.isToSide()) {
                    toId = newModeElemnt;
                } else {
                    fromId = newModeElemnt;
                }
            }
            // Identity comparison in both directions; e.g. key owner equal to toId and referenced
            // class equal to fromId matches, so nothing is reported.
            if (!((fkModelElemen == toId) && (referenceModelElement == fromId))
                    && !((fkModelElemen == fromId) && (referenceModelElement == toId))) {

                // report the out-of-sync foreign key
                className = fkModelElemen.getName();
                // className comes from the class model, entityName from the key's owning
                // classifier.
                entityName = fkClass.getName();
                this.association = fkModelElemen;
                report();
            }
        }
    }

    /**
     * True only for "*", "1..*", "1", "0..1" or "0..*"; null or any other text such as "2..5"
     * returns false.
     */
    private boolean hasValidMultiplicity(RelationshipEnd2 from) {

        if (!"*".equals(from.getModelPropertyAsStringSelection("multiplicity")) &&
             !"1..*".equals(from.getModelPropertyAsStringSelection("multiplicity")) &&
            !"1".equals(from.getModelPropertyAsStringSelection("multiplicity")) &&
            !"0..1".equals(from.getModelPropertyAsStringSelection("multiplicity")) &&
            !"0..*".equals(from.getModelPropertyAsStringSelection("multiplicity"))) {

            return false;
        }

        return true;

    }


    /**
     * Per-report state set by checkForeignKey; className starts empty while entityName and
     * association start null.
     */
    private String className = "";
    private String entityName;
    private ModelElement3 association;
    @Override
    public void report() {
        ErrorMessage error = new ErrorMessage();
        error.setType(3);
        error.setText(this.className + " is out of sync with entity " + this.entityName + ". Please synchronize between Class Diagram and Entity Relationship Diagram.");
        error.setElement(this.association);
        this.association = null;
        MessageBus.getInstance().send(error);
    }
}
