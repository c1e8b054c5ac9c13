/*
 * Builds a Namespace for a class returned by a stored procedure and adds it to the workspace. Each
 * child of the result class becomes a ForeignKeyRef whose type is its simple type name passed
 * through DataTypes.toDataType. Each ref also lists the names of the procedure's children whose
 * returnClassAttribute has that child's id. ProcedureOperationBuilder then uses the Namespace's
 * name and result column for the operation.
 */
package orm.mapping;

import java.util.Iterator;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.EntityDef;
import app.model.ForeignKeyRef;
import app.model.Namespace;
import app.model.Workspace2;
import app.types.DataTypes;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.ddl2.OrmUtils;
import v.orm.CodeWriter;

public class StoredProcResultBuilder extends OrmMappingBase {

    public StoredProcResultBuilder(GeneratorSettings context) {
        super(context);
     }

     /**
     *  Create Java class definitions used for returning complex
      *  stored procedure results
      *
     */
     public Namespace buildResult(Workspace2 ws, ModelElement3 complexResultElem,ModelElement3 parmContainer,EntityDef operDef) {
        // Messages raised here are reported against the procedure, not against the result class.
        ErrorContext.getInstance().push(
        ModelMessages.procedureMessage(parmContainer));
        Namespace ref = new Namespace(ws);

        DocumentationProperty docprop =
            (DocumentationProperty)complexResultElem.getModelPropertyByName("documentation");
        if(docprop!=null)
            ref.setDescription(docprop.getValue());
        if ((complexResultElem.getParent() != null) &&
                complexResultElem.getParent().getModelType().equals("Package"))
            ref.setNamespace(
                    OrmUtils.getQualifiedName(complexResultElem.getParent()));
        ref.setHeader(context.getHeaderComment());
        ref.setName(complexResultElem.getName());

        Iterator iter = complexResultElem.childIterator();
        if(iter!=null){
           while(iter.hasNext()){
                ModelElement3 resultColumn =
                   (ModelElement3)iter.next();
                ForeignKeyRef colref = new ForeignKeyRef(ws);
                colref.setFieldName(
                        CodeWriter.applyNameStyle(context.getJavaVersion(),resultColumn.getName()));
                // Unlike ResultSetBuilder, the type goes through DataTypes.toDataType and nullable
                // is never set.
                colref.setType(DataTypes.toDataType(
                        OrmUtils.getSimpleTypeName(resultColumn)));
                ref.addRef(colref);

                 /*
                 * Add attribute references
                 */
               Iterator iter1 = parmContainer.childIterator();
                if(iter1!=null){
                  while(iter1.hasNext() ){
                      ModelElement3 procColElem  = (ModelElement3)iter1.next();
                      ModelElement3 attrModel =  procColElem.getModelPropertyAsMetaModelElement("returnClassAttribute");
                      if(attrModel!=null){
                         if(resultColumn.getId().equals(attrModel.getId())){
                             colref.addRef(procColElem.getName());
                         }
                      }
                  }
                }
            }
        }
        // The namespace is registered before the pop and returned, so the caller can set the
        // operation's return name from it.
        ws.addModule(ref);
        ErrorContext.getInstance().pop();
        return ref;
    }
}
