/*
 * Expands a model attribute that maps to several columns into one persistent attribute node per
 * column. Each node takes its type, mapping type, nullability and column definition from that
 * column's data type, is registered back on the source attribute, and is followed by its accessor
 * in the returned array.
 */
package orm.mapping;

import java.util.ArrayList;

import app.model.DataType2;
import app.dbsettings.GeneratorSettings;
import app.model.NameUtil;
import orm.codemodel.AttributeNode;
import app.model.Item;
import app.model.Workspace2;

public class ColumnAttributeBuilder extends OrmMappingBase {
	public ColumnAttributeBuilder(GeneratorSettings settings) {
		super(settings);
	}

	// Creates one attribute and accessor for each column the given attribute is mapped to.
	public Item[] buildColumnAttributes(Workspace2 workspace, app.model.DocElement attribute) {
		ArrayList elements = new ArrayList();
		int columnCount = attribute.getColumnCount();
		for (int i = 0; i < columnCount; i++) {
			// Each name is the attribute name, an underscore and the column name without
			// backticks, so attribute "address" with column `city` gives "address_city" before
			// keyword escaping.
			String name = attribute.getName() + "_" + stripBackticks(attribute.getColumnName(i));
			AttributeNode columnAttribute = new AttributeNode(workspace);
			columnAttribute.setPersistent(true);
			columnAttribute.setName(NameUtil.escapeKeyword(context, name));
			DataType2 dataType = attribute.getColumnDataType(i);
			columnAttribute.setType(dataType.getName());
			columnAttribute.setMappingType(dataType.getMappingType());
			columnAttribute.setNullable(dataType.isNullable());
			columnAttribute.setColumnDefinition(attribute.getColumnDefinition(i), attribute.isColumnUnique(i), attribute.getColumnLength(i));
			columnAttribute.setOwner(attribute.getOwner());
			attribute.addColumnAttribute(columnAttribute);
			// Each column adds two items in this order, attribute then accessor, so a two-column
			// mapping returns an array of four.
			elements.add(columnAttribute);
			elements.add(AccessorFactory.createAccessor(workspace, columnAttribute, null, columnAttribute.getOwner()));
		}
		return (Item[]) elements.toArray(new Item[elements.size()]);
	}

	/**
	 * Strips one enclosing pair of backticks only when both the first and the last character are
	 * backticks: "`id`" becomes "id", while "`id" is returned unchanged. The name must be
	 * non-empty.
	 */
	public static String stripBackticks(String s) {
		return s.charAt(0) == '`' && s.charAt(s.length() - 1) == '`' ? s.substring(1, s.length() - 1) : s;
	}
}
