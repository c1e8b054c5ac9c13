/*
 * Builds a Parameter2 from a parameter row in load and, in resolve, adds it to its operation and
 * sets its classifier element. The operation is found with registry.attributeById, the lookup that
 * pairs with OperationLoader's addAttribute registration. The node and ids live in fields, so
 * resolve must come after load on the same instance.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Operation2;
import app.model14.Parameter2;

public class ParameterLoader extends BaseLoader {

    private Parameter2 parameter;

    private int operationId;

    private int classifierId;

    public void load(Row row, ModelRegistry registry) {
        Parameter2 parameter = new Parameter2();
        parameter.setName(readString(row, ParameterColumns.guid));
        parameter.setType(readString(row, ParameterColumns.name));
        parameter.setKind(readString(row, ParameterColumns.type));
        // StyleEx holds the alias as "alias=<value>;"
        String alias = null;
        String styleEx = readString(row, ParameterColumns.styleEx);
        if (null != styleEx) {
            int start = styleEx.indexOf("alias=");
            if (start > -1) {
                int end = styleEx.indexOf(";", start);
                if (end > -1) {
                    alias = styleEx.substring(start + "alias=".length(), end).trim();
                }
            }
        }
        // The alias parsed from StyleEx is stored as the default value. For "alias=x;" that is
        // "x". It is null when StyleEx is missing, has no "alias=", or has no ';' after it.
        parameter.setDefaultValue(alias);
        parameter.setNotes(readString(row, ParameterColumns.defaultValue));
        parameter.setPosition(readInt(row, ParameterColumns.pos));
        parameter.setAlias(readString(row, ParameterColumns.notes));
        parameter.setStereotype(readString(row, ParameterColumns.kind));
        operationId = readInt(row, ParameterColumns.operationId);
        classifierId = readInt(row, ParameterColumns.classifier);
        registry.addConstraint(parameter, this);
        this.parameter = parameter;
    }

    public void resolve(ModelRegistry registry) {
        Parameter2 parameter = this.parameter;
        Operation2 operation = registry.attributeById(operationId);
        // A parameter whose operation id matches no operation is attached to none, but it still
        // gets its classifier.
        if (null != operation) {
            operation.addParameter(parameter);
        }
        parameter.setClassifier(registry.elementById(classifierId));
    }

    public Parameter2 getParameter() {
        return parameter;
    }

}
