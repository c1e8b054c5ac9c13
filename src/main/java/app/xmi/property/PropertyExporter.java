package app.xmi.property;

import java.util.Collection;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.taldetix.AbstractPropertyHandler;
import app.property.handlers2.PropertyHandler;
import app.util.Logger;
import app.report.ImportError;
import app.model.IgnoredProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.jaltator.export.ModelTags;
import app.xml.XmlElement;

/**
 * This class is used to export (copy) properties from an ECT-2 to a DOM node,
 * and to import them back.
 */
public class PropertyExporter implements ModelTags {
	
	/**
	 * Exports all properties of the element and writes them into the node.
	 *
	 * @param n    node into which the properties shall be written
	 * @param elem ect-2 element to be used
	 * @param ctx exporter context being used
	 * @param ignoreProperties a collection of properties not to be
	 *             transmitted into the XMI output.
	 */
	public static void exportProperties( XmlElement n, ModelElement3 elem, ExportContext ctx, Collection<String> ignoreProperties ) {
		// ignore all properties that are handled by the model exporter
		ignoreProperties.add("modelType");
		// These names are added to the caller's collection, so it must be mutable and it keeps the
		// additions afterwards.
		ignoreProperties.add("documentation");
		ignoreProperties.add("userIDParent");
		ignoreProperties.add("referencedByDiagramIds");
		ignoreProperties.add("referencedByModelAddresses");
		ignoreProperties.add("comments");
		ignoreProperties.add("transitFrom");
		ignoreProperties.add("transitTo");
		ModelProperty[] prop = elem.toModelPropertyArray();
		if (prop == null)
			return;
		XmlElement pe = null;
		for (int i=0;i < prop.length;i++) {
			if (ignoreProperties.contains(prop[i].getName()))
				continue;
			PropertyHandler ph = PropertyHandler.forProperty(prop[i]);
			if (ph != null) {
				// The properties child is created lazily, so an element with no handled property
				// gets no empty properties node.
				if (pe == null)
					pe = n.addChild("properties");
				ph.exportProperty(pe, elem,
						prop[i].getName(), ctx);
			}
			else {
				// Unhandled properties are only logged at debug level, except IgnoredProperty,
				// which is skipped without a message.
				if( !((Object) prop[i] instanceof IgnoredProperty) ) {
					Logger.debug(">>> >>> >>> >>> not handled property: " + elem.getModelType() + ", " + prop[i].getName() + ", " + prop[i]);
				}
			}
		}
	}
	
	/**
	 * Imports all properties from the xml element and sets them on the
	 * <code>elem</code> model element. 
	 * 
	 * @param n node reported with import errors
	 * @param xml element containing the serialized data
	 * @param elem ect-2 element to be used
	 */
	public static void importProperties( XmlElement n, XmlElement xml, ModelElement3 elem, DiagramContext ctx) {
		importProperties(n, xml, elem, ctx, null);
	}
	
	public static void importProperties( XmlElement n, XmlElement xml, ModelElement3 elem, DiagramContext ctx, AbstractPropertyHandler[] extension) {
		if (xml == null)
			return;
		XmlElement pe = xml.getChild("properties", 0);
		if (pe == null) 
			return;
		for (Iterator it = pe.getChildren("property"); it.hasNext();) {
			XmlElement e = (XmlElement) it.next();
			String name = e.getAttribute("name", (String) null);
			// userIDParent is skipped on import, matching the ignore list used on export.
			if (name == null || "userIDParent".equals(name))
				continue;
			ModelProperty mp = elem.getModelPropertyByName(name);
			// For a known property, forProperty may return no handler; such a property is skipped,
			// as on export.
			if(mp != null) {
				PropertyHandler ph = PropertyHandler.forProperty(mp);
				if (ph != null)
					ph.importProperty(e,elem,name, ctx);
			}
			else {
				boolean found = false;
				// The first extension handler that accepts the name handles it; if none does, an
				// import error is registered.
				if(extension != null)
					for (int i = 0; i < extension.length; i++) {
						AbstractPropertyHandler handler = extension[i];
						if(handler.accepts(name)) {
							handler.importProperty(e,elem,name, ctx);
							found = true;
							break;
						}
					}
				if(!found)
					ctx.registerItem(new ImportError(elem,ctx.getProject().getProjectName(),2," non-supported extension property: " + name,n));
			}
		}
	}

	/**
	 * Finds all properties in the xml element and clears them on the <code>elem</code> model element. 
	 * 
	 * @param n node of the imported element
	 * @param xml element containing the serialized data
	 * @param elem ect-2 element to clear the properties from
	 */
	public static void applyProperties( XmlElement n, XmlElement xml, ModelElement3 elem, DiagramContext ctx) {
		applyProperties(n, xml, elem, ctx, null);
	}

	public static void applyProperties( XmlElement n, XmlElement xml, ModelElement3 elem, DiagramContext ctx, AbstractPropertyHandler[] extension) {
		// Unlike importProperties, this method does not check xml for null.
		XmlElement pe = xml.getChild("properties", 0);
		if(pe == null)
			return;
		for (Iterator it = pe.getChildren("property"); it.hasNext();) {
			XmlElement e = (XmlElement) it.next();
			String name = e.getAttribute("name", (String) null);
			if (name == null)
				continue;
			ModelProperty mp = elem.getModelPropertyByName(name);
			if(mp != null) {
				PropertyHandler ph = PropertyHandler.forProperty(mp);
				if (ph != null)
					ph.clearProperty(e, elem, name, ctx);
			}
			else {
				// Unknown names that no extension accepts are skipped without an error, unlike on
				// import.
				boolean found = false;
				if(extension != null)
					for (int i = 0; i < extension.length; i++) {
						AbstractPropertyHandler handler = extension[i];
						if(handler.accepts(name)) {
							handler.clearProperty(e, elem, name, ctx);
							found = true;
							break;
						}
					}
			}
		}
	}
}
