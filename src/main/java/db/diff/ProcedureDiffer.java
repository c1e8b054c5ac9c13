/*
 * Diffs one new procedure description against the existing model procedure and hands the resulting
 * ChangeNode to a ChangeSink. The existing procedure is looked up only when ORM options are
 * enabled: first the procedure container whose parent is the element named by the procedure's
 * source, then a procedure in it with the same name, schema and parameter types. No match yields
 * an Add node; a match yields a Change node with property, return-parameter and parameter diffs,
 * which is sent even when it holds nothing.
 */
package db.diff;

import java.sql.DatabaseMetaData;
import java.util.Iterator;
import java.util.Vector;

import app.model.DBProcedure;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model13.Parameter2;
import app.model13.Procedure;
import app.settings2.OptionsRegistry;
import app.ddl2.FilteredIterator;
import app.ddl2.SchemaFilter;

public class ProcedureDiffer extends ModelDiffer {
  public ProcedureDiffer(ModelRepository2 repository) {
    super(repository, "ProcedureContainer");
  }
  
  /**
   * orm stays null when ORM options are off or no container sits under the resolved source, so the
   * procedure is then reported as Add.
   */
  public void diffProcedure(Procedure p, ChangeSink sink, ModelElement3 rootChild) {
    DBProcedure dbproc = null;
    ModelElement3 orm = null;
    if (OptionsRegistry.getInstance().getOrmOptions().isEnabled()) {
      FilteredIterator i =
          new FilteredIterator(getRoot().elementsOf("ProcedureContainer"), new SchemaFilter());
      ModelElement3 source = findChild(rootChild, p.getSource());
      if (i != null) {
        while (i.hasNext()) {
          ModelElement3 me = (ModelElement3) i.next();
          // Parents are compared by identity, so the container must hang off exactly the element
          // findChild returned; the first such container wins.
          if (me.getParent() == source) {
            orm = me;
            break;
          }
        }
      }
    }
    if (orm != null) {
      dbproc = findProcedure(p, orm);
    }
    if (dbproc == null) {
      ChangeNode change = new ChangeNode(p.getName(), "Procedure", ChangeAction.Add);
      sink.add(change);
    } else {
      ChangeNode change = new ChangeNode(p.getName(), "Procedure", ChangeAction.Change);
      diffProcedureProperties(change, dbproc, p);
      // The return parameters (type checks) and the parameters are compared separately.
      diffParametersIfPresent(change, dbproc, p);
      diffParameters(change, dbproc, p);
      sink.add(change);
    }
  }
  
  private void diffParameters(ChangeNode change, DBProcedure dbproc, Procedure p) {
    ProcedureParameterDiffer differ = new ProcedureParameterDiffer();
    differ.diffParameterChildren(change, dbproc, p);
  }
  
  private void diffParametersIfPresent(ChangeNode change, DBProcedure dbproc, Procedure p) {
    if (p.getTypeChecks() != null) {
      ProcedureParameterDiffer differ = new ProcedureParameterDiffer();
      differ.diffParameters(change, dbproc, p);
    }
    
  }
  
  private void diffProcedureProperties(ChangeNode change, DBProcedure dbproc, Procedure p) {
    // Name is compared with semicolons stripped from the new name, Procedure Name with the name as
    // given, so a name differing only by ';' shows only under Procedure Name.
    addDiff(change, "Name", dbproc.getName(), p.getName().replaceAll(";", ""));
    addDiff(change, "Procedure Name", dbproc.getName(), p.getName());
    addDiff(change, "Description", dbproc.getDescription(), p.getSpecificName());
    addDiff(change, "Comment", dbproc.getComment(), p.getReturnType());
    addDiff(change, "Schema", dbproc.getSchema(), p.getSource());
    // Both sides go through describeResult, so values outside the three DatabaseMetaData result
    // codes compare as empty and equal.
    addDiff(change, "Procedure Type", describeResult(dbproc.getProcedureType()), describeResult(p.getArgCount()));
    addDiff(change, "Create Statement", dbproc.getCreateStatement(), p.getRemarks());
  }

  private String describeResult(int procedureType) {
    switch (procedureType) {
      case DatabaseMetaData.procedureNoResult:
        return "No Result";
      case DatabaseMetaData.procedureReturnsResult:
        return "Return Result";
      case DatabaseMetaData.procedureResultUnknown:
        return "Result Unknown";
      default:
        return "";
    }
  }
  
  /**
   * Returns the first candidate whose name matches case-insensitively, whose schema equals the
   * source (null read as empty), and whose parameters match in count and, position by position,
   * typeName against the new parameter's getDataType(); any mismatch moves on to the next
   * candidate.
   */
  private DBProcedure findProcedure(Procedure p, ModelElement3 orm) {
    DBProcedure dbproc = null;
    candidates:
    for (Iterator pi = orm.childIterator("Procedure"); pi != null && pi.hasNext(); ) {
      dbproc = (DBProcedure) pi.next();
      String schema = dbproc.getModelPropertyAsString("schema");
      if (schema == null) {
        schema = "";
      }
      String schema2 = p.getSource();
      if (schema2 == null) {
        schema2 = "";
      }
      if (dbproc.getName().equalsIgnoreCase(p.getName()) &&
          schema.equals(schema2)) {
        Vector<Parameter2> parms = p.getParameters();
        if (parms.size() != dbproc.childrenCount("ProcedureParameter")) {
          // A name and schema match with a different parameter count is skipped; later candidates
          // are still checked.
          continue;
        }
        Parameter2[] parmarray = parms.toArray(new Parameter2[parms.size()]);
        int i = 0;
        for (Iterator ppi = dbproc.childIterator("ProcedureParameter"); ppi != null && ppi.hasNext(); ) {
          ModelElement3 dbparm = (ModelElement3) ppi.next();
          Parameter2 modelparm = parmarray[i++];
          if (!dbparm.getModelPropertyAsString("typeName").equals(modelparm.getDataType())) {
            continue candidates;
          }
        }
        return dbproc;
      }
    }
    return null;
  }
}
