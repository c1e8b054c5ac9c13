/*
 * Reads the values shared by the different kinds of EJB element from one wrapped XML element, and
 * holds the namespace bindings a caller assigns for the home, remote, local, local-home, bean
 * class and primary key. Text values come from the first child with a given tag, trimmed. The
 * JNDI, JNDI local and table name values come instead from attributes on the ejb-name child.
 * Subclasses supply a binding mode and a type code, and applyBindings pushes that mode to each
 * binding set so far, so bindings must be assigned before it is called.
 */
package app.ejb.descriptor;

import ejb.descriptor.EjbXmlTags;
import app.model3.Namespace;
import app.xml.XmlElement;
import app.xml.XmlText;

/**
 * Base for descriptors read from an ejb element.
 */
public abstract class EjbDescriptorBase
    implements EjbXmlTags {
    
    /**
     * The wrapped ejb element; subclasses read their own tags from it as well.
     */
    protected final XmlElement element;

    private Namespace homeBinding;
    private Namespace ejbBinding;
    private Namespace remoteBinding;
    private Namespace localBinding;
    private Namespace localHomeBinding;
    private Namespace primKeyBinding;

    protected EjbDescriptorBase(XmlElement ejbElement)
    {
        this.element = ejbElement;
    }


    /**
     * Returns the trimmed text of the first child with the given name, or null.
     */
    protected String findTrimmedValue(XmlElement parent, String name)
    {
        // Only the first matching child and its first text node are read. A missing child or text
        // node yields null, and whitespace-only text trims to an empty string rather than null.
        XmlElement child = parent.findChild(name, 0);

        String value = null;
        
        if (child != null) {
            XmlText text = child.textNode(0);

            if (text != null) {
                value = text.value();
                
                if (value != null) {
                    value = value.trim();
                }
            }
        }

        return value;
    }


    public String getJndiName()
    {
        String value = null;
        
        // The JNDI name is stored as an attribute on the ejb-name child, not as a separate
        // element, and the result is null when that child is missing.
        XmlElement child = element.findChild("ejb-name", 0);
        
        if (child != null) {
            value = child.getAttribute("jndiName");
        }

        return value;
    }

    
    public String getJndiLocalName()
    {
        String value = null;
        
        XmlElement child = element.findChild("ejb-name", 0);
        
        if (child != null) {
            value = child.getAttribute("jndiLocalName");
        }

        return value;
    }

    
    public String getTableName()
    {
        String value = null;
        
        XmlElement child = element.findChild("ejb-name", 0);
        
        if (child != null) {
            value = child.getAttribute("tableName");
        }

        return value;
    }

    
    public String getDescription()
    {
        return findTrimmedValue(element, "description");
    }

    
    public String getDisplayName()
    {
        return findTrimmedValue(element, "display-name");
    }

    
    public String getSmallIcon()
    {
        return findTrimmedValue(element, "small-icon");
    }

    
    public String getLargeIcon()
    {
        return findTrimmedValue(element, "large-icon");
    }

    
    public String getEjbName()
    {
        return findTrimmedValue(element, "ejb-name");
    }

    
    public String getHome()
    {
        return findTrimmedValue(element, "home");
    }

    
    public String getRemote()
    {
        return findTrimmedValue(element, "remote");
    }

    
    public String getLocalHome()
    {
        return findTrimmedValue(element, "local-home");
    }

    
    public String getLocal()
    {
        return findTrimmedValue(element, "local");
    }

    public String getEjbClass()
    {
        return findTrimmedValue(element, "ejb-class");
    }

    public String getPrimKeyClass()
    {
        return findTrimmedValue(element, "prim-key-class");
    }

    
    public boolean hasEjbName()
    {
        String value = getEjbName();

        // Because getEjbName already trims, a whitespace-only name arrives here as an empty string
        // and counts as absent, as does a missing ejb-name element.
        boolean result = (value != null) && (value.trim().length() > 0);
        
        return result;
    }

    
    public Namespace getHomeBinding()
    {   
        return this.homeBinding;
    }


    public void setHomeBinding(Namespace binding)
    {
        this.homeBinding = binding;
    }

    
    public Namespace getLocalBinding()
    {   
        return this.localBinding;
    }


    public void setLocalBinding(Namespace binding)
    {
        this.localBinding = binding;
    }


    public Namespace getLocalHomeBinding()
    {   
        return this.localHomeBinding;
    }


    public void setLocalHomeBinding(Namespace binding)
    {
        this.localHomeBinding = binding;
    }


    public Namespace getRemoteBinding()
    {   
        return this.remoteBinding;
    }


    public void setRemoteBinding(Namespace binding)
    {
        this.remoteBinding = binding;
    }
    

    public Namespace getEjbBinding()
    {   
        return this.ejbBinding;
    }


    public void setEjbBinding(Namespace binding)
    {
        this.ejbBinding = binding;
    }

    
    public void setPrimKeyBinding(Namespace binding)
    {
        this.primKeyBinding = binding;
    }

    
    public Namespace getPrimKeyBinding()
    {
        return this.primKeyBinding;
    }

    
    /**
     * Applies this descriptor's binding mode to every assigned binding.
     */
    public void applyBindings()
    {
        // The mode comes from the subclass, for example 1 for entity descriptors, so every bound
        // namespace of one descriptor gets the same level. Bindings that are still null are
        // skipped rather than causing a failure.
        short bindingMode = getBindingMode();
        
        if (homeBinding != null) {
            homeBinding.setLevel(bindingMode);
        }

        if (remoteBinding != null) {
            remoteBinding.setLevel(bindingMode);
        }
        
        if (localHomeBinding != null) {
            localHomeBinding.setLevel(bindingMode);
        }
        
        if (localBinding != null) {
            localBinding.setLevel(bindingMode);
        }
        
        if (ejbBinding != null) {
            ejbBinding.setLevel(bindingMode);
        }
        
        if (primKeyBinding != null) {
            primKeyBinding.setLevel(bindingMode);
        }

    }
    
    
    /**
     * Level that applyBindings assigns to each binding; each subclass returns a fixed constant.
     */
    protected abstract short getBindingMode();


    /**
     * Single character identifying the kind of descriptor, such as 'e' for an entity.
     */
    public abstract char getTypeCode();

}
