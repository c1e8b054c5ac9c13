/*
 * Builds an Operation2 from an operation row in load and, in resolve, adds it to its owning
 * element and sets its classifier. The owner and classifier ids are kept in fields between the two
 * calls, so resolve must follow load on the same instance. The operation is registered with
 * registry.addAttribute, and ParameterLoader later finds operations with registry.attributeById.
 * The OperationID value is stored through setPosition.
 */
package app.loader2;

import com.healthmarketscience.jackcess.Row;

import app.model14.Element2;
import app.model14.Operation2;

public class OperationLoader extends BaseLoader {

    private Operation2 operation;

    private int objectId;

    private int classifierId;

    public void load(Row row, ModelRegistry registry) {
        Operation2 operation = new Operation2();
        operation.setPosition(readInt(row, OperationColumns.operationId));
        operation.setName(readString(row, OperationColumns.guid));
        operation.setReturnType(readString(row, OperationColumns.name));
        operation.setConcurrency(readString(row, OperationColumns.style));
        operation.setStereotype(readString(row, OperationColumns.type));
        operation.setNotes(readString(row, OperationColumns.scope));
        operation.setBody(readString(row, OperationColumns.notes));
        operation.setScope(readString(row, OperationColumns.stereotype));
        operation.setSequence(readInt(row, OperationColumns.constant));
        operation.setAbstractFlag(readBoolean(row, OperationColumns.isStatic));
        operation.setQuery(readBoolean(row, OperationColumns.isRoot));
        operation.setConstant(readBoolean(row, OperationColumns.isQuery));
        operation.setAlias(readString(row, OperationColumns.code));
        objectId = readInt(row, OperationColumns.objectId);
        classifierId = readInt(row, OperationColumns.classifier);
        registry.addAttribute(operation, this);
        this.operation = operation;
    }

    public void resolve(ModelRegistry registry) {
        Operation2 operation = this.operation;
        Element2 element = registry.elementById(objectId);
        // An operation whose Object_ID matches no element stays unattached, though its classifier
        // is still looked up and set.
        if (null != element) {
            element.addOperation(operation);
        }
        operation.setClassifier(registry.elementById(classifierId));
    }

    public Operation2 getOperation() {
        return operation;
    }

}
