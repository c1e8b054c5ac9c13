package app.model13;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Vector;

/**
 * A table of a database model: its columns in order, its indexes and keys (Table2), its check
 * constraints (NamePair of name and expression), the name of its primary key (collation) and
 * free prefix and suffix texts.
 */
public class Schema extends SchemaObject {

   private final Vector columns = new Vector();
   private final Vector tables = new Vector();
   private final Vector pairs = new Vector();
   private String collation;
   private String prefix;
   private String suffix;
   private boolean system;
   private boolean visible = true;
   private String comment;
   private String[] options;
   private Function function;
   private final Set keywords = new LinkedHashSet();

   public Schema(Database2 database) {
      super(database);
   }

   /** The columns (Column), in order; callers may reorder the list. */
   public Vector getColumns() {
      return columns;
   }

   public void addColumn(Column column) {
      columns.add(column);
   }

   /** The indexes and keys (Table2) of the table. */
   public Vector getTables() {
      return tables;
   }

   public void addTable(Table2 table) {
      tables.add(table);
   }

   public void addIndex(Table2 index) {
      addTable(index);
   }

   public Vector getPairs() {
      return pairs;
   }

   public void addPair(NamePair pair) {
      pairs.add(pair);
   }

   public String getCollation() {
      return collation;
   }

   public void setCollation(String collation) {
      this.collation = collation;
   }

   public void setPrimaryKeyName(String name) {
      setCollation(name);
   }

   public String getPrefix() {
      return prefix;
   }

   public void setPrefix(String prefix) {
      this.prefix = prefix;
   }

   public String getSuffix() {
      return suffix;
   }

   public void setSuffix(String suffix) {
      this.suffix = suffix;
   }

   /** Whether the table is temporary. */
   public boolean isSystem() {
      return system;
   }

   public void setSystem(boolean system) {
      this.system = system;
   }

   /** Whether a reverse run takes the table into the model. */
   public boolean isVisible() {
      return visible;
   }

   public void setVisible(boolean visible) {
      this.visible = visible;
   }

   public String getComment() {
      return comment;
   }

   public void setComment(String comment) {
      this.comment = comment;
   }

   public String[] getOptions() {
      return options;
   }

   public void setOptions(String[] options) {
      this.options = options;
   }

   /** The full-text index of the table, or null. */
   public Function getFunction() {
      return function;
   }

   public void setFunction(Function function) {
      this.function = function;
   }

   /** The names of the tables that this table's foreign keys reference. */
   public Set getKeywords() {
      return keywords;
   }

   public void addKeyword(String keyword) {
      keywords.add(keyword);
   }
}
