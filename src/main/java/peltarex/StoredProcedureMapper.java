/*
 * Maps a stored-procedure element to a class stereotyped Stored Procedures, reusing the class
 * linked through its classModel property or creating one named by the settings. It then has
 * ProcedureOperationMapper build the class's operations. Afterwards it deletes every class in the
 * repository stereotyped SP Result that no operation of any class uses as its return type.
 */
package peltarex;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.StereotypeProperty;
import app.diagram.layout3.ElementMapper;

public class StoredProcedureMapper {
    private ElementMapper context;
    private Component owner;

    public StoredProcedureMapper(ElementMapper context, Component owner) {
        this.context = context;
        this.owner = owner;
    }

    /**
     * The sweep runs after the operations are mapped, because mapping sets the return types it
     * checks. It covers the whole repository, not only this procedure's classes.
     */
    public void mapStoredProcedure(ModelElement3 procedure) {
        ModelElement3 classModel = procedure.getModelPropertyAsMetaModelElement("classModel");
        if (classModel == null) {
            String className = context.getSettings().toClassName(procedure.getName());
            classModel = context.getModel().createNamedElement("Class", className);
            context.addDirectFor(procedure, classModel);
        }
        else {
            context.addReverseFor(procedure, classModel);
        }

        linkClassModel(classModel, procedure);

        ProcedureOperationMapper procOpMapper = new ProcedureOperationMapper(context);
        procOpMapper.mapOperations(classModel, procedure);

        // clean up any result classes that aren't referenced
        Iterator classifiers = classModel.getModelRepository().elementIterator("Class");
        Vector orphans = new Vector();
        while (classifiers.hasNext()) {
            ModelElement3 next = (ModelElement3) classifiers.next();
            StereotypeProperty stereos = (StereotypeProperty) next.getModelPropertyByName("stereotypes");
            if (stereos.hasStereotype("SP Result")) {
                orphans.add(next);
            }
        }
        // remove all elems referenced as return value by any class in the repository
        Iterator holders = classModel.getModelRepository().elementIterator("Class");
        while (holders.hasNext()) {
            ModelElement3 holder = (ModelElement3) holders.next();
            Iterator operations = holder.childIterator("Operation");
            if (operations != null) {
                while (operations.hasNext()) {
                    ModelElement3 next = (ModelElement3) operations.next();
                    ModelProperty2 property = (ModelProperty2) next.getModelPropertyByName("returnType");
                    // Only element-valued return types count; a text return type does not keep a
                    // result class.
                    if (property.getValue() instanceof ModelElement3) {
                        orphans.remove(property.getValue());
                    }
                }
            }
        }
        // now remove all remaining classes tagged as result classes
        for (Iterator iterator = orphans.iterator(); iterator.hasNext();) {
            ModelElement3 anOrphan = (ModelElement3) iterator.next();
            anOrphan.delete(null);
        }
    }

    /**
     * Linking here lets a later call for the same procedure reuse this class.
     */
    private void linkClassModel(ModelElement3 classModel, ModelElement3 procedure) {
        procedure.setModelPropertyAsMetaModelElement("classModel", classModel);
        StereotypeProperty modelProperty = (StereotypeProperty) classModel.getModelPropertyByName("stereotypes");
        modelProperty.addStereotype("Stored Procedures", context.getModel());
    }
}
