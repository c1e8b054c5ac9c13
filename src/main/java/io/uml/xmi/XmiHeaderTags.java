/*
 * String constants for the root element, namespace declarations and exporter documentation of an
 * XMI file header.
 */
package io.uml.xmi;

public interface XmiHeaderTags {

    String xmiTag = "xmi:XMI";

    // namespaces
    String xmiVersion = "xmi:version";
    String xmlnsUml = "xmlns:uml";
    String xmlnsXmi = "xmlns:xmi";
    String xmlnsEcore = "xmlns:ecore";
    String xmlnsXsi = "xmlns:xsi";

    // Documentation
    String xmiDocumentation = "xmi:Documentation";
    String exporter = "exporter";
    String exporterVersion = "exporterVersion";

    String xmiExporter = "xmi:Exporter";
    String xmiExporterVersion = "xmi:ExporterVersion";

    // nickname
    String nickname = "nickname";
    /**
     * nicknameValue holds the same string as nickname, so the two are interchangeable wherever
     * they are compared by value.
     */
    String nicknameValue = "nickname";
    String exportedFromDifferentName = "exportedFromDifferentName";

}
