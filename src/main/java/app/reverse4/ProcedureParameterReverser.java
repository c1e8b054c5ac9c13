/*
 * Keeps a procedure element's parameters in step with those of a reverse-engineered Procedure.
 * reverseParameters works on the ProcedureParameter children: it matches them by name ignoring
 * case, updates the matches, creates the missing ones and removes any child that no input
 * parameter claimed. reverseReturnParameters does the same for the returnParameters collection,
 * which is filled from getTypeChecks(); it creates the collection when absent and matches names
 * case-sensitively. Both methods copy values through applyParameterProperties, which resolves a
 * data type id from the SQL type when the direction value is 0.
 */
package app.reverse4;

import java.util.Iterator;
import java.util.Vector;

import app.ddl2.OrmUtils;
import app.model13.Parameter2;
import app.model13.Procedure;
import app.model.DataType2;
import app.types.DataTypes;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;

public class ProcedureParameterReverser
{
    /**
     * Reverse information about procedure parameters
     * @param myProcedure The procedure to scan
     * @param inputProcedure The original Procedure
     */
    public void reverseParameters(ModelElement3 myProcedure, Procedure inputProcedure)
    {
        // Snapshot of the current children; findParameterByName removes each match from it, so
        // after the loop it holds only unmatched parameters.
        int parameterCount = myProcedure.childrenCount("ProcedureParameter");
        Vector allParameters = new Vector(parameterCount);
        {
            Iterator iter = myProcedure.childIterator("ProcedureParameter");
            if(iter != null)
            {
                while(iter.hasNext())
                {
                    ModelElement3 child = (ModelElement3)iter.next();
                    allParameters.add(child);
                }
            }
        }

        Vector allInputParameters = inputProcedure.getParameters();

        ModelElement3 matchingParameter;
        for(Iterator iter = allInputParameters.iterator(); iter.hasNext();)
        {
            Parameter2 parameter = (Parameter2)iter.next();
            matchingParameter = findParameterByName(parameter, allParameters);
            if(matchingParameter == null)
            {
                // Children created here are not in allParameters, so the removal pass below does
                // not touch them.
                matchingParameter = myProcedure.createChild("ProcedureParameter");
            }

            applyParameterProperties(matchingParameter, parameter);
        }

        // Whatever is left in allParameters has no matching input parameter and is removed.
        for(Iterator iter = allParameters.iterator(); iter.hasNext();)
        {
            ModelElement3 next = (ModelElement3)iter.next();
            myProcedure.removeChild(next);
        }
    }

    /**
     * Matching ignores case and the first match wins; the element is removed from the vector and
     * the method returns at once, so the iterator is never advanced after the removal.
     */
    private ModelElement3 findParameterByName(Parameter2 inputParameter, Vector allParameters)
    {
        for(Iterator iter = allParameters.iterator(); iter.hasNext();)
        {
            ModelElement3 nextElement = (ModelElement3)iter.next();
            if(!nextElement.getName().equalsIgnoreCase(inputParameter.getName()))
            {
                continue;
            }
            allParameters.remove(nextElement);
            return nextElement;
        }

        return null;
    }

    /**
     * Set parameters as return parameters.
     * @param myProcedure The procedure to scan
     * @param inputProcedure The original Procedure
     */
    public void reverseReturnParameters(ModelElement3 myProcedure, Procedure inputProcedure)
    {
        ModelElementCollection returnParameters;
        returnParameters = myProcedure.getModelPropertyAsMetaModelElementCollection("returnParameters");
        // ProcedureReverser calls this method only when getTypeChecks() is non-null, because its
        // size is used to size a new collection.
        Vector inputParameters = inputProcedure.getTypeChecks();
        if(returnParameters == null)
        {
            returnParameters = new ModelElementList(inputParameters.size());
            myProcedure.setModelPropertyAsMetaModelElementCollection("returnParameters", returnParameters);
        }

        Vector allParameters = new Vector(returnParameters.metaModelElementCount());
        {
            Iterator iter = returnParameters.metaModelElementIterator();
            while(iter.hasNext())
            {
                allParameters.add(iter.next());
            }
        }

        ModelElement3 matchingParameter;
        for(Iterator iter = inputParameters.iterator(); iter.hasNext();)
        {
            Parameter2 parameter = (Parameter2)iter.next();

            // Matching uses the exact name against the whole collection, so two input parameters
            // with the same name resolve to the same element, and the second overwrites the first.
            matchingParameter = findReturnParameter(parameter, returnParameters);
            if(matchingParameter == null)
            {
                matchingParameter = myProcedure.getModelRepository().createElement("ProcedureParameter");
                returnParameters.addMetaModelElement(matchingParameter);
            }
            // Removing here, rather than in the finder, marks both matched and newly created
            // elements as kept for the removal pass.
            allParameters.remove(matchingParameter);

            applyParameterProperties(matchingParameter, parameter);
        }

        // Whatever is left in allParameters has no matching input parameter and is removed
        // from returnParameters.
        for(Iterator iter = allParameters.iterator(); iter.hasNext();)
        {
            ModelElement3 next = (ModelElement3)iter.next();
            returnParameters.removeMetaModelElement(next);
        }
    }

    private ModelElement3 findReturnParameter(Parameter2 parameter, ModelElementCollection returnParameters)
    {
        for(Iterator iter = returnParameters.metaModelElementIterator(); iter.hasNext();)
        {
            ModelElement3 nextElement = (ModelElement3)iter.next();
            if(!nextElement.getName().equals(parameter.getName()))
            {
                continue;
            }

            return nextElement;
        }
        return null;
    }

    private void applyParameterProperties(ModelElement3 myMetaModelElement, Parameter2 parameter)
    {
        myMetaModelElement.setName(parameter.getName());
        myMetaModelElement.setModelPropertyAsString("comment", parameter.getComment());
        // The mapping is fixed: the position goes to parameterType, the precision to dataType, and
        // getDirection() supplies dbType.
        myMetaModelElement.setModelPropertyAsInt("parameterType", parameter.getPosition());
        myMetaModelElement.setModelPropertyAsInt("dataType", parameter.getPrecision());
        int parameterDataType;

        parameterDataType = parameter.getDirection();
        // A direction of 0 causes a lookup with getPrecision() as the SQL type, falling back to id
        // 1 when nothing matches, and records the raw type string as the user type name.
        if(parameterDataType == 0)
        {
            DataType2 dataType2 = DataTypes.findBySqlType(parameter.getPrecision());
            parameterDataType = dataType2 != null ? dataType2.getId() : 1;
            OrmUtils.setUserTypeName(myMetaModelElement, parameter.getDataType(), parameter.getDatabase().getDbType());
        }

        myMetaModelElement.setModelPropertyAsInt("dbType", parameterDataType);
        myMetaModelElement.setModelPropertyAsString("typeName", parameter.getDataType());

    }

}
