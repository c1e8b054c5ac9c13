/*
 * Orders model elements by the integer value of their sequenceNumber property, so that use case
 * description items come out in step order when collected into a sorted set.
 */
package report.sections;

import java.util.Comparator;

import v.modelsearch.ModelFinder;
import app.xml.XmlElement;

class SequenceNumberComparator implements Comparator {
	final UseCaseDescriptionSection owner;
	SequenceNumberComparator( UseCaseDescriptionSection owner ) {
		this.owner = owner;
	}
	public int compare( Object a, Object b ) {
		XmlElement first = (XmlElement) a;
		XmlElement second = (XmlElement) b;
		XmlElement first_prop = ModelFinder.findModelProperty( first, "sequenceNumber" );
		XmlElement second_prop = ModelFinder.findModelProperty( second, "sequenceNumber" );
		// A model without a sequenceNumber property sorts after those that carry one, by id.
		if ( first_prop == null && second_prop == null )
			return first.getAttribute( "id", "" ).compareTo( second.getAttribute( "id", "" ) );
		if ( first_prop == null || second_prop == null )
			return first_prop == null ? 1 : -1;
		// Subtracts the two values: sequence numbers 2 and 5 give -3, which places 2 first.
		return first_prop.getIntAttribute( "value" ) - second_prop.getIntAttribute("value");
	}
}
