package app.columntype;

import java.awt.Component;
import java.util.Iterator;

import app.bus.MessageBus;
import app.dbsettings.GeneratorSettings;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.types.DataTypes;
import validation.base.Validator;

/**
 * Fails the generation where a column of the generated tables has no data type the generator
 * knows, and reports each such column.
 */
public class ColumnTypeValidator extends Validator {

	private ModelElement3 column;

	public ColumnTypeValidator(GeneratorSettings context) {
		super(context);
	}

	@Override
	public boolean validate(Component parentComponent) {
		boolean valid = true;
		ModelElement3[] tables = context.getTables();
		for (int i = 0; tables != null && i < tables.length; i++) {
			for (Iterator columns = tables[i].childIterator("DBColumn"); columns != null && columns.hasNext();) {
				ModelElement3 next = (ModelElement3) columns.next();
				if (DataTypes.forColumnType(next.getModelPropertyAsInt("type")) == null) {
					column = next;
					report();
					valid = false;
				}
			}
		}
		return valid;
	}

	@Override
	public void report() {
		ErrorMessage message = new ErrorMessage();
		message.setSeverity(4);
		message.setMessage("The column " + column.getParent().getName() + "." + column.getName()
				+ " has no data type.");
		MessageBus.getInstance().post(message);
	}
}
