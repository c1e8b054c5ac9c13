/*
 * Generates one PHP model file per Module2 at models/<name>.php, for the Doctrine_Record base
 * class of the Doctrine library. Each file holds a class header, a setTableDefinition with one
 * hasColumn call per mapped column, and a setUp with hasOne and hasMany relations. A root module
 * with children folds the columns of its depth-0 descendants into its own definition and declares
 * their discriminator values through setSubclasses. Many-to-many relations are paired across calls
 * through the joinTables map: the first side is parked, and the second side triggers
 * writeJoinModel, which writes a separate two-key join class. All text is buffered in a
 * PhpCodeWriter and written at the end; only then are the file path and model name registered with
 * the options.
 */
package app.orm.array;

import app.codegen.php.PhpCodeWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import v.orm.CodeWriter;
import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.ddl2.OrmUtils;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;
import v.orm.ChainedGenerator;
import v.orm.OrmAdapter;
import v.orm.Placeholder;
import codegen.LanguageTypeMapper;
import app.util.Logger;

public class DoctrineModelWriter extends ChainedGenerator
{
	/**
	 * Pending many-to-many relations, keyed by ref class name. An entry lives from the first
	 * side's generate call until the other side's call removes it and writes the join model, so
	 * both modules must be generated through the same instance. A relation whose other side is
	 * never generated leaves its entry here and gets no join model.
	 */
	private HashMap joinTables = new HashMap();

	public DoctrineModelWriter() {
	}

