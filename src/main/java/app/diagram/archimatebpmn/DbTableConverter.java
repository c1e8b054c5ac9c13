/*
 * Builds the column list of a table or view widget and stores it on the widget as ColumnSpec
 * handlers, after the base extras run. Text lines are used when present: each non-blank line
 * becomes one column, and PK and FK markers set its key flags. Without lines, the subordinate
 * shapes named by the widget's arguments are read, and each checkbox among them becomes a column.
 */
package app.diagram.archimatebpmn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import v.form.Checkbox;
import v.form.ColumnSpec;
import v.form.Script;
import v.form.Scriptable;
import v.form.Widget;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.diagram6.ConnectionPlan;

public class DbTableConverter extends BaseShapeMapper {
	@Override
	protected String getTypeName() {
		return "DBTable";
	}
	
	@Override
	protected void applyExtras(final Widget widget, final ModelRepository2 model, final Diagram2 diagram, final DiagramElement diagramElement, final ModelElement3 modelElement, final ConnectionPlan connectionPlan) {
		super.applyExtras(widget, model, diagram, diagramElement, modelElement, connectionPlan);

		Script table = (Script) widget;
		
		if (table.getLines() != null && table.getLines().length > 0) {
			String[] lines = table.getLines();

			// multiline text handling
			List normalized = new ArrayList();
			for (int i=0; i < lines.length; i++) {
				// An entry holding line breaks is split, so "id\nname" yields two columns.
				if (lines[i].indexOf('\n') != -1)
					normalized.addAll(Arrays.asList(lines[i].split("\n")));
				else
					normalized.add(lines[i]);
			}
			
			List<ColumnSpec> handlers = new ArrayList<ColumnSpec>();
			boolean primaryKey = false;
			boolean foreignKey = false;
			
			for (int i=0, c=normalized.size(); i < c; i++) {
				String line = ((String) normalized.get(i)).trim();
				
				String column = null;
				
				// a bare PK line marks the next column as primary key
				if ("PK".equals(line)) {
					primaryKey = true;
					foreignKey = false;
					// substring(2) of "PK" is empty, so the blank check below skips this line
					// without clearing primaryKey. The flag then applies to the next non-blank
					// line.
					column = line.substring(2);
				}
				else if (line.indexOf("FK") == 0) {
					primaryKey = false;
					KeyLineResult result = parseKeyLine("FK", line);
					foreignKey = result.getFlag();
					column = foreignKey ? result.getText() : line;
				}
				else if (line.startsWith("PK,FK")) {
					// primaryKey stays true even when the number is missing or zero; the whole
					// line is then the column.
					primaryKey = true;
					KeyLineResult result = parseKeyLine("PK,FK", line);
					foreignKey = result.getFlag();
					column = foreignKey ? result.getText() : line;
				}
				else {
					column = line;
				}
				
				if (column != null)
					column = column.trim();
				
				if (column == null || column.trim().equals(""))
					continue;
				
				handlers.add(new ColumnSpec(column, primaryKey, foreignKey, null));
				// Both flags are cleared after each column, so a marker affects only one column.
				primaryKey = false;
				foreignKey = false;
			}
			
			if (!handlers.isEmpty())
				table.setHandlers(handlers.toArray(new ColumnSpec[handlers.size()]));
		}
		else if (table.getArguments() != null && table.getArguments().length > 0) {
			Collection handlers = new ArrayList();
			String[] arguments = table.getArguments();
			for (int i=0; i < arguments.length; i++) {
				Widget subordinate = getShape(arguments[i]);
				if (subordinate instanceof Scriptable) {
					Scriptable column = (Scriptable) subordinate;
					column.setScript(table);
					if (column instanceof Checkbox) {
						Checkbox checkbox = (Checkbox) column;
						// The checked and read-only states fill the argument positions that the
						// text branch fills with the primary-key and foreign-key flags.
						handlers.add(new ColumnSpec(checkbox.getText(), checkbox.isChecked(), checkbox.isReadOnly(), checkbox.getGroup()));
					}												
				}
			}
			
			if (handlers.size() > 0) {
				table.setHandlers((ColumnSpec[]) handlers.toArray(new ColumnSpec[handlers.size()]));
			}
		}
	}
	
	// the prefix is followed by a number and, after a space or tab, the column text
	private KeyLineResult parseKeyLine(final String prefix, final String line) {
		KeyLineResult result = new KeyLineResult();
		String column = line.substring(prefix.length());
		
		String desc = null;
		// A space is searched first, and a tab only when the text has no space. For "FK2\tname",
		// column becomes "2" and desc "name".
		int tab = column.indexOf(' ');
		if (tab == -1)
			tab = column.indexOf('\t');
		
		if (tab != -1) {
			desc = column.substring(tab+1);
			column = column.substring(0, tab);
		}
		
		try {
			int n = Integer.parseInt(column);
			boolean flag = n > 0;
			result.setFlag(flag);
			if (flag)
				result.setText(desc);
		}
		catch (NumberFormatException e) {
		}
		
		return result;
	}
}
