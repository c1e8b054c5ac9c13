/*
 * Writes data type entries under a configurable element tag. When the options select primitive
 * types kind 1 or 2, it redirects type references to known primitive names into href links to the
 * UML or Ecore primitive types library. The constructor fills a name-to-href map once. writeIdRef
 * and writeReference query that map through lookupPrimitive and fall back to the superclass
 * whenever no link is found. writeIds tidies the tree the superclass has just written, and the
 * three skip queries return the include options unchanged.
 */
package app.xmi.export;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.model.AssociationEnd3;
import app.model.ModelElement3;
import v.model.Parameter2;
import app.model.TypedElement;
import app.project.Project2;
import app.types.TypeNameMapper;
import app.xmi.util.XmiUtil;
import app.xml.XmlElement;
import app.melvobex.ImportOptions;
import app.melvobex.XmiExporter;

/**
 * Specialized export context for exporting primitive types. Writes
 * references to externally given primitive types.
 *
 */
public class PrimitiveTypeExporter extends ExportContext {

	/**
	 * Tag used for every entry written by writeIdEntry and writeKeyEntry, and for the children
	 * that writeIds scans.
	 */
	private final String elementTag;
	private final int kind;
	private final boolean mapPrimitives;
	private final boolean includeNested, includeAttributes, includeOperations;

	/**
	 * Maps a type name such as "int" to its library href. It is filled only in the constructor, so
	 * it stays empty when mapPrimitives is false.
	 */
	private final Map primitiveMap = new HashMap();

	/**
	 * Construct an exporter context for the given project, using the
	 * given exporter and id generator.
	 * @param exporter exporter instance
	 * @param prj project instance
	 * @param idGen identifier generator to be used
	 * @param elementTag tag of the generated entries
	 * @param options export options
	 */
	public
	PrimitiveTypeExporter(XmiExporter exporter,
		Project2 prj,
		int idGen,
		String elementTag,
		ImportOptions options) {
		super(exporter, prj, idGen);
		this.elementTag = elementTag;
		this.kind = options.primitiveTypesKind;
		this.includeNested = options.includeNested;
		this.includeAttributes = options.includeAttributes;
		this.includeOperations = options.includeOperations;
		// 1: UML primitive types library, 2: Ecore primitive types library
		mapPrimitives = options.primitiveTypesKind == 1
			|| options.primitiveTypesKind == 2;

		// Any other kind leaves the map empty and mapPrimitives false, so every reference goes
		// through the superclass.
		if( mapPrimitives ) {
			if( kind == 1) {
				final String PRIMITIVE_TYPES_URL = "pathmap://UML_LIBRARIES/UMLPrimitiveTypes.library.uml#";
				putPrimitive("String", PRIMITIVE_TYPES_URL+"String");
				putPrimitive("int", PRIMITIVE_TYPES_URL+"Integer");
				putPrimitive("boolean", PRIMITIVE_TYPES_URL+"Boolean");
			}
			else if( kind == 2 ){
				// The Ecore set also covers names such as "long" or "xs:date". Under kind 1 those
				// names have no entry and are exported through the superclass.
				final String PRIMITIVE_TYPES_URL = "pathmap://UML_LIBRARIES/EcorePrimitiveTypes.library.uml#";
				putPrimitive("String", PRIMITIVE_TYPES_URL+"EString");
				putPrimitive("int", PRIMITIVE_TYPES_URL+"EInt");
				putPrimitive("boolean", PRIMITIVE_TYPES_URL+"EBoolean");
				putPrimitive("long", PRIMITIVE_TYPES_URL+"ELong");
				putPrimitive("double", PRIMITIVE_TYPES_URL+"EDouble");
				putPrimitive("float", PRIMITIVE_TYPES_URL+"EFloat");
				putPrimitive("byte", PRIMITIVE_TYPES_URL+"EByte");
				putPrimitive("char", PRIMITIVE_TYPES_URL+"EChar");
				putPrimitive("xs:date", PRIMITIVE_TYPES_URL+"EDate");
				putPrimitive("short", PRIMITIVE_TYPES_URL+"EShort");
				putPrimitive("byte[]", PRIMITIVE_TYPES_URL+"EByteArray");
			}
		}
	}

	private void putPrimitive(String key,String value) {
		primitiveMap.put(key, value);
	}

	/**
	 * Resolves the nickname to a type name with TypeNameMapper against the model; if that fails,
	 * the result is null. The href for that type name is then replaced by the entry under the type
	 * name plus langName, when langName is non-empty and that entry exists. For example, with p
	 * "int" and langName "Integer", the key "intInteger" is tried and the plain "int" href is kept
	 * if that key is absent.
	 */
	private String lookupPrimitive(String nickname,String langName) {
		String p = TypeNameMapper.lookup(getModel(), nickname);
		if( p != null ) {
			String typeHref =  (String) primitiveMap.get(p);
			if( langName != null && langName.length() > 0 ) {
				String c = (String)primitiveMap.get(p+langName);
				if( c != null )
					typeHref = c;
			}
			return typeHref;
		}
		return null;
	}

