package app.naming;

/**
 * Forms the column name of an identity key attribute: the words of the attribute name in upper
 * case, joined by underscores ("orderId" gives "ORDER_ID").
 */
public class ColumnNameFormatter {

	public String formatName(String name) {
		if (name == null)
			return null;
		StringBuilder column = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (Character.isUpperCase(c) && i > 0 && Character.isLowerCase(name.charAt(i - 1)))
				column.append('_');
			column.append(Character.toUpperCase(c));
		}
		return column.toString();
	}
}
