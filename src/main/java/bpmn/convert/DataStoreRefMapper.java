package bpmn.convert;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.shapes.AbstractModelBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Builds nothing, as it uses the {@link DataStoreMapper}
 * used to create the {@link DataStore} model elements:
 * the name of the reference is used for a {@link DataStore} without name.
 */
public class DataStoreRefMapper extends AbstractModelBuilder
{
	/**
	 * Constructor of the class.
	 */
	public DataStoreRefMapper()
	{ // empty implementation
	} // end of DataStoreRefMapper()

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
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onBeforeApply(app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onBeforeApply(BpmnImporter importer)
	{
		// The fallback and default name are set before the apply step so the referenced store
		// mapper sees them when it builds.
		super.onBeforeApply(importer);
		
		// gets the name given in the attribute
		XmlElement node = getNode();
		String ref = node.getAttribute("dataStoreRef", (String)null);
		if ( ref != null )
		{
			Object prefixed = importer.prefixFromAttribute(ref);
			// A reference that resolves to no builder leaves this mapper without a fallback.
			if ( prefixed instanceof AbstractModelBuilder )
			{
				AbstractModelBuilder fallback = (AbstractModelBuilder) prefixed;
				setFallback(fallback);
				
				// if the fallback is a store mapper
				if ( fallback instanceof DataStoreMapper )
				{ // gets the name of the reference
					String name = node.getAttribute("name", (String)null);

					// Only a named reference supplies a default name; the last such reference
					// applied wins, and the store uses it only if it has no name of its own.
					if ( name != null )
					{
						((DataStoreMapper)fallback).setDefaultName(name);
					} // end if
				} // end if
			} // end if
		} // end if
	} // end of onBeforeApply()
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#buildElement(app.bpmn.importer.BpmnImporter, app.bpmn.shapes.AbstractModelBuilder, app.model.ModelElement3, app.model.ModelProperty)
	 */
	@Override
	protected void buildElement
	( final BpmnImporter importer, 
	  final AbstractModelBuilder parentBuilder, 	  
	  ModelElement3 model, ModelProperty modelProperty
	)
	{ // empty implementation as it uses the fallback
	} // end of buildElement()
} // end of class
