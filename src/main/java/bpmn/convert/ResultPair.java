package bpmn.convert;

import app.model.ModelElement3;
import app.xml.XmlElement;

/**
 * Pairs a built result with the definition node it came from, so references can be resolved after
 * all elements exist.
 */
class ResultPair
{
	/**
	 * Constructor
	 * @param element the built model element
	 * @param source the node it was built from
	 */
	public ResultPair(final ModelElement3 element, final XmlElement source)
	{
		this.element = element;
		this.source = source;
	} // end of ResultPair()

	/** the model element to be fixed with the references */ 
	public final ModelElement3 element;
	
	/** the source node */ 
	public final XmlElement source;
} // end of class
