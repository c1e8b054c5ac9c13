package app.model13;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * A column of a table. Flag bits: 1 primary key, 2 foreign key, 4 unique, 8 indexed. The length
 * holds the JDBC type (java.sql.Types), the ordinal the size, the precision the position in the
 * table, the default value the data-source type name and the data type the default expression.
 * The column definitions (ColumnDef) are the foreign-key references of the column.
 */
public class Column {

   private final Database2 database;
   private Schema table;
   private String name;
   private String typeName;
   private boolean nullable = true;
   private NamePair pair;
   private String dataType;
   private String defaultValue;
   private String comment;
   private int length;
   private int ordinal;
   private int scale;
   private String collation;
   private boolean caseSensitive;
   private int flags;
   private String alias;
   private int precision;
   private String remarks;
   private String defaultClause;
   private short position;
   private int minValue = -1;
   private int maxValue = -1;
   private int kind;
   private boolean hidden;
   private int generated;
   private final List<ColumnDef> columnDefs = new ArrayList<ColumnDef>();
   private final Vector annotations = new Vector();

   public Column(Database2 database) {
      this.database = database;
   }

   public Database2 getDatabase() {
      return database;
   }

   public Schema getTable() {
      return table;
   }

   public void setTable(Schema table) {
      this.table = table;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getTypeName() {
      return typeName;
   }

   public void setTypeName(String typeName) {
      this.typeName = typeName;
   }

   public boolean isNullable() {
      return nullable;
   }

   public void setNullable(boolean nullable) {
      this.nullable = nullable;
   }

   /** The name and expression of a computed column, or null. */
   public NamePair getPair() {
      return pair;
   }

   public void setPair(NamePair pair) {
      this.pair = pair;
   }

   public String getDataType() {
      return dataType;
   }

   public void setDataType(String dataType) {
      this.dataType = dataType;
   }

   public String getDefaultValue() {
      return defaultValue;
   }

   public void setDefaultValue(String defaultValue) {
      this.defaultValue = defaultValue;
   }

   public String getComment() {
      return comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public int getLength() {
      return length;
   }

   public void setLength(int length) {
      this.length = length;
   }

   public int getOrdinal() {
      return ordinal;
   }

   public void setOrdinal(int ordinal) {
      this.ordinal = ordinal;
   }

   public int getScale() {
      return scale;
   }

   public void setScale(int scale) {
      this.scale = scale;
   }

   public String getCollation() {
      return collation;
   }

   public boolean isCaseSensitive() {
      return caseSensitive;
   }

   public void setCollation(String collation, boolean caseSensitive) {
      this.collation = collation;
      this.caseSensitive = caseSensitive;
   }

   public int getFlags() {
      return flags;
   }

   public void setFlags(int flags) {
      this.flags = flags;
   }

   public boolean isPrimaryKey() {
      return (flags & 1) != 0;
   }

   /** Whether the column is part of a foreign key (bit 2), whose references are its column definitions. */
   public boolean isUnique() {
      return (flags & 2) != 0;
   }

   public String getAlias() {
      return alias;
   }

   public void setAlias(String alias) {
      this.alias = alias;
   }

   public int getPrecision() {
      return precision;
   }

   public void setPrecision(int precision) {
      this.precision = precision;
   }

   public String getRemarks() {
      return remarks;
   }

   public void setRemarks(String remarks) {
      this.remarks = remarks;
   }

   public String getDefaultClause() {
      return defaultClause;
   }

   public void setDefaultClause(String defaultClause) {
      this.defaultClause = defaultClause;
   }

   public short getPosition() {
      return position;
   }

   public void setPosition(short position) {
      this.position = position;
   }

   /** The seed of an identity column; -1 when there is none. */
   public int getMinValue() {
      return minValue;
   }

   public void setMinValue(int minValue) {
      this.minValue = minValue;
   }

   /** The increment of an identity column; -1 when there is none. */
   public int getMaxValue() {
      return maxValue;
   }

   public void setMaxValue(int maxValue) {
      this.maxValue = maxValue;
   }

   public int getKind() {
      return kind;
   }

   public void setKind(int kind) {
      this.kind = kind;
   }

   public boolean isHidden() {
      return hidden;
   }

   public void setHidden(boolean hidden) {
      this.hidden = hidden;
   }

   /** How the database generates the column's value, as its metadata codes it (0 not at all). */
   public int getGenerated() {
      return generated;
   }

   public void setGenerated(int generated) {
      this.generated = generated;
   }

   public boolean isIndexed() {
      return (flags & 8) != 0;
   }

   public void setIndexed(boolean indexed) {
      flags = indexed ? flags | 8 : flags & ~8;
   }

   /** The foreign-key references of the column; an empty array when it has none. */
   public ColumnDef[] getColumnDefs() {
      return columnDefs.toArray(new ColumnDef[columnDefs.size()]);
   }

   public void addColumnDef(ColumnDef columnDef) {
      columnDefs.add(columnDef);
   }

   public void removeColumnDef(ColumnDef columnDef) {
      columnDefs.remove(columnDef);
   }

   public Vector getAnnotations() {
      return annotations;
   }

   public void addAnnotation(TaggedValueSpec annotation) {
      annotations.add(annotation);
   }
}