	@Override
	public boolean shouldSkipChildren() {
		return includeNested;
	}

	@Override
	public boolean shouldSkipProperties() {
		return includeAttributes;
	}

	@Override
	public boolean shouldSkipGeometry() {
		return includeOperations;
	}

	/**
	 * Runs after the superclass output. For each elementTag child of type uml:Activity whose
	 * extension holds a diagram, it drops node children carrying neither xmi:id nor xmi:idref,
	 * then removes the package if it has no children left.
	 */
	@Override
	public void writeIds( XmlElement n ) {
		super.writeIds(n);

		// clean up the activity packages written under the element tag
		Iterator it = n.getChildren(elementTag);
		if( it != null && it.hasNext()) {
			while( it.hasNext()) {
				XmlElement pkg = (XmlElement) it.next();
				if( "uml:Activity".equals( pkg.getAttribute("xmi:type")) ) {
					XmlElement ext = XmiUtil.getExtension(pkg);
					if( ext != null && ext.hasChild("diagram")) {
						// remove 'node' children that have neither xmi:id nor xmi:idref,
						// then remove the package itself if it has become empty.
						Iterator nodes = pkg.getChildren("node");
						if( nodes != null && nodes.hasNext() ) {
							XmlElement child;
							while( nodes.hasNext()) {
								child = (XmlElement) nodes.next();
								if( !child.hasAttribute("xmi:id") && !child.hasAttribute("xmi:idref"))
									pkg.removeChild(child);
							}
						}
						if( pkg.childCount() == 0 )
							n.removeChild(pkg);
					}
				}
			}
		}
	}

	@Override
	public void writeIdRef( String id, XmlElement n, String attr) {
		// The id is treated as a nickname, and only the type and href attributes are mapped. For
		// href the link becomes the attribute value; for type a nested type child is added in
		// place of an attribute. The return skips the superclass, so no second reference is
		// written.
		if( mapPrimitives && ("type".equals(attr)||"href".equals(attr))) {
			String typeName = lookupPrimitive(id,null);
			if( typeName != null ) {
				if( "href".equals(attr)) {
					n.setAttribute(attr, typeName );
				} else {
					XmlElement c = n.addChild("type");
					c.setAttribute("xmi:type", "uml:PrimitiveType");
					c.setAttribute("href", typeName);
				}
				return;
			}
		}
		super.writeIdRef(id, n, attr);
	}

	@Override
	public void writeReference( ModelElement3 from, XmlElement n, String attr, ModelElement3 elem) {
		// Mapping needs a DataType source and a target node whose tag is not "property"; any other
		// case is written by the superclass.
		if(
			mapPrimitives &&
			from != null && from.getModelType().equals("DataType") &&
			( "type".equals(attr) || "href".equals(attr) ) &&
			!"property".equals(n.getTagName())
		) {
			// The type name is read only from an association end, typed element or parameter;
			// otherwise it is null and only the base map entry can match.
			String langName;
			if( elem instanceof AssociationEnd3 ) {
				langName = ((AssociationEnd3)elem).getTypeName();
			} else if( elem instanceof TypedElement ) {
				langName = ((TypedElement)elem).getTypeName();
			} else if( elem instanceof Parameter2 ) {
				langName = ((Parameter2)elem).getTypeName();
			} else {
				langName = null;
			}
			String typeName = lookupPrimitive( from.getNickname(), langName );
			if( typeName != null ) {
				if( "href".equals(attr)) {
					n.setAttribute(attr, typeName );
				} else if( "type".equals(attr)){
					XmlElement c = n.addChild("type");
					c.setAttribute("xmi:type", "uml:PrimitiveType");
					c.setAttribute("href", typeName);
				}
				return;
			}
		}
		super.writeReference(from, n, attr, elem);
	}

	/**
	 * The first argument becomes xmi:id and the second becomes the name; writeKeyEntry follows the
	 * same order.
	 */
	@Override
	protected void writeIdEntry(String name, String id, XmlElement parent) {
		XmlElement it = parent.addChild(elementTag);

		it.setAttribute("xmi:type","uml:DataType");
		it.setAttribute("xmi:id",name);
		it.setAttribute("name",id);
		it.setAttribute("visibility","public");
	}

	@Override
	protected void writeKeyEntry( String key, String id, XmlElement n ) {
		XmlElement it = n.addChild(elementTag);

		it.setAttribute("xmi:type","dataValue");
		it.setAttribute("xmi:id",key);
		it.setAttribute("name",id);
	}
}
