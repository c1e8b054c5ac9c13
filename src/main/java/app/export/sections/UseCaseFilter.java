/*
 * Accepts only elements whose tag name is Model and whose modelType attribute equals UseCase; both
 * checks are exact, case-sensitive string comparisons.
 */
package app.export.sections;

import app.support.NodeFilter;
import app.xml.XmlElement;

class UseCaseFilter
	implements NodeFilter
{
	final UseCaseSchedulingWriter owner;

	UseCaseFilter(UseCaseSchedulingWriter owner)
	{
		this.owner = owner;
	}

	@Override
	public boolean accepts(XmlElement element) {
		return (element.getTagName().equals("Model")) && (element.getAttribute("modelType").equals("UseCase"));
	}
}
