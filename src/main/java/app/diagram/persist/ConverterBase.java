/*
 * Defines the three hooks every diagram converter implements, writeTo with an ExportContext and
 * readFrom and resolveRefs with a DiagramContext, plus final helpers that store each property as a
 * named child element whose "value" attribute holds the data. Setters always add the child and,
 * for object types, set the attribute only for non-null values; getters read the first child of
 * that name and fall back to null or the caller's default when it is absent. Model and diagram
 * references are stored as ids: setReference and setElement write them through the ExportContext,
 * and getReference and getElement resolve them through DiagramContext.findModel and
 * findTypeByName.
 */
package app.diagram.persist;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import app.diagram12.DiagramContext;
import app.diagram.Diagram2;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xmi.UmlXmiNames;
import app.xml.XmlElement;

public abstract class ConverterBase implements UmlXmiNames {
    /**
     * Writes the figure's properties into el using ctx to turn references into ids.
     */
    public abstract void writeTo(Diagram2 fig, XmlElement el, ExportContext ctx);

    /**
     * Resolves stored ids in el to model elements or diagrams and applies them to fig.
     */
    public abstract void resolveRefs(XmlElement el, Diagram2 fig, DiagramContext p);

    /**
     * Reads plain values from el into fig.
     */
    public abstract void readFrom(XmlElement el, Diagram2 fig, DiagramContext p);

    /**
     * The child is added even for a null value, so a written null becomes a present element with
     * no attribute rather than a missing element.
     */
    protected final void setString(String name, String value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        if (value != null) {
            infoEl.setAttribute("value", value);
        }
    }

    /**
     * Returns null both when no child of that name exists and when the child has no "value"
     * attribute; only the first matching child is read.
     */
    protected final String getString(String name, XmlElement parent) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", (String) null);
        }
        return null;
    }

    /**
     * Primitive setters always write the attribute, since their values cannot be null.
     */
    protected final void setLong(String name, long value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        infoEl.setAttribute("value", value);
    }

    /**
     * defaultValue is returned when the child is missing and is also passed on to the attribute
     * read for a child that exists.
     */
    protected final long getLong(String name, XmlElement parent, long defaultValue) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", defaultValue);
        }
        return defaultValue;
    }

    protected final void setDouble(String name, double value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        infoEl.setAttribute("value", value);
    }

    protected final double getDouble(String name, XmlElement parent, double defaultValue) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", defaultValue);
        }
        return defaultValue;
    }

    /**
     * Uses setIntAttribute, so the value must be read back with getInt, which uses the matching
     * getIntAttribute.
     */
    protected final void setInt(String name, int value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        infoEl.setIntAttribute("value", value);
    }

    protected final int getInt(String name, XmlElement parent, int defaultValue) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getIntAttribute("value", defaultValue);
        }
        return defaultValue;
    }

    protected final void setBoolean(String name, boolean value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        infoEl.setAttribute("value", value);
    }

    protected final boolean getBoolean(String name, XmlElement parent, boolean defaultValue) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", defaultValue);
        }
        return defaultValue;
    }

    /**
     * The setAttribute overload is picked by the static type Point; getPoint reads it back with a
     * Point default to pick the matching overload.
     */
    protected final void setPoint(String name, Point value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        if (value != null) {
            infoEl.setAttribute("value", value);
        }
    }

    protected final Point getPoint(String name, XmlElement parent) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", (Point) null);
        }
        return null;
    }

    protected final void setRectangle(String name, Rectangle value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        if (value != null) {
            infoEl.setAttribute("value", value);
        }
    }

    protected final Rectangle getRectangle(String name, XmlElement parent) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", (Rectangle) null);
        }
        return null;
    }

    protected final void setDimension(String name, Dimension value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        if (value != null) {
            infoEl.setAttribute("value", value);
        }
    }

    protected final Dimension getDimension(String name, XmlElement parent) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", (Dimension) null);
        }
        return null;
    }

    protected final void setColor(String name, Color value, XmlElement parent) {
        XmlElement infoEl = parent.addChild(name);
        if (value != null) {
            infoEl.setAttribute("value", value);
        }
    }

    protected final Color getColor(String name, XmlElement parent) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            return infoEl.getAttribute("value", (Color) null);
        }
        return null;
    }

    /**
     * Writing the id is left to ExportContext.writeReference, which also receives associationEnd;
     * with a null modelElem only an empty child is added.
     */
    protected final void setReference(
            String name,
            ModelElement3 modelElem,
            XmlElement parent,
            ExportContext ctx,
            ModelElement3 associationEnd) {
        XmlElement infoEl = parent.addChild(name);
        if (modelElem != null) {
            ctx.writeReference(modelElem, infoEl, "value", associationEnd);
        }
    }

    /**
     * Three outcomes: no child returns defaultValue, a child without an id returns null, and a
     * child with an id returns whatever findModel finds for it.
     */
    protected final ModelElement3 getReference(
            String name,
            XmlElement parent,
            DiagramContext p,
            ModelElement3 defaultValue) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            String modelId = infoEl.getAttribute("value", (String) null);
            if (modelId != null) {
                return p.findModel(modelId);
            }
            // A null written by setReference therefore reads back as null and overrides the
            // default instead of keeping it.
            return null;
        } else {
            return defaultValue;
        }
    }

    /**
     * The diagram is stored by the id ExportContext.getDiagramIdOf gives it, and getElement
     * resolves that id with findTypeByName.
     */
    protected final void setElement(
            String name, Diagram2 fig, XmlElement parent, ExportContext ctx) {
        XmlElement infoEl = parent.addChild(name);
        if (fig != null) {
            String diagramId = ctx.getDiagramIdOf(fig);
            infoEl.setAttribute("value", diagramId);
        }
    }

    /**
     * Same three cases as getReference: absent child gives defaultValue, an id-less child gives
     * null, otherwise the diagram found for the id.
     */
    protected final Diagram2 getElement(
            String name, XmlElement parent, DiagramContext p, Diagram2 defaultValue) {
        XmlElement infoEl = parent.getChild(name, 0);
        if (infoEl != null) {
            String diagramId = infoEl.getAttribute("value", (String) null);
            if (diagramId != null) {
                return p.findTypeByName(diagramId);
            }
            return null;
        } else {
            return defaultValue;
        }
    }
}
