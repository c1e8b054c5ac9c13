/*
 * Reads one subject area element into a Diagram2 and registers the parser with the loader context.
 * Then, for each stored display, it adds the shapes and paths that the context has resolved for
 * that display's entity and relationship drawing objects.
 */
package app.parse.model;

import java.util.Iterator;

import app.visio.events.DiagramSupplier;
import app.visio.model.Diagram2;
import app.visio.model.Path2;
import app.visio.model.Shape2;
import app.report2.ErwinModelLoader;
import app.xml.XmlElement;

public class SubjectAreaParser extends BaseLoader implements DiagramSupplier {
	private Diagram2 subjectArea;

	public SubjectAreaParser(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Diagram2 getDiagram() {
		return subjectArea;
	}

	@Override
	public void init() {
		//	does nothing
	}

	@Override
	public void load() {
		ErwinModelLoader context = getContext();
		XmlElement root = getNode();
		Diagram2 subjectArea = new Diagram2();
		this.subjectArea = subjectArea;

		XmlElement tmp;

		tmp = root.getChild("Subject_AreaProps", 0);
		if (tmp != null) {
			subjectArea.setId(readString(tmp, "Long_Id"));
			subjectArea.setName(readString(tmp, "Name"));
		}
		
		// Registration happens once the id and name are read and before any drawing object is
		// resolved.
		context.register(this);

		XmlElement storedDisplayGroups = root.getChild("Stored_Display_Groups", 0);
		if (storedDisplayGroups != null) {
			Iterator<?> iterator = storedDisplayGroups.getChildren("Stored_Display");
			while (iterator.hasNext()) {
				XmlElement storedDisplay = (XmlElement) iterator.next();
				XmlElement drawingObjectGroups;
				
				//	read entities into subject area
				drawingObjectGroups = storedDisplay.getChild("Drawing_Object_Entity_Groups", 0);
				if (drawingObjectGroups != null) {
					// The index counts every entity drawing object, even ones with no shape, so
					// positions stay aligned with the document. It restarts at zero for each
					// stored display.
					int index = 0;
					Iterator<?> iterator1 = drawingObjectGroups.getChildren("Drawing_Object_Entity");
					while (iterator1.hasNext()) {
						XmlElement entity = (XmlElement) iterator1.next();
						Shape2 shape = context.findShape(entity);
						if (shape != null) {
							subjectArea.addShape(shape, index);
						}
						index++;
					}
				}
				
				//	read relationships into subject area
				drawingObjectGroups = storedDisplay.getChild("Drawing_Object_Relationship_Groups", 0);
				if (drawingObjectGroups != null) {
					Iterator<?> iterator1 = drawingObjectGroups.getChildren("Drawing_Object_Relationship");
					while (iterator1.hasNext()) {
						XmlElement entity = (XmlElement) iterator1.next();
						Path2 relationship = context.findPath(entity);
						// Relationship drawing objects become paths without an index; ones the
						// context cannot resolve are skipped.
						if (relationship != null) {
							subjectArea.addPath(relationship);
						}
					}
				}
			}
		}
	}
	
	@Override
	public void release() {
		//	does nothing
	}
}
