/*
 * Enforces a 30-character limit on identifier names, but only when the project's database id is
 * 16. Tables are checked first, then views, then virtual-association foreign keys. Each check
 * stops at the first name that is too long and stores its kind, name and element in fields for
 * report(), which posts a severity 4 error on the MessageBus. Because validate returns as soon as
 * one check fails, at most one error is posted per run.
 */
package v.oraclecheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.project.Project2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * In oracle, schema object identifiers has to have names no longer than 30 characters.
 *
 */
public class IdentifierLengthCheck extends Validator {

	/**
	 * This is the longest allowed name: a 30-character name passes and a 31-character one is
	 * reported.
	 */
	private static final int MAX_IDENTIFIER_LENGTH = 30;
	private final Project2 project;
	
	public IdentifierLengthCheck(GeneratorSettings context, Project2 project) {
		super(context);
		this.project = project;
	}

	@Override
	public boolean validate(Component parent) {
		
		// the identifier length limit applies to Oracle only
		if (project.getDatabaseInfo(true).getDatabaseId() != 16)
			return true;
		if (!checkNames("DBTable", "Table"))
			return false;
		if (!checkNames("DBView", "View"))
			return false;
		if (!checkFKNames())
			return false;
		return true;
	}
	
	/**
	 * Checks the names of the elements of the given type and of their children.
	 */
	private boolean checkNames(String elemType, String displayType) {
		ModelElement3 tableElement;
		Iterator iter = project.getRepository().getElementsOfType(elemType);
		while(iter.hasNext()) {
			tableElement = (ModelElement3)iter.next();
			// A table or view whose own name is too long is reported before any of its children
			// are looked at.
			if(tableElement.getName().length() > MAX_IDENTIFIER_LENGTH) {				
				this.kind=displayType;
				this.name = tableElement.getName();
				element = tableElement;
				report();
				return false;
			}
			Iterator iterc = tableElement.childIterator();
			while(iterc.hasNext()) {
				ModelElement3 column = (ModelElement3)iterc.next();
				if(column.getName().length() > MAX_IDENTIFIER_LENGTH) {
					this.kind="Column";
					// Every child returned by the untyped child iterator is reported as a Column,
					// and its name is qualified by its parent, e.g. ORDERS.CUSTOMER_ID, so the
					// message points to the right table.
					this.name = tableElement.getName() + "." + column.getName();
					element = column;
					report();
					return false;
				}				
			}
		}
		return true;
	}

	private boolean checkFKNames() {
		Iterator fkIter = project.getRepository().getElementsOfType("DBForeignKey");
		while(fkIter.hasNext()) {
			ModelElement3 fk = (ModelElement3)fkIter.next();
			// Only named virtual associations are measured; null elements and elements with null
			// names are skipped rather than failing.
			if(fk != null && fk.getName() != null && OrmUtils.isVirtualAssociation(fk)) {
				if(fk.getName().length() > MAX_IDENTIFIER_LENGTH) {
					kind = "Foreign Key";
					name = fk.getName();
					element = fk;
					report();
					return false;
				}
			}            
		}
		return true;
	}
	
	private String name = "";
	private String kind = "";
	private ModelElement3 element;

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(4);
		em.setMessage(kind + " "	+ name + " identifier length exceed Oracle maximum " + 
				MAX_IDENTIFIER_LENGTH + " characters.");
		em.setElement(element);
		// Clearing the field after the element is attached to the message releases the validator's
		// reference to it.
		element = null;
		MessageBus.getInstance().post(em);		
	}

}
