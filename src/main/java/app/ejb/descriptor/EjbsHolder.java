/*
 * Pairs a descriptor element with an entity registry that the caller supplies later; getEjbs
 * returns null until setEjbs has been called.
 */
package app.ejb.descriptor;

import app.xml.XmlElement;

/**
 * Holds the entity registry for a descriptor element.
 */
public class EjbsHolder {
    private final XmlElement element;
    private EntityRegistry ejbs;
    
    public EjbsHolder(XmlElement descriptor) {
        this.element = descriptor;
    }
    
    public EntityRegistry getEjbs() {
        return ejbs;
    }

    public void setEjbs(EntityRegistry ejbDescriptor) {
        this.ejbs = ejbDescriptor;
    }

}
