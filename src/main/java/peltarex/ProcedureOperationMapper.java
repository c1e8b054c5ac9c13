/*
 * Maps the procedures of a stored-procedure element onto operations of a class and keeps the two
 * in step. mapOperations reuses an operation with the same name and parameter Java types or
 * creates one, maps each procedure, then removes any operation that no procedure claimed.
 * mapProcedure copies the parameters and chooses the return type, building a result class when
 * there is more than one output and a result-set class when a result set is returned. Existing
 * generated elements are found again through back-links stored on the source elements, and
 * attributes no longer produced are removed. Java types come from DataTypes.forDbType on each
 * element's database type.
 */
package peltarex;

import java.util.Iterator;
import java.util.Vector;

import app.ddl2.OrmUtils;
import app.types.DataTypes;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRepository2;
import app.model.StereotypeProperty;
import v.orm.CodeWriter;
import app.diagram.layout3.ElementMapper;

public class ProcedureOperationMapper {
    /**
     * Shared context for the repository, the naming settings and the mapping records.
     */
    private ElementMapper context;

    public ProcedureOperationMapper(ElementMapper context) {
        this.context = context;
    }

    /**
     * Starts from a snapshot of all current operations; each reused or created operation is taken
     * off it, and whatever is left is removed from the class. Example: operations a and b with
     * procedures a and c reuse a, create c and remove b. A newly created operation is not in the
     * snapshot, so removing it is a no-op.
     */
    public void mapOperations(ModelElement3 classModel, ModelElement3 storedProcedure) {
        final int cCount = classModel.childrenCount("Operation");
        Vector removed = new Vector(cCount);
        for (int i = 0; i < cCount; i++) {
            ModelElement3 next = classModel.getChildAt("Operation", i);
            removed.add(next);
        }
        Iterator procedures = storedProcedure.childIterator("Procedure");
        while (procedures.hasNext()) {
            ModelElement3 next = (ModelElement3) procedures.next();
            // resolve procedure to operation
            ModelElement3 operation = findMatchingOperation(classModel, next);
            if (operation == null) {
                // create one
                operation = classModel.createChild("Operation");
            }
            removed.remove(operation);
            mapProcedure(operation, next);
        }
        for (Iterator iterator = removed.iterator(); iterator.hasNext();) {
            ModelElement3 anOrphan = (ModelElement3) iterator.next();
            classModel.removeChild(anOrphan);
        }
    }

