/*
 * Static helpers for the BPMN extension XML, which locate or create a node's extensionElements
 * child and the vp:Extensions element nested in it, write references to model elements and
 * register matching definitions with the importer, and pack colours to and from int attributes.
 * Element names come from the inherited static elementNames table, so they follow whatever
 * prefixes BpmnNamespaces last loaded. The find methods only read and return null when a child is
 * absent, while the getOrCreate methods add the missing children and so change the tree.
 */
package app.bpmn.importing;

import java.awt.Color;

import app.bpmn.export2.BpmnElementExporter;
import app.bpel.mapping.BPInterface;
import app.bpel.mapping.ElementMapper;
import app.model.Activity;
import app.model.FlowNode;
import app.model.ModelElement3;
import app.model.Task;
import app.xml.XmlElement;

public class BpmnExtensionHelper extends BpmnNamespaces {

    /**
     * A null argument fails every instanceof test and gives false.
     */
    public static boolean isShape( ModelElement3 model2 ) {
        return model2 instanceof Task
               || model2 instanceof Activity
               || model2 instanceof FlowNode;
    }

    public static XmlElement getOrCreateBpmn( XmlElement parent ) {
        return getOrCreateChild( parent, elementNames.extensionElements );
    }

    /**
     * Returns the first child with this name, and otherwise creates one and places it at the index
     * the parent reports for its documentation child, rather than appending it as
     * findOrCreateChild does.
     */
    private static XmlElement getOrCreateChild( XmlElement parent, String name ) {
        XmlElement eBpmn = parent.getChild(name, 0);
        if ( eBpmn == null ) {
            // insert at the position of the documentation child
            int index = parent.indexOfChild(elementNames.documentation);
            eBpmn = parent.createChild(name, false);
            parent.insertChild(eBpmn, index);
        }
        return eBpmn;
    }

    public static XmlElement findBpmn( XmlElement parent ) {
        return findChild( parent, elementNames.extensionElements );
    }

    private static XmlElement findChild( XmlElement parent, String name ) {
        return parent.getChild(name, 0);
    }

    public static XmlElement getOrCreateExtensions( XmlElement parent ) {
        return getOrCreateExtensionsFor( parent, elementNames.extensionElements );
    }

    private static XmlElement getOrCreateExtensionsFor( XmlElement parent, String name ) {
        XmlElement bpmn = getOrCreateChild( parent, name );
        // Writing always uses the vp: prefix, even though findExtensionsFor also accepts the lz:
        // and bpva: forms when reading.
        XmlElement bpvaE = bpmn.getChild( "vp:Extensions", 0 );
        if ( bpvaE == null ) {
            // no extensions element yet, create one
            return bpmn.addChild( "vp:Extensions" );
        }
        return bpvaE;
    }

    public static XmlElement findExtensions( XmlElement parent ) {
        return findExtensionsFor(parent, elementNames.extensionElements);
    }

    /**
     * Lookup order is vp:, then lz:, then bpva:, and the first match wins; null comes back when
     * extensionElements is absent or holds none of the three.
     */
    private static XmlElement findExtensionsFor( XmlElement parent, String name ) {
        XmlElement bpmn = findChild( parent, name );
        if ( bpmn != null ) {
            // import old and new versions of extensions
            XmlElement eExt = bpmn.getChild("vp:Extensions", 0);
            if (eExt == null) {
                // check extensions with the lz namespace
                eExt = bpmn.getChild("lz:Extensions", 0);
            }
            if (eExt == null) {
                // lookup old extensions with BPVA namespace
                eExt = bpmn.getChild("bpva:Extensions", 0);
            }
            return eExt;
        }
        return null;
    }

    public static ElementMapper addElement( XmlElement container, String elemLabel, ModelElement3 elemDef, BpmnExporter handler ) {
        return addElementOf( container, true, elemLabel, elemDef, handler );
    }

    public static ElementMapper addSequence( XmlElement container, String elemLabel, ModelElement3 elemDef, BpmnExporter handler ) {
        return addElementOf( container, false, elemLabel, elemDef, handler );
    }

