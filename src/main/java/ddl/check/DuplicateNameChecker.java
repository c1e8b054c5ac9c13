/*
 * Reports objects whose schema-qualified names collide among tables, views, sequences and the
 * indexes of each table. checkObjects visits the top-level elements in array order. checkName
 * records the first type seen for each name in a map held by the instance, and reports later
 * holders of that name against it. Because the map is never cleared, reusing one checker carries
 * names over between calls.
 */
package ddl.check;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.i18n.LanguageManager;
import app.model.ClassElement;
import app.model.DBSequence;
import app.model.DBView;
import app.model.ModelElement3;

public class DuplicateNameChecker extends ObjectChecker {
   /**
    * Qualified name mapped to the type label of the first element that claimed it.
    */
   private Map<String, String> names = new HashMap<String, String>();

   @Override
   public void checkObjects(ModelElement3[] objects) {
      for (int i = 0; i < objects.length; i++) {
         ModelElement3 element = objects[i];
         // Procedures and triggers are skipped, so they neither register names nor get reported.
         if (element instanceof ClassElement || element instanceof DBView || element instanceof DBSequence) {
            checkName(null, element);
         }
      }
   }

   /**
    * Indexes are checked with their table as owner, so they share the table's schema. A duplicate
    * is reported but not stored, so the first type stays recorded. For example, table "s.orders"
    * followed by an index named "orders" on a table in schema "s" gives the index-versus-table
    * message.
    */
   private void checkName(ModelElement3 owner, ModelElement3 element) {
      String qualifiedName = qualifiedName(owner, element);
      String type = getObjectTypeName(element);
      String oldType = names.get(qualifiedName);
      if (oldType != null) {
         if (("Index".equals(oldType) && "Table".equals(type)) || ("Index".equals(type) && "Table".equals(oldType))) {
            reportMessage(element, LanguageManager.getInstance().format(
               "The name of index \"{0}\" is duplicated with table which is not supported by PostgreSQL. " +
               "Please re-configure your index naming pattern (Project Options > Diagramming > ERD & ORM > Index Pattern) " +
               "to avoid this problem.", new String[]{qualifiedName}));
         } else {
            reportMessage(element, LanguageManager.getInstance().format(
               "{0} \"{1}\" name duplicated with {2}", new String[]{type, qualifiedName, oldType}));
         }
      } else names.put(qualifiedName, type);

      if (element instanceof ClassElement) {
         Iterator it = element.childIterator("DBIndex");
         while (it.hasNext()) {
            checkName(element, (ModelElement3)it.next());
         }
      }
   }
}