	/**
	 * Names the operation after the procedure, gives it classifier scope and links the procedure
	 * to it. Parameters of types 0, 1 and 2 become operation parameters, reusing the one linked
	 * through classParameter; types 2 and 4 are collected as out values. Return values come from
	 * the returnParameters collection.
	 */
	private void mapProcedure(ModelElement3 operation, ModelElement3 procedure) {
        ModelRepository2 repository = operation.getModelRepository();
        operation.setName(procedure.getName());
        operation.setModelPropertyAsStringSelection("scope", "classifier");
        procedure.setModelPropertyAsMetaModelElement("operationModel", operation);

        Iterator parameters = procedure.childIterator();
        Vector outParams = new Vector();
        Vector returnVals = new Vector();

        ModelElement3 resultSet = procedure.getModelPropertyAsMetaModelElement("returnResultSet");
        int rsCount = resultSet != null ? 1 : 0;
        ModelElementCollection col = procedure.getModelPropertyAsMetaModelElementCollection("returnParameters");
        if (col != null) {
            Iterator it = col.metaModelElementIterator();
            while (it.hasNext()) {
                ModelElement3 param = (ModelElement3) it.next();
                returnVals.add(param);
            }
        }

        if (parameters != null) {
            while (parameters.hasNext()) {
                ModelElement3 path = (ModelElement3) parameters.next();
                int constVal = path.getModelPropertyAsInt("parameterType");

                if (isOperationParameter(constVal)) {
                    ModelElement3 classParameter = path.getModelPropertyAsMetaModelElement("classParameter");
                    if (classParameter == null) {
                        classParameter = operation.createChild("Parameter");
                    }
                    else {
                        // An existing parameter is re-attached to this operation before its name
                        // and type are refreshed.
                        operation.addChild(classParameter);
                    }
                    mapParameter(classParameter, path);
                }
                if (constVal == 2 || constVal == 4) {
                    outParams.add(path);
                }
            }
            // The result-set class is mapped first because doing so sets the result set's
            // classModel link. mapResultClass and the single-result-set case below both read that
            // link.
            if (rsCount > 0) {
                mapResultSetClass(operation, repository, resultSet);
            }
            // Outputs are counted across return values, out parameters and the result set.
            // Example: one return value and one out parameter give 2, so a result class is used.
            // One out parameter alone gives 1, and its Java type becomes the return type. The
            // branches after this one handle totals of one or zero.
            if (returnVals.size() + outParams.size() + rsCount > 1) {
                // use 'return' class
                ModelElement3 returnClass = procedure.getModelPropertyAsMetaModelElement("returnClassModel");
                // The result class is reused through the procedure's returnClassModel link and
                // registered as a reverse mapping. If there is no such link, it is created and
                // registered as a direct mapping.
                if (returnClass == null) {
                    returnClass = repository.createElement("Class");
                    context.addDirectFor(operation, returnClass);
                }
                else {
                    context.addReverseFor(operation, returnClass);
                }
                mapResultClass(returnClass, procedure, returnVals, outParams, resultSet);
                operation.setModelPropertyAsTextMetaModelElement("returnType", returnClass);
                procedure.setModelPropertyAsMetaModelElement("returnClassModel", returnClass);
            }
            else if (returnVals.size() == 0 && outParams.size() == 1) {
                // use single out param as return val
                operation.setModelPropertyAsTextMetaModelElement("returnType",
                		DataTypes.forDbType(((ModelElement3) outParams.get(0)).getModelPropertyAsInt("dbType")).getJavaType());
            }
            else if (returnVals.size() == 1 && outParams.size() == 0 && rsCount == 0) {
                // use single return value as return val
                operation.setModelPropertyAsTextMetaModelElement("returnType",
                		DataTypes.forDbType(((ModelElement3) returnVals.get(0)).getModelPropertyAsInt("dbType")).getJavaType());
            }
            else if (returnVals.size() == 0 && outParams.size() == 0 && rsCount == 1 ) {
                // use result set as return type
                operation.setModelPropertyAsTextMetaModelElement("returnType",
                    resultSet.getModelPropertyAsMetaModelElement("classModel"));
            }
            else { // return type of void
                // Reached only when there are no outputs at all, so the return type becomes void.
                if (returnVals.size() == 0 && outParams.size() == 0) {
                    operation.setModelPropertyAsTextMetaModelElement("returnType", "void");
                }
            }
        }
    }

