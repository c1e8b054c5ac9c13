/*
 * Writes an actor as a titled section followed by an "Actor Details" heading and a details table.
 * It reads that table back only when a body's text starts with the same heading.
 */
package doc.writer;

import java.util.List;

import app.model5.ModelElement2;
import app.project.ProjectContext;
import app.dordario.Actor;
import app.xml.XmlElement;
import v.export.DocxPackage;
import v.export.DocxUtils;

public class ActorDocWriter extends AbstractDocWriter {
	
	public static final String actorLabel="Actor";
		
	/**
	 * The order must match the values array in writeActor, because names and values are paired by
	 * index; the "Documentation" entry makes that row be written as HTML.
	 */
	private static final String[] detailFieldNames = new String[] {
		"Name",
		"Leaf",
		"Root",
		"Stereotype",
		"Abstract",
		"Documentation"
	};
			
	public boolean writeActor(Actor actor, XmlElement body, DocxPackage docx) {		
		super.writeSection(actorLabel, actor, body, docx);
		super.writeHeading2(actorLabel + " Details", body, docx);
		String[] fieldValues=new String[] {actor.getName(), actor.getLeaf(), actor.getRoot(), actor.getStereotype(), actor.getAbstract(), actor.getDocumentation()};
		super.writeDetailTable(detailFieldNames, fieldValues, body, docx);
		return true;
	}
			
	/**
	 * Creates an empty Actor, sets its model ID from the field's instruction, and appends it to
	 * elements.
	 */
	public ModelElement2 createElement(XmlElement field, String elementId, List elements) {
		Actor result=new Actor();
		super.addModelElement(field, result, elementId, elements);
		return result;
	}
	
	@Override
	public void readDetails(XmlElement body, ModelElement2 element, ProjectContext context) {		
		String text=AbstractDocWriter.readText(body);
		// The heading text that writeActor emits acts as the marker; after it, the first table in
		// the body supplies the properties.
		if(null!=text && text.startsWith(actorLabel + " Details")) {
			XmlElement table=DocxUtils.findTable(body);
			if(null!=table) {				
				super.readPropertyRows(table, element, context);
			}
		}
	}
		
}
