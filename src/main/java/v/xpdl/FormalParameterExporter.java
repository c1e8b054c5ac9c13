/*
 * Converts a FormalParameter model element into an XPDL FormalParameter carrying an Id, an
 * optional Name, a Mode, a DataType/BasicType child and documentation. These mode codes are the
 * ones ActivityExporter2 reads when deciding whether an actual parameter gets a "$" prefix, with 1
 * meaning OUT.
 */
package v.xpdl;

import java.util.Collection;

import app.model.ModelElement3;
import v.model.FormalParameter;
import app.welbevo.writer.BaseElementWriter;
import app.xml.XmlElement;
import app.i18n.LanguageManager;

/**
 * Exports FormalParameter elements of the model into XPDL FormalParameter elements. 
 * 
 */
public class FormalParameterExporter extends BaseElementWriter {

	/**
	 * Constructor for FormalParameterExporter
	 */
	public FormalParameterExporter() {
		super();
	}

	/*
	 * @see app.welbevo.writer.BaseElementWriter#convertElement(ModelElement3, XmlElement, java.util.Collection)
	 */
	@Override
	protected XmlElement convertElement(final ModelElement3 element, final XmlElement parent, final Collection hints) {
		XmlElement result = parent.addChild("FormalParameter");
		FormalParameter parm = (FormalParameter) element;
		String name = getElementName(parm);
		// An invalid name is passed to writeChild, and it is still used as the Id attribute.
		if (!isValidId(name)) 
			writeChild(parm,result);		
		result.setAttribute("Id",name);
		if ( isValidId( parm.getNickname() ) ) 
			result.setAttribute("Name",parm.getNickname() );
		
		// Mode codes outside 0 to 2 leave the Mode attribute off without any message, unlike an
		// unknown basic type.
		switch (parm.getMode()) {
			case 0: // IN
				result.setAttribute("Mode", "IN");
				break;
			case 1: // OUT
				result.setAttribute("Mode","OUT");
				break;
			case 2: // INOUT
				result.setAttribute("Mode", "INOUT");
				break;
		}
 
		addBasicType( result, parm.getBasicType(), parm );
		writeDocumentation(result,parm);
		return result;
	}

	/**
	 * Writes the basic type into the given parent
	 */
	private void addBasicType ( final XmlElement parent, final int basicType, final ModelElement3 element ) {
		String strType = null;
		// Same mapping as in DataFieldExporter: codes 0 to 6 give STRING through PERFORMER, and
		// anything else leaves strType null.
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
		// An unmapped type writes no DataType element and hands a translated message naming
		// FormalParameter.BasicType to writeRelated.
		if (strType == null) {
			writeRelated(element, parent, LanguageManager.getInstance().translate(" - FormalParameter.BasicType is required"));
		} else {
			parent.addChild("DataType").addChild("BasicType").setAttribute("Type", strType);		
		}
	}


}
