/*
 * Constants for the XMI document frame rather than the model: the root element with its version
 * and UML namespace attributes, the header and its parts, and the content section.
 */
package xmi.tags;

public interface XmiTags {
    public static final String XMI = "XMI";
    public static final String XMI_VERSION = "xmi.version";
    public static final String XMLNS_UML = "xmlns:UML";

    /**
     * XMI_HEADER holds documentation and metamodel details, while the model itself sits under
     * XMI_CONTENT.
     */
    public static final String XMI_HEADER = "XMI.header";
    public static final String XMI_DOCUMENTATION = "XMI.documentation";
    public static final String XMI_EXPORTER = "XMI.exporter";
    public static final String XMI_EXPORTER_VERSION = "XMI.exporterVersion";
    public static final String XMI_METAMODEL = "XMI.metamodel";
    public static final String XMI_NAME = "xmi.name";
    public static final String XMI_CONTENT = "XMI.content";

    public static final String NICKNAME = "nickname";
    public static final String EXPORTED_FROM_DIFFERENT_NAME = "exportedFromDifferentName";
}
