/*
 * Identifies the tool that exported an XMI file by running an ordered chain of checks and
 * returning an XmiHeader at the first match. The file extension is checked first, then an
 * xmi:Documentation element at the top level or under the first uml:Model child. Finding that
 * element always ends the search. After that come root tag names, eAnnotations sources, diagram
 * tool names, header text and the uml namespace. Only the Documentation path can supply a version,
 * nickname or differentName flag; every other match passes null, null and false. When nothing
 * matches, a default XmiHeader is returned.
 */
package app.xmi.importer;

import java.io.File;
import java.util.Iterator;

import io.uml.xmi.XmiHeaderTags;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import app.xml.XmlText2;

/**
 * Format detection: examine a parsed XMI DOM to identify the exporting tool
 * and version, also capturing any nickname data from XMI Documentation
 * extensions.
 */
public class XmiFormatDetector implements XmiHeaderTags, HeaderReader
{
    /**
     * Declares no fields: readHeader uses only its arguments and locals, so one instance can serve
     * many files.
     */
    public XmiFormatDetector()
    {
    }

    /**
     * Examines the XMI document to determine the exporter. Returns an
     * XmiHeader with the exporter name, version, and nickname info.
     */
    public XmiHeader readHeader(File xmiFile, XmlElement xmi)
    {
        // Only the Documentation branch fills these; every other return passes literal values.
        String exporter = null;
        String exporterVersion = null;
        String nickname = null;
        boolean differentName = false;
        // First do some checks against the filename
        String documentName = xmiFile.getName().toLowerCase();
        // The name was lowercased, so ".EMX" or ".Efx" also match, and this returns before any DOM
        // check.
        if (documentName.endsWith(".emx") || documentName.endsWith(".efx"))
        {
            return new XmiHeader("Rational Modeling Platform", null, true, null, false);
        }

        // Look for the Documentation element at the top level,
        // or else inside the top-level uml:Model element.
        XmlElement documentation = xmi.getChild("xmi:Documentation", 0);
        // A Documentation element nested deeper than the first uml:Model child is not found.
        if (documentation == null)
        {
            XmlElement model = xmi.getChild("uml:Model", 0);
            if (model != null)
            {
                documentation = model.getChild("xmi:Documentation", 0);
            }
        }
        if (documentation != null)
        {
            // The nickname may be given in an extension of the
            // xmi:Documentation element, e.g.
            // <nickname nickname="..." exportedFromDifferentName="true" />
            XmlElement extension = XmiUtil.getExtension(documentation);
            // A missing extension or nickname element leaves nickname null and differentName
            // false.
            if (extension != null)
            {
                XmlElement nicknameElement = extension.getChild("nickname", 0);

                if (nicknameElement != null)
                {
                    nickname = nicknameElement.getAttribute("nickname", (String) null);
                    differentName = nicknameElement.getBooleanAttribute("exportedFromDifferentName", false);
                }
            }

            // The attribute spellings are tried in turn, and the version is re-read along with
            // each one. Example: with exporterVersion="2" and only xmi:Exporter="X", the result is
            // exporter X and the version from xmi:ExporterVersion, which is null if that attribute
            // is absent.
            exporter = documentation.getAttribute("exporter", (String) null);
            exporterVersion = documentation.getAttribute("exporterVersion", (String) null);
            if (exporter == null)
            {
                exporter = documentation.getAttribute("xmi:Exporter", (String) null);
                exporterVersion = documentation.getAttribute("xmi:ExporterVersion", (String) null);
                if (exporter == null)
                {
                    exporter = documentation.getAttribute("xmi:exporter", (String) null);
                    exporterVersion = documentation.getAttribute("xmi:exporterVersion", (String) null);
                    if (exporter == null)
                    {
                        // The last fallback reads exporter and version as element text. The
                        // version element is read only when an exporter element exists, and an
                        // element with no text node leaves the value unchanged.
                        XmlElement exporterNode = documentation.getChild("xmi:exporter", 0);
                        XmlElement exporterVersionNode = documentation.getChild("xmi:exporterVersion", 0);
                        if (exporterNode != null)
                        {
                            // Try format like
                            // <xmi:Documentation>
                            //  <xmi:exporter>Enterprise Architect</xmi:exporter>
                            //  <xmi:exporterVersion>1.0</xmi:exporterVersion>
                            // </xmi:Documentation>
                            XmlText2 exporterText = exporterNode.getTextNode(0);
                            if (exporterText != null)
                            {
                                exporter = exporterText.getText();
                            }
                            if (exporterVersionNode != null)
                            {
                                XmlText2 exporterVersionText = exporterVersionNode.getTextNode(0);
                                if (exporterVersionText != null)
                                {
                                    exporterVersion = exporterVersionText.getText();
                                }
                            }
                        }
                    }
                }
            }
            // A native exporter name becomes the UML2 variant name when the root is uml:Model or
            // xmlns:uml starts with the UML2 namespace; otherwise the found name is kept.
            if (XmiImporter.isNativeExporter(exporter))
            {
                if (xmi.getTagName().equals("uml:Model") ||
                        xmi.getAttribute("xmlns:uml", "").startsWith("http://www.eclipse.org/uml2"))
                {
                    exporter = "JALTATOR for UML2";
                }
            }
            else if (exporter != null && exporter.startsWith("Altova UModel"))
            {
                // Any name starting with this prefix, such as one followed by a version, collapses
                // to the prefix alone.
                exporter = "Altova UModel";
            }

            // Reached whenever a Documentation element was found, so no check below runs for such
            // files.
            return new XmiHeader(exporter, exporterVersion, true, nickname, differentName);
        }

        // The file starts with a model or package rather than a Documentation element.
        if (xmi.getTagName().equals("uml:Model") || xmi.getTagName().equals("uml:Package"))
        {
            // For a uml:Package root, the model is the first uml:Model child, which may be absent;
            // that gives null and skips the annotations check.
            XmlElement model;
            if (!xmi.getTagName().equals("uml:Model"))
            {
                model = xmi.getChild("uml:Model", 0);
            }
            else
            {
                model = xmi;
            }

            // <eAnnotations source="uml2.diagrams" ...
            XmlElement annotations = model != null ? model.getChild("eAnnotations", 0) : null;
            if (annotations != null)
            {
                String source = annotations.getAttribute("source", (String) null);
                // Both source values are accepted here, unlike the later root-level check.
                if ("uml2.diagrams".equals(source) ||   // IBM Rational
                        "com.ibm.xtools.uml.msl.fragments".equals(source))
                {
                    return new XmiHeader("Rational Modeling Platform", null, true, null, false);
                }
            }

            // Check for <uml:Diagram ...>
            XmlElement diagram = xmi.getChild("uml:Diagram", 0);
            // Every uml:Model or uml:Package root returns inside this block: a non-native tool
            // name falls through to the generic UML2 header.
            if (diagram != null)
            {
                String toolName = diagram.getAttribute("toolName");
                if (XmiImporter.isNativeExporter(toolName))
                {
                    return new XmiHeader("JALTATOR for UML2", null, true, null, false);
                }
            }
            return new XmiHeader("UML2", null, true, null, false);
        }
        // The file starts with an XMI element which contains the model.
        if (xmi.getTagName().equals("xmi:XMI"))
        {
            XmlElement model = xmi.getChild("uml:Model", 0);
            if (model != null)
            {
                // Check for a model child which is a <uml:Model><extension extender="Select Architect"
                boolean found = false;
                // The found flag stops the scan at the first direct child whose extension names
                // the matching extender.
                for (Iterator iter = model.getChildren(); !found && iter.hasNext(); )
                {
                    XmlElement child = (XmlElement) iter.next();
                    XmlElement extension = XmiUtil.getExtension(child);
                    if (extension != null)
                    {
                        if ("Select Architect".equals(XmiUtil.getExtender(extension)))
                        {
                            found = true;
                        }
                    }
                }
                if (found)
                {
                    return new XmiHeader("Select Architect", null, true, null, false);
                }

                // <eAnnotations source="uml2.diagrams" ...
                XmlElement annotations = model.getChild("eAnnotations", 0);
                if (annotations != null)
                {
                    String source = annotations.getAttribute("source", (String) null);
                    if ("uml2.diagrams".equals(source) || "com.ibm.xtools.uml.msl.fragments".equals(source))
                    {
                        return new XmiHeader("Rational Modeling Platform", null, true, null, false);
                    }
                }
            }
        }
        // Try to detect notation:Diagram
        if (xmi.getTagName().equals("notation:Diagram"))
        {
            XmlElement notationDiagram = xmi;
            // A notation:Diagram root always yields the fixed platform header.
            return new XmiHeader("Rational Modeling Platform", null, true, null, false);
        }
        // Check the eAnnotations of the uml:Model child, or else of the root itself.
        XmlElement model;
        // uml:Model roots have already returned, so the root itself is examined only when it has
        // no uml:Model child.
        if (!xmi.getTagName().equals("uml:Model") && xmi.getChild("uml:Model", 0) != null)
        {
            model = xmi.getChild("uml:Model", 0);
        }
        else
        {
            model = xmi;
        }
        XmlElement annotations = model.getChild("eAnnotations", 0);
        // Only the uml2.diagrams source is accepted here, not the fragments source.
        if (annotations != null  &&
                "uml2.diagrams".equals(annotations.getAttribute("source", (String) null)))
        {
            return new XmiHeader("Rational Modeling Platform", null, true, null, false);
        }
        // A notation:Diagram child also means Rational Modeling Platform
        if (xmi.getChild("notation:Diagram", 0) != null)
        {
            return new XmiHeader("Rational Modeling Platform", null, true, null, false);
        }
        // Some checks for Embarcadero's Describe
        if (xmi.getTagName().equals("XMI"))
        {
            XmlElement header = xmi.getChild("XMI.header", 0);
            if (header != null)
            {
                XmlElement documentationNode = header.getChild("XMI.documentation", 0);
                if (documentationNode != null)
                {
                    XmlElement exporterNode = documentationNode.getChild("XMI.exporter", 0);
                    // The exporter element may have no text node.
                    if (exporterNode != null && exporterNode.getTextNode(0) != null
                            && "Embarcadero's Describe".equals(exporterNode.getTextNode(0).getText()))
                    {
                        return new XmiHeader("Embarcadero's Describe", null, true, null, false);
                    }
                }
            }
        }
        // A missing xmlns:uml attribute defaults to empty and fails this prefix test.
        if (xmi.getAttribute("xmlns:uml", "").startsWith("http://www.eclipse.org/uml2"))
        {
            return new XmiHeader("UML2", null, true, null, false);
        }
        // Direct uml:Model or uml:Package children give the native UML2 header; failing that,
        // direct packagedElement children give the generic one.
        if (xmi.getTagName().equals("xmi:XMI"))
        {
            // 'uml:Model' or 'uml:Package' elements directly under 'xmi:XMI'
            if (xmi.countChildren("uml:Model") > 0 || xmi.countChildren("uml:Package") > 0)
            {
                return new XmiHeader("JALTATOR for UML2", null, true, null, false);
            }            // otherwise 'packagedElement' elements directly under 'xmi:XMI'
            else if (xmi.countChildren("packagedElement") > 0)
            {
                return new XmiHeader("UML2", null, true, null, false);
            }
        }
        // No check matched, so the no-argument default header is returned.
        return new XmiHeader();
    }
}
