/*
 * Turns a selection of model elements into SQL text through the CodeTemplates handler that the
 * controller caches for each language. Each generate method splits the selection with
 * collectTablesAndColumns, then chooses a template call from the table count and whether columns
 * were picked. Only generateCreate handles several tables, by building a join. Unhandled selection
 * shapes give an empty string. generateSelect and createDropScript both return a drop statement
 * for a lone selected table.
 */
package app.exec;

import java.util.ArrayList;
import java.util.Arrays;

import app.main.CodeTemplates;
import app.model.ModelElement3;

/**
 * SQL builder for table-based queries (INSERT/UPDATE/SELECT etc.).
 */
public class TableSqlBuilder extends ModelQueryBase {
	public TableSqlBuilder(ProjectController ctrl) {
		super(ctrl);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String generateCreate(int script, ModelElement3[] sel) {
		ArrayList<ModelElement3> tables = new ArrayList<>();
		ArrayList<ModelElement3> lines = new ArrayList<>();
		collectTablesAndColumns(sel, tables, lines);
		if (tables.size() == 1) {
			String table = tables.get(0).getName();
			if (lines.size() == 0) {
				return getGenerator(script).selectAll(table);
			} else {
				String[] cols = getNames(lines);
				return getGenerator(script).selectColumns(cols, table);
			}
		} else if (tables.size() > 1) {
			String[] tabNames = getNames(tables);
			String[] formatted = getNames(lines, true);
			ArrayList<ModelElement3> linkCols = new ArrayList<>();
			ArrayList<ModelElement3> keyCols = new ArrayList<>();
			collectReferencingColumns(tables, linkCols, keyCols);
			ArrayList<String> allNames = new ArrayList<>();
			for (int i = 0; i < sel.length; i++) {
				ModelElement3 elem = sel[i];
				String type = elem.getModelType();
				if (type.equals("Table")) {
					allNames.add(elem.getName() + ".*");
				}
			}
			// Add Lines from selection.
			allNames.addAll(Arrays.asList(formatted));
			return getGenerator(script).selectJoin(tabNames, allNames.toArray(new String[allNames.size()]), getNames(keyCols, true),
					getNames(linkCols, true));
		}
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String generateInsert(int script, ModelElement3[] sel) {
		ArrayList<ModelElement3> tables = new ArrayList<>();
		ArrayList<ModelElement3> lines = new ArrayList<>();
		collectTablesAndColumns(sel, tables, lines);
		if (tables.size() == 1) {
			String tabName = tables.get(0).getName();
			if (lines.size() == 0) {
				ArrayList<ModelElement3> attrs = collectColumns(tables.get(0), true, true, true);
				return getGenerator(script).insert(tabName, getNames(attrs));
			} else {
				String[] colsNames = getNames(lines);
				return getGenerator(script).insertInto(colsNames, tabName);
			}
		}
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String generateUpdate(int script, ModelElement3[] sel) {
		ArrayList<ModelElement3> tables = new ArrayList<>();
		ArrayList<ModelElement3> lines = new ArrayList<>();
		collectTablesAndColumns(sel, tables, lines);
		if (tables.size() == 1) {
			String tabName = tables.get(0).getName();
			boolean includeKeys = false;
			boolean includeUpdates = true;
			boolean includeLinks = false;
			ArrayList<ModelElement3> attrs = collectColumns(tables.get(0), includeKeys, includeUpdates, includeLinks);
			if (lines.size() == 0) {
				includeKeys = true;
				includeUpdates = false;
				includeLinks = true;
				ArrayList<ModelElement3> pkCols = collectColumns(tables.get(0), includeKeys, includeUpdates, includeLinks);
				return getGenerator(script).update(tabName, getNames(attrs), getNames(pkCols));
			} else {
				String[] colsNames = getNames(lines);
				return getGenerator(script).updateSet(colsNames, tabName, getNames(attrs));
			}
		}
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String generateDelete(int script, ModelElement3[] sel) {
		ArrayList<ModelElement3> tables = new ArrayList<>();
		ArrayList<ModelElement3> lines = new ArrayList<>();
		collectTablesAndColumns(sel, tables, lines);
		if (tables.size() == 1) {
			String tabName = tables.get(0).getName();
			if (lines.size() == 0) {
				ArrayList<ModelElement3> attrs = collectColumns(tables.get(0), false, true, false);
				return getGenerator(script).delete(tabName, getNames(attrs));
			} else {
				String[] colsNames = getNames(lines);
				return getGenerator(script).deleteWhere(colsNames, tabName);
			}
		}
		return "";
	}

	/**
	 * Builds a statement for a single selected table.
	 */
	public String generateSelect(int language, ModelElement3[] sel) {
		// Only a selection of exactly one element whose model type is Table produces text; a table
		// plus columns, or two tables, returns an empty string.
		if (sel.length == 1 && sel[0].getModelType().equals("Table")) {
			return getGenerator(language).dropTable(sel[0].getName());
		}
		return "";
	}

	/**
	 * The drop statement of a single selected table, as generateSelect builds it.
	 */
	public String createDropScript(int language, ModelElement3[] sel) {
		return generateSelect(language, sel);
	}

	/**
	 * Goes through getLanguageHandler, so consecutive calls with the same flags share one cached
	 * handler instead of building a new one each time.
	 */
	protected CodeTemplates getGenerator(int flags) {
		return project.getLanguageHandler(flags);
	}
}
