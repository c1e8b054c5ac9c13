/*
 * Wraps a query element and parses it lazily: the first call to any getter reads the method name,
 * parameter types, result-type mapping and EJB-QL, and later calls return the cached fields.
 * Finder and select status are derived from the prefix of the method name.
 */
package app.ejb.descriptor;

import ejb.descriptor.EjbXmlTags;
import app.xml.XmlElement;
import app.xml.XmlText;

/**
 * Extracts datum from ejb descriptor. This is fragment of descriptor xml. Correlates to query element.
 */
public class QueryDescriptor implements EjbXmlTags {
    
    private final XmlElement element;
    
    public XmlElement getElement() {
        return this.element;
    }


    // parsed lazily once, on first access
    private boolean initialized = false;

    private void ensureParsed() {
        if (!initialized) {
            // The flag is set before parsing starts, so a parse that throws is not retried, and
            // any fields it had not reached keep their default values.
            initialized = true;
            
            XmlElement queryMethod = getElement().findChild("query-method", 0);

            if (queryMethod != null) {
                this.methodName = findValue("method-name", queryMethod);
                XmlElement params = queryMethod.findChild("method-params", 0);

                // Without a method-params element methodParams stays null; if the element has no
                // method-param children, it becomes an empty array.
                if (params != null) {
                    int num = params.countChildren("method-param");

                    this.methodParams = new String[num];

                    for (int count = 0; count < num; ++count) {
                        // Each parameter is the trimmed text of the method-param child at position
                        // count, looked up by index.
                        this.methodParams[count] = findValueAt("method-param", params, count);
                    }
                }
            }

            this.resultTypeMapping = findValue("result-type-mapping", getElement());
            this.ejbQl = findValue("ejb-ql", getElement());

            // The prefix checks are case-sensitive: findByName makes this a finder and
            // ejbSelectAll makes it a select, while a missing method name makes both false.
            this.finder = (methodName != null) && methodName.startsWith("find");
            this.selectQuery = (methodName != null) && methodName.startsWith("ejbSelect");
        }
    }

    private String findValue(String name, XmlElement parent) {
        return findValueAt(name, parent, 0);
    }

    private String findValueAt(String name, XmlElement parent, int index) {
        String value = null;
        
        // The index picks among children with the same name, so index 0 is the first match; a
        // missing child or text node yields null.
        XmlElement node = parent.findChild(name, index);
        if (node != null) {
            XmlText text = node.textNode(0);
            
            if (text != null) {
                value = text.value();
    
                if (value != null) {
                    value = value.trim();
                }
            }
        }
        
        return value;
    }


    private String methodName;
    private String[] methodParams;
    private String resultTypeMapping;
    private String ejbQl;
    private boolean finder;
    private boolean selectQuery;

    public QueryDescriptor(XmlElement descriptor) {
        element = descriptor;
    }


    public boolean isFinder() {
        ensureParsed();
        return this.finder;
    }


    public boolean isSelect() {
        ensureParsed();
        return this.selectQuery;
    }
    

    public String getMethodName() {
        ensureParsed();
        return this.methodName;
    }
    

    public String[] getMethodParams() {
        ensureParsed();
        return this.methodParams;
    }


    public String getResultTypeMapping() {
        ensureParsed();
        return this.resultTypeMapping;
    }


    public String getEjbQl() {
        ensureParsed();
        return this.ejbQl;
    }
}
