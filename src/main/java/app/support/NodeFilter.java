/*
 * Predicate deciding which elements NodeSearch.findByFilter and findFirst collect.
 */
package app.support;

import app.xml.XmlElement;

public interface NodeFilter
{
	public boolean accepts(XmlElement node);
}
