/*
 * Walks every foreign-key element in the project repository. For each one that OrmUtils treats as
 * a virtual association, it asks ColumnUtil for the relationship's columns. The first one with no
 * columns has its from-end name, to-end name and element stored in fields, which report() turns
 * into a severity 4 error posted on the MessageBus. Validation then stops and returns false.
 */
package v.oraclecheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.project.Project2;
import app.model.ColumnUtil;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * This class checks that columns are found for the foreign keys.
 * If not then the following error message is reported, "Foreign key not found in table [table name] 
 * for reference [reference]."
 *
 */
public class ForeignKeyCheck extends Validator {
	private final Project2 project;
	
	public ForeignKeyCheck(GeneratorSettings context, Project2 project) {
		super(context);
		this.project = project;
	}

	@Override
	public boolean validate(Component parent) {
		Iterator fkIter = project.getRepository().getElementsOfType("DBForeignKey");
		if(fkIter == null)
			return true;
		
		while(fkIter.hasNext()) {
			ModelElement3 me = (ModelElement3)fkIter.next();
			if(OrmUtils.isVirtualAssociation(me)) {
				Iterator frit = ColumnUtil.getRelationshipColumns((Relationship2)me);
				// The names are overwritten for every virtual association, but only the values
				// from the failing one reach report().
				tableName = ((Relationship2)me).getFromEnd().getName();
				referenceName = ((Relationship2)me).getToEnd().getName();
				if(frit == null || !frit.hasNext()) {
					foreignKey = me;
					report();
					return false;
				}
			}
		}
		return true;
	}
	
	private String tableName = "";
	private String referenceName = "";
	private ModelElement3 foreignKey;

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage("Foreign key not found in table " + tableName + " for reference " + referenceName + ".");
		em.setElement(foreignKey);
		// Clearing the field after handing the element to the message drops the validator's own
		// reference, so a later report() without a new failure carries no element.
		foreignKey = null;
		MessageBus.getInstance().post(em);		
	}

}
