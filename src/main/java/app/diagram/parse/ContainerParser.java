/*
 * Shared traversal for model objects that hold other model objects, run in two passes.
 * parseContents walks a fixed set of child collections: packages, tables, views, entities,
 * references, view references, relationships and procedures. It hands each child element to a
 * reader method, parents every non-null result it keeps to the container, and passes any
 * o:Shortcut entries to readShortcut. parseDiagramContents walks the same collections through the
 * reader's update methods without shortcuts, then reads the physical, logical and conceptual
 * diagrams and parents them and their parentless symbol models. ModelParser and PackageParser call
 * the first from init and the second from load, so the first pass runs before the second.
 */
package app.diagram.parse;

import app.report2.LogicalModelReader;
import app.visio.model.Diagram2;
import app.visio.model.Element2;
import app.visio.model.Group;
import app.visio.model.Shape2;
import app.xml.XmlElement;
import java.util.Iterator;

/**
 * This class provides basic functionality for handling an object that contains other model
 * objects.
 */
public abstract class ContainerParser extends ObjectParserBase {
    /**
     * Hands the XML element and the reader to the base class; subclasses get them back through
     * getElement and getContext.
     */
    public ContainerParser(XmlElement obj, LogicalModelReader context) {
        super(obj, context);
    }


    /**
     * Parse the contents of a model object.
     *
     */
    protected final void parseContents(Element2 element, XmlElement obj, LogicalModelReader reader) {
        // Load up all embedded packages first.
        XmlElement packages = obj.getChild("c:Packages", 0);
        // Each collection is optional: when the container has no such child, the null check skips
        // the whole block, and the same guard protects every collection below.
        if (packages != null) {
            Iterator enumeration = packages.getChildren("o:Package");
            while (enumeration.hasNext()) {
                // Each o:Package element goes to readColumn; a null result is not parented and the
                // loop moves on to the next element.
                Element2 child = reader.readColumn((XmlElement) enumeration.next());
                if (child != null) {
                    child.setParent(element);
                }
            }
        }

        // Load up all contained tables.
        XmlElement tables = obj.getChild("c:Tables", 0);
        if (tables != null) {
            Iterator enumeration = tables.getChildren("o:Table");
            while (enumeration.hasNext()) {
                // Tables here and entities further down both go through readReference, so both
                // collections yield a Group and are parented the same way.
                Group table = reader.readReference((XmlElement) enumeration.next());
                if (table != null) {
                    table.setParent(element);
                }
            }

            // Handle shortcuts.
            enumeration = tables.getChildren("o:Shortcut");
            while (enumeration.hasNext()) {
                reader.readShortcut((XmlElement) enumeration.next());
            }
        }


        // Load up all contained views.
        XmlElement views = obj.getChild("c:Views", 0);
        if (views != null) {
            Iterator enumeration = views.getChildren("o:View");
            while (enumeration.hasNext()) {
                // Views go through readIndex rather than readReference; swapping the calls would
                // send o:View elements down the table and entity path.
                Group view = reader.readIndex((XmlElement) enumeration.next());
                if (view != null) {
                    view.setParent(element);
                }
            }

            // Handle shortcuts.
            enumeration = views.getChildren("o:Shortcut");
            while (enumeration.hasNext()) {
                reader.readShortcut((XmlElement) enumeration.next());
            }
        }


        // Load up all contained entities.
        XmlElement entities = obj.getChild("c:Entities", 0);
        if (entities != null) {
            Iterator enumeration = entities.getChildren("o:Entity");
            while (enumeration.hasNext()) {
                Group entity = reader.readReference((XmlElement) enumeration.next());
                if (entity != null) {
                    entity.setParent(element);
                }
            }

            // Handle shortcuts.
            enumeration = entities.getChildren("o:Shortcut");
            while (enumeration.hasNext()) {
                reader.readShortcut((XmlElement) enumeration.next());
            }
        }

        // Load up all references after the entities.
        XmlElement refs = obj.getChild("c:References", 0);
        // The return value of readView is ignored, so references, view references and
        // relationships are never parented here; they are read only after the table, view and
        // entity blocks have run.
        if (refs != null) {
            Iterator enumeration = refs.getChildren("o:Reference");
            while (enumeration.hasNext()) {
                reader.readView((XmlElement) enumeration.next());
            }

            // Handle shortcuts.
            enumeration = refs.getChildren("o:Shortcut");
            while (enumeration.hasNext()) {
                reader.readShortcut((XmlElement) enumeration.next());
            }
        }

        // View references and relationships take the same readView path as plain references and
        // differ only in the collection and element tag names.
        refs = obj.getChild("c:ViewReferences", 0);
        if (refs != null) {
            Iterator enumeration = refs.getChildren("o:ViewReference");
            while (enumeration.hasNext()) {
                reader.readView((XmlElement) enumeration.next());
            }

            // Handle shortcuts.
            enumeration = refs.getChildren("o:Shortcut");
            while (enumeration.hasNext()) {
                reader.readShortcut((XmlElement) enumeration.next());
            }
        }

        // Parse relationships.
        refs = obj.getChild("c:Relationships", 0);
        if (refs != null) {
            Iterator enumeration = refs.getChildren("o:Relationship");
            while (enumeration.hasNext()) {
                reader.readView((XmlElement) enumeration.next());
            }

            // Handle shortcuts.
            enumeration = refs.getChildren("o:Shortcut");
            while (enumeration.hasNext()) {
                reader.readShortcut((XmlElement) enumeration.next());
            }
        }


        // Load up all contained procedures.
        XmlElement procedures = obj.getChild("c:Procedures", 0);
        if (procedures != null) {
            Iterator enumeration = procedures.getChildren("o:Procedure");
            while (enumeration.hasNext()) {
                // Procedures are read through readTrigger and parented like packages, as plain
                // Element2 values.
                Element2 file = reader.readTrigger((XmlElement) enumeration.next());
                if (file != null) {
                    file.setParent(element);
                }
            }

            // Handle shortcuts.
            enumeration = procedures.getChildren("o:Shortcut");
            while (enumeration.hasNext()) {
                reader.readShortcut((XmlElement) enumeration.next());
            }
        }
    }


