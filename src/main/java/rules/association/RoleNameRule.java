/*
 * Finds persistent associations where an end with a navigable value other than 2 has no role name,
 * meaning a null or blank end name. If such an end belongs to an ORM component, a type 4 error is
 * sent and the result becomes false; otherwise a type 3 error is sent and the result is
 * unaffected. Scanning continues after a problem, so each offending association gets its own
 * message. validate sets message and association before either report method reads them.
 */
package rules.association;

import java.awt.Component;
import java.util.ArrayList;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import v.model.Association2;
import app.model.Classifier;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.bus.MessageBus;
import validation.base.Validator;

public class RoleNameRule extends Validator {

    private String message;
    /**
     * Associations already examined; it is never cleared, so a second validate call on the same
     * instance skips every association seen before.
     */
    private ArrayList pendingAssociations = new ArrayList();

    public RoleNameRule(GeneratorSettings context) {
        super(context);
    }

    @Override
    public boolean validate(Component component) throws Exception {
        ModelElement3[] tables = this.context.getTables();
        int tableCount = ((tables != null) ? tables.length : 0);

        boolean validated = true;

        for (int i = 0; i < tableCount; i++) {
            // Assumes every table is a Classifier; any other type throws ClassCastException.
            RelationshipEnd2[] relationshipEnd2 = OrmUtils.getAssociationEnds((Classifier) tables[i]);
            int relationshipEndCount = ((relationshipEnd2 != null) ? relationshipEnd2.length : 0);

            for (int j = 0; j < relationshipEndCount; j++) {
                Association2 association2 = relationshipEnd2[j].getAssociation();
                if (pendingAssociations.contains(association2)) continue;
                // Non-persistent associations are skipped without being recorded, so they are
                // tested again whenever they are reached.
                if (! OrmUtils.isPersistentAssociation(association2)) continue;
                pendingAssociations.add(association2);
                RelationshipEnd2 from = association2.getFrom();
                RelationshipEnd2 to = association2.getTo();

                boolean missingFromRoleName = false;
                boolean missingToRoleName = false;
                // Example: a name of "  " trims to length 0 and counts as missing; an end with
                // navigable 2 is never counted as missing.
                if (from.getModelPropertyAsInt("navigable") != 2) {
                    missingFromRoleName = from.getName() == null || from.getName().trim().length() == 0;
                }

                if (to.getModelPropertyAsInt("navigable") != 2) {
                    missingToRoleName = to.getName() == null || to.getName().trim().length() == 0;
                }
                // Set for every processed association, even when no message follows; the report
                // methods clear it.
                this.association = association2;

                if (missingFromRoleName || missingToRoleName) {
                    // if end is the component class and role name is empty then
                    // there is an error.
                    if ((missingFromRoleName && OrmUtils.isComponent(from.getElement()))
                            || (missingToRoleName && OrmUtils.isComponent(to.getElement()))) {
                        message = "Role name is required for association between "
                                    + from.getElement().getName() + " and "
                                    + to.getElement().getName() + " due to the ORM component";
                        reportRoleNameError();
                        validated = false;
                    } else {
                        message = "Association between "
                            + from.getElement().getName() + " and "
                            + to.getElement().getName()
                            + " missing role name";
                        report();
                    }
                }
            }
        }

        return validated;
    }

    @Override
    public void report() {
        ErrorMessage error = new ErrorMessage();
        error.setType(3);
        error.setText(this.message);
        error.setElement(this.association);
        this.association = null;
        MessageBus.getInstance().send(error);
    }

    /**
     * Same as report except that it sends severity 4, the level the rule treats as a failure.
     */
    public void reportRoleNameError() {
        ErrorMessage error = new ErrorMessage();
        error.setType(4);
        error.setText(this.message);
        error.setElement(this.association);
        this.association = null;
        MessageBus.getInstance().send(error);
    }

    private ModelElement3 association;
}
