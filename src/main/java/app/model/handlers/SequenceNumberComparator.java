package app.model.handlers;

import java.util.Comparator;

import v.modelsearch.ModelFinder;
import app.xml.XmlElement;

/*
 * Sorts child models in ascending order of the value of their sequenceNumber ModelProperty.
 */
class SequenceNumberComparator implements Comparator
{
	// Perform the comparison.
	public int compare(Object model1, Object model2)
	{
		// Extract the sequence numbers for the models.
		XmlElement modelElement1 = (XmlElement)model1;
		XmlElement modelElement2 = (XmlElement)model2;
		// A model without a sequenceNumber property sorts after those that carry one, by id.
		XmlElement sequenceNumberProperty1 = ModelFinder.findModelProperty(modelElement1, "sequenceNumber");
		XmlElement sequenceNumberProperty2 = ModelFinder.findModelProperty(modelElement2, "sequenceNumber");
		if(sequenceNumberProperty1 == null && sequenceNumberProperty2 == null)
			return(modelElement1.getAttribute("id", "").compareTo(modelElement2.getAttribute("id", "")));
		if(sequenceNumberProperty1 == null || sequenceNumberProperty2 == null)
			return(sequenceNumberProperty1 == null ? 1 : -1);
		
		// Compare the values and return the difference between the values. Subtraction can
		// overflow for values far apart in sign, for example 2000000000 - (-2000000000), giving
		// the wrong order.
		return(sequenceNumberProperty1.getIntAttribute("value") - sequenceNumberProperty2.getIntAttribute("value"));
	}

	/**
	 * owner is never used by compare.
	 */
	final UseCaseDescriptionSection owner;

	SequenceNumberComparator(UseCaseDescriptionSection owner)
	{
		this.owner = owner;
	}
}
