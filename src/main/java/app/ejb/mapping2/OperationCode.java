/*
 * Holds one operation's callback code, numbered as in CodeMapper with 0 for none, together with
 * its EndSettings. It moves both between the model's operation element with its EJB code detail
 * and the method node's annotations. Each side has an apply, a remove and a matches method, and
 * each handles the code through CodeMapper first and the EndSettings second. On the buffer side
 * applyToBuffer reads the code out of the model and removeFromBuffer writes it back, either one
 * creating the detail element when it is missing. On the entity side applyToEntity pushes the code
 * onto the annotations, while removeFromEntity derives it from them.
 */
package app.ejb.mapping2;

import app.association.EntityClassMapper;
import app.model11.MethodNode;
import app.model.OperationCodeDetail;

public class OperationCode implements CodeConstants {
    private short code;
    private EndSettings operations;
    
    /**
     * Starts with no callback, code 0, and fresh operation settings.
     */
    public OperationCode() {
        code = 0;
        operations = new EndSettings();
    }
    
    public short getCode() {
        return code;
    }
    
    public void setCode(short code) {
        this.code = code;
    }

    public EndSettings getOperations() {
        return operations;
    }
    
    public void applyToBuffer(app.model.OperationElement opBuffer) {
        // Ensure operation code detail
        if (opBuffer.getEjbCodeDetail() == null) {
            opBuffer.setEjbCodeDetail((OperationCodeDetail) opBuffer.getModelRepository().createElement("EJBOperationCodeDetail"));
        }
        // First map the operation type
        CodeMapper.getInstance().assignCode(opBuffer, this);
        // Next the operations
        getOperations().readFrom(new OperationCodeSettings(opBuffer));
    }
    
    public void removeFromBuffer(app.model.OperationElement opBuffer) {
        OperationCodeDetail opDetail = opBuffer.getEjbCodeDetail();
        if (opDetail == null) {
            opDetail = (OperationCodeDetail) opBuffer.getModelRepository().createElement("EJBOperationCodeDetail");
            opBuffer.setEjbCodeDetail(opDetail);
        }
        // First map the operation type
        CodeMapper.getInstance().assignDetailCode(this, opDetail);
        // Next the operations
        getOperations().writeTo(new OperationCodeSettings(opBuffer));
    }
    
    /**
     * A missing detail counts as not matching even for code 0, and the operations are compared
     * only once the code agrees.
     */
    public boolean matchesBuffer(app.model.OperationElement opBuffer) {
        // Check operation code detail
        if (opBuffer.getEjbCodeDetail() == null) {
            return false;
        }
        // Check
        if (!CodeMapper.getInstance().isCodeCurrent(this, opBuffer)) {
            return false;
        }
        // Check the operations
        if (!getOperations().matches(new OperationCodeSettings(opBuffer)))
        {
            return false;
        }
        return true;
    }
    
    public void applyToEntity(MethodNode op) {
        // First map the operation type
        CodeMapper.getInstance().syncAnnotation(this, op);
        // Next the operations
        getOperations().readFrom(new GroupEndAdapter(op));
    }
    
    /**
     * entMapper supplies the bean kind, which decides which annotations can yield a code.
     */
    public void removeFromEntity(MethodNode op, EntityClassMapper entMapper) {
        // First map the operation type
        CodeMapper.getInstance().assignAnnotation(op, this, entMapper);
        // Next the operations
        getOperations().writeTo(new GroupEndAdapter(op));
    }
    
    public boolean matchesEntity(MethodNode op, EntityClassMapper entMapper) {
        // Check
        if (!CodeMapper.getInstance().isAnnotationCurrent(this, op, entMapper)) {
            return false;
        }
        // Check the operations
        if (!getOperations().matches(new GroupEndAdapter(op)))
        {
            return false;
        }
        return true;
    }
}
