/*
 * Holds one model element and the namespaces filed under it by mode: a primary slot plus remote,
 * local, home and operation slots, filled by ZenraVoUtil.
 */
package app.ejb.naming;

import app.model3.Namespace;
import app.model.ModelElement3;

public class BeanMethodSet {
    private ModelElement3 element;
    
    Namespace primaryMethod;
    
    Namespace remoteMethod;
    
    Namespace localMethod;
    
    Namespace homeMethod;
    
    Namespace operationMethod;
    
    BeanMethodSet(ModelElement3 element) {
        this.element = element;
    }
    
    final ModelElement3 getElement() {
        return element;
    }
    
    public Namespace getPrimaryMethod() {
        return primaryMethod;
    }
}