	@Override
	public void generate( GeneratorSettings settings, Item item, OrmAdapter ormAdapter, Placeholder out, ExtendedOptions options) {
		Module2 module = (Module2)item;
		String modelName = module.getName();
		String baseDir = "models";

		StringBuffer filePath = new StringBuffer();
		filePath.append(baseDir);
		filePath.append(File.separator);
		filePath.append(modelName);

		filePath.append(".php");
		// The output path is models/<name>.php under the base directory, with no schema subfolder,
		// unlike the join models.
		File outFile = new File(options.getBaseDirectory() + File.separator + filePath.toString());
		if (outFile.getParentFile().exists() == false) outFile.getParentFile().mkdirs();
		StringBuffer buf = new StringBuffer();
		PhpCodeWriter writer = new PhpCodeWriter(buf, 2, false, 1);
		writer.writeLine("<?php");

		writer.writeSeparator();
		writer.writeBlankLine();
		writer.writeNewLine();

		if (module.hasRequiredChild()) {
			writer.write("abstract ", true);
			writer.writeInline("class ");
		}
		else {
			writer.write("class ", true);
		}

		// The depth stays -1 unless a parent module exists, and -1 still leads to a
		// setTableDefinition being written.
		int depth = -1;
		writer.writeInline(modelName);
		writer.writeInline(" extends ");
		// The superclass is the parent module if there is one, otherwise the getVersion() value
		// used as a class name, otherwise Doctrine_Record.
		if (module.getParent2() != null) {
			String name = module.getParent2().getName();
			depth = module.getDepth();
			writer.writeInline(name);
		}
		else if (module.getVersion() != null) {
			writer.writeInline(module.getVersion());
		}
		else {
			writer.writeInline("Doctrine_Record");
		}

		List subclasses = null;
		// Only a root module with children gathers descendants, whose columns and discriminator
		// values are folded into this single table definition.
		if ((module.countChildren() > 0) && (module.getParent2() == null)) {
			subclasses = new ArrayList();
			collectSubclasses(module, subclasses);
		}

		writer.startBlock();

		// Depth 0 is the depth that collectSubclasses gathers into a root's definition, and a
		// module at that depth writes no setTableDefinition of its own. Depth 2 additionally calls
		// the parent's definition first.
		if (depth != 0) {
			writer.write("public function setTableDefinition()", true);
			writer.startBlock();

			if (depth == 2) {
				writer.writeIndentedLine("parent::setTableDefinition();", true);
				writer.writeNewLine();
			}

			writer.write("$this->setTableName('", true);
			// A non-empty title prefixes the table name with a dot: for example, title `sales` and
			// label `orders` give setTableName('sales.orders').
			if ((module.getTitle() != null) && (module.getTitle().length() > 0)) {
				writer.writeInline(unquote(module.getTitle()));
				writer.writeInline(".");
			}
			writer.writeInline(unquote(module.getLabel()));
			writer.writeLine("');");

			List columns = new ArrayList();
			List modules = new ArrayList();
			modules.add(module);
			if (subclasses != null) {
				modules.addAll(subclasses);
			}

			Iterator it = modules.iterator();
			while (it.hasNext())  {
				Module2 child = (Module2)it.next();
				Item[] items = child.toArray();
				for (int i = 0; i < items.length; i++) {
					Item it_ = items[i];
					if ((it_ instanceof DocElement)) {
						DocElement column = (DocElement)it_;
						// Associations with a non-zero key mode get no column here; setUp maps
						// them with local and foreign swapped.
						if ((column.isAssociation()) && (column.getKeyMode() != 0))
						{
							continue;
						}

						columns.add(column);
					}
				}
			}

			it = columns.iterator();
			while (it.hasNext()) {
				DocElement column = (DocElement)it.next();
				// One property may span several columns (getCount()), and each column yields a
				// separate hasColumn call. Associations take their type and length from the
				// referenced column at the same index.
				for (int i = 0; i < column.getCount(); i++)
				{
					String[] type;
					if (!column.isAssociation())
					{
						type = mapColumnType(column.getColumnType(), column.getPrecision());
					}
					else
					{
						type = mapColumnType(column.getColumnRef(i).getRefName(), column.getColumnLength(i));
					}

					String phpType = type[0];
					String length = type[1];
					writer.write("$this->hasColumn('", true);
					String columnName = unquote(column.getColumnName(i));
					writer.writeInline(columnName);
					String propertyName = column.getName();
					// For example, a non-association string property firstName with precision 40
					// on column first_name writes hasColumn('first_name as firstName', 'string',
					// 40, array(. Associations never get an alias.
					if ((!column.isAssociation()) && (!columnName.equals(propertyName))) {
						writer.writeInline(" as ");
						writer.writeInline(propertyName);
					}
					writer.writeInline("', '");
					writer.writeInline(phpType);
					writer.writeInline("', ");
					if (length != null) {
						writer.writeInline(length);
						writer.writeInline(", ");
					}
					writer.writeLine("array(");
					writer.incrementIndent();
					writer.incrementIndent();
					writer.write("'type' => '", true);
					writer.writeInline(phpType);
					writer.writeLine("',");
					if (length != null) {
						writer.write("'length' => ", true);
						writer.writeInline(length);
						writer.writeLine(",");
					}
					// Type-specific options: decimal adds the column's scale, string writes fixed
					// as false, and integer writes unsigned as false.
					if ("decimal".equals(phpType)) {
						writer.write("'scale' => ", true);
						writer.writeInline(String.valueOf(column.getScale()));
						writer.writeLine(",");
					}
					if ("string".equals(phpType)) {
						writer.write("'fixed' => ", true);
						writer.writeLine("false,");
					}
					if ("integer".equals(phpType)) {
						writer.write("'unsigned' => ", true);
						writer.writeLine("false,");
					}
					String defExp = column.getDefaultExpression();
					if ((defExp != null) && (defExp.length() > 0)) {
						writer.write("'default' => '", true);
						// The default is wrapped in single quotes and any embedded quotes are
						// backslash-escaped, so O'Brien becomes 'O\'Brien'. The literal '' yields
						// an empty ''.
						if (!column.getDefaultExpression().equals("''")) {
							writer.writeInline(column.getDefaultExpression().replaceAll("\\'", "\\\\'"));
						}
						writer.writeLine("',");
					}
					writer.write("'notnull' => ", true);
					writer.writeInline(String.valueOf(!column.isNullable()));
					writer.writeLine(",");
					if (column.isPrimaryKey()) {
						writer.writeIndentedLine("'primary' => true, ", true);

						boolean isAutoIncrement = true;
						// Autoincrement is written true only for a non-composite integer key whose
						// generator is not assigned. For example, a long key maps to integer and
						// qualifies, but a string key never does.
						if ((column.getGenerator().equals("assigned")) || 
							(LanguageTypeMapper.hasCompositeKey(column.getParent()))) {
							isAutoIncrement = false;
						}
						writer.write("'autoincrement' => ", true);
						writer.writeInline(String.valueOf((isAutoIncrement) && ("integer".equals(phpType))));
						writer.writeLine(",");
					}
					writer.decrementIndent();
					writer.writeIndentedLine(")", true);
					writer.decrementIndent();
					writer.writeIndentedLine(");", true);
				}
			}

			// The root declares the discriminator column once, named by getSummary() and typed
			// from getOwner() and getOrdinal(). setSubclasses then maps each gathered subclass to
			// its getDescription() value, which is quoted only for string or character owners. For
			// example, with owner integer, summary kind and a subclass Dog described as 2, this
			// writes hasColumn('kind', 'integer', 4) and 'Dog' => array('kind' => 2).
			if (subclasses != null) {
				boolean found = false;
				it = subclasses.iterator();
				while (it.hasNext()) {
					Module2 child = (Module2)it.next();
					if (child.getDepth() != 0) continue;
					// The found flag makes the column and the setSubclasses( opener appear once,
					// before the first entry, and gates the closing lines below.
					if (!found) {
						found = true;
						writer.write("$this->hasColumn('", true);
						writer.writeInline(unquote(module.getSummary()));
						writer.writeInline("', '");
						String[] type = mapColumnType(module.getOwner(), module.getOrdinal());
						String phpType = type[0];
						String length = type[1];
						writer.writeInline(phpType);
						writer.writeInline("'");
						if (length != null) {
							writer.writeInline(", ");
							writer.writeInline(length);
						}
						writer.writeLine(");");
						writer.writeNewLine();

						writer.writeIndentedLine("$this->setSubclasses(array(", true);
						writer.incrementIndent();
						writer.incrementIndent();
					}
					writer.write("'", true);
					writer.writeInline(child.getName());
					writer.writeInline("' => array('");
					writer.writeInline(unquote(module.getSummary()));
					writer.writeInline("' => ");
					if (("string".equals(module.getOwner())) || ("character".equals(module.getOwner()))) {
						writer.writeInline("'");
					}
					writer.writeInline(child.getDescription());
					if (("string".equals(module.getOwner())) || ("character".equals(module.getOwner()))) {
						writer.writeInline("'");
					}
					writer.writeLine("),");
				}

				if (found) {
					writer.decrementIndent();
					writer.writeIndentedLine(")", true);
					writer.decrementIndent();
					writer.writeIndentedLine(");", true);
				}
			}

			writer.endBlock();
		}

		// setUp covers only this module's own items; relations of the gathered subclasses are not
		// included here.
		writer.write("public function setUp()", true);
		writer.startBlock();
		writer.writeIndentedLine("parent::setUp();", true);

		Item[] columns = module.toArray();
		for (int i = 0; i < columns.length; i++) {
			Item column = columns[i];
			if ((column instanceof DocElement))
			{
				DocElement property = (DocElement)column;
				if (!property.isAssociation()) {
					continue;
				}
				writer.write("$this->hasOne('", true);
				writer.writeInline(simpleName(property.getTargetName()));
				writer.writeInline(" as ");
				writer.writeInline(property.getName());
				writer.writeLine("', array(");
				writer.incrementIndent();
				writer.incrementIndent();
				writer.write("'local' => '", true);
				String local = unquote(property.getColumnName(0));
				String foreign = unquote(property.getForeignColumn(0));
				// Key mode 0 maps local to this property's own column and foreign to the
				// referenced one; any other mode swaps them.
				if (property.getKeyMode() == 0) {
					writer.writeInline(local);
				}
				else {
					writer.writeInline(foreign);
				}
				writer.writeLine("', ");
				writer.write("'foreign' => '", true);
				if (property.getKeyMode() == 0) {
					writer.writeInline(foreign);
				}
				else {
					writer.writeInline(local);
				}
				writer.writeLine("'");
				writer.decrementIndent();
				writer.writeIndentedLine(")", true);
				writer.decrementIndent();
				writer.writeIndentedLine(");", true);
			}
			else {
				if (!(column instanceof TableSpec)) continue;
				TableSpec relation = (TableSpec)column;

				writer.write("$this->hasMany('", true);
				writer.writeInline(simpleName(relation.getTableName()));
				writer.writeInline(" as ");
				writer.writeInline(relation.getName());
				writer.writeLine("', array(");
				writer.incrementIndent();
				writer.incrementIndent();
				// Multiplicity types above 1 become many-to-many through refClass; anything else
				// becomes a one-to-many from the local key to the relation's column. Only the
				// first key column is used.
				if (OrmUtils.getMultiplicityType(relation.getMultiplicity()) > 1) {
					writer.write("'local' => '", true);
					writer.writeInline(unquote(relation.getColumnAt(0)));
					writer.writeLine("', ");
					writer.write("'foreign' => '", true);
					writer.writeInline(unquote(relation.getForeignKey(0)));
					writer.writeLine("', ");
					writer.write("'refClass' => '", true);
					writer.writeInline(unquote(relation.getRefClassName()));
					// the join model is written once both sides of the relation have been seen
					JoinTableInfo joinTable = (JoinTableInfo)this.joinTables.remove(relation.getRefClassName());
					if (joinTable == null) {
						joinTable = new JoinTableInfo();
						joinTable.tableName = unquote(relation.getRefClassName());
						joinTable.rightModel = module;
						joinTable.rightRelation = relation;
						this.joinTables.put(relation.getRefClassName(), joinTable);
					}
					else {
						joinTable.leftModel = module;
						joinTable.leftRelation = relation;
						writeJoinModel(joinTable, settings, options);
					}
				}
				else {
					writer.write("'local' => '", true);
					writer.writeInline(unquote(relation.getLocalKey(0)));
					writer.writeLine("', ");
					writer.write("'foreign' => '", true);
					writer.writeInline(unquote(relation.getColumnAt(0)));
				}
				writer.writeLine("'");
				writer.decrementIndent();
				writer.writeIndentedLine(")", true);
				writer.decrementIndent();
				writer.writeIndentedLine(");", true);
			}
		}
		writer.endBlock();

		writer.endBlock();
		writer.writeLine("?>");
		try {
			// Write errors and open failures are logged and return without registering.
			FileOutputStream fos = new FileOutputStream(outFile);
			try {
				// getBytes() encodes the text with the platform default charset.
				fos.write(buf.toString().getBytes());
			}
			finally
			{
				fos.close();
			}
			// Registration happens only after a complete write, so a failed write leaves nothing
			// registered.
			options.registerGeneratedFile(filePath.toString());
			options.registerModelName(modelName);
		}
		catch (Throwable e) {
			Logger.log(e);
			return;
		}
	}

