/*
 * Walks a swimlane container without creating an element of its own. Both prepare and createCore
 * visit each UML:Partition child and the activitySwimlane2 entries of the first qualifying
 * XMI.extension. prepare hands them to resolveElement, while createCore resolves them as owned by
 * the owner given to this handler and returns null. resolveReferences does nothing.
 */
package app.uml.activity;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import xmi.tags.ExtenderChecker;

/**
 * Handles swimlane
 */
public class SwimlaneHandler extends ModelElementImporter {

	/**
	 * Helps traversal until the swimlane XMI.extension is found
	 */
	@Override
	protected void prepare(XmlElement handle, DiagramContext diagState) {
		Iterator partitions = handle.getChildren("UML:Partition");
		if (partitions != null) {
			XmiImporter importer = diagState.getRepository();
			while (partitions.hasNext()) {
				XmlElement partition = (XmlElement) partitions.next();
				importer.resolveElement(partition, diagState);
			}
		}
		
		boolean taken = false;
		Iterator extensionIterator = handle.getChildren("XMI.extension");
		if (extensionIterator != null) {
			while (!taken && extensionIterator.hasNext()) {
				XmlElement extension = (XmlElement)extensionIterator.next();
				if (ExtenderChecker.isVisualParadigm(extension)) {
					// taken is set as soon as a qualifying extension is seen, even if it holds no
					// activitySwimlane2 children, so later extensions are never scanned.
					taken = true;
					Iterator swimlanes = extension.getChildren("activitySwimlane2");
					if (swimlanes != null) {
						XmiImporter reconciler = diagState.getRepository();
						while (swimlanes.hasNext()) {
							XmlElement swimlane = (XmlElement)swimlanes.next();
							reconciler.resolveElement(swimlane, diagState);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Handle branching in the XMI tree.
	 * @return always null
	 */
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext diagState) {
		Iterator partitions = handle.getChildren("UML:Partition");
		if (partitions != null) {
			XmiImporter importer = diagState.getRepository();
			while (partitions.hasNext()) {
				XmlElement partition = (XmlElement) partitions.next();
				// Partitions are attached to the owner passed in, since no element is created for
				// the container itself.
				importer.resolveOwnedElement(partition, owner, null, diagState);
			}
		}
		
		boolean taken = false;
		Iterator extensionIterator = handle.getChildren("XMI.extension");
		if (extensionIterator != null) {
			while (!taken && extensionIterator.hasNext()) {
				XmlElement extension = (XmlElement)extensionIterator.next();
				if (ExtenderChecker.isVisualParadigm(extension)) {
					taken = true;
					Iterator swimlanes = extension.getChildren("activitySwimlane2");
					if (swimlanes != null) {
						XmiImporter importer = diagState.getRepository();
						while (swimlanes.hasNext()) {
							XmlElement swimlane = (XmlElement)swimlanes.next();
							importer.resolveOwnedElement(swimlane, owner, null, diagState);
						}
					}
				}
			}
		}		

		return null;
	}

	@Override
	protected void resolveReferences(DiagramContext diagState) {
		// do nothing
	}

}
