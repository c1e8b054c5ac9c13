package app.project;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;

/**
 * The transit links of model elements: the elements an element leads to are kept in its
 * "transitTo" property and those it comes from in "transitFrom", one reference path (ids joined
 * by '$') a line.
 */
public class LinkUtil {

	private LinkUtil() {
	}

	/** The links the element leads to, in their order. */
	public static ElementLink[] outgoingLinks(ModelElement3 element) {
		return linksOf(element, "transitTo");
	}

	/** The links the element comes from, in their order. */
	public static ElementLink[] incomingLinks(ModelElement3 element) {
		return linksOf(element, "transitFrom");
	}

	public static ElementLink[] getLinks(ModelElement3 element) {
		return outgoingLinks(element);
	}

	public static ElementLink[] getBackLinks(ModelElement3 element) {
		return incomingLinks(element);
	}

	/** Whether the element leads to at least one other element. */
	public static boolean isLinkSource(ModelElement3 element) {
		return outgoingLinks(element).length > 0;
	}

	/** Whether at least one other element leads to the element. */
	public static boolean isLinkTarget(ModelElement3 element) {
		return incomingLinks(element).length > 0;
	}

	private static ElementLink[] linksOf(final ModelElement3 element, String property) {
		List<ElementLink> links = new ArrayList<ElementLink>();
		String value = element == null ? null : element.getModelPropertyAsString(property);
		if (value != null) {
			for (String path : value.split("\r?\n")) {
				if (path.trim().length() > 0) {
					links.add(new ElementLink(path.trim()) {
						public ModelElement3 getOwnerElement() {
							return element;
						}
					});
				}
			}
		}
		return links.toArray(new ElementLink[links.size()]);
	}
}
