/*
 * Walks the given tables from last to first and follows each PackageElement's ORM class detail to
 * its mapped table, inspecting every DBColumn there. A column whose generation type is neither 0
 * nor 1 has its name, parent name and element stored. If it is also its parent ClassElement's key
 * column and the type is 3, the VERSION_INSERT message is reported as a severity 4 error and
 * validation returns false.
 */
package v.ormcheck;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.model.ClassElement;
import app.model.Column;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ORMClassDetail;
import app.model.PackageElement;
import app.bus.MessageBus;
import validation.base.Validator;

public class GeneratedColumnCheck extends Validator
{
static final public int VERSION_INSERT = 0;
static final public int DEFAULT_REQUIRED = 1;
private int kind;
private String columnName;
private String tableName;
private ModelElement3 column;

public GeneratedColumnCheck(GeneratorSettings context) {
    super(context);
}

@Override
public boolean validate(Component parent)
     throws Exception
{
    ModelElement3 tables[] = context.getTables();
    if (tables != null) {
	// Elements that are not PackageElements, or that lack a class detail or mapped table, are
	// skipped.
	for (int i = tables.length - 1; i >= 0; i--) {
	    if (tables[i] instanceof PackageElement == false)
		continue;
	    PackageElement ce = (PackageElement)tables[i];
	    ORMClassDetail cd = ce.getClassDetail();
	    if (cd == null)
		continue;
	    ModelElement3 table = cd.getTable();
	    if (table == null)
		continue;
	    for (Iterator colIter = table.childIterator("DBColumn"); colIter != null && colIter.hasNext();) {
		Column c = (Column) colIter.next();
		boolean key = false;
		// A column counts as the key only when its parent is a ClassElement whose key column is
		// this same object.
		if (c.getParent() instanceof ClassElement)
		    key = ((ClassElement) c.getParent()).getKeyColumn() == c;
		int gt = c.getGenerationType();
		if (gt != 0 && gt != 1) {
		    columnName = c.getName();
		    tableName = c.getParent().getName();
		    column = c;
		    if (key && gt == 3) {
			kind = VERSION_INSERT;
			report();
			return false;
		    }
		    
		}
	    }
	}

    }
    return true;
}

@Override
public void report()
{
    ErrorMessage em = new ErrorMessage();
    em.setSeverity(4);
    if (kind == DEFAULT_REQUIRED)
	em.setMessage("Column \"" + columnName + "\" in table \"" + tableName + "\" must define default value because the generated property was set.");
    else
	em.setMessage("Version column \"" + columnName + "\" in table \"" + tableName + "\" cannot define generated as insert.");
    em.setElement(column);
    column = null;
    MessageBus.getInstance().post(em);
}
}
