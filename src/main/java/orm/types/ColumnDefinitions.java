package orm.types;

import app.ddl2.OrmUtils;
import app.model.ModelElement3;

/** The column definitions that generated mappings write for a column in one database. */
public class ColumnDefinitions {

	/** The user type the column declares for the database type (DataType2.DB_TYPES); null where it declares none. */
	public static String create(ModelElement3 column, int databaseType) {
		return column == null ? null : OrmUtils.getUserTypeName(column, databaseType);
	}
}
