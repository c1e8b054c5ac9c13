/*
 * Holds the namespace prefixes used to build BPMN model, BPMN DI, DC and DI element and attribute
 * names. loadNamespaces reads the xmlns declarations of a definitions element, maps the four OMG
 * namespace URIs to prefixes, and passes them to setNamespaces, which fills in defaults and then
 * rebuilds the name tables here and in DiagramConstants. All of this state is static and shared,
 * so a load affects every later name lookup until the next load or reset.
 */
package app.bpmn.importing;

import java.util.Iterator;

import app.util.Logger;
import app.xml.XmlAttribute;
import app.xml.XmlElement;

public class BpmnNamespaces {

    /**
     * These constants are the fallbacks, while the four non-final fields below hold the prefixes
     * currently in use.
     */
    private static final String emptyPrefix = "";
    private static final String bpmnPrefix = "bpmndi:";
    private static final String omgdcPrefix = "omgdc:";
    private static final String omgdiPrefix = "omgdi:";

    /**
     * Static fields initialise in textual order, so these are set before elementNames and
     * attributeNames at the end of the class are built.
     */
    static String modelPrefix = emptyPrefix;
    static String bpmndiPrefix = bpmnPrefix;
    static String omgdcNamespacePrefix = omgdcPrefix;
    static String omgdiNamespacePrefix = omgdiPrefix;

    // get the namespaces from the definitions node
    public static void loadNamespaces( XmlElement definitions ) {
        String bpmnPrefix = null;
        String bpmndiPrefix = null;
        String omgdcPrefix = null;
        String omgdiPrefix = null;

        // Attributes arrive through a raw Iterator and are cast one by one. A failing attribute is
        // logged and skipped, so one bad entry does not stop the scan.
        Iterator i = definitions.getAttributes();
        while (i.hasNext()) {
            // iterate through attributes
            try {
                XmlAttribute attr = (XmlAttribute) i.next();
                String namespace = attr.getValue();

                // When the same URI is declared under two prefixes, the later attribute overwrites
                // the earlier one.
                if ( "http://www.omg.org/spec/BPMN/20100524/MODEL".equals(namespace) ) {
                    bpmnPrefix = prefixFromAttribute(attr.getName());
                } else if ( "http://www.omg.org/spec/BPMN/20100524/DI".equals(namespace) ) {
                    bpmndiPrefix = prefixFromAttribute(attr.getName());
                } else if ( "http://www.omg.org/spec/DD/20100524/DC".equals(namespace) ) {
                    omgdcPrefix = prefixFromAttribute(attr.getName());
                } else if ( "http://www.omg.org/spec/DD/20100524/DI".equals(namespace) ) {
                    omgdiPrefix = prefixFromAttribute(attr.getName());
                }
            } catch (Exception ex) {
                // log and try the next attribute
                Logger.logException(ex);
            }
        }
        Logger.log("[BPMN Importer] Namespaces: " + bpmnPrefix + ", " + bpmndiPrefix + ", " + omgdcPrefix + ", " + omgdiPrefix);
        setNamespaces( bpmnPrefix, bpmndiPrefix, omgdcPrefix, omgdiPrefix );
    }

    /**
     * "xmlns:bpmn2" gives "bpmn2:" and a bare "xmlns" gives "", while any other attribute name
     * gives null, which later falls back to a default.
     */
    private static String prefixFromAttribute( String attributeName ) {
        if ( attributeName.startsWith("xmlns:") ) {
            return attributeName.substring( "xmlns:".length() ) + ":";
        } else if ( attributeName.equals("xmlns") ) {
            return emptyPrefix;
        }
        return null;
    }

    private static void setNamespaces( String modelPrefix, String bpmndiPrefix, String omgdcNamespacePrefix,
            String omgdiNamespacePrefix ) {
        // The parameters shadow the static fields, which is why the fallbacks read the constants
        // and the assignments are class-qualified. A missing model namespace becomes unprefixed,
        // and the three DI-related ones become "bpmndi:", "omgdc:" and "omgdi:".
        if ( modelPrefix == null ) {
            modelPrefix = emptyPrefix;
        }
        if ( bpmndiPrefix == null ) {
            bpmndiPrefix = bpmnPrefix;
        }
        if ( omgdcNamespacePrefix == null ) {
            omgdcNamespacePrefix = omgdcPrefix;
        }
        if ( omgdiNamespacePrefix == null ) {
            omgdiNamespacePrefix = omgdiPrefix;
        }
        BpmnNamespaces.modelPrefix = modelPrefix;
        BpmnNamespaces.bpmndiPrefix = bpmndiPrefix;
        BpmnNamespaces.omgdcNamespacePrefix = omgdcNamespacePrefix;
        BpmnNamespaces.omgdiNamespacePrefix = omgdiNamespacePrefix;

        // initialize element names for BPMN and BPMNDI namespaces
        elementNames = new BpmnElementNames();
        attributeNames = new BpmnAttributeNames();
        DiagramConstants.diagramElementNames = new DiElementNames();
        DiagramConstants.diagramAttributeNames = new DiAttributeNames();
    }

    /**
     * Restores the four constant prefixes and rebuilds every name table.
     */
    public static void reset() {
        setNamespaces( null, null, null, null );
    }

    public static BpmnElementNames elementNames = new BpmnElementNames();
    public static BpmnAttributeNames attributeNames = new BpmnAttributeNames();
}
