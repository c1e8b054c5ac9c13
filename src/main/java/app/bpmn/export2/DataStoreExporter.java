/*
 * Writes a data store as a dataStore definition under the export context's root element. The
 * definition carries id, name, documentation, capacity, the unlimited flag and an itemSubjectRef.
 * A dataStoreReference placed under the given parent points to it through dataStoreRef, and each
 * handled property is added to the store's state set.
 */
package app.bpmn.export2;

import app.bpmn.importing.BpmnExporter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.diagram.props.StateRegistry;
import app.diagram.props.StringSet;
import app.model.DataStore;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class DataStoreExporter extends ShapeConverter {
	@Override
	public XmlElement createShape(final XmlElement parent, final ModelElement3 node, 
		final BpmnExporter outputHandler, final StateRegistry stateRegistry) {
		final DataStore dataStore = (DataStore)node;
		final StringSet props = stateRegistry.stateFor(dataStore);
		// The definition is added to the root handler rather than to parent, so only the reference
		// sits inside the container being exported.
		final XmlElement dataStoreXml = outputHandler.getExportContext().getRootHandler().addChild(elementNames.dataStore);
		writeElementId(dataStoreXml, dataStore, outputHandler);
		writeName(dataStoreXml, dataStore);
		writeDocumentation(dataStoreXml, dataStore);
		props.add("name");
		props.add("documentation");
		
		dataStoreXml.setIntAttribute("capacity", dataStore.getCapacity());
		// The handled-property name is "unlimited" while the XML attribute is isUnlimited.
		dataStoreXml.setAttribute("isUnlimited", dataStore.isUnlimited());
		props.add("capacity");
		props.add("unlimited");
		
		BpmnExtensionHelper.addElement(dataStoreXml, "itemSubjectRef", dataStore.getItemSubject(), outputHandler);
		props.add("itemSubject");
		
		final XmlElement dataStoreReferenceXml = parent.addChild(elementNames.dataStoreReference);
		writeElementId(dataStoreReferenceXml, dataStore, outputHandler);
		// The reference id is the generated id plus "-reference", so X1 becomes X1-reference.
		dataStoreReferenceXml.setAttribute("id", outputHandler.getExportContext().generateId(node) + "-reference");
		writeName(dataStoreReferenceXml, dataStore);
		writeRef(dataStoreReferenceXml, "dataStoreRef", dataStore, outputHandler);
		return dataStoreXml;
	}
}
