/*
 * Turns one class operation into an EntityDef that describes the stored procedure implementing it.
 * findProcedureFor picks the Procedure whose operationModel has the operation's id. The EntityDef
 * then gets the procedure name, schema, scope, input parameters and result columns, built by
 * ProcedureParameterBuilder. A return type carrying the SP Result or SP ResultSet stereotype also
 * adds a generated result type to the workspace and sets the kind to 1 or 2.
 */
package orm.mapping;

import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.model.ColumnDef;
import app.model.Container2;
import app.model.EntityDef;
import app.model.Namespace;
import app.model.Workspace2;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelProperty2;
import app.model.StereotypeProperty;

public class ProcedureOperationBuilder extends OrmMappingBase {

    /**
     * Created once in the constructor and shared by the input parameters and all return columns.
     */
    private final ProcedureParameterBuilder paramBuilder;

    public ProcedureOperationBuilder(GeneratorSettings context) {
        super(context);
        this.paramBuilder = new ProcedureParameterBuilder(context);
    }

    public EntityDef buildOperation(Workspace2 ws, ModelElement3 proc,ModelElement3 operation){
        // Without a matching procedure nothing is built and null is returned.
        ModelElement3 procElem = findProcedureFor(proc,operation);
        EntityDef oper = null;
        if(procElem!=null){

            oper = new EntityDef(ws);
            oper.setName(operation.getName());
            oper.setProcedureName(procElem.getModelPropertyAsString("procedureName"));
            oper.setSchema(procElem.getModelPropertyAsString("schema"));
            // Classifier scope is true only when the scope selection is exactly "classifier".
            oper.setClassifierScope(
                    operation.getModelPropertyAsStringSelection("scope").equals("classifier")
            );
            /*
             * Add the procedure parameters
             */
            Iterator iter = procElem.childIterator("ProcedureParameter");
            if(iter!=null){
                while(iter.hasNext()){
                    ModelElement3 param = (ModelElement3)iter.next();
                    // Parameters are added in child order. Result columns come from
                    // returnParameters and returnResultSet below, not from these children.
                    int i = param.getModelPropertyAsInt("parameterType");
                    // parameter types 5 and 6 are skipped
                    if(!(i==6 || i==5)){
                        ColumnDef hql = paramBuilder.buildParameter(ws,param);
                        oper.addParameter(hql);
                    }
                }
            }
            /*
             * Add the return column(s)
             */
            ModelProperty2 prop = (ModelProperty2)operation.getModelPropertyByName("returnType");
            // The return type's value is read here but used only in the stereotype check at the
            // end, after the result columns are added.
            Object detail = prop.getValue();
            ModelElementCollection returnParms = procElem.getModelPropertyAsMetaModelElementCollection("returnParameters");
            if(returnParms!=null){
              Iterator iter1 = returnParms.metaModelElementIterator();
              if(iter1!=null){
                  while(iter1.hasNext()){
                      ModelElement3 parm = (ModelElement3)iter1.next();
                      ModelElement3 elem = null;
                      if(parm!=null){
                          ColumnDef colDef = paramBuilder.buildReturnParameter(ws,parm);
                          // A null column means a result set without a classModel. The whole
                          // operation then becomes null, dropping the parameters and columns
                          // already added.
                          if(colDef==null)
                              return null;
                          oper.addResultColumn(colDef);
                      }
                  }
              }
            }
            ModelElement3 returnResultSet = procElem.getModelPropertyAsMetaModelElement("returnResultSet");
            if(returnResultSet!=null){
                // The returnResultSet element goes through the same builder as return parameters,
                // and a null result again aborts the operation.
                ColumnDef colDef = paramBuilder.buildReturnParameter(ws,returnResultSet);
                if(colDef==null)
                    return null;
                oper.addResultColumn(colDef);
            }

            // Only a return type that is a model element can select a generated result type; any
            // other value leaves the kind unset.
            if (detail instanceof ModelElement3) {
                ModelElement3 retElem = (ModelElement3) detail;
                StereotypeProperty stereos =
                    (StereotypeProperty) retElem.getModelPropertyByName(
                        "stereotypes");
                // SP Result is checked first, so it wins when both stereotypes are present.
                if (stereos.hasStereotype("SP Result")) {
                    StoredProcResultBuilder spReturnBuilder =
                        new StoredProcResultBuilder(context);
                    Namespace result =
                    spReturnBuilder.buildResult(ws, retElem, procElem, oper);
                    oper.setReturnName(result.getName());
                    oper.addResultColumn(result.getResultColumn());
                    oper.setKind(1);
                    // Under SP Result, a returnResultSet also has its classModel built as a
                    // ResultSet module in the workspace. The returned Container2 is not attached
                    // to this operation.
                    if(returnResultSet!=null){
                        ResultSetBuilder resultBuilder = new ResultSetBuilder(context);
                        ModelElement3 klassElem = returnResultSet.getModelPropertyAsMetaModelElement("classModel");
                        resultBuilder.buildResultSet(ws,klassElem);
                    }
                } else if (stereos.hasStereotype("SP ResultSet")) {
                    ResultSetBuilder resultBuilder = new ResultSetBuilder(context);
                    Container2 ref = resultBuilder.buildResultSet(ws, retElem);
                    oper.setReturnName(ref.getName());
                    oper.addResultColumn(ref.getResultColumn());
                    oper.setKind(2);
                }
            }

        }
        return oper;
    }

    /*
     * Find the procedure that belongs to the operation.
     */
     private ModelElement3 findProcedureFor(ModelElement3 procCont,ModelElement3 operation){
        // Returns the first Procedure whose operationModel id equals the operation's id, or null
        // when none match.
        Iterator iter = procCont.childIterator("Procedure");
        if(iter!=null){
            while(iter.hasNext()){
                ModelElement3 proc = (ModelElement3)iter.next();
                ModelElement3 opElem = proc.getModelPropertyAsMetaModelElement("operationModel");
                if(opElem.getId().equals(operation.getId())){
                    return proc;
                }
            }
        }
        return null;
     }
}
