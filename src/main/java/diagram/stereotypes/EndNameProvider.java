package diagram.stereotypes;

import app.diagram12.DiagramContext;
import app.xml.XmlElement;

public interface EndNameProvider
{
	XmlElement getRootElement();
	
	/**
	 * Fills the first entries of the two given arrays with the names read for the element.
	 */
	void fillNames(XmlElement rootElement, DiagramContext context, String[] names, String[] qualifier2);

	/**
	 * Returns the paired qualifier.
	 */
	String getPairedName(String qualifier);
	
	String getDisplayName();
	
	String getDefaultName();

	/** The id of the first end, as the pair of end names holds it. */
	default String getFirstEndId()
	{
		return getDisplayName();
	}

	/** The id of the second end. */
	default String getSecondEndId()
	{
		return getDefaultName();
	}
	
	/**
	 * Stores the callback that initializes created model elements.
	 */
	void setInitializer(ElementInitializer elementInitializer);
}
