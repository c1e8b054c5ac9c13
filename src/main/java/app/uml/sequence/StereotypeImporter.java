/*
 * Imports a UML stereotype definition as a Stereotype model element whose base class is derived
 * from one of its owned attributes. createCore first finds the stereotype name and keeps it in a
 * field, which getKey then returns. It then picks a base attribute, maps that attribute's type to
 * a model type name and creates the element. Without a name, a base attribute or a type name,
 * nothing is created.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.Stereotype2;
import app.xmi.ModelXmiNames;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import diagram.stereotypes.StereotypeUtil;
import io.uml.xmi.XmiTagNames;
import java.util.Iterator;
import xmi.model2.XmiPropertyIo;

/**
 * UML stereotype importer.
 */
public class StereotypeImporter extends app.uml.mapping2.StereotypeImporter implements ModelXmiNames, XmiTagNames {
    @Override
    protected void prepare(XmlElement element, DiagramContext context) {
        // Left empty, so the inherited preparation is not run for stereotypes.
        ;
    }

    @Override
    public ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty property, DiagramContext context) {
        String name = element.getAttribute("name", (String)null);
        if (name == null) {
            // fall back to the last segment of the extension's referent path.
            XmlElement e = XmiUtil.getExtension(element);
            if (e != null) {
                e = e.getChild("referentPath", 0);
                if (e != null) {
                    String v = e.getAttribute("xmi:value", (String)null);
                    if (v != null) {
                        // Only the part after the last "::" is kept, so a path "A::B::C" gives
                        // "C"; a value without "::" is used whole.
                        int index = v.lastIndexOf("::");
                        if (index != -1) {
                            v = v.substring(index + 2);
                        }
                    }
                    name = v;
                }
            }
            if (name == null) {
                name = StereotypeUtil.getReferentName(element);
            }
        }
        // Stored even when null; in that case getKey falls back to the inherited key and no
        // element is created.
        stereotypeName = name;
        if (stereotypeName != null) {
            // find the base association: the first attribute or one named "base_...".
            XmlElement baseAssociation = null;
            Iterator it = element.getChildren("ownedAttribute");
            while (it.hasNext()) {
                XmlElement attr = (XmlElement)it.next();
                // The first owned attribute is taken by default. A later attribute whose name
                // starts with "base_" replaces it and ends the scan, so when there is no such
                // attribute the first one is used.
                if (baseAssociation == null) {
                    baseAssociation = attr;
                } else {
                    String n = attr.getAttribute("name", (String)null);
                    if ((n != null) && n.startsWith("base_")) {
                        // a real base association!
                        baseAssociation = attr;
                        break;
                    }
                }
            }
            if (baseAssociation != null) {
                // map the base class type to a model type name.
                name = XmiUtil.readTypeInfo(baseAssociation, null, context).typeName;
                if (name != null) {
                    // Data types map to "Class" and properties and literals to "Attribute". The
                    // listed types gain a "2" suffix, so "State" becomes "State2", and any other
                    // type name passes through unchanged.
                    if ("PrimitiveType".equals(name) || "Enumeration".equals(name) || "DataType".equals(name)) {
                        name = "Class";
                    } else if ("Property".equals(name) || "EnumerationLiteral".equals(name)) {
                        name = "Attribute";
                    } else if ("Collaboration".equals(name) || "Transition".equals(name) || "SubmachineState".equals(name) ||
                                "State".equals(name) || "FinalState".equals(name) || "ActivitySwimlane".equals(name)) {
                        name += "2";
                    }
                    ModelElement3 me = createForHandle(element, "Stereotype", XmiPropertyIo.readAnchorName(element, context), context,
                                                  parent, property, this);
                    ((Stereotype2)me).setBaseClass(name);
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public void resolveReferences(DiagramContext context) {
        // nothing to resolve
    }

    @Override
    public String getKey() {
        // An empty name counts as missing, the same as null.
        if ((stereotypeName != null) && (stereotypeName.length() > 0)) {
            return stereotypeName;
        } else {
            return super.getKey();
        }
    }

    private String stereotypeName;
}
