package app.dbimport;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.dbsettings.DatabaseSettings;
import app.dbsettings.GeneratorSettings;
import app.jdbc.DatabaseConnection;
import app.model.Column2;
import app.model.MemoryModelRepository;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.PropertyColumn;
import app.util.Logger;

/**
 * Reads the database tree's elements from a connection's metadata: the tables and views of the
 * connection's current catalog and schema (model type "Table"), and the columns of a table (model
 * type "Column", children of the table's element). The elements are views of the database, made
 * for the tree and not held by the repository.
 */
public class ColumnCollector {

	private final ModelRepository2 repository;

	private Column2[] collected;

	public ColumnCollector(ModelRepository2 repository, GeneratorSettings settings) {
		this.repository = repository;
	}

	/** Reads the tables and views; getCollected gives them, or null where reading failed. */
	public void collect(DatabaseSettings settings, DatabaseConnection conn) {
		collected = null;
		List<Column2> tables = new ArrayList<Column2>();
		try {
			Connection connection = conn.getConnection();
			ResultSet rs = conn.getMetaData().getTables(connection.getCatalog(), connection.getSchema(), "%",
					new String[] { "TABLE", "VIEW" });
			try {
				while (rs.next()) {
					tables.add(create("Table", rs.getString("TABLE_NAME")));
				}
			} finally {
				rs.close();
			}
			collected = tables.toArray(new Column2[tables.size()]);
		} catch (SQLException | RuntimeException ex) {
			Logger.logError(ex);
		}
	}

	public Column2[] getCollected() {
		return collected;
	}

	/**
	 * Reads the columns of the table that the element names into its "Column" children, in place
	 * of those it had; false where the database holds no such table, or reading failed.
	 */
	public boolean collectChildren(ModelElement3 element, DatabaseSettings settings, DatabaseConnection conn) {
		try {
			Connection connection = conn.getConnection();
			DatabaseMetaData metaData = conn.getMetaData();
			List<Column2> columns = new ArrayList<Column2>();
			ResultSet rs = metaData.getColumns(connection.getCatalog(), connection.getSchema(), element.getName(), "%");
			try {
				while (rs.next()) {
					Column2 column = create("Column", rs.getString("COLUMN_NAME"));
					column.setType(rs.getString("TYPE_NAME"));
					column.setLength(rs.getInt("COLUMN_SIZE"));
					column.setNullable(rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls);
					columns.add(column);
				}
			} finally {
				rs.close();
			}
			List<ModelElement3> old = new ArrayList<ModelElement3>();
			for (Iterator it = element.childIterator("Column"); it.hasNext();) {
				old.add((ModelElement3) it.next());
			}
			for (ModelElement3 column : old) {
				element.removeChild(column);
			}
			for (Column2 column : columns) {
				element.addChild(column);
			}
			return !columns.isEmpty();
		} catch (SQLException | RuntimeException ex) {
			Logger.logError(ex);
			return false;
		}
	}

	private Column2 create(String modelType, String name) {
		PropertyColumn element = new PropertyColumn((MemoryModelRepository) repository, modelType, UUID.randomUUID().toString());
		element.setNameForCreate(name);
		return element;
	}
}
