package mapping.xml;

import org.orm.ertodb.DDLGeneratorUtil;
import org.orm.ertodb.SQLReservedWordChecker;

/**
 * Wraps SQL names in backticks as the quote mode requires.
 */
public class SqlNameQuoter {
	private static String quoteIdentifier(String name) {
		if (name == null || name.length() == 0) {
			return name;
		} else if (name.startsWith("`") && name.endsWith("`")) {
			return name;
		} else {
			return new StringBuffer("`").append(name).append("`").toString();
		}
	}

	public static String formatSqlName(String name, int quoteMode) {
		// Null or empty names become null, so callers write column="null".
		if (name == null || name.length() <= 0) {
			return null;
		}

		// mode 0 quotes reserved words and invalid SQL names, mode 1 quotes every name
		switch (quoteMode) {
		case 0:
			if (SQLReservedWordChecker.getInstance().isReservedWord(name) || !DDLGeneratorUtil.isValidSQLName(name)) {
				return quoteIdentifier(name);// wrap with backticks
			} else {// return name with no backticks
				return name;
			}
		
		case 1:
			return quoteIdentifier(name);
		}
		
		// Any quote mode other than 0 or 1 leaves the name unchanged.
		return name;
	}
}
