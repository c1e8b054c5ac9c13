/*
 * Exposes an operation's name, EJB method type, finder query and parameter types, reading the EJB
 * operation detail without creating it when it is absent.
 */
package app.zenravo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ddl2.OrmUtils;
import app.model.ModelElement3;

public class OperationWrapper extends ModelDetailAccessor {

    private final ModelElement3 operation;

    public OperationWrapper(ModelElement3 modelElement) {
        operation = modelElement;
    }

    /**
     * Defaults to 0 when there is no detail; BeanWrapper.getFinders keeps only operations whose
     * type is 2.
     */
    public int getMethodType() {
        int type = 0;
        ModelElement3 ejbDetail = getEjbOperationDetail(operation, false);
        if (ejbDetail != null)
            type = ejbDetail.getModelPropertyAsInt("typeOfMethod");
        return type;
    }

    public String getFinderQuery() {
        String query = null;
        ModelElement3 ejbDetail = getEjbOperationDetail(operation, false);
        if (ejbDetail != null)
            query = ejbDetail.getModelPropertyAsString("finderQuery");
        return query;
    }

    public String getName() {
        return operation.getName();
    }

    /**
     * Adds a find prefix and capitalises the first letter unless the name already starts with
     * find, so byName becomes findByName.
     */
    public String getFinderName() {
        String name = getName();
        if (! name.startsWith("find"))
            name = "find" + Character.toUpperCase(name.charAt(0)) + name.substring(1);
        return name;
    }

    /**
     * Gives one simple type name per Parameter child, in iteration order, and an empty array when
     * there are none.
     */
    public String[] getParameterTypes() {
        List params = new ArrayList();

        Iterator operationIt = operation.childIterator("Parameter");
        if (operationIt != null) {
            while (operationIt.hasNext()) {
                ModelElement3 parameter = (ModelElement3) operationIt.next();
                params.add(OrmUtils.getSimpleTypeName(parameter));
            }
        }

        return (String[]) params.toArray(new String[params.size()]);
    }
}
