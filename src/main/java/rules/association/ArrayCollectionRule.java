/*
 * Rejects the Array collection type except when the cascade level is 2 or 4, in which case
 * validation passes at once. If the settings' default list class is "Array", a log message is sent
 * and validation fails without looking at associations. Otherwise each table's association ends
 * are walked, and the first association whose "ormDetail" is persistable (value 0 or 1) with
 * collectionType "Array" is reported. Messages say "Plain .NET Object" when getJavaVersion() is 1
 * and "POJO" otherwise.
 */
package rules.association;

import java.awt.Component;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import v.model.Association2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.RelationshipEnd2;
import app.report.LogMessage;
import app.bus.MessageBus;
import validation.base.Validator;

public class ArrayCollectionRule extends Validator {
    public ArrayCollectionRule(GeneratorSettings context) {
        super(context);
    }

    /**
     * Set by validate right before report; report clears association after use.
     */
    private String fromName;
    private String toName;
    private ModelElement3 association;

    @Override
    public void report() {
        ErrorMessage error = new ErrorMessage();
        error.setType(4);
        error.setText("Array collection type is only supported for generating mapping or "+((context.getJavaVersion() == 1) ? "Plain .NET Object" : "POJO")+" only. "+"(Association between "+fromName+" and "+toName+" classes)");
        error.setElement(association);
        association = null;
        MessageBus.getInstance().send(error);
    }

    /**
     * Sends a LogMessage with no element attached, as the problem comes from the settings-wide
     * default rather than from one association.
     */
    public void reportDefaultCollectionError() {
        LogMessage lm = new LogMessage();
        lm.setType(4);
        lm.setText("Array collection type is only supported for generating mapping or "+((context.getJavaVersion() == 1) ? "Plain .NET Object" : "POJO")+" only. "+"(Default ordered collection type)");
        MessageBus.getInstance().send(lm);
    }

    @Override
    public boolean validate(Component component) throws Exception {
        // Example: cascade level 4 returns true even when the list class is "Array"; level 3
        // continues to the checks below.
        if (this.context.getCascadeLevel()==4 || this.context.getCascadeLevel()==2) {
            return true;
        }

        if (this.context.getListClassName().equals("Array")) {
           reportDefaultCollectionError();
           return false;
        }

        ModelElement3[] tables = this.context.getTables();
        int tableCount = ((tables != null) ? tables.length : 0);

        for (int i = 0; i < tableCount; i++) {
            RelationshipEnd2[] relationshipEnd2 = OrmUtils.getAssociationEnds(tables[i]);
            int relationshipEndCount = ((relationshipEnd2 != null) ? relationshipEnd2.length : 0);

            for (int j = 0; j < relationshipEndCount; j++) {
                // An association reachable from both of its ends is examined once per end; nothing
                // deduplicates them.
                Association2 association2 = relationshipEnd2[j].getAssociation();
                ModelElement3 ormElement = association2.getModelPropertyAsCompositeMetaModelElement("ormDetail");
                boolean persistable = false;

                if (ormElement != null) {
                    int val = ormElement.getModelPropertyAsInt("persistable");
                    // Only 0 or 1 count as persistable; a null ormElement or any other value
                    // leaves persistable false, so the next block runs only with a non-null
                    // ormElement.
                    persistable = ((val == 1) || (val == 0)) ? true : false;
                }

                if (persistable) {
                    String collectionType = ormElement.getModelPropertyAsStringSelection("collectionType");

                    if (collectionType.equals("Array")) {
                        fromName = association2.getFromModelElement().getName();
                        toName = association2.getToModelElement().getName();
                        this.association = association2;
                        report();
                        // Stops at the first Array association, so at most one message is sent per
                        // call.
                        return false;
                    }
                }
            }
        }

        return true;
    }
}