    /**
     * With a null elemDef nothing is written and null is returned. Otherwise the reference is
     * written first, through writeRef when isElementRef is true and writeRefOrName when false, and
     * then a definition for elemDef is created under the importer's root handler and returned.
     */
    private static ElementMapper addElementOf( XmlElement container, boolean isElementRef, String elemLabel,
            ModelElement3 elemDef, BpmnExporter handler ) {
        ElementMapper result = null;
        if ( elemDef != null ) {
            if ( isElementRef ) {
                BpmnElementExporter.writeRef( container, elemLabel, elemDef, handler );
            } else {
                BpmnElementExporter.writeRefOrName( container, elemLabel, elemDef, handler );
            }

            BpmnImporter importer = handler.getExportContext();
            result = importer.createDefinition( importer.getRootHandler(), elemDef, handler );
        }
        return result;
    }

    public static void addInterfaceAsSource( XmlElement container, String interfaceLabel,
            ModelElement3 interfaceDef, BpmnExporter handler ) {
        addInterfaceElement( container, true, interfaceLabel, interfaceDef, handler );
    }

    public static void addInterfaceAsTarget( XmlElement container, String interfaceLabel, ModelElement3 interfaceDef,
            BpmnExporter handler ) {
        addInterfaceElement( container, false, interfaceLabel, interfaceDef, handler );
    }

    /**
     * The reference is written as in addElementOf, and then a BPInterface definition is created by
     * type under the root with a fixed id. Only when that result really is a BPInterface is
     * interfaceDef defined inside its interface element; otherwise only the reference is written.
     */
    private static void addInterfaceElement( XmlElement container, boolean isSource, String interfaceLabel,
            ModelElement3 interfaceDef, BpmnExporter handler ) {
        if ( interfaceDef != null ) {
            if ( isSource ) {
                BpmnElementExporter.writeRef( container, interfaceLabel, interfaceDef, handler );
            } else {
                BpmnElementExporter.writeRefOrName( container, interfaceLabel, interfaceDef, handler );
            }

            BpmnImporter importer = handler.getExportContext();
            ElementMapper result = importer.createDefinitionByType( importer.getRootHandler(), "dummyId_BPInterface", "BPInterface",
                    handler );
            if ( result instanceof BPInterface) {
                // add directly to created interface
                importer.createDefinition( ((BPInterface) result).getInterfaceElement(), interfaceDef, handler );
            }
        }
    }

    /**
     * Adds the given node as a definition under the collaboration element of the root.
     */
    public static void addLabel( FlowNode node, BpmnExporter handler ) {
        if ( node == null ) {
            return;
        }

        BpmnImporter importer = handler.getExportContext();
        // The collaboration child of the root is created on first use, so later labels land in the
        // same element.
        importer.createDefinition( findOrCreateChild(importer.getRootHandler(), elementNames.collaboration), node, handler );
    }

    /**
     * Unlike getOrCreateChild, a missing child is appended at the end of the container.
     */
    public static XmlElement findOrCreateChild( XmlElement container, String childName ) {
        XmlElement child = container.getChild(childName, 0);
        if ( child == null ) {
            child = container.addChild(childName);
        }

        return child;
    }

    /**
     * Alpha goes in the top byte, then red, green and blue. Opaque red (255,0,0,255) packs to
     * 0xFFFF0000, which is -65536 as a signed int.
     */
    public static int colorToInt( Color color ) {
        return (color.getBlue() & 0xff)
               | ((color.getGreen() & 0xff) << 8)
               | ((color.getRed() & 0xff) << 16)
               | ((color.getAlpha() & 0xff) << 24);
    }
    /**
     * Each shift is masked with 0xFF, so the sign extension of a negative value does no harm:
     * -65536 unpacks to red 255, green 0, blue 0, alpha 255.
     */
    public static Color intToColor( int rgba ) {
        return new Color(
            (rgba >> 16) & 0xFF,
            (rgba >> 8) & 0xFF,
            rgba & 0xFF,
            (rgba >> 24) & 0xFF);
    }
    public static Color readColor( XmlElement parent, String colorLabel, Color defaultColor ) {
        // A null default compares as 0, which is also the fallback handed to readInt.
        int defColor = (defaultColor == null ? 0 : colorToInt(defaultColor));
        // we save the color as rgba - lets get the color compatible with it
        int cVal = parent.readInt(colorLabel, defColor);
        // A match returns the default object itself, null included, so a null default with a
        // stored or missing 0 gives null. A stored 0 against a non-null default instead gives
        // Color(0,0,0,0), transparent black.
        if ( cVal == defColor ) {
            return defaultColor;
        }
        // the saved color does not equal the default color, lets return the given color value
        return intToColor(cVal);
    }

}