	/**
	 * Keeps the text after the last dot: for example, app.model.Customer gives Customer, and a
	 * name without a dot is returned unchanged.
	 */
	private String simpleName(String name) {
		int index = name.lastIndexOf('.');
		if (index == -1) {
			return name;
		}
		return name.substring(index + 1);
	}

	/**
	 * Walks the children depth-first in pre-order, keeping only those of depth 0. A child with any
	 * other depth is skipped together with its whole subtree.
	 */
	private void collectSubclasses(Module2 module, List list) {
		Iterator it = module.iterateChildren();
		while (it.hasNext()) {
			Module2 child = (Module2)it.next();
			if (child.getDepth() != 0)
				continue;
			list.add(child);
			collectSubclasses(child, list);
		}
	}

	private void writeJoinModel(JoinTableInfo table, GeneratorSettings settings, ExtendedOptions buildOptions) {
		String baseDir = "models";

		StringBuffer filePath = new StringBuffer();
		filePath.append(baseDir);
		filePath.append(File.separator);
		// The schema comes from the left model, the one generated second. Its dots become
		// directory separators: for example, schema a.b gives models/a/b/<table>.php and the
		// registered name a.b.<table>.
		String schema = table.leftModel.getSchemaName();
		if (schema != null) {
			filePath.append(schema.replace('.', File.separatorChar));
			filePath.append(File.separator);
		}
		filePath.append(table.tableName);
		filePath.append(".php");
		File outFile = new File(buildOptions.getBaseDirectory() + File.separator + filePath.toString());
		if (outFile.getParentFile().exists() == false) outFile.getParentFile().mkdirs();
		StringBuffer buf = new StringBuffer();
		PhpCodeWriter writer = new PhpCodeWriter(buf, 2, false, 1);
		writer.writeLine("<?php");

		writer.writeSeparator();
		writer.writeBlankLine();
		writer.writeNewLine();
		writer.write("class ", true);
		writer.writeInline(table.tableName);
		writer.writeInline(" extends Doctrine_Record");
		writer.startBlock();

		writer.write("public function setTableDefinition()", true);
		writer.startBlock();
		DocElement leftId = findPrimaryKey(table.leftModel);
		// findPrimaryKey returns null for a module without a primary key, and the join model is
		// then not written.
		DocElement rightId = findPrimaryKey(table.rightModel);
		if ((leftId == null) || (rightId == null)) {
			Logger.log(new IllegalArgumentException("No primary key for join model " + table.tableName));
			return;
		}

		writer.write("$this->setTableName('", true);
		writer.writeInline(table.tableName);
		writer.writeLine("');");

		// Both columns are declared primary, giving the join table a composite key. Each column is
		// named by one relation's first column and typed like the primary key of that relation's
		// model.
		writer.write("$this->hasColumn('", true);
		writer.writeInline(unquote(table.leftRelation.getColumnAt(0)));
		String[] type = mapColumnType(leftId.getColumnType(), leftId.getPrecision());
		String phpType = type[0];
		String length = type[1];
		writer.writeInline("', '");
		writer.writeInline(phpType);
		writer.writeInline("', ");
		if (length != null) {
			writer.writeInline(length);
			writer.writeInline(", ");
		}
		writer.writeLine("array(");
		writer.incrementIndent();
		writer.incrementIndent();
		writer.writeIndentedLine("'primary' => true", true);
		writer.decrementIndent();
		writer.writeIndentedLine(")", true);
		writer.decrementIndent();
		writer.writeIndentedLine(");", true);

		writer.write("$this->hasColumn('", true);
		writer.writeInline(unquote(table.rightRelation.getColumnAt(0)));
		type = mapColumnType(rightId.getColumnType(), rightId.getPrecision());
		phpType = type[0];
		length = type[1];
		writer.writeInline("', '");
		writer.writeInline(phpType);
		writer.writeInline("', ");
		if (length != null) {
			writer.writeInline(length);
			writer.writeInline(", ");
		}

		writer.writeLine("array(");
		writer.incrementIndent();
		writer.incrementIndent();
		writer.writeIndentedLine("'primary' => true", true);
		writer.decrementIndent();
		writer.writeIndentedLine(")", true);
		writer.decrementIndent();
		writer.writeIndentedLine(");", true);

		writer.endBlock();

		writer.endBlock();
		writer.writeLine("?>");

		try {
			FileOutputStream fos = new FileOutputStream(outFile);
			try {
				fos.write(buf.toString().getBytes());
			}
			finally
			{
				fos.close();
			}
			buildOptions.registerGeneratedFile(filePath.toString());
			if (schema != null)
				buildOptions.registerModelName(new StringBuffer(schema).append(".").append(table.tableName).toString());
			else
				buildOptions.registerModelName(table.tableName);
		}
		catch (Throwable e) {
			Logger.log(e);
			return;
		}
	}

