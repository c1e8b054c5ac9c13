/*
 * Handles string properties and holds the name-to-id rules shared with StringArrayConverter and
 * DeferredRelationshipBinding. On export, the documentation property is written from the owner's
 * plain and HTML documentation, and other strings go through resolveByName. On import, readFrom
 * stores the raw text or hands it to the context's listener registry, and afterRead replaces id
 * and address values with ids found in the diagram context. An Id or Ids suffix means a single
 * name unless the value holds ':' or '$', an Address or Addresses suffix means a path, and a url
 * on an ExternalReference is always a path.
 */
package app.solrotix;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ExternalReference;
import app.model.ModelElement3;
import app.comment.CommentHelper;
import app.archive.PathSegment;
import app.util.PathUtil;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.PropertyAccessor;

public class TextValueConverter extends AbstractValueConverter {

    @Override
    public void writeTo(PropertyAccessor pa, XmlElement parent, ExportContext export) {
        if ("documentation".equals(pa.getName())) {
            Diagram2 d2 = pa.getOwner();
            String sa = CommentHelper.getDocumentation(d2);
            String ha = CommentHelper.getHtmlDocumentation(d2);
            // The element is written if either form exists, and each attribute only when its own
            // form is non-null.
            if ((sa != null) || (ha != null)) {
                XmlElement p = parent.addChild(elementName(pa));
                if (sa != null) {
                    p.setAttribute("value", sa);
                }
                if (ha != null) {
                    p.setAttribute("htmlValue", ha);
                }
            }
        } else {
            String pValue = pa.getStringValue();
            if (pValue != null) {
                String v = resolveByName(pa.getName(), pValue, export);
                XmlElement p = parent.addChild(elementName(pa));
                p.setAttribute("value", v);
            }
        }
    }

    @Override
    public void readFrom(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        // The attribute, or the current string when it is absent, is read once and used by both
        // the registry branch and the plain property branch.
        String pValue = p.getAttribute("value", pa.getStringValue());
        if (context.listenerRegistry.handles(d2, pa.getName())) {
            context.listenerRegistry.setValue(d2, pa.getName(), pValue);
        } else {
            if ("documentation".equals(pa.getName())) {
                // Documentation bypasses the accessor, and each form falls back to the owner's
                // current text when its attribute is missing, so a stored plain text with no
                // htmlValue keeps the existing HTML.
                String sa = p.getAttribute("value", CommentHelper.getDocumentation(d2));
                String ha = p.getAttribute("htmlValue", CommentHelper.getHtmlDocumentation(d2));
                CommentHelper.setDocumentation(d2, sa);
                CommentHelper.setHtmlDocumentation(d2, ha);
            } else {
                pa.setValue(pValue);
            }
        }
    }

    @Override
    public void afterRead(PropertyAccessor pa, XmlElement p, DiagramContext context, Diagram2 d2) {
        // values of ...Id and ...Address properties are resolved to element ids

        if (context.listenerRegistry.handles(d2, pa.getName()))
            return;
        // Re-reads the raw attribute rather than the value readFrom stored and maps it to an id;
        // non-id names keep what readFrom set.
        if (isIdProperty(pa.getName())) {
            String pValue = p.getAttribute("value", pa.getStringValue());
            String modelId = resolveModelByName(pa.getName(), pValue, context);
            pa.setValue(modelId);
        }
    }

    public static String resolveForType(String value, int refType, ExportContext export) {
        if (value != null && value.length() > 0) {
            // Only reference types 2, 4 and 5 are resolved as paths; other types, and null or
            // empty values, are returned unchanged.
            if (refType == 2 || refType == 4 || refType == 5) {
                return resolvePath(true, value, export);
            }
        }
        return value;
    }

    /**
     * Resolution is put off as a callback on the context, so the URL is set when the context runs
     * its callbacks rather than now; other types and empty values register nothing.
     */
    public static void deferResolution(ExternalReference target, String value, int refType, DiagramContext context) {
        if (value != null && value.length() > 0) {
            if (refType == 2 || refType == 4 || refType == 5) {
                context.addCallback(new DeferredRelationshipBinding(value, target));
            }
        }
    }

    public static String resolveValue(ModelElement3 target, String propName, String propValue, ExportContext export) {
        if (propValue == null) return propValue;
        if (target instanceof ExternalReference && "url".equals(propName)) {
            return resolvePath(true, propValue, export);
        }
        return resolveByName(propName, propValue, export);
    }

