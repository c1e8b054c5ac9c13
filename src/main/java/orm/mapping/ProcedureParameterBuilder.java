/*
 * Converts a procedure's parameter elements into ColumnDef objects. buildParameter copies the
 * name, db type, data type, parameter type and return attribute of an input parameter.
 * buildReturnParameter handles two kinds of element. For a ProcedureResultSet, the data type
 * depends on the configured dialect and the name comes from its class model. For a plain return
 * parameter, the model values are copied as they are.
 */
package orm.mapping;

import app.dbsettings.GeneratorSettings;
import app.model.ColumnDef;
import app.model.Workspace2;
import app.model.ModelElement3;
import app.ddl2.OrmUtils;

public class ProcedureParameterBuilder extends OrmMappingBase {

    public ProcedureParameterBuilder(GeneratorSettings context) {
        super(context);
    }

    public ColumnDef buildParameter(Workspace2 ws, ModelElement3 param) {
        ColumnDef ref = new ColumnDef(ws);
        ModelElement3 classParam =
         param.getModelPropertyAsMetaModelElement("classParameter");
        // The linked class parameter's name takes precedence over the parameter's own name.
        if (classParam != null)
            ref.setName(classParam.getName());
        else
            ref.setName(param.getName());
        ref.setDbType( param.getModelPropertyAsInt("dbType") );
        ref.setDataType( param.getModelPropertyAsInt("dataType") );
        ref.setParameterType(param.getModelPropertyAsInt("parameterType"));
        ModelElement3 returnAttribute =
         param.getModelPropertyAsMetaModelElement("returnClassAttribute");
        // Without a returnClassAttribute the return attribute is left unset here, while
        // buildReturnParameter falls back to "returnVal".
        if(returnAttribute!=null)
          ref.setReturnAttribute(returnAttribute.getName());
        return ref;
    }

    public ColumnDef buildReturnParameter(Workspace2 ws, ModelElement3 parm) {
        ColumnDef ref = new ColumnDef(ws);
        // The model type decides the branch. ProcedureResultSet elements never copy dbType or
        // parameterType and are flagged as result sets.
        if(parm.getModelType().equals("ProcedureResultSet")){
            /*
              Result sets use typecode for the data type.
             */
             String dialect = context.getTemplateWriter().getDialectClassName();
             // The two Oracle dialect class names give data type -10; any other dialect class name
             // gives 1111.
             if(dialect.equals("org.hibernate.dialect.OracleDialect")||
                dialect.equals("org.hibernate.dialect.Oracle9Dialect"))
              {
                ref.setDataType(-10);
             }
             else
               ref.setDataType(1111);
             ModelElement3 returnAttribute =
              parm.getModelPropertyAsMetaModelElement("returnClassAttribute");
             if(returnAttribute!=null)
               ref.setReturnAttribute(returnAttribute.getName());
             ref.setResultSet(true);
             ModelElement3 class_elem =
              parm.getModelPropertyAsMetaModelElement("classModel");
             // A result set without a classModel yields null, and ProcedureOperationBuilder then
             // drops the whole operation.
             if(class_elem==null){
                return null;
            }
            ref.setName(class_elem.getName());
            if ((class_elem.getParent() != null) &&
                    class_elem.getParent().getModelType().equals("Package"))
                ref.setNamespace(
                        OrmUtils.getQualifiedName(class_elem.getParent()));
            // Result sets carry the same header comment as the other generated types, taken from
            // the settings.
            ref.setHeader(context.getHeaderComment());
        }
        else {
            ref.setDbType(parm.getModelPropertyAsInt("dbType"));
            ref.setDataType(parm.getModelPropertyAsInt("dataType"));
            ref.setParameterType(parm.getModelPropertyAsInt("parameterType"));
            ModelElement3 returnAttribute =
                    parm.getModelPropertyAsMetaModelElement("returnClassAttribute");
            // A plain return parameter always ends up with a return attribute, "returnVal" when
            // the model names none.
            if (returnAttribute != null)
                ref.setReturnAttribute(returnAttribute.getName());
            else
                ref.setReturnAttribute("returnVal");
        }
        return ref;
    }
}
