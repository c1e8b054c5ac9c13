/*
 * Builds a Container2 that describes a result-set class and adds it to the workspace. Each child
 * of the class becomes a nullable ForeignKeyRef with a styled field name and its simple type name.
 * Each ref also collects the names of every ProcedureResultSet column in the repository whose
 * attributeModel has that child's id. The element is pushed on the ErrorContext while this runs.
 */
package orm.mapping;

import java.util.Iterator;

import app.dbsettings.ErrorContext;
import app.dbsettings.GeneratorSettings;
import app.dbsettings.ModelMessages;
import app.model.Container2;
import app.model.ForeignKeyRef;
import app.model.Workspace2;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.ddl2.OrmUtils;
import v.orm.CodeWriter;

public class ResultSetBuilder extends OrmMappingBase {

    public ResultSetBuilder(GeneratorSettings context) {
       super(context);
    }

    public Container2 buildResultSet(Workspace2 ws, ModelElement3 resultSetElem) {
        ErrorContext.getInstance().push(
        ModelMessages.resultSetMessage(resultSetElem));
        Container2 ref = new Container2(ws);

        DocumentationProperty docprop =
            (DocumentationProperty)resultSetElem.getModelPropertyByName("documentation");
        if(docprop!=null)
            ref.setDescription(docprop.getValue());
        // The namespace is set only for a parent that is a Package.
        if ((resultSetElem.getParent() != null) &&
                resultSetElem.getParent().getModelType().equals("Package"))
            ref.setNamespace(
                    OrmUtils.getQualifiedName(resultSetElem.getParent()));
        ref.setHeader(context.getHeaderComment());
        ref.setName(resultSetElem.getName());
        // Children are taken without a type filter, so every child element becomes a column.
        Iterator iter = resultSetElem.childIterator();
        ModelRepository2 mr = resultSetElem.getModelRepository();
        if(iter!=null){
           while(iter.hasNext()){
                ModelElement3 resultColumn =
                   (ModelElement3)iter.next();
                ForeignKeyRef colref = new ForeignKeyRef(ws);
                colref.setFieldName(
                        CodeWriter.applyNameStyle(context.getJavaVersion(),resultColumn.getName()));
                colref.setType(OrmUtils.getSimpleTypeName(resultColumn));
                ref.addRef(colref);
                // Every column is marked nullable, whatever the model says.
                colref.setNullable(true);
                /*
                 * Add attribute references
                 */
                Iterator iter1 = mr.getElementsOfType("ProcedureResultSet");
                if(iter1!=null){
                    while(iter1.hasNext()){
                        ModelElement3 procRSElem = (ModelElement3)iter1.next();
                        Iterator iter2 = procRSElem.childIterator();
                        if(iter2!=null){
                            while(iter2.hasNext()){
                                ModelElement3 rsColumnElem = (ModelElement3)iter2.next();
                                ModelElement3 attrModel =  rsColumnElem.getModelPropertyAsMetaModelElement("attributeModel");
                                if(attrModel!=null){
                                    // Matching is by element id, not by name.
                                    if(resultColumn.getId().equals(attrModel.getId())){
                                       colref.addRef(rsColumnElem.getName());
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // The module is added before the ErrorContext pop and returned, so callers can read its
        // name and result column.
        ws.addModule(ref);
        ErrorContext.getInstance().pop();
        return ref;
    }
}