    /**
     * Names the class after the procedure with a Result suffix and gives it the SP Result
     * stereotype, which StoredProcedureMapper uses to find unreferenced result classes. Attributes
     * are made for the return values, then the result set, then the out parameters, each reused
     * through returnClassAttribute. Attributes left in the unprocessed snapshot are removed.
     */
    private void mapResultClass(ModelElement3 returnClass, ModelElement3 procedure,
                                Vector returnVals, Vector outParams, ModelElement3 resultSet) {
        // set up name etc.
        returnClass.setName(CodeWriter.capitalize(procedure.getName()) + "Result");

        StereotypeProperty modelProperty = (StereotypeProperty) returnClass.getModelPropertyByName("stereotypes");
        modelProperty.addStereotype("SP Result", context.getModel());

        // set up attribute list
        final int cCount = returnClass.childrenCount("Attribute");
        Vector unprocessed = new Vector(cCount);
        for (int i = 0; i < cCount; i++) {
            ModelElement3 next = returnClass.getChildAt("Attribute", i);
            unprocessed.add(next);
        }
        for (Iterator iterator = returnVals.iterator(); iterator.hasNext();) {
            ModelElement3 next = (ModelElement3) iterator.next();
            ModelElement3 returnAttrib =
                next.getModelPropertyAsMetaModelElement("returnClassAttribute");
            if (returnAttrib == null) {
                returnAttrib = returnClass.createChild("Attribute");
            }
            mapResultAttribute(returnAttrib, next);
            // Only return values fall back to the name returnVal, which is used when the name from
            // toAttributeName is null.
            if (returnAttrib.getName() == null) {
                returnAttrib.setName("returnVal");
            }
            unprocessed.remove(returnAttrib);
        }
        if (resultSet != null) {
            ModelElement3 returnAttrib = resultSet.getModelPropertyAsMetaModelElement("returnClassAttribute");
            if (returnAttrib == null) {
                returnAttrib = returnClass.createChild("Attribute");
            }
            // make up name, java type etc.
            final String classifierName = context.getSettings().toAttributeName(resultSet.getName());
            returnAttrib.setName(classifierName);
            returnAttrib.setModelPropertyAsTextMetaModelElement("type", resultSet.getModelPropertyAsMetaModelElement("classModel"));
            resultSet.setModelPropertyAsMetaModelElement("returnClassAttribute", returnAttrib);
            unprocessed.remove(returnAttrib);
        }
        for (Iterator iterator = outParams.iterator(); iterator.hasNext();) {
            ModelElement3 next = (ModelElement3) iterator.next();
            ModelElement3 returnAttrib =
                next.getModelPropertyAsMetaModelElement("returnClassAttribute");
            if (returnAttrib == null) {
                returnAttrib = returnClass.createChild("Attribute");
            }
            mapResultAttribute(returnAttrib, next);
            unprocessed.remove(returnAttrib);
        }
        // delete all remaining attributes
        for (Iterator iterator = unprocessed.iterator(); iterator.hasNext();) {
            ModelElement3 anOrphan = (ModelElement3) iterator.next();
            returnClass.removeChild(anOrphan);
        }
    }

    /**
     * Sets the name through the settings and the Java type from dbType, then stores the back-link
     * that mapResultClass reuses on the next run.
     */
    private void mapResultAttribute(ModelElement3 returnAttrib, ModelElement3 next) {
        // make up name, java type etc.
        final String name = context.getSettings().toAttributeName(next.getName());
        returnAttrib.setName(name);
        returnAttrib.setModelPropertyAsTextMetaModelElement("type",
                										DataTypes.forDbType(next.getModelPropertyAsInt("dbType")).getJavaType());
        // link
        next.setModelPropertyAsMetaModelElement("returnClassAttribute", returnAttrib);
    }

    /**
     * Copies the Java type and the name without change, and stores the classParameter back-link
     * that mapProcedure reuses on the next run.
     */
    private void mapParameter(ModelElement3 targetParam, ModelElement3 sourceParam) {
        targetParam.setModelPropertyAsTextMetaModelElement("type", DataTypes.forDbType(sourceParam.getModelPropertyAsInt("dbType")).getJavaType());
        targetParam.setName(sourceParam.getName());
        sourceParam.setModelPropertyAsMetaModelElement("classParameter", targetParam);
    }

    /** Whether a procedure parameter of this type (0, 1 or 2) becomes a parameter of the operation. */
    private static boolean isOperationParameter(int parameterType) {
        return parameterType == 1 || parameterType == 2 || parameterType == 0;
    }

