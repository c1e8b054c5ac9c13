package bpmn.convert;

import static app.bpmn.importing.BpmnNamespaces.elementNames;

import java.util.Iterator;
import app.bpmn.importer.BpmnImporter;
import app.bpmn.importer.ElementFilter;
import app.bpmn.importing.BpmnExtensionHelper;
import app.bpmn.shapes.AbstractModelBuilder;
import app.bpmn.shapes.BpmnShapeFactory;
import app.figures.DataStateHolder;
import app.diagram.DiagramElement;
import app.model.DataObject;
import app.model.DataObjectState;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Builds the data output model elements, which become outputs of the
 * owning activity when a data association of the activity refers to them,
 * and the states of the {@link DataObject}s.
 */
public class ActivityIoMapper extends AbstractModelBuilder
{
	/**
	 * Constructor of the class.
	 */
	public ActivityIoMapper()
	{ // empty implementation
	} // end of ActivityIoMapper()

	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#getDescriptors()
	 */
	@Override
	protected ElementFilter[] getDescriptors()
	{
		return null;
	} // end of getDescriptors()
	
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
		final String elementName = getElementName();
		final String elementType = getElementType();
		
		// gets the name
		String name = node.getAttribute("name", (String)null);
		
		// the structure of the model element to be built
		String realType = "BPDataOutput";

		// checks whether the parent is an io specification
		AbstractModelBuilder builder = null;
		ModelElement3 parentModel = null;
		// Only a child of an io specification can become an activity output; any other placement
		// keeps the data output type, the passed model and the passed property.
		if ( node.getParent() != null && 
			  elementNames.ioSpecification.equals(node.getParent().getName()) )
		{
			// uses the parent builder
			builder = parentBuilder;
			if ( builder != null )
			{
				parentModel = builder.getModel();
				// Associations are scanned only when the parent model is a shape; otherwise the
				// element is built as a plain data output under the given model.
				if ( BpmnExtensionHelper.isShape(parentModel) )
				{
					// retrieves the associations
					Iterator scanner = builder.getNode().getChildren(elementNames.dataOutputAssociation);
					// Every output association of the activity is checked, so a later match
					// overwrites the type, property and name chosen by an earlier one.
					while ( scanner.hasNext() )
					{
						XmlElement assoc = (XmlElement)scanner.next();
						
						// the identity of the association
						String id = assoc.getAttribute("id", (String)null);
						if ( id != null )
						{ 
							// looks up its builder
							Object prefixed = importer.prefixFromAttribute(id);
							// Ids that resolve to no builder, or to a builder of another kind, are
							// skipped.
							if ( prefixed instanceof DataAssociationConverter )
							{
								DataAssociationConverter dac = (DataAssociationConverter)prefixed;
								// When this element is the association's source, the element
								// becomes an output of the activity, stored in its "outputSets"
								// property.
								if ( elementName.equals(dac.getSourceRef()) )
								{ // the current model should be an output
									// sets the activity
									dac.setSourceActivity(builder);
									
									// updates the arguments
									realType = "BPOutput";
									modelProperty = parentModel.getModelPropertyByName("outputSets");
									model = parentModel;
									// A name on the element itself always wins; the name of the
									// other end is read only when the element has none.
									if ( name == null )
									{ // retrieves the name from the other 
										if ( dac.getTargetRef() != null )
										{
											prefixed = importer.prefixFromAttribute(dac.getTargetRef());
											if ( prefixed instanceof AbstractModelBuilder )
											{
												XmlElement otherNode = ((AbstractModelBuilder)prefixed).getNode();
												name = otherNode.getAttribute("name", (String)null);
											} // end if
										} // end if
									} // end if
								} // end if
								
								// as data association may be bidirectional
								if ( elementName.equals(dac.getTargetRef()) )
								{ // the current model is the target
									// sets the activity
									dac.setTargetActivity(builder);
									
									// updates the arguments
									realType = "BPOutput";
									modelProperty = parentModel.getModelPropertyByName("outputSets");
									model = parentModel;
									if ( name == null )
									{ // retrieves the name from the other 
										if ( dac.getSourceRef() != null )
										{
											prefixed = importer.prefixFromAttribute(dac.getSourceRef());
											if ( prefixed instanceof AbstractModelBuilder )
											{
												XmlElement otherNode = ((AbstractModelBuilder)prefixed).getNode();
												name = otherNode.getAttribute("name", (String)null);
											} // end if
										} // end if
									} // end if
								} // end if
							} // end if
						} // end if
					} // end while
				} // end if
			} // end if 
		} // end if

		// gets the model element
		model = importer.getOrCreateElement
		(
			elementName, realType, name, model, modelProperty, elementType
		);

		// maps the name as prefixed
		importer.setElementName(elementName, model, name);

		// sets the model
		setModel(model);
	} // end of buildElement()
	
	/* (non-Javadoc)
	 * @see app.bpmn.shapes.AbstractModelBuilder#onAttach(app.bpmn.shapes.AbstractModelBuilder, app.bpmn.importer.BpmnImporter)
	 */
	@Override
	protected void onAttach(AbstractModelBuilder parent, BpmnImporter importer)
	{
		// the standard methid call
		super.onAttach(parent, importer);
		
		// if the model is a data object
		ModelElement3 model = getModel();
		// Only data object models carry states; every other model is left as the superclass
		// attached it.
		if ( model instanceof DataObject )
		{
			XmlElement node = getNode();
			DataObject dataObject = (DataObject)model;
			
			// get the state block
			XmlElement stateNode = node.getChild(elementNames.dataState, 0);
			// Only the first data state child is read; further states are ignored.
			if ( stateNode != null )
			{
				String name = stateNode.getAttribute("name", (String)null);
				String id = importer.getElementId(stateNode, (AbstractModelBuilder)null);
				
				// the state without identity gets one from its name
				if ( id == null || id.length() == 0 )
					id = "dataState_" + name;
				String elementName = importer.getElementName(stateNode, null);
				
				// build the state element
				DataObjectState state = (DataObjectState)importer.getOrCreateElement
				(
					id, "BPDataObjectState", 
					name, null, 
					dataObject.getModelPropertyByName("possibleStates"), 
					elementName
				);
				
				// links the state to the element
				if ( !dataObject.getPossibleStates().containsMetaModelElement(state) )
					dataObject.getPossibleStates().addMetaModelElement(state);
				
				// passes the state to the elements created by the factories
				BpmnShapeFactory[] factories = getHandlers();
				// Shapes are tagged with the state id only after the state exists, so the id they
				// store always names a built element.
				if ( factories != null )
				{
					for ( BpmnShapeFactory f : factories )
					{
						DiagramElement e = f.getCreatedElement();
						// The cast through Object is needed because the diagram element type is
						// not statically related to DataStateHolder.
						if ( (Object)e instanceof DataStateHolder )
						{
							((DataStateHolder)(Object)e).setDataStateId(state.getId());
						} // end if
					} // end for
				} // end if
			} // end if
		} // end if
	} // end of onAttach()
} // end of class
