/*
 * Checks the validation context's root table: it needs a procedure container in the ER diagram.
 * Each operation returning a class stereotyped "SP ResultSet", directly or through an attribute of
 * an "SP Result" class, also needs a procedure result set. The first failure sets message, and
 * failedClass in most cases, posts an error through report and ends validation with false.
 */
package app.validation3;

import java.awt.Component;
import java.util.Iterator;

import app.dbsettings.GeneratorSettings;
import app.bus.MessageBus;
import app.model.ErrorMessage;
import app.model.ModelElement3;
import app.model.ModelProperty2;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import validation.base.Validator;

public class StoredProcValidator extends Validator {

    /**
     * Read by report; the validation paths set them just before each report call.
     */
    private String message = null;
    private ModelElement3 failedClass = null;

    public StoredProcValidator(GeneratorSettings settings){
        super(settings);
    }

    @Override
    public boolean validate(Component parent) throws Exception {

        // Without a root table there is nothing to check, and validation passes.
        ModelElement3 rootTable = context.getRootTable();

        if (rootTable != null) {
            ModelRepository2 rep = rootTable.getModelRepository();
            Iterator containers = rep.iterateElements("ProcedureContainer");
            // A null or empty iterator counts as a missing container. failedClass is not set here, so the
            // error carries no element.
            if (containers == null || !containers.hasNext()) {
                message = rootTable.getName()+" class missing Stored Procedure Container in ERD.";
                report();
                return false;
            }
            while (containers.hasNext()) {
                ModelElement3 procContainer = (ModelElement3) containers.next();
                // Containers are matched to the root table by id, not by reference.
                if (!(procContainer.getModelPropertyAsMetaModelElement("classModel") == null) &&
                        procContainer.getModelPropertyAsMetaModelElement("classModel").getId().equals(rootTable.getId())) {
                    // if procedure container exists for this class check if each operation with return type an object validate resultset in ERD.
                    Iterator operations = rootTable.childIterator("Operation");
                    // An operation-less table skips to the next container.
                    if (operations == null) continue;
                    while (operations.hasNext()) {
                        ModelElement3 op = (ModelElement3) operations.next();

                        // Only return types that are model elements are checked; any other value
                        // is skipped.
                        Object returnType = ((ModelProperty2) op.getModelPropertyByName("returnType")).getValueAsObject();

                        if (returnType instanceof ModelElement3) {
                            ModelElement3 returnClass = (ModelElement3) returnType;
                            StereotypeProperty st = (StereotypeProperty) returnClass.getModelPropertyByName("stereotypes");
                            // A result set class is checked directly. An "SP Result" class is
                            // checked one level down, through those of its attributes whose types
                            // are result set classes.
                            if (st.hasStereotype("SP ResultSet")) {
                                if (!checkResultSet(rep, returnClass)) return false;
                            } else if(st.hasStereotype("SP Result")) {
                                Iterator attributes = returnClass.childIterator("Attribute");
                                // Here continue moves on to the next operation, not the next
                                // container.
                                if (attributes == null) continue;
                                while (attributes.hasNext()) {
                                    ModelElement3 att = (ModelElement3) attributes.next();
                                    Object type = ((ModelProperty2) att.getModelPropertyByName("type")).getValueAsObject();
                                    if (type instanceof ModelElement3) {
                                        ModelElement3 attClass = (ModelElement3) type;
                                        st = (StereotypeProperty) attClass.getModelPropertyByName("stereotypes");
                                        if (st.hasStereotype("SP ResultSet")) {
                                            if (!checkResultSet(rep, attClass)) return false;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if(!containers.hasNext()){
                    message = rootTable.getName()+" class missing Stored Procedure Container in ERD.";
                    failedClass = rootTable;
                    report();
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * Returns true as soon as any procedure result set's class model has the same id as the given
     * class. Otherwise it reports a missing result set for that class and returns false.
     */
    private boolean checkResultSet(ModelRepository2 rep, ModelElement3 elementClass) {
        Iterator resultSets = rep.iterateElements("ProcedureResultSet");
        if(resultSets == null || !(resultSets.hasNext())){
             message = elementClass.getName()+" class missing Stored Procedure ResultSet in ERD.";
             failedClass = elementClass;
             report();
             return false;
        }
        while(resultSets.hasNext()){
           ModelElement3 classModel = ((ModelElement3) resultSets.next()).getModelPropertyAsMetaModelElement("classModel");
           if(classModel != null && classModel.getId().equals(elementClass.getId())){
               return true;
           }
           // After the last result set has failed to match, the failure is reported before the
           // loop ends.
           if(!resultSets.hasNext()){
            message = elementClass.getName()+" class missing Stored Procedure ResultSet in ERD.";
            failedClass = elementClass;
            report();
            return false;
           }
        }
        return false;
    }

    @Override
    public void report() {
        ErrorMessage err = new ErrorMessage();
        err.setType(4);
        err.setMessage(message);
        // The element is attached only when a failing class was recorded; the empty-container
        // failure carries none.
        if(failedClass != null){
           err.setElement(failedClass);
        }
        MessageBus.getInstance().post(err);
    }
}