    /**
     * Returns the first operation with the procedure's name, provided the parameters of type 0, 1
     * and 2 match it in count and in positional Java type. A name match whose parameters differ
     * is skipped, and later operations of the same name are tried.
     */
    private ModelElement3 findMatchingOperation(ModelElement3 classModel, ModelElement3 storedProcedure) {
        final int cCount = storedProcedure.childrenCount("ProcedureParameter");
        // The procedure's parameters are the same for every operation of its name, so they are
        // collected once.
        Vector allParams = new Vector(cCount);
        Iterator params = storedProcedure.childIterator("ProcedureParameter");
        if (params != null) {
            while (params.hasNext()) {
                ModelElement3 param = (ModelElement3) params.next();
                if (isOperationParameter(param.getModelPropertyAsInt("parameterType"))) {
                    allParams.add(param);
                }
            }
        }
        Iterator operations = classModel.childIterator("Operation");
        if (operations != null) {
            while (operations.hasNext()) {
                ModelElement3 next = (ModelElement3) operations.next();
                if (next.getName().equals(storedProcedure.getName())) {
                    // now verify that the params are sufficient
                    // for an operation with this name
                    final int pCount = next.childrenCount("Parameter");
                    // Example: three qualifying procedure parameters never match an operation with
                    // two parameters, even if the first two types agree.
                    if (pCount != allParams.size()) {
                        continue;
                    }
                    boolean typesMatch = true;
                    for (int count = 0; count < pCount; count++) {
                        ModelElement3 possMatch = (ModelElement3) allParams.get(count);
                        // Types are compared by position, so the same types in a different order
                        // do not match.
                        String typeName = OrmUtils.getTypeName(next.getChildAt("Parameter", count), true);

                        if (!typeName.equals(DataTypes.forDbType(possMatch.getModelPropertyAsInt("dbType")).getJavaType())) {
                            typesMatch = false;
                            break;
                        }
                    }
                    if (typesMatch) {
                        // op and match.... great
                        return next;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The class is reused through the result set's classModel link, or created with the
     * capitalized result-set name and registered as a direct mapping. A reused class is registered
     * as a reverse mapping only once. Each column gives an attribute, reused through
     * attributeModel and typed from the column's type property rather than dbType. Attributes not
     * produced are removed, and the class gets the SP ResultSet stereotype.
     */
    private void mapResultSetClass(ModelElement3 operation, ModelRepository2 repository, ModelElement3 resultSet) {
        ModelElement3 classModel = resultSet.getModelPropertyAsMetaModelElement("classModel");
        if (classModel == null) {
            classModel = repository.createNamedElement("Class", CodeWriter.capitalize(resultSet.getName()));
            context.addDirectFor(operation, classModel);
        }
        else {
            if (!context.getReverseMappings().contains(classModel)) {
                context.addReverseFor(operation, classModel);
            }
        }

        // map attributes 
        final int cCount = classModel.childrenCount("Attribute");
        Vector unprocessed = new Vector(cCount);
        for (int i = 0; i < cCount; i++) {
            ModelElement3 next = classModel.getChildAt("Attribute", i);
            unprocessed.add(next);
        }
        Iterator columns = resultSet.childIterator();
        if (columns != null) {
            while (columns.hasNext()) {
                ModelElement3 col = (ModelElement3) columns.next();
                ModelElement3 attrib = col.getModelPropertyAsMetaModelElement("attributeModel");
                if (attrib == null) {
                    attrib = classModel.createChild("Attribute");
                }
                attrib.setName(col.getName());
                attrib.setModelPropertyAsTextMetaModelElement("type", DataTypes.forDbType(col.getModelPropertyAsInt("type")).getJavaType());
                col.setModelPropertyAsMetaModelElement("attributeModel", attrib);
                unprocessed.remove(attrib);
            }
        }
        StereotypeProperty modelProperty = (StereotypeProperty) classModel.getModelPropertyByName("stereotypes");
        modelProperty.addStereotype("SP ResultSet", context.getModel());

        // This link is what the caller reads to set the operation's return type.
        resultSet.setModelPropertyAsMetaModelElement("classModel", classModel);
        // delete all remaining attributes
        for (Iterator iterator = unprocessed.iterator(); iterator.hasNext();) {
            ModelElement3 anOrphan = (ModelElement3) iterator.next();
            classModel.removeChild(anOrphan);
        }
    }
}
