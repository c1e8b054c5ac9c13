package bpmn.convert;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.DataStore;
import app.model.ItemDefinition;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Builds the {@link DataStore} model elements
 */
public class DataStoreMapper extends AbstractModelBuilder
{
	/** the solution to the empty name */
	private String defaultName;
	
	/**
	 * Constructor of the class.
	 */
	public DataStoreMapper()
	{
		// Null means the element's own name, possibly null, is used unchanged.
		defaultName = null;
	} // end of DataStoreMapper()

	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#getDescriptors()
	 */
	@Override
	protected ElementFilter[] getDescriptors()
	{
		return new ElementFilter[]
		{
			ElementFilter.createDataFilter(),
			new ElementFilter(elementNames.association),
			new ElementFilter(elementNames.dataInputAssociation),
			new ElementFilter(elementNames.dataOutputAssociation)
		};
	} // end of getDescriptors()
	
	/**
	 * Sets the default name.
	 * @param n the (not-null) name.
	 */
	void setDefaultName(final String n)
	{
		defaultName = n;
	} // end of setDefaultName()
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#buildElement(app.bpmn.importer.BpmnImporter, app.bpmn.shapes.AbstractModelBuilder, app.model.ModelElement3, app.model.ModelProperty)
	 */
	@Override
	protected void buildElement
	( final BpmnImporter importer, 
	  final AbstractModelBuilder parentBuilder, 	  
	  ModelElement3 model, ModelProperty modelProperty
	)
	{
		final XmlElement node = getNode();
		
		// the element name and type
		final String elementName = getElementName();
		final String elementType = getElementType();
		
		// gets the name
		String name = node.getAttribute("name", (String)null);

		// if the name is actually not adequate
		if ( name == null )
			name = defaultName;
		
		// gets the model element
		DataStore store = (DataStore)importer.getOrCreateElement
		(
			elementName, "BPDataStore", 
			name, model, modelProperty, elementType
		);

		// maps the name as prefixed
		importer.setElementName(elementName, store, name);

		// sets the model
		setModel(store);
		
		// update the properties
		store.setCapacity(node.getIntAttribute("capacity", store.getDefaultCapacity()));
		// The store is limited unless the attribute is present and true.
		store.setUnlimited(node.getBooleanAttribute("isUnlimited", false));
	} // end of buildElement()
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onAttach(app.bpmn.shapes.AbstractModelBuilder, app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer)
	{
		// the standard methid call
		super.onAttach(parent, importer);
		
		// updates the item
		XmlElement node = getNode();
		DataStore dataStore = (DataStore)getModel();
		
		// searches the optional subject
		String ref = node.getAttribute("itemSubjectRef", (String)null);
		if ( ref != null )
		{
			ModelElement3 prefixed = importer.findModelElement(ref);
			if ( prefixed instanceof ItemDefinition )
			{
				dataStore.setItemSubject((ItemDefinition)prefixed);
			} // end if
		} // end if
	} // end of onAttach()
} // end of class
