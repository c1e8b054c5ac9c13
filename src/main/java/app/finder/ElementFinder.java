/*
 * Provides lookups and copies over the schema model: finding tables in a database's object list
 * and finding columns, column definitions and links within a table, and copying one table or
 * column into another. Each search walks its collection in order and stops at the first match,
 * returning null when nothing matches. Table names compare ignoring case, while column, definition
 * and link names compare exactly. The constructor is private, so callers share the instance from
 * getInstance.
 */
package app.finder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import app.model13.Column;
import app.model13.ColumnDef;
import app.model13.Database2;
import app.model13.Schema;
import app.model13.Table2;
import app.model13.TaggedValueSpec;

public class ElementFinder {

   /**
    * Created on the first getInstance call and reused afterwards.
    */
   private static ElementFinder instance;

   private ElementFinder() {
   }

   public static ElementFinder getInstance() {
      if(instance == null) {
         instance = new ElementFinder();
      }
      return instance;
   }

   /**
    * Objects that are not tables are skipped. A null or empty category matches any catalog;
    * otherwise the catalog must equal it exactly. The name must not be null, since
    * equalsIgnoreCase is called on it.
    */
   public Schema findPageByNameAndKind(Database2 pdm, String category, String name) {
      Vector items = pdm.getObjects();
      if(items.isEmpty()) {
         return null;
      }
      Schema table = null;
      Iterator it = items.iterator();
      while(it.hasNext() && table == null) {
         Object item = it.next();
         if(! (item instanceof Schema)) {
            continue;
         }
         Schema table3 = (Schema)item;
         if(name.equalsIgnoreCase(table3.getSchemaName())
                && (category == null || category.length() == 0 || category.equals(table3.getCatalog()))) {
            table = table3;
         }
      }
      return table;
   }

   /**
    * Like findPageByNameAndKind with no category: returns the first table whose schema name
    * matches, ignoring case.
    */
   public Schema findPageByName(Database2 pdm, String name) {
      Vector items = pdm.getObjects();
      if(items.isEmpty()) {
         return null;
      }
      Schema table = null;
      Iterator it = items.iterator();

      while(it.hasNext() && table == null) {
         Object item = it.next();
         if(! (item instanceof Schema)) {
            continue;
         }
         Schema table3 = (Schema)item;
         if(name.equalsIgnoreCase(table3.getSchemaName())) {
            table = table3;
         }
      }
      return table;
   }

   /**
    * Matches column names case-sensitively, unlike the table lookups, and returns the first of any
    * duplicates.
    */
   public Column findItemByName(Schema table, String name) {
      Vector items = table.getColumns();
      if(items.isEmpty()) {
         return null;
      }
      Column column = null;
      Iterator it = items.iterator();

      while(it.hasNext() && column == null) {
         Column column3 = (Column)it.next();
         if(name.equals(column3.getName())) {
            column = column3;
         }
      }
      return column;
   }

   public ColumnDef findAttributeByName(Column column, String name) {
      ColumnDef found = null;
      ColumnDef[] items = column.getColumnDefs();
      // A null definition array counts as empty, so the result is then null.
      int n = items != null ? items.length : 0;
      for(int i=0; found == null && i<n; ++i) {
         if(name.equals(items[i].getName())) {
            found = items[i];
         }
      }
      return found;
   }
   
   /**
    * Searches each table's links in database order and returns the first link with that name,
    * without saying which table held it.
    */
   public Table2 findLinkInPages(String name, Database2 pdm) {
      Table2 link = null;
      Vector items = pdm.getObjects();
      if(items.isEmpty()) {
         return null;
      }
      Iterator it = items.iterator();
      while(it.hasNext() && link==null) {
         Object item = it.next();
         if(! (item instanceof Schema)) {
            continue;
         }
         link = findLinkByName((Schema)item, name);
      }
      return link;
   }

   public Table2 findLinkByName(Schema table, String name) {
      Table2 link = null;
      Iterator it = table.getTables().iterator();
      while(it.hasNext() && link==null) {
         Table2 link2 = (Table2)it.next();
         if(name.equals(link2.getName())) {
            link = link2;
         }
      }
      return link;
   }

   /**
    * Returns the table rather than the link, which is how FieldAction finds its target in table
    * mode.
    */
   public Schema findPageWithItem(String name, Database2 pdm) {
      Schema found = null;
      Vector items = pdm.getObjects();
      if(items.isEmpty()) {
         return null;
      }
      Iterator it = items.iterator();
      while(it.hasNext() && found == null) {
         Object item = it.next();
         if(! (item instanceof Schema)) {
            continue;
         }
         Schema table = (Schema)item;
         Table2 link = findLinkByName(table, name);
         if(link != null) {
            found = table;
         }
      }
      return found;
   }
   
