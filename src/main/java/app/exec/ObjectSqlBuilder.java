/*
 * Turns a selection of model elements into generated data-access code for one target language,
 * with one method for each statement kind. Each generate method first splits the selection into
 * tables and columns with collectTablesAndColumns from the base class. It then picks a branch by
 * how many tables were found and whether any columns were picked. Finally it passes name arrays
 * and matching sqlType arrays to the SqlStatementParser that getGenerator obtains. Any selection
 * shape outside these branches yields an empty string.
 */
package app.exec;

import java.util.ArrayList;

import app.main.SqlStatementParser;
import app.model.ModelElement3;

/**
 * SQL builder for object-centric queries (INSERT/UPDATE/SELECT etc.).
 */
public class ObjectSqlBuilder extends ModelQueryBase {
	public ObjectSqlBuilder(ProjectController ctrl) {
		super(ctrl);
	}

	@Override
	public String generateCreate(int language, ModelElement3[] sel) {
		ArrayList<ModelElement3> tables = new ArrayList<>();
		ArrayList<ModelElement3> lines = new ArrayList<>();
		collectTablesAndColumns(sel, tables, lines);
		if (tables.size() == 1) {
			String table = tables.get(0).getName();
			if (lines.size() == 0) {
				ArrayList<ModelElement3> cols = collectColumns(tables.get(0), true, true, true);
				String[] names = getNames(cols);
				int[] types = getSqlTypes(cols);
				return getGenerator(language).buildSelectReader(names, types, table);
			} else {
				String[] colNames = getNames(lines);
				int[] colTypes = getSqlTypes(lines);
				return getGenerator(language).buildSelectReader(colNames, colTypes, table);
			}
		} else if (tables.size() > 1) {
			String[] tabNames = getNames(tables);
			ArrayList<ModelElement3> linkCols = new ArrayList<>();
			ArrayList<ModelElement3> keyCols = new ArrayList<>();
			collectReferencingColumns(tables, linkCols, keyCols);
			ArrayList<ModelElement3> allCols = new ArrayList<>();
			for (int i = 0; i < sel.length; i++) {
				ModelElement3 elem = sel[i];
				String type = elem.getModelType();
				if (type.equals("Table")) {
					allCols.addAll(collectColumns(elem, true, true, true));
				}
			}
			// Add Lines from selection.
			allCols.addAll(lines);
			// Names are qualified with their table because several tables are read at once, so the
			// same column name may occur in more than one of them.
			boolean prependTableName = true;
			return getGenerator(language).buildSelectQueryReader(tabNames, getNames(allCols, prependTableName), getSqlTypes(allCols),
					getNames(keyCols, true), getNames(linkCols, true));
		}
		// Reached only when no table was collected.
		return "";
	}

	@Override
	public String generateInsert(int language, ModelElement3[] sel) {
		ArrayList<ModelElement3> tables = new ArrayList<>();
		ArrayList<ModelElement3> lines = new ArrayList<>();
		collectTablesAndColumns(sel, tables, lines);
		if (tables.size() == 1) {
			String table = tables.get(0).getName();
			if (lines.size() == 0) {
				ArrayList<ModelElement3> cols = collectColumns(tables.get(0), true, true, true);
				return getGenerator(language).buildExecuteStatement(table, getNames(cols), getSqlTypes(cols));
			} else {
				String[] colNames = getNames(lines);
				return getGenerator(language).buildExecuteStatement(table, colNames, getSqlTypes(lines));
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
				boolean includePk = true;
				// The flag variables are reused and flipped here, so attrs above must be collected
				// before this point or it would get the key set too.
				includeUpdates = false;
				includeLinks = true;
				ArrayList<ModelElement3> pks = collectColumns(tables.get(0), includePk, includeUpdates, includeLinks);
				return getGenerator(script).buildExecuteWithCriteria(getNames(pks), getSqlTypes(pks), tabName, getNames(attrs), getSqlTypes(attrs));
			} else {
				String[] colsNames = getNames(lines);
				return getGenerator(script).buildExecuteWithCriteria(colsNames, getSqlTypes(lines), tabName, getNames(attrs), getSqlTypes(attrs));
			}
		}
		return "";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String generateDelete(int flags, ModelElement3[] sel) {
		ArrayList<ModelElement3> tables = new ArrayList<>();
		ArrayList<ModelElement3> lines = new ArrayList<>();
		collectTablesAndColumns(sel, tables, lines);
		if (tables.size() == 1) {
			String tabName = tables.get(0).getName();
			if (lines.size() == 0) {
				ArrayList<ModelElement3> cols = collectColumns(tables.get(0), false, true, false);
				return getGenerator(flags).buildDeleteStatement(getNames(cols), getSqlTypes(cols), tabName);
			} else {
				String[] colsNames = getNames(lines);
				return getGenerator(flags).buildDeleteStatement(colsNames, getSqlTypes(lines), tabName);
			}
		}
		return "";
	}

	/**
	 * Reads the sqlType property of each element in list order, so index i lines up with index i
	 * of getNames for the same list; an empty list gives an empty array.
	 */
	private int[] getSqlTypes(ArrayList<ModelElement3> list) {
		int[] types = new int[list.size()];
		int idx = 0;
		for (ModelElement3 next : list) {
			types[idx++] = next.getModelPropertyAsInt("sqlType");
		}
		return types;
	}

	/**
	 * No caching here: ProjectController.getCodeBuilder builds a new JdbcStatementGenerator on
	 * every call.
	 */
	protected SqlStatementParser getGenerator(int flags) {
		return project.getCodeBuilder(flags);
	}
}
