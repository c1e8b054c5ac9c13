package v.xsd.writer;

import java.util.Iterator;

import app.schema.model.EnumMapping;
import v.model.ArgumentList;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ValueSpecification2;
import app.xml.XmlElement;
import app.xmlnamespace.NamespaceManager;

/**
 * Template: create the element, then write its name, its attributes and its children, in that
 * order. Subclasses override the steps they need.
 */
public abstract class ComponentWriter implements ElementWriter {

    /**
     * A mapped value named "unspecified", in any case, is treated as absent.
     */
    private static final String UNSPECIFIED = "unspecified";
    /**
     * Used by writeInt to turn an int into a name.
     */
    private static final EnumMapping DEFAULT_MAPPER = new WhiteSpaceValueList();
    private String elementName;

    public void setElementName(String name) {
        elementName = name;
    }

    public XmlElement serialize(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {

        // 1. First, the derived element has to be created:
        XmlElement createdElement = createElement(element, container, manager);

        // 2. If creation failed, stop here and do not produce
        // any attributes or any children:
        if (createdElement != null) {
            // 3. So far, so good. We have the output element. Add its attributes
            // and, next, its children:
            writeName(element, createdElement, manager);
            // Attributes come before children, so an attribute such as xmlns set by a child writer
            // is added after this element's own attributes.
            writeAttributes(element, createdElement, manager);
            writeChildren(element, createdElement, manager);
        }

        return createdElement;
    }

    protected XmlElement createElement(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        // Fails or returns null according to the manager; on null, serialize writes nothing more.
        return manager.createElement(elementName, container, element);
    }

    protected void writeName(ModelElement3 element, XmlElement container, NamespaceManager manager) {
        // Only elements whose model type the manager knows get a name attribute, and a null or
        // empty name is skipped.
        if (isNamed(element)) {
            String name = element.getName();
            if (name != null && !name.equals("")) {
                container.setAttribute("name", name);
            }
        }
    }

    /**
     * Final so that every subclass uses the same test for whether an element is named.
     */
    protected final boolean isNamed(ModelElement3 element) {
        return NamespaceManager.isKnownModelType(element.getModelType());
    }

    protected void writeAttributes(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
    }

    private void writeChildren(ModelElement3 element, XmlElement container,
        NamespaceManager manager) {
        Iterator e = element.childIterator();
        // A null iterator means no children. A child with no registered writer is skipped
        // silently.
        if (e != null) {
            while (e.hasNext()) {
                ModelElement3 child = (ModelElement3)e.next();
                // Each child is written by the writer registered for it, if any:
                ElementWriter writerForChildren = HandlerRegistry.getInstance().createHandler(child);
                if (writerForChildren != null) {
                    // Child writers attach their output to this element, not to the outer
                    // container.
                    writerForChildren.serialize(child, container, manager);
                }
            }
        }
    }

    public void writeInt(XmlElement container, String tag, int value) {
        writeMapped(container, tag, value, DEFAULT_MAPPER);
    }

    protected void writeString(XmlElement container, String tag, String value) {
        if (value != null) {
            container.setAttribute(tag, value);
        }
    }

    public void writeReference(XmlElement container, String tag, ModelElement3 value,
        NamespaceManager manager) {
        // References are qualified by default.
        writeReferenceOpt(container, tag, value, manager, true);
    }

    public void writeReferenceOpt(XmlElement container, String tag, ModelElement3 value,
        NamespaceManager manager, boolean asQualified) {
        if (value != null) {
            String target = nameOf(value, manager, asQualified);
            container.setAttribute(tag, target);
        }
    }

    /**
     * Set the attribute; the default value 1 of minOccurs and maxOccurs is omitted and
     * a non-positive maxOccurs is written as "unbounded".
     *
     * @param container the element receiving the attribute
     * @param tag the name of the attribute
     * @param value the value of the attribute
     */
    public void writeOccurs(XmlElement container, String tag, int value) {
        // The value 1 is dropped only for minOccurs and maxOccurs; any other tag is always
        // written.
        if (value != 1 ||
            (!"minOccurs".equals(tag) &&
                !"maxOccurs".equals(tag))) {
            // For maxOccurs, 0 and negative values both mean "unbounded", e.g. -1 gives
            // "unbounded".
            if ("maxOccurs".equals(tag) && value <= 0) {
                container.setAttribute(tag, "unbounded");
            } else {
                // This sets an int attribute, while unbounded is set as a string.
                container.setAttribute(tag, value);
            }
        }
    }

    public void writeMapped(XmlElement container, String tag, int value, EnumMapping mapper) {
        String val = mapper.nameOf(value);
        // A null name or "unspecified" writes no attribute.
        if (val != null && !UNSPECIFIED.equalsIgnoreCase(val)) {
            container.setAttribute(tag, val);
        }
    }

    protected void writeStrings(XmlElement container, String tag, String[] valueList,
        String separator, NamespaceManager manager) {

        if (valueList != null) {
            // The buffer is created lazily, so separators appear only between kept items. For
            // example, {"a", null, "b"} with " " gives "a b".
            StringBuffer buf = null;
            for (String element : valueList) {
                if (element != null) {
                    if (buf == null) {
                        buf = new StringBuffer();
                    } else {
                        buf.append(separator);
                    }

                    buf.append(element);
                }
            }

            // An empty list or one with only nulls sets no attribute.
            if (buf != null) {
                container.setAttribute(tag, buf.toString());
            }
        }
    }

    protected void writeMetaModel(XmlElement container, String tag, ArgumentList values,
        String separator, NamespaceManager manager) {

        if (values != null) {
            StringBuffer buf = null;
            int itemCount = values.metaModelElementCount();
            for (int idx = 0; idx < itemCount; ++idx) {
                ValueSpecification2 valueSpec = (ValueSpecification2)values
                    .getMetaModelElementAt(idx);
                ModelElement3 element = valueSpec.getReferenced();

                String currentName;
                if (element != null) {
                    // A referenced element is written by its qualified name; otherwise the literal
                    // is used, and a null literal is skipped.
                    currentName = nameOf(element, manager);
                } else {
                    currentName = valueSpec.getLiteral();
                }

                if (currentName != null) {
                    if (buf == null) {
                        buf = new StringBuffer();
                    } else {
                        buf.append(separator);
                    }

                    buf.append(currentName);
                }
            }

            if (buf != null) {
                container.setAttribute(tag, buf.toString());
            }
        }
    }

    public void writeMetaModelList(XmlElement container, String tag,
        ModelElementCollection elements, String separator, NamespaceManager manager) {

        if (elements != null) {
            StringBuffer buf = null;
            int itemCount = elements.metaModelElementCount();
            for (int idx = 0; idx < itemCount; ++idx) {
                ModelElement3 element = elements.getMetaModelElementAt(idx);

                // Every element must be non-null here, since nameOf reads its name.
                String nameOfCurrent = nameOf(element, manager);
                if (nameOfCurrent != null) {
                    if (buf == null) {
                        buf = new StringBuffer();
                    } else {
                        buf.append(separator);
                    }

                    buf.append(nameOfCurrent);
                }
            }

            if (buf != null) {
                container.setAttribute(tag, buf.toString());
            }
        }
    }

    protected final String nameOf(ModelElement3 element, NamespaceManager manager) {
        return nameOf(element, manager, true);
    }

    private String nameOf(ModelElement3 element, NamespaceManager manager, boolean asQualified) {
        // The unqualified form is the plain name, with no prefix lookup.
        if (!asQualified) {
            return element.getName();
        }

        String prefix = manager.findNamespacePrefix(element);
        String name = element.getName();
        // The manager decides how prefix and name are combined; with no prefix the bare name is
        // returned.
        if (prefix != null) {
            return manager.combinePrefix(name, prefix);
        }

        return name;
    }
}
