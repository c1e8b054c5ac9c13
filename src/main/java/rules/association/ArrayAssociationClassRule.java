/*
 * Checks the generator's tables for the first association end that would be generated with an
 * array collection and has passed the filters below, then reports an error and fails. Ends are
 * skipped if their navigability is 2, if their owner takes part in at most one association, or if
 * their link has no detail or a lower bound other than 0 or 1. A relationship must exist for the
 * link before the key kind is examined. validate fills fromName, toName and association just
 * before calling report, which reads them.
 */
package rules.association;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.diagram.layout3.OrmMapper;
import app.model.AssociationDetail;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.KeyKind;
import app.model.ErrorMessage;
import app.model.RelationshipEnd2;
import app.model.Relationship2;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

public class ArrayAssociationClassRule extends Validator {


    public ArrayAssociationClassRule(GeneratorSettings context) {
        super(context);
    }


    /**
     * Per-call state that validate sets immediately before report; it is not valid at any other
     * time.
     */
    private String fromName;
    private String toName;
    private ModelElement3 association;



    @Override
    public void report() {
        // Type 4 is the severity shared with the other blocking rules here; association is reset
        // after being attached, while fromName and toName keep their last values.
        ErrorMessage error = new ErrorMessage();
        error.setType(4);
        error.setText("Array collection type is not supported for association class. (Association between "+fromName+" and "+toName+" classes)");
        error.setElement(association);
        association = null;
        MessageBus.getInstance().send(error);
    }

    @Override
    public boolean validate(Component component) throws Exception {
        ModelElement3[] tables = this.context.getTables();
        // A null table array is treated as zero tables, so validation passes.
        int tableCount = ((tables != null) ? tables.length : 0);

        for (int i = 0; i < tableCount; i++) {
            RelationshipEnd2[] relationshipEnd2 = OrmUtils.getAssociationEnds(tables[i]);
            int relationshipEndCount = ((relationshipEnd2 != null) ? relationshipEnd2.length : 0);

            for (int j = 0; j < relationshipEndCount; j++) {
                RelationshipEnd2 end = relationshipEnd2[j];
                if (end instanceof AssociationEnd2) {
                    AssociationEnd2 associationEnd2 = (AssociationEnd2) end;
                    if (associationEnd2.getNavigability() == 2) {
                        continue;
                    }
                    // only ends whose owner takes part in more than one association are checked
                    int associationCount = OrmMapper.countAssociations(associationEnd2.getOwner());
                    if (associationCount <= 1) {
                        continue;
                    }
                    // Assumes every association end's association is an AssociationLink; any other
                    // type throws ClassCastException, which validate lets propagate.
                    AssociationLink associationLink = (AssociationLink) end.getAssociation();
                    AssociationDetail detail = associationLink.getDetail();
                    // skip stays true when detail is null, so the later detail.getKeyKind() call
                    // is reached only with a non-null detail.
                    boolean skip = true;
                    if (detail != null) {
                        int lowerBound = detail.getLowerBound();
                        if ((lowerBound == 1) || (lowerBound == 0)) {
                            skip = false;
                        }
                    }
                    if (skip) {
                        continue;
                    }
                    Relationship2 relationship = (Relationship2) OrmMapper
                            .findRelationship(tables[i].getModelRepository(), associationLink);
                    if (relationship != null) {
                        KeyKind keyMode = detail.getKeyKind();
                        boolean hasMessage = false;
                        // Example: DEFAULT with list class "Array" reports, DEFAULT with any other
                        // list class does not, ARRAY always reports, and any other key kind never
                        // does.
                        if (keyMode == KeyKind.DEFAULT) {
                            if (context.getListClassName().equals("Array")) {
                                hasMessage = true;
                            }
                        } else if (keyMode == KeyKind.ARRAY) {
                            hasMessage = true;
                        }

                        if (hasMessage) {
                            fromName = associationLink.getFromModelElement().getName();
                            toName = associationLink.getToModelElement().getName();
                            this.association = associationLink;
                            report();
                            // Returning on the first match means each call sends at most one
                            // message.
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
