/*
 * Imports a swimlane in one of two shapes. An element that owns at least one UML:ActivityPartition
 * becomes an ActivitySwimlane2 package itself. Any other element becomes an ActivityPartition
 * inside a group package. That group is the owner when the owner is a package, or else a scoped
 * ActivitySwimlane2 created for it. createCore records which shape it built in partitionFlag, and
 * shouldAttach returns that value.
 */
package app.uml.interaction;

import app.lifeline.ModelElementImporter;
import app.xmi.DiagramSpecMarker;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ActivityPartition;
import app.model.ModelElement3;
import app.model.ModelPackage;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class ActivitySwimlaneMapper extends ModelElementImporter implements DiagramSpecMarker {

	/**
	 * True after createCore built a swimlane package and false after it built a partition;
	 * shouldAttach returns the value left by the latest createCore call.
	 */
	private boolean partitionFlag;

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		boolean partition = false;
		
		XmlElement oe = handle.getChild("UML:Element.ownedElement", 0);
		if (oe != null) {
			partition = oe.countChildren("UML:ActivityPartition") > 0;
		}
		
		if (partition) {
			ModelPackage core = (ModelPackage) createForHandle(handle, "ActivitySwimlane2", UseCaseXmiReader.readName(handle), context, owner, owningProperty, this);
			UseCaseXmiReader.importName(handle, core, context);
			partitionFlag = true;
			return core;
		} else {
			ModelPackage group;
			if (owner instanceof ModelPackage) {
				group = (ModelPackage) owner;
			} else {
				group = (ModelPackage) createForHandleScoped(handle, "_swimlane", "ActivitySwimlane2", null, context, owner, owningProperty, this);
			}
			ActivityPartition core = (ActivityPartition) createForHandle(handle, "ActivityPartition", UseCaseXmiReader.readName(handle), context, group, owningProperty, this);
			UseCaseXmiReader.importName(handle, core, context);
			// The partition is registered twice on the group: once as a child and once in the
			// group's partition list.
			group.addChild(core);
			group.getPartitions().add(core);
			partitionFlag = false;
			return core;
		}
	}

	@Override
	protected boolean shouldAttach() {
		return partitionFlag;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
	}
}
