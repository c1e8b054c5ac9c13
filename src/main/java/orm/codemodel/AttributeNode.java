package orm.codemodel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.DataType2;
import app.model.Workspace2;

/**
 * A persistent attribute of a generated type: its type and mapping type, nullability, length,
 * id generator (one per table where the attribute spans several tables) and the columns it is
 * mapped to. Each column definition set on it adds one column, named after the attribute at that
 * time; the per-column attributes built from them are kept as its column attributes.
 */
public class AttributeNode extends FieldNode {
	private boolean persistent;
	private boolean nullable;
	private int length;
	private String idGenerator;
	private final Map<String, String> idGenerators = new HashMap<String, String>();
	private final Map<String, String> generatorParameters = new HashMap<String, String>();
	private String sqlTypeName;
	private String mappingType;
	private String userType;
	private final List<ColumnEntry> columns = new ArrayList<ColumnEntry>();
	private final List<AttributeNode> columnAttributes = new ArrayList<AttributeNode>();

	private static final class ColumnEntry {
		final String name;
		final DataType2 dataType;
		final String definition;
		final boolean unique;
		final int length;

		ColumnEntry(String name, DataType2 dataType, String definition, boolean unique, int length) {
			this.name = name;
			this.dataType = dataType;
			this.definition = definition;
			this.unique = unique;
			this.length = length;
		}
	}

	public AttributeNode(Workspace2 workspace) {
		super(workspace);
	}

	public boolean isPersistent() {
		return persistent;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public boolean isNullable() {
		return nullable;
	}

	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public String getIdGenerator() {
		return idGenerator;
	}

	public void setIdGenerator(String idGenerator) {
		this.idGenerator = idGenerator;
	}

	/** The generator for the given table, or the attribute's own where the table has none. */
	public String getIdGenerator(String tableName) {
		String generator = idGenerators.get(tableName);
		return generator != null ? generator : idGenerator;
	}

	public void putIdGenerator(String tableName, String generator) {
		idGenerators.put(tableName, generator);
	}

	public String getGeneratorParameter(String tableName) {
		return generatorParameters.get(tableName);
	}

	public void putGeneratorParameter(String tableName, String parameter) {
		generatorParameters.put(tableName, parameter);
	}

	public String getSqlTypeName() {
		return sqlTypeName;
	}

	public void setSqlTypeName(String sqlTypeName) {
		this.sqlTypeName = sqlTypeName;
	}

	public String getMappingType() {
		return mappingType;
	}

	public void setMappingType(String mappingType) {
		this.mappingType = mappingType;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	/** Adds the column this attribute is mapped to: its definition, uniqueness and length. */
	public void setColumnDefinition(String definition, boolean unique, int length) {
		DataType2 dataType = new DataType2(getType(), 0, length);
		columns.add(new ColumnEntry(getName(), dataType, definition, unique, length));
	}

	public int getColumnCount() {
		return columns.size();
	}

	public String getColumnName(int index) {
		return columns.get(index).name;
	}

	public DataType2 getColumnDataType(int index) {
		return columns.get(index).dataType;
	}

	public String getColumnDefinition(int index) {
		return columns.get(index).definition;
	}

	public boolean isColumnUnique(int index) {
		return columns.get(index).unique;
	}

	public int getColumnLength(int index) {
		return columns.get(index).length;
	}

	public void addColumnAttribute(AttributeNode columnAttribute) {
		columnAttributes.add(columnAttribute);
	}

	public List<AttributeNode> getColumnAttributes() {
		return columnAttributes;
	}
}
