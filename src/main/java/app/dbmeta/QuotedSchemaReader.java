/*
 * Unquotes single-quoted SQL string values, where the base reader returns names unchanged.
 */
package app.dbmeta;

import app.jdbc.DatabaseConnection;
import app.model13.Database2;
import app.model13.Schema;

public class QuotedSchemaReader extends SchemaReader
{
	public QuotedSchemaReader(Database2 database, Schema schema, DatabaseConnection connection)
	{
		super(database, schema, connection);
	}

	@Override
	public String unquoteString(String name)
	{
		String newName = name;
		// A value like 'it''s' becomes it's; a lone quote or unquoted text is returned as is.
		if (newName != null && newName.length() > 1 && newName.startsWith("'") && newName.endsWith("'"))
		{
			newName = newName.substring(1, newName.length() - 1);
			newName = newName.replaceAll("''", "'");
		}
		return newName;
	}
}
