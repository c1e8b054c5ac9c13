/*
 * Converts an Application model element into an XPDL Application element with an Id, an optional
 * Name and documentation. Its formal parameters are each written through writeModelElement under a
 * single FormalParameters child.
 */
package v.xpdl;

import java.util.Collection;

import app.model.ModelElement3;
import v.model.Application;
import v.model.FormalParameter;
import app.welbevo.writer.BaseElementWriter;
import app.xml.XmlElement;

/**
 * Exports Application elements of the model into XPDL Application elements. 
 * 
 */
public class ApplicationExporter extends BaseElementWriter {

	/**
	 * Constructor for ApplicationExporter
	 */
	public ApplicationExporter() {
		super();
	}

	/*
	 * @see app.welbevo.writer.BaseElementWriter#convertElement(ModelElement3, XmlElement, java.util.Collection)
	 */
	@Override
	protected XmlElement convertElement(final ModelElement3 element, final XmlElement parent, final Collection hints) {
		XmlElement result = parent.addChild("Application");
		Application application = (Application) element;
		// An invalid application ID is passed to writeChild, and the Id attribute is still set
		// from it.
		if (!isValidId(application.getApplicationId())) 
			writeChild(application,result);
		result.setAttribute("Id", application.getApplicationId());
		if (isValidId(application.getNickname()))
			result.setAttribute("Name", application.getNickname());		
		writeDocumentation(result,application);
	 	boolean wroteParms = false;
		FormalParameter[] list = application.getFormalParameters().toArray();
		int listLength = list == null ? 0 : list.length;
		// FormalParameters is created only when at least one parameter exists, so a null or empty
		// list leaves it out.
		if (listLength > 0) {
			wroteParms = true;
			XmlElement parmResult = result.addChild("FormalParameters");
			for (int idx = 0; idx < listLength; ++idx)
				writeModelElement(list[idx], parmResult);
		}					
		// Only the obe.updateProcessAttributes application with no parameters gets an
		// ExternalReference, whose location repeats its ID. Any parameter suppresses it.
		if ( !wroteParms  && "obe.updateProcessAttributes".equals(application.getApplicationId()) ) {
			XmlElement er = result.addChild("ExternalReference") ;
			er.setAttribute("location","obe.updateProcessAttributes") ;
		}		
		return result;			
	}
 	

}
