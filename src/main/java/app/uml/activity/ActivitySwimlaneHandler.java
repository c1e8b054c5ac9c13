/*
 * Creates an ActivitySwimlane2 element with its name during createCore, then in resolveReferences
 * looks up its vertical and horizontal partitions by id. Each partition found is added to the
 * matching composite collection and also attached as a child of the swimlane. The partitions
 * therefore need to exist as models by the time references are resolved.
 */
package app.uml.activity;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Creates activity swimlane
 */
public class ActivitySwimlaneHandler extends ModelElementImporter
{

	@Override
	protected void prepare(XmlElement handle, DiagramContext diagState) {
		// nothing
	}
	
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext diagState) {
		String name = UseCaseXmiReader.readName(handle);
		ModelElement3 swimlane = createForHandle(handle, "ActivitySwimlane2", name, diagState, owner, property, this);
		
		// read common parameters
		UseCaseXmiReader.importName(handle, swimlane, diagState);
		
		return swimlane;
	}

	/**
	 * Resolve partitions attached to this swimlane. 
	 */
	@Override
	protected void resolveReferences(DiagramContext diagState) {
		// vertical and horizontal partitions are referenced by id
		XmlElement handle = super.getHandle();
		ModelElement3 swimlane = super.getElement();
		
		XmlElement verticalPartitions = handle.getChild("verticalPartitions", 0);
		if (verticalPartitions != null) {
			// A new collection replaces the property whenever the container exists, so an empty or
			// wholly unmatched partition list still sets an empty collection.
			ModelElementCollection collection = new ModelElementList();
			Iterator iterator = verticalPartitions.getChildren("partition");
			if (iterator != null) {
				while (iterator.hasNext()) {
					XmlElement partition = (XmlElement)iterator.next(); 
					// Partition ids are read from xmi.value, not xmi.id, and a missing match
					// is skipped.
					String id = partition.getAttribute("xmi.value");
					ModelElement3 partitionElement = diagState.findModel(id);
					if (partitionElement != null) {
						collection.addMetaModelElement(partitionElement);
						// Each match is recorded twice: in the property collection and as a child
						// of the swimlane.
						swimlane.addChild(partitionElement);
					}
				}
			}
			swimlane.setModelPropertyAsCompositeMetaModelElementCollection("verticalPartitions", collection);
		}
		
		// Horizontal partitions follow the same rules as the vertical ones above.
		XmlElement horizontalPartitions = handle.getChild("horizontalPartitions", 0);
		if (horizontalPartitions != null) {
			ModelElementCollection collection = new ModelElementList();
			Iterator iterator = horizontalPartitions.getChildren("partition");
			if (iterator != null) {
				while (iterator.hasNext()) {
					XmlElement partition = (XmlElement)iterator.next(); 
					String id = partition.getAttribute("xmi.value");
					ModelElement3 partitionElement = diagState.findModel(id);
					if (partitionElement != null) {
						collection.addMetaModelElement(partitionElement);
						swimlane.addChild(partitionElement);
					}
				}
			}
			swimlane.setModelPropertyAsCompositeMetaModelElementCollection("horizontalPartitions", collection);
		}
	}
}