    /**
     * Parse a model object with the expectation that the diagrams within it be processed.
     *
     */
    protected final void parseDiagramContents(Element2 element, XmlElement obj, LogicalModelReader reader) {
        // Load up all embedded packages first.
        XmlElement packages = obj.getChild("c:Packages", 0);
        // Mirrors parseContents collection by collection but calls the update counterparts
        // (updateColumn, updateReference, updateIndex, updateView, updateTrigger), and o:Shortcut
        // entries are not visited in this pass.
        if (packages != null) {
            Iterator enumeration = packages.getChildren("o:Package");
            while (enumeration.hasNext()) {
                Element2 child = reader.updateColumn((XmlElement) enumeration.next());
                if (child != null) {
                    child.setParent(element);
                }
            }
        }


        // Load up all contained tables.
        XmlElement tables = obj.getChild("c:Tables", 0);
        if (tables != null) {
            Iterator enumeration = tables.getChildren("o:Table");
            while (enumeration.hasNext()) {
                Group table = reader.updateReference((XmlElement) enumeration.next());
                if (table != null) {
                    table.setParent(element);
                }
            }
        }

        // Load up all contained views.
        XmlElement views = obj.getChild("c:Views", 0);
        if (views != null) {
            Iterator enumeration = views.getChildren("o:View");
            while (enumeration.hasNext()) {
                Group view = reader.updateIndex((XmlElement) enumeration.next());
                if (view != null) {
                    view.setParent(element);
                }
            }
        }


        // Load up all contained entities.
        XmlElement entities = obj.getChild("c:Entities", 0);
        if (entities != null) {
            Iterator enumeration = entities.getChildren("o:Entity");
            while (enumeration.hasNext()) {
                // Entities are updated through updateReference like tables, and a non-null result
                // is parented again in this pass.
                Group scheme = reader.updateReference((XmlElement) enumeration.next());
                if (scheme != null) {
                    scheme.setParent(element);
                }
            }
        }

        // Load up all references after the entities.
        XmlElement refs = obj.getChild("c:References", 0);
        if (refs != null) {
            Iterator enumeration = refs.getChildren("o:Reference");
            while (enumeration.hasNext()) {
                reader.updateView((XmlElement) enumeration.next());
            }
        }

        refs = obj.getChild("c:ViewReferences", 0);
        if (refs != null) {
            Iterator enumeration = refs.getChildren("o:ViewReference");
            while (enumeration.hasNext()) {
                reader.updateView((XmlElement) enumeration.next());
            }
        }

        // Parse relationships.
        refs = obj.getChild("c:Relationships", 0);
        if (refs != null) {
            Iterator enumeration = refs.getChildren("o:Relationship");
            while (enumeration.hasNext()) {
                reader.updateView((XmlElement) enumeration.next());
            }
        }


        // Load up all contained procedures.
        XmlElement procedures = obj.getChild("c:Procedures", 0);
        if (procedures != null) {
            Iterator enumeration = procedures.getChildren("o:Procedure");
            while (enumeration.hasNext()) {
                Element2 file = reader.updateTrigger((XmlElement) enumeration.next());
                if (file != null) {
                    file.setParent(element);
                }
            }
        }


        // Load up all diagrams.
        String[] cnames = new String[]{
                "c:PhysicalDiagrams", "c:LogicalDiagrams", "c:ConceptualDiagrams"
        };
        // cnames and enames are paired by index: cnames[i] names the collection and enames[i] the
        // element tag inside it. For example, i=1 looks for o:LogicalDiagram under
        // c:LogicalDiagrams, so both arrays must keep the same length and order.
        String[] enames = new String[]{
                "o:PhysicalDiagram", "o:LogicalDiagram", "o:ConceptualDiagram"
        };

        for (int i = 0; i < cnames.length; i++) {
            XmlElement diagrams = obj.getChild(cnames[i], 0);
            if (diagrams != null) {
                Iterator enumeration = diagrams.getChildren(enames[i]);
                while (enumeration.hasNext()) {
                    // Diagrams are read with readSequence in this pass only; a null result skips
                    // both the parent assignment and the symbol walk.
                    Diagram2 diagram = reader.readSequence((XmlElement) enumeration.next());
                    if (diagram != null) {
                        // Set diagram parents.
                        diagram.setParent(element);

                        // Give symbol models without a parent this element as parent.
                        Shape2[] symbols = diagram.getShapes();
                        // A null shape array counts as zero symbols, so the loop is skipped
                        // instead of throwing.
                        int len = (symbols == null ? 0 : symbols.length);
                        for (int j = 0; j < len; j++) {
                            Element2 model = symbols[j].getStyle();
                            // Only models with no parent yet are claimed, so a model that already
                            // has a container keeps it; when several symbols share one model, only
                            // the first one sets its parent.
                            if (model != null && model.getParent() == null) {
                                model.setParent(element);
                            }
                        }
                    }
                }
            }

        }
    }

}
