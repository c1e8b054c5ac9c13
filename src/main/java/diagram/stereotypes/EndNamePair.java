/*
 * Holds two end names, filled once from an EndNameProvider, and maps either name to the other.
 * initialize has the provider write into two one-element arrays. It stores the names and returns
 * true only when both are non-null, and returns false otherwise. Once firstName is set, later
 * calls return true without asking the provider again.
 */
package diagram.stereotypes;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;
import io.uml.xmi.UmlXmiTags;

public class EndNamePair
implements UmlXmiTags
{
	private String firstName = null;
	private String secondName = null;
	
	public EndNamePair() { }
	
	public String getFirstName() {
		return firstName;
	}
	public String getSecondName() {
		return secondName;
	}
	
	/**
	 * Returns secondName for firstName, firstName for secondName, and null for any other name. The
	 * argument must not be null.
	 */
	public String getPairedName(String name) {		
		if (name.equals(firstName))
			return secondName;
		
		if (name.equals(secondName))
			return firstName;
		
		return null;
	}
	
	public boolean initialize(XmlElement rootElement, EndNameProvider endNameProvider, DiagramContext context) {
		if (firstName == null) {			
			String[] names = new String[1];
			String[] qualifier2 = new String[1];
			
			endNameProvider.fillNames(rootElement, context, names, qualifier2);
			
			if (names[0] == null || qualifier2[0] == null) {
				return false;
			}
					
			firstName = names[0];
			secondName = qualifier2[0];
			
			return true;
		}
		else
			return true;
	}
}
