/*
 * Pairs the new procedure's parameters with the existing procedure's, adding child ChangeNodes for
 * added and deleted ones and property changes for matched ones. diffParameters handles the type
 * checks against the returnParameters collection and records property changes directly on the
 * procedure node; diffParameterChildren handles ordinary parameters, giving each matched one its
 * own Change child. In both, old parameters are copied into a working vector and matched ones
 * removed, so whatever remains is reported as Delete.
 */
package db.diff;

import java.util.Iterator;
import java.util.Vector;

import app.model.DBProcedure;
import app.model.ModelElementCollection;
import app.model.ProcedureParameter;
import app.model13.Parameter2;
import app.model13.Procedure;
import app.model.DataType2;
import app.types.DataTypes;

public class ProcedureParameterDiffer {
  /**
   * Matching is by exact, case-sensitive name; changed properties of every matched type check land
   * on procedureChange itself, so same-named properties from two parameters can merge in
   * addProperty.
   */
  public void diffParameters(ChangeNode procedureChange, DBProcedure oldProcedure, Procedure newProcedure) {
    Vector<ProcedureParameter> oldParms = new Vector<ProcedureParameter>();
    // The type checks are the return parameters, which the reverse run keeps in "returnParameters".
    ModelElementCollection oldContainer = oldProcedure.getModelPropertyAsMetaModelElementCollection("returnParameters");
    if (oldContainer != null) {
      Iterator pi = oldContainer.metaModelElementIterator();
      while (pi.hasNext()) {
        oldParms.add((ProcedureParameter) pi.next());
      }
    }
    // getTypeChecks() must be non-null here; ProcedureDiffer calls this only in that case.
    Vector newParms = newProcedure.getTypeChecks();
    Iterator i = newParms.iterator();
    while (i.hasNext()) {
      Parameter2 newParm = (Parameter2) i.next();
      // findParameter searches the full collection rather than the shrinking vector, so two new
      // type checks with one name both match the same old parameter.
      ProcedureParameter oldParm = findParameter(newParm, oldContainer);
      if (oldParm != null) {
        oldParms.remove(oldParm);
        diffParameterProperties(procedureChange, oldParm, newParm);
      } else {
        ChangeNode parmChange = new ChangeNode(newParm.getName(), "ProcedureParameter", ChangeAction.Add);
        procedureChange.addChild(parmChange);
      }
    }
    // remaining parms are no longer in the new model
    i = oldParms.iterator();
    while (i.hasNext()) {
      ProcedureParameter oldParm = (ProcedureParameter) i.next(); 
      ChangeNode parmChange = new ChangeNode(oldParm.getName(), "ProcedureParameter", ChangeAction.Delete);
      procedureChange.addChild(parmChange);
    }
  }
  
  private ProcedureParameter findParameter(Parameter2 newParm, ModelElementCollection oldContainer) {
    if (oldContainer == null) {
      return null;
    }
    for (Iterator pi = oldContainer.metaModelElementIterator(); pi.hasNext(); ) {
      ProcedureParameter oldParm = (ProcedureParameter) pi.next();
      if (oldParm.getName().equals(newParm.getName())) {
        return oldParm;
      }
    }
    return null;
  }
  
  /**
   * Matching here is case-insensitive and consumes each old parameter as it matches; a matched
   * parameter always gets a Change child, even when no property differs, which ChangeNode.prune
   * would later remove.
   */
  public void diffParameterChildren(ChangeNode procedureChange, DBProcedure oldProcedure, Procedure newProcedure) {
    int childCount =  oldProcedure.childrenCount("ProcedureParameter");
    Vector<ProcedureParameter> oldParms = new Vector<ProcedureParameter>(childCount);
    Iterator pi = oldProcedure.childIterator("ProcedureParameter");
    // A null iterator leaves oldParms empty, so every new parameter is reported as Add.
    if (pi != null) {
        while (pi.hasNext()) {
          oldParms.add((ProcedureParameter) pi.next());
        }
      }
    Vector<Parameter2> newParms = newProcedure.getParameters();
    Iterator i = newParms.iterator();
    while (i.hasNext()) {
      Parameter2 newParm = (Parameter2) i.next();
      ProcedureParameter oldParm = findParameterByName(newParm, oldParms);
      if (oldParm != null) {
        ChangeNode parmChange = new ChangeNode(newProcedure.getName(), "ProcedureParameter", ChangeAction.Change);
        diffParameterProperties(parmChange, oldParm, newParm);
        procedureChange.addChild(parmChange);
      } else {
        ChangeNode parmChange = new ChangeNode(newParm.getName(), "ProcedureParameter", ChangeAction.Add);
        procedureChange.addChild(parmChange);
      }
    }
    // remaining parms are no longer in the new model
    i = oldParms.iterator();
    while (i.hasNext()) {
      ProcedureParameter oldParm = (ProcedureParameter) i.next(); 
      ChangeNode parmChange = new ChangeNode(oldParm.getName(), "ProcedureParameter", ChangeAction.Delete);
      procedureChange.addChild(parmChange);
    }
  }
  
  /**
   * Direction and database type codes become labels before comparing, so two unlisted direction
   * codes both compare as "Unknown" and two unmapped type codes as empty.
   */
  private void diffParameterProperties(ChangeNode parmChange, ProcedureParameter oldParm,
                                       Parameter2 newParm) {
    ModelDiffer.addDiff(parmChange, "Name", oldParm.getName(), newParm.getName());
    ModelDiffer.addDiff(parmChange, "Comment", oldParm.getComment(), newParm.getComment());
    ModelDiffer.addDiff(parmChange, "Parameter2 Type", describeDirection(oldParm.getDirection()), describeDirection(newParm.getPosition()));
    ModelDiffer.addDiff(parmChange, "Data Type", oldParm.getDataType(), newParm.getPrecision());
    ModelDiffer.addDiff(parmChange, "DB Type", getDataTypeName(oldParm.getDbType(), newParm.getDatabase().getTypeId()), getDataTypeName(newParm.getDbType(), newParm.getDatabase().getTypeId()));
    ModelDiffer.addDiff(parmChange, "Type Name", oldParm.getTypeName(), newParm.getDataType());
  }

  /**
   * Returns the type's name for this database id, or the empty string when the code is unknown.
   */
  private String getDataTypeName(int oldParmDbType, int dbTypeId) {
    DataType2 dt = DataTypes.findByCode(oldParmDbType);
    if (dt != null) {
      return dt.getNameFor(dbTypeId);
    }
    else {
      return "";
    }
  }
  
  /**
   * Codes not listed, such as 0 or 3, map to "Unknown".
   */
  private String describeDirection(int posn) {
    switch (posn) {
      case 1:
        return "In";
      case 2:
        return "In Out";
      case 4:
        return "Out";
      case 5:
        return "Return";
      case 6:
        return "Result";
      default:
        return "Unknown";
    }
  }

  /**
   * The first case-insensitive match is removed from oldParms before being returned; the immediate
   * return keeps the iterator from being used after the removal.
   */
  private ProcedureParameter findParameterByName(Parameter2 newParm, Vector<ProcedureParameter> oldParms) {
    Iterator i = oldParms.iterator();
    while (i.hasNext()) {
      ProcedureParameter oldParm = (ProcedureParameter) i.next();
      if (oldParm.getName().equalsIgnoreCase(newParm.getName())) {
        oldParms.remove(oldParm);
        return oldParm;
      }
    }
    return null;
  }
}
