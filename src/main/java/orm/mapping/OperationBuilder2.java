/*
 * Builds a Relation for a class that holds one EntityDef per operation mapped to a stored
 * procedure. findProcedure finds the ProcedureContainer whose classModel has the class's id. Only
 * when one exists are the class's Operation children passed, with that container, to
 * ProcedureOperationBuilder, and the Relation added to the workspace.
 */
package orm.mapping;

import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.model.EntityDef;
import app.model.Relation;
import app.model.Workspace2;
import app.model.DocumentationProperty;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.ddl2.OrmUtils;
import v.orm.CodeWriter;

public class OperationBuilder2 extends OrmMappingBase {
    /**
     * Created once in the constructor with the same settings and reused for every operation of
     * every class.
     */
    private final ProcedureOperationBuilder opBuilder;

    public OperationBuilder2(GeneratorSettings context) {
         super(context);
         this.opBuilder = new ProcedureOperationBuilder(context);
     }

     public void buildOperations(Workspace2 ws, ModelElement3 classElem) {
        ModelRepository2 mr = classElem.getModelRepository();
        Relation rel = new Relation(ws);
        DocumentationProperty docprop =
            (DocumentationProperty)classElem.getModelPropertyByName("documentation");
        if(docprop!=null)
            rel.setDescription(docprop.getValue());
        // The namespace is set only when the parent is a Package; any other parent leaves it
        // unset.
        if ((classElem.getParent() != null) &&
                classElem.getParent().getModelType().equals("Package"))
            rel.setNamespace(
                    OrmUtils.getQualifiedName(classElem.getParent()));
        rel.setHeader(context.getHeaderComment());
        rel.setName(
                CodeWriter.applyNameStyle(context.getJavaVersion(),classElem.getName())
        );

        /*
         * Find the procedure container that belongs to the class.
         */
        ModelElement3 procCont = findProcedure(mr, classElem);
        // A class without a procedure container gets no Relation in the workspace, although the
        // Relation was already filled in above.
        if (procCont != null) {
            /*
             * Process the operations
             */
             Iterator iter = classElem.childIterator("Operation");
             if(iter!=null){
                while (iter.hasNext()) {
                    EntityDef oper = opBuilder.buildOperation(ws, procCont,
                            (ModelElement3) iter.next());
                    // buildOperation returns null when no procedure matches the operation or a
                    // return parameter can't be built; such operations are left out.
                    if (oper != null) {
                        rel.addMember(oper);
                    }
                }
             }
             ws.addModule(rel);
        }
    }


    /**
     * Scans every ProcedureContainer in the repository and returns the first whose classModel id
     * equals the given element's id. Containers without a classModel are skipped. The parameter
     * named op is the class element.
     */
    private ModelElement3 findProcedure(ModelRepository2 mr, ModelElement3 op) {
        Iterator iter = mr.getElementsOfType("ProcedureContainer");
        if(iter!=null){
            while (iter.hasNext()) {
                ModelElement3 proc = (ModelElement3) iter.next();
                ModelElement3 classElem = proc.getModelPropertyAsMetaModelElement("classModel");
                if((classElem!=null)&&classElem.getId().equals(op.getId()))
                    return proc;
            }
        }
        return null;
    }

}