	/**
	 * Strips one pair of surrounding backticks, so `order` becomes order. Null, and values lacking
	 * a backtick at either end, pass through unchanged.
	 */
	private String unquote(String value) {
		if (value == null) return null;
		if ((value.startsWith("`")) && (value.endsWith("`"))) {
			return value.substring(1, value.length() - 1);
		}
		return value;
	}

	/**
	 * Returns the first direct DocElement flagged as a primary key, or null if there is none.
	 */
	private DocElement findPrimaryKey(Module2 module) {
		Item[] items = module.toArray();
		for (int i = 0; i < items.length; i++) {
			Item item = items[i];
			if ((item instanceof DocElement)) {
				DocElement property = (DocElement)item;
				if (property.isPrimaryKey()) {
					return property;
				}
			}
		}
		return null;
	}

	/**
	 * Returns {phpType, length}. The length defaults to the precision as text, even when that is
	 * 0. Fixed-size integers get byte sizes (byte 1, short 2, integer 4, long 8); booleans,
	 * floats, doubles and dates get no length; character becomes a one-character string. Unknown
	 * types pass through with their precision. For example, (long, 19) gives {integer, 8} and
	 * (string, 255) gives {string, 255}.
	 */
	private String[] mapColumnType(String columnType, int precision) {
		String phpType = columnType;
		String length = String.valueOf(precision);

		if ("boolean".equals(phpType)) {
			phpType = "boolean";
			length = null;
		}
		else if ("Boolean".equals(phpType)) {
			phpType = "boolean";
			length = null;
		}
		else if ("double".equals(phpType)) {
			phpType = "float";
			length = null;
		}
		else if ("float".equals(phpType)) {
			phpType = "float";
			length = null;
		}
		else if ("byte".equals(phpType)) {
			phpType = "integer";
			length = "1";
		}
		else if ("boolean".equals(phpType)) {
			phpType = "integer";
			length = "1";
		}
		else if ("short".equals(phpType)) {
			phpType = "integer";
			length = "2";
		}
		else if ("integer".equals(phpType)) {
			length = "4";
		}
		else if ("long".equals(phpType)) {
			phpType = "integer";
			length = "8";
		}
		else if ("character".equals(phpType)) {
			phpType = "string";
			length = "1";
		}
		else if ("date".equals(phpType)) {
			length = null;
		}
		return new String[] { phpType, length };
	}
}
