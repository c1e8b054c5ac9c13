/*
 * Reads entity-specific settings from an entity element and turns its cmp-field and query children
 * into value objects. No getter caches its result: each call reads the XML again, so the results
 * follow the element's current content. Binding mode 1 and type code 'e' identify entity
 * descriptors to the base class.
 */
package app.ejb.descriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model3.Namespace;
import app.xml.XmlElement;

/**
 * Extracts datum from ejb descriptor. This is fragment of descriptor xml. Correlates to entity element.
 */
public class EntityDescriptor extends EjbDescriptorBase {

    public XmlElement getElement() {
        return this.element;
    }
    
    public EntityDescriptor(XmlElement descriptor) {
        super(descriptor);
    }


    private String getPersistenceType() {
        return findTrimmedValue(getElement(), "persistence-type");
    }
    
    
    /**
     * The comparison is exact and case-sensitive, so "bean" or a missing persistence-type makes
     * both isBean and isContainer false.
     */
    public boolean isBean() {
        return "Bean".equals(getPersistenceType());
    }
    
    
    public boolean isContainer() {
        return "Container".equals(getPersistenceType());
    }
    
    
    public boolean isReentrant() {
        boolean result = false;
        String value = findTrimmedValue(getElement(), "reentrant");
        
        if (value != null) {
            // Only the text "true", in any letter case, counts as reentrant; a missing element or
            // any other text gives false.
            result = "true".equals(value.trim().toLowerCase());
        }
        
        return result;
    }


    public String getCmpVersion() {
        return findTrimmedValue(getElement(), "cmp-version");
    }

    public String getPrimKeyField() {
        return findTrimmedValue(getElement(), "primkey-field");
    }

    /** The bean class, which the mapping binds as the home binding. */
    public Namespace getNamespace() {
        return getHomeBinding();
    }

    /** The local interface, which the mapping binds as the remote binding. */
    public Namespace getOtherNamespace() {
        return getRemoteBinding();
    }

    public String getAbstractSchemaName() {
        return findTrimmedValue(getElement(), "abstract-schema-name");
    }

    public CmpField[] getCmpFields() {
        List cmpList = new ArrayList();

        // Entries whose field-name is missing or empty are skipped, so the array can be shorter
        // than the number of cmp-field children. The column name comes from a columnName attribute
        // and may be absent, and every entry is marked persistent.
        Iterator iter = getElement().children("cmp-field");

        if (iter != null) {
            while (iter.hasNext()) {
                XmlElement next = (XmlElement)iter.next();
                String fieldName = findTrimmedValue(next, "field-name");
                String columnName = next.getAttribute("columnName");
    
                if ((fieldName != null) && (fieldName.length() != 0)) {
                    cmpList.add(new CmpField(fieldName, true, columnName));
                }
            }
        }
        
        return (CmpField[])cmpList.toArray(new CmpField[cmpList.size()]);
    }


    /**
     * Returns the query descriptors, or null when there are none.
     */
    public QueryDescriptor[] getQueries() {
        // Unlike getCmpFields, an element with no query children yields null rather than an empty
        // array, so callers must check for null. The array is sized by countChildren and filled in
        // iterator order, one descriptor per query child.
        int num = getElement().countChildren("query");
        QueryDescriptor[] queryArray = null;

        if (num > 0) {
            queryArray = new QueryDescriptor[num];
            int count = 0;

            for (Iterator iter = getElement().children("query"); iter.hasNext(); ++count) {
                queryArray[count] = new QueryDescriptor((XmlElement)iter.next());
            }
        }
        
        return queryArray;
    }



    @Override
    protected short getBindingMode() {
        return 1;
    }
    
    
    @Override
    public char getTypeCode() {
        return 'e';
    }
}
