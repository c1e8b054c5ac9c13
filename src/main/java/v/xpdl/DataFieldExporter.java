/*
 * Converts a DataField model element into an XPDL DataField with an Id taken from getElementName,
 * an optional Name, a DataType/BasicType child and documentation. The numeric basic type code is
 * mapped to its XPDL name in addBasicType, which also handles codes it does not know.
 */
package v.xpdl;

import java.util.Collection;

import app.model.ModelElement3;
import v.model.DataField;
import app.xml.XmlElement;
import app.i18n.LanguageManager;

/**
 * Exports DataField elements of the model into XPDL DataField elements. 
 * 
 */
public class DataFieldExporter extends ExporterBase {

	/**
	 * Constructor for DataFieldExporter
	 */
	public DataFieldExporter() {
		super();
	}

 
	/*
	 * @see ExporterBase#convertElement(ModelElement3, XmlElement, java.util.Collection)
	 */
	@Override
	protected XmlElement convertElement (final ModelElement3 element, final XmlElement parent, final Collection hints) { 
		XmlElement result = parent.addChild("DataField");
		DataField dataField = (DataField) element;
		String name = getElementName(dataField);
		// An invalid name is passed to writeChild, and it is still used as the Id attribute.
		if (!isValidId(name)) 
			writeChild(dataField,result);		
		result.setAttribute("Id",name);		
		if ( isValidId( dataField.getNickname() ) ) 
			result.setAttribute("Name",dataField.getNickname() );
		addBasicType( result, dataField.getBasicType(), dataField );
		writeDocumentation(result,dataField);
		return result;
	}

	/**
	 * Writes the basic type into the given parent
	 */
	private void addBasicType ( final XmlElement parent, final int basicType, final ModelElement3 element ) {
		String strType = null;
		// Codes 0 to 6 map to the seven names below. For example, 2 yields INTEGER and writes a
		// DataType element holding a BasicType with Type INTEGER.
		switch (basicType) {
			case 0: // STRING
				strType = "STRING";
				break;

			case 1: // FLOAT
				strType = "FLOAT";
				break;

			case 2: // INTEGER
				strType = "INTEGER";
				break;

			case 3: // REFERENCE
				strType = "REFERENCE";
				break;

			case 4: // DATETIME
				strType = "DATETIME";
				break;

			case 5: // BOOLEAN
				strType = "BOOLEAN";
				break;

			case 6: // PERFORMER
				strType = "PERFORMER";
				break;
		}
		// Any other code, negative or above 6, adds no DataType element and instead passes a
		// translated message to writeRelated.
		if (strType == null) {
			writeRelated(element, parent, LanguageManager.getInstance().translate(" - DataField.BasicType is required"));
		} else {
			parent.addChild("DataType").addChild("BasicType").setAttribute("Type", strType);		
		}
	}


}