    /**
     * The suffix decides: "parentId" with "A:B" is resolved as a path because of the colon,
     * "parentId" with "A" as one name, "homeAddress" always as a path, and "title" is returned
     * unchanged.
     */
    public static String resolveByName(String propName, String propValue, ExportContext export) {
        if (propValue == null) return propValue;
        if (propName.endsWith("Id") || propName.endsWith("Ids")) {
            return resolvePath(false, propValue, export);
        } else if (propName.endsWith("Address") || propName.endsWith("Addresses")) {
            return resolvePath(true, propValue, export);
        }
        return propValue;
    }

    private static String resolvePath(boolean isPath, String value, ExportContext context) {
        // The value is split into segments, each name is mapped through getIdFor, and the parts
        // are rejoined with their original separators, so "A:B" becomes id(A) + ":" + id(B); if
        // splitting yields no segments, the value is returned as it was.
        if (isPath || value.contains(":") || value.contains("$")) {
            PathSegment[] segments = PathUtil.splitPath(value);
            int num = (segments == null ? 0 : segments.length);
            if (num > 0) {
                StringBuffer sb = new StringBuffer();
                String modelId = context.getIdFor(segments[0].name);

                sb.append(modelId);
                for (int i = 1; i < num; i++) {
                    PathSegment ps = segments[i];
                    String op = ps.separator;
                    modelId = context.getIdFor(ps.name);
                    sb.append(op);
                    sb.append(modelId);
                }

                value = sb.toString();
            }
        } else {
            value = context.getIdFor(value);
        }
        return value;
    }

    public static boolean isReferenceProperty(ModelElement3 target, String propName) {
        if (target instanceof ExternalReference && "url".equals(propName)) {
            return true;
        }
        return isIdProperty(propName);
    }

    public static boolean isIdProperty(String propName) {
        // Accepts exactly the suffixes that resolveByName and resolveModelByName act on, so
        // afterRead resolves just the properties those methods would change.
        if (propName.endsWith("Id") || propName.endsWith("Ids") || propName.endsWith("Address") || propName.endsWith("Addresses")) {
            return true;
        }
        return false;
    }

    public static String resolveModelValue(ModelElement3 target, String propName, String propValue, DiagramContext context) {
        if (propValue == null) return propValue;
        if (target instanceof ExternalReference && "url".equals(propName)) {
            return resolveModelPath(true, propValue, context);
        }
        return resolveModelByName(propName, propValue, context);
    }

    public static String resolveModelByName(String propName, String propValue, DiagramContext context) {
        if (propValue == null) return propValue;
        if (propName.endsWith("Id") || propName.endsWith("Ids")) {
            return resolveModelPath(false, propValue, context);
        } else if (propName.endsWith("Address") || propName.endsWith("Addresses")) {
            return resolveModelPath(true, propValue, context);
        }
        return propValue;
    }

    static String resolveModelPath(boolean isPath, String value, DiagramContext context) {
        // Import-side mirror of resolvePath: the same splitting and rejoining, but each name goes
        // through resolveModelId.
        if (isPath || value.contains(":") || value.contains("$")) {
            PathSegment[] segments = PathUtil.splitPath(value);
            int num = (segments == null ? 0 : segments.length);
            if (num > 0) {
                StringBuffer sb = new StringBuffer();
                String modelId = resolveModelId(segments[0].name, context);

                sb.append(modelId);
                for (int i = 1; i < num; i++) {
                    PathSegment ps = segments[i];
                    String op = ps.separator;
                    modelId = resolveModelId(ps.name, context);
                    sb.append(op);
                    sb.append(modelId);
                }

                value = sb.toString();
            }
        } else {
            value = resolveModelId(value, context);
        }
        return value;
    }

    private static String resolveModelId(String id, DiagramContext context) {
        // Lookup order is type, then view, then model element, and the first match's id wins; a
        // name found nowhere is returned as is, so unknown names pass through unchanged.
        Diagram2 d2 = context.findTypeByName(id);
        if (d2 != null) return d2.getId();
        DiagramElement de = context.findViewByName(null, id);
        if (de != null) return de.getId();
        ModelElement3 model = context.findModel(id);
        if (model != null) return model.getId();
        return id;
    }

}
