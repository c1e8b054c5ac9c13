/*
 * Collects a project's database objects and passes them to checkObjects, which does nothing here
 * and is overridden by subclasses. checkProject keeps only elements passed by the schema filter,
 * adding tables, views and sequences directly and replacing procedure and trigger containers with
 * their children. The helper methods build schema-qualified names, map objects to type labels and
 * publish severity-3 error messages on the message bus.
 */
package ddl.check;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;
import app.project.Project2;
import app.model.ClassElement;
import app.model.DBProcedure;
import app.model.DBSequence;
import app.model.DBTrigger;
import app.model.DBView;
import app.model.ErrorMessage;
import app.model.IndexElement;
import app.model.ModelElement3;
import app.bus.MessageBus;

public class ObjectChecker {
   public void checkProject(Project2 project) {
      List<ModelElement3> objects = new ArrayList<ModelElement3>();
      // Containers are replaced by their Procedure or DBTrigger children, so the containers
      // themselves never reach checkObjects.
      Iterator it = new FilteredIterator(project.getModelRepository().getElementsOfTypes(
         new String[]{"DBTable", "DBView", "DBSequence", "ProcedureContainer", "DBTriggerContainer"}), new SchemaFilter());
      while (it.hasNext()) {
         ModelElement3 element = (ModelElement3)it.next();
         if ("ProcedureContainer".equals(element.getModelType())) {
            Iterator it2 = element.childIterator("Procedure");
            while (it2.hasNext()) {
               objects.add((ModelElement3)it2.next());
            }
         }
         else if ("DBTriggerContainer".equals(element.getModelType())) {
            Iterator it2 = element.childIterator("DBTrigger");
            while (it2.hasNext()) {
               objects.add((ModelElement3)it2.next());
            }
         } else objects.add(element);
      }
      checkObjects(objects.toArray(new ModelElement3[objects.size()]));
   }

   // Subclasses perform the actual checks.
   public void checkObjects(ModelElement3[] objects) {
   }

   /**
    * Without an owner, the element supplies its own schema; with an owner, such as the table of an
    * index, the owner's schema is used. For example, schema "hr" and name "emp" give "hr.emp",
    * while a schema of "  " gives just "emp".
    */
   protected String qualifiedName(ModelElement3 owner, ModelElement3 element) {
      if (owner == null) {
         owner = element;
      }
      String schemaName = getOwnerName(owner);
      String name = element.getName();
      if (schemaName == null) return name;
      else return schemaName + "." + name;
   }

   /**
    * Only tables, views and sequences yield a schema; any other element returns null and so gets a
    * bare name.
    */
   protected String getOwnerName(ModelElement3 element) {
      String owner = null;
      if (element instanceof ClassElement) {
         owner = ((ClassElement)element).getSchema();
      } else if (element instanceof DBView) {
         owner = ((DBView)element).getSchema();
      } else if (element instanceof DBSequence) {
         owner = ((DBSequence)element).getSchema();
      }
      if (owner != null && owner.trim().length() == 0) {
         owner = null;
      }
      return owner;
   }

   /**
    * Unrecognised elements get "", which still takes part in duplicate-name comparisons.
    */
   protected String getObjectTypeName(ModelElement3 object) {
      if (object instanceof ClassElement) return "Table";
      if (object instanceof DBView) return "View";
      if (object instanceof DBSequence) return "Sequence";
      if (object instanceof DBProcedure) return "Procedure";
      if (object instanceof DBTrigger) return "Trigger";
      if (object instanceof IndexElement) return "Index";
      return "";
   }

   protected void reportMessage(ModelElement3 element, String msg) {
      ErrorMessage message = new ErrorMessage();
      // Every checker report uses severity 3.
      message.setSeverity(3);
      message.setMessage(msg);
      message.setElement(element);
      MessageBus.getInstance().publish(message);
   }
}
