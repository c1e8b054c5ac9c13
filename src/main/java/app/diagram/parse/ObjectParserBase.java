/*
 * Base for parsers that read one XML element with a LogicalModelReader context. It also resolves
 * references held in child elements. Each resolver asks findFirstNode for the first node among a
 * fixed list of tags, reads its Ref attribute, and looks that id up in the model builder passed
 * in. A null is returned when no such node exists.
 */
package app.diagram.parse;

import app.visio.events.Loader;
import app.visio.model.Lead;
import app.visio.model.Element2;
import app.visio.model.Shape2;
import app.report2.AbstractModelBuilder;
import app.report2.LogicalModelReader;
import app.report2.ModelMarker;
import app.xml.XmlElement;

public abstract class ObjectParserBase extends Loader implements ModelMarker {
	private final LogicalModelReader context;
	
	public ObjectParserBase(XmlElement root, LogicalModelReader context) {
		super(root);
		this.context = context;
	}
	protected LogicalModelReader getContext() {
		return context;
	}
	public String getRefName(XmlElement root) {
		XmlElement tmp;
		tmp = findFirstNode(root, new String[] {"o:Table", "o:Entity", "o:View", "o:Procedure", "o:Package", "o:Shortcut"});
		return tmp == null ? null : tmp.getAttribute("Ref", (String) null);
	}
	/**
	 * The tag decides the lookup: a view goes to getView, a procedure to findRoutine and a package
	 * to findPackage. A table, entity or shortcut goes to findEntity. A node without Ref gives
	 * null.
	 */
	public Element2 resolveObject(XmlElement root, AbstractModelBuilder context) {
		XmlElement tmp;
		tmp = findFirstNode(root, new String[] {"o:Table", "o:Entity", "o:View", "o:Procedure", "o:Package", "o:Shortcut"});
		
		String refId = tmp == null ? null : tmp.getAttribute("Ref", (String) null);
		if (refId != null) {
			if ("o:View".equals(tmp.getName())) {
				return context.getView(refId);
			} else if ("o:Procedure".equals(tmp.getName())) {
				return context.findRoutine(refId);
			} else if ("o:Package".equals(tmp.getName())) {
				return context.findPackage(refId);
			} else {
				return context.findEntity(refId);
			}
		}
		return null;
	}
	public Lead resolveReference(XmlElement root, AbstractModelBuilder context) {
		XmlElement tmp;
		tmp = findFirstNode(root, new String[] {"o:Reference", "o:ViewReference", "o:Relationship"});
		// Unlike resolveObject, a found node with no Ref still goes to findSubject, with a null
		// id.
		return tmp == null ? null : context.findSubject(tmp.getAttribute("Ref", (String) null));
	}
	public Shape2 resolveSymbol(XmlElement root, AbstractModelBuilder context) {
		XmlElement tmp;
		tmp = findFirstNode(root, new String[] {"o:TableSymbol", "o:ViewSymbol", "o:EntitySymbol", "o:ProcedureSymbol", "o:NoteSymbol", "o:PackageSymbol"});
		return tmp == null ? null : context.findShape(tmp.getAttribute("Ref", (String) null));
	}
}