   /**
    * Copies table-level settings, then columns, links and annotations; new columns and links are
    * created against the target's database.
    */
   public void copyPage(Schema from, Schema to) {
      to.setCollation(from.getCollation());
      to.setSuffix(from.getSuffix());
      to.setRemarks(from.getRemarks());
      to.setPrefix(from.getPrefix());
   
      Database2 pdm = to.getDatabase();
      // copy columns
      Iterator it = from.getColumns().iterator();
      while(it.hasNext()) {
         Column fromItem = (Column)it.next();
         Column item = new Column(pdm);
         item.setName(fromItem.getName());
         to.addColumn(item);
         copyItem(fromItem, item);
      }
      // copy tables, linking them to the copied columns
      it = from.getTables().iterator();
      while(it.hasNext()) {
         Table2 fromLink = (Table2)it.next();
         Table2 link = new Table2(pdm);
         link.setName(fromLink.getName());
         link.setTemporary(fromLink.isTemporary());
         link.setVirtual(fromLink.isVirtual());
         link.setLocked(fromLink.isLocked());
         link.setStorage(fromLink.getStorage());
         to.addTable(link);
         Vector items = link.getColumns();
         
         Vector fromItems = fromLink.getColumns();
         Iterator it2 = fromItems.iterator();
         while(it2.hasNext()) {
            Column fromItem = (Column)it2.next();
            // Link columns are resolved against the target, so the copy points at the new columns;
            // a name with no column in the target is dropped, and a duplicate name resolves to the
            // first such column.
            Column item = findItemByName(to, fromItem.getName());
            if(item != null) {
               items.add(item);
            }
         }
      }
      // copy annotations
      it = from.getAnnotations().iterator();
      while(it.hasNext()) {
         TaggedValueSpec tv = (TaggedValueSpec)it.next();
         String key = tv.getKey();
         String value = tv.getValue();
         // Each annotation is rebuilt from its key and value, so the two tables hold separate
         // annotation objects.
         to.addAnnotation(new TaggedValueSpec(key, value));
      }
   }

   /**
    * Copies each scalar property and rebuilds each column definition and annotation as a new
    * object; a definition's owner is passed through as the source holds it.
    */
   public void copyItem(Column from, Column to) {
      to.setPrecision(from.getPrecision());
      to.setFlags(from.getFlags());
      to.setAlias(from.getAlias());
      to.setScale(from.getScale());
      to.setOrdinal(from.getOrdinal());
      to.setLength(from.getLength());
      to.setDefaultValue(from.getDefaultValue());
      to.setCollation(from.getCollation(), from.isCaseSensitive());
      to.setDefaultClause(from.getDefaultClause());
      to.setNullable(from.isNullable());
      to.setPosition(from.getPosition());
      to.setMinValue(from.getMinValue());
      to.setMaxValue(from.getMaxValue());
      to.setKind(from.getKind());

      ColumnDef[] items = from.getColumnDefs();
      int n = items != null ? items.length : 0;
      for(int i=0; i<n; ++i) {
         to.addColumnDef(new ColumnDef(
            items[i].getOwner(),
            items[i].getDefaultValue(),
            items[i].getDataType(),
            items[i].getPrecision(),
            items[i].getName(),
            items[i].getLength(),
            items[i].getScale()));
      }
      Iterator it = from.getAnnotations().iterator();
      while(it.hasNext()) {
         TaggedValueSpec tv = (TaggedValueSpec)it.next();
         String key = tv.getKey();
         String value = tv.getValue();
         to.addAnnotation(new TaggedValueSpec(key, value));
      }
   }
   
   /**
    * Collects the names of columns whose lowest flag bit is set, in column order: flags 3, 2 and 1
    * on columns A, B and C give {"A", "C"}. Returns null for a table with no columns but an empty
    * array when none is flagged.
    */
   public String[] getFlaggedItemNames(Schema table) {
      Vector items = table.getColumns();
      if(items.isEmpty()) {
         return null;
      }
      List list = new ArrayList();
      for(int i=0, n=items.size(); i<n; ++i) {
         Column item = (Column)items.get(i);
         if((item.getFlags() & 1) != 0) {
            list.add(item);
         }
      }
      String[] a = new String[list.size()];
      
      int i = 0;
      Iterator it = list.iterator();
      while(it.hasNext()) {
         Column item = (Column)it.next();
         a[i] = item.getName();
         ++i;
      }
   
      return a;
   }

}
