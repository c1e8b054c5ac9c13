/*
 * Checks an element's extender attribute against two accepted names; literal-first equals returns
 * false for a null attribute.
 */
package uml.metamodel.names;

import app.xml.XmlElement;

public class VisualParadigmDetector {
    public static boolean isVisualParadigm(XmlElement xmiElementFragmentIndex) {
        String extender = xmiElementFragmentIndex.getAttribute(ExtensionTags.xmiExtender);
        return ExtensionTags.visualParadigmName.equals(extender) || "Visual Paradigm for UML".equals(extender);
    }
}
