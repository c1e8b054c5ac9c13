/*
 * Looks at every table the SchemaFilter lets through and posts a severity 3 message on the
 * MessageBus for each one that has no DBColumn children. Unlike the checks that stop at the first
 * problem, it keeps going and reports every such table. validate always returns true.
 */
package v.oraclecheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.project.Project2;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.bus.MessageBus;
import validation.base.Validator;

/**
 * Table must have at least one column defined.
 *
 */
public class TableColumnsCheck extends Validator {
	private final Project2 project;
	
	public TableColumnsCheck(GeneratorSettings context, Project2 project) {
		super(context);
		this.project = project;
	}

	@Override
	public boolean validate(Component parent) {
		Iterator iter = new FilteredIterator(project.getRepository().getElementsOfType("DBTable"), new SchemaFilter());
		if(iter == null)
			return true;
		ModelElement3 tableElement;
		while(iter.hasNext()) {
			tableElement = (ModelElement3)iter.next();
			Iterator iterc = tableElement.childIterator("DBColumn");
			// A null child iterator is treated the same as an empty one, so the table is reported.
			if(iterc == null || !iterc.hasNext()) {
				tableName = tableElement.getName();
				this.table = tableElement;
				report();
			}
		}
		return true;
	}
	
	private String tableName = "";
	private ModelElement3 table;

	@Override
	public void report() {
		ErrorMessage em = new ErrorMessage();
		em.setSeverity(3);
		em.setMessage("No columns defined in table " + tableName + ".");
		em.setElement(table);
		table = null;
		MessageBus.getInstance().post(em);		
	}

}
