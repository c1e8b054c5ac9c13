package app.report.util;

import app.support.NodeFilter;
import app.xml.XmlElement;

/**
 * Helper Class - Accepts only use cases for Use Case Schedule Report
 *
 */
class UseCaseFilter implements NodeFilter {

	final UseCaseScheduleChapterBuilder context;
	
	UseCaseFilter(UseCaseScheduleChapterBuilder ctx){
		this.context = ctx;
	}

	/**
	 * Accepts only elements named "Model" whose modelType attribute is exactly "UseCase";
	 * comparison is case sensitive.
	 */
	public boolean accepts(XmlElement node) {
		return node.getName().equals("Model")
	   && node.getAttribute("modelType").equals("UseCase");
	}

}
