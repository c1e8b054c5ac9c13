package app.project;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElement3;
import app.model.ModelReference;
import app.view.DiagramNode;

/**
 * The transit links of model elements: the elements an element leads to are kept in its
 * "transitTo" property and those it comes from in "transitFrom", one reference path (ids joined
 * by '$') a line.
 */
public class LinkUtil {

	private LinkUtil() {
	}

	/** The entries of a transit property's value: a line an entry, each split into its ids at '$'. */
	public static String[][] splitEntries(String value) {
		if (value == null || value.isEmpty()) {
			return new String[0][];
		}
		String[] lines = value.split("\r?\n");
		String[][] entries = new String[lines.length][];
		for (int i = 0; i < lines.length; i++) {
			entries[i] = lines[i].isEmpty() ? new String[0] : lines[i].split("\\$");
		}
		return entries;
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

	/** Takes away the links the element leads to, and the back links of the elements they lead to. */
	public static void removeLinks(ModelElement3 element) {
		for (ElementLink link : outgoingLinks(element)) {
			ModelElement3 linked = link.getLinkedElement();
			if (linked != null) {
				StringBuilder kept = new StringBuilder();
				for (ElementLink back : incomingLinks(linked)) {
					if (!element.getId().equals(back.getId()) && (back.getDiagramElement() == null || back.getDiagramElement().getModelElement() != element)) {
						kept.append(kept.length() == 0 ? "" : "\n").append(back.getPath());
					}
				}
				linked.setModelPropertyAsString("transitFrom", kept.length() == 0 ? null : kept.toString());
			}
		}
		element.setModelPropertyAsString("transitTo", null);
	}

	/**
	 * Links linked to element again in the sense of a link of type linkType that element's owner
	 * kept: for transitTo, linked gets a back link (transitFrom) to element, else element is added to
	 * the elements linked leads to. The path is the shape's diagram id and the shape's id where a
	 * shape on a diagram is given, else the element's id.
	 */
	public static void addLink(ModelElement3 linked, String linkType, ModelElement3 element, DiagramNode shape) {
		if (linked == null) {
			return;
		}
		append(linked, "transitTo".equals(linkType) ? "transitFrom" : "transitTo", pathOf(element, shape));
	}

	/**
	 * Links the source to the target made from it: the source leads to the target (at the
	 * target's shape where one is given) and the target leads back to the source.
	 */
	public static void link(ModelElement3 source, DiagramNode sourceShape, ModelElement3 target, app.diagram.DiagramElement targetShape) {
		addLink(source, "transitFrom", target, targetShape instanceof DiagramNode ? (DiagramNode) targetShape : null);
		addLink(target, "transitTo", source, sourceShape);
	}

	/**
	 * Joins two link values (paths one a line): the existing paths stay in their order and each
	 * added path that is not among them follows. A null side gives the other.
	 */
	public static String merge(String existing, String added) {
		if (existing == null || existing.trim().isEmpty()) {
			return added;
		}
		if (added == null || added.trim().isEmpty()) {
			return existing;
		}
		StringBuilder merged = new StringBuilder(existing);
		List<String> known = new ArrayList<String>();
		for (String path : existing.split("\r?\n")) {
			known.add(path.trim());
		}
		for (String path : added.split("\r?\n")) {
			if (path.trim().length() > 0 && !known.contains(path.trim())) {
				known.add(path.trim());
				merged.append('\n').append(path.trim());
			}
		}
		return merged.toString();
	}

	public static ElementLink[] fromLinks(ModelElement3 element) {
		return incomingLinks(element);
	}

	public static ElementLink[] toLinks(ModelElement3 element) {
		return outgoingLinks(element);
	}

	/** The value of a transit property that holds these links, in their order (a path a line). */
	public static String toPropertyValue(ElementLink[] links) {
		StringBuilder value = new StringBuilder();
		for (ElementLink link : links) {
			value.append(value.length() == 0 ? "" : "\n").append(link.getPath());
		}
		return value.length() == 0 ? null : value.toString();
	}

	/** Links from (shown by fromShape, or null) to to (shown by toShape, or null), both ways (addTransit). */
	public static void addLink(ModelElement3 from, app.diagram.DiagramElement fromShape, ModelElement3 to,
			app.diagram.DiagramElement toShape, boolean undoable) {
		addTransit(from, fromShape, to, toShape);
	}

	/** Takes away the source's link from what the link leads to, and its back link (unlinkFrom). */
	public static void removeLink(ModelElement3 source, ElementLink link, boolean undoable) {
		unlinkFrom(source, link, undoable);
	}

	/** Takes away the source's link to what the link leads to, and its back link (unlinkTo). */
	public static void removeReverseLink(ElementLink link, ModelElement3 source, boolean undoable) {
		unlinkTo(link, source, undoable);
	}

	public static ElementLink[] getTransitFrom(ModelElement3 element) {
		return incomingLinks(element);
	}

	public static ElementLink[] getTransitTo(ModelElement3 element) {
		return outgoingLinks(element);
	}

	/** The links the element comes from (Transit From). */
	public static ElementLink[] getSources(ModelElement3 element) {
		return incomingLinks(element);
	}

	/** The links the element leads to (Transit To). */
	public static ElementLink[] getTargets(ModelElement3 element) {
		return outgoingLinks(element);
	}

	/** The source (shown by sourceShape, or null) leads to what the link leads to, which comes back from it. */
	public static void linkTo(ModelElement3 source, app.diagram.DiagramElement sourceShape, ElementLink link, boolean undoable) {
		append(source, "transitTo", link.getPath());
		ModelElement3 linked = linkedOf(link);
		if (linked != null) {
			append(linked, "transitFrom", pathOf(source, sourceShape));
		}
	}

	/** The source comes from what the link leads to, which leads back to it. */
	public static void linkFrom(ElementLink link, ModelElement3 source, app.diagram.DiagramElement sourceShape, boolean undoable) {
		append(source, "transitFrom", link.getPath());
		ModelElement3 linked = linkedOf(link);
		if (linked != null) {
			append(linked, "transitTo", pathOf(source, sourceShape));
		}
	}

	/** Takes away the source's link to what the link leads to, and its back link. */
	public static void unlinkTo(ElementLink link, ModelElement3 source, boolean undoable) {
		unlink(source, "transitTo", link, "transitFrom");
	}

	/** Takes away the source's link from what the link leads to, and its back link. */
	public static void unlinkFrom(ModelElement3 source, ElementLink link, boolean undoable) {
		unlink(source, "transitFrom", link, "transitTo");
	}

	private static ModelElement3 linkedOf(ElementLink link) {
		app.diagram.DiagramElement shape = link.getDiagramElement();
		return shape != null ? shape.getModelElement() : link.getModelElement();
	}

	private static void unlink(ModelElement3 source, String property, ElementLink link, String backProperty) {
		StringBuilder kept = new StringBuilder();
		for (ElementLink own : linksOf(source, property)) {
			if (!own.getPath().equals(link.getPath())) {
				kept.append(kept.length() == 0 ? "" : "\n").append(own.getPath());
			}
		}
		source.setModelPropertyAsString(property, kept.length() == 0 ? null : kept.toString());
		ModelElement3 linked = linkedOf(link);
		if (linked != null) {
			StringBuilder back = new StringBuilder();
			for (ElementLink other : linksOf(linked, backProperty)) {
				if (linkedOf(other) != source) {
					back.append(back.length() == 0 ? "" : "\n").append(other.getPath());
				}
			}
			linked.setModelPropertyAsString(backProperty, back.length() == 0 ? null : back.toString());
		}
	}

	/** Links from (shown by fromShape, or null) to to (shown by toShape, or null), both ways. */
	public static void addTransit(ModelElement3 from, app.diagram.DiagramElement fromShape, ModelElement3 to,
			app.diagram.DiagramElement toShape) {
		append(from, "transitTo", pathOf(to, toShape));
		append(to, "transitFrom", pathOf(from, fromShape));
	}

	/** Links the diagram to the element: the element comes from the diagram. */
	public static void addTransit(app.diagram.Diagram2 diagram, ModelElement3 element, app.diagram.DiagramElement shape,
			boolean flag) {
		append(element, "transitFrom", diagram.getId());
	}

	/** Links the element to the diagram: the element leads to the diagram. */
	public static void addTransit(ModelElement3 element, app.diagram.DiagramElement shape, app.diagram.Diagram2 diagram,
			boolean flag) {
		append(element, "transitTo", diagram.getId());
	}

	/** Takes away the links from leads to to, and the back links of to that come from from. */
	public static void removeTransit(ModelElement3 from, ModelElement3 to) {
		keepOthers(from, "transitTo", to);
		keepOthers(to, "transitFrom", from);
	}

	private static String pathOf(ModelElement3 element, app.diagram.DiagramElement shape) {
		return shape != null && shape.getDiagram() != null
				? shape.getDiagram().getId() + ModelReference.SEPARATOR + shape.getId() : element.getId();
	}

	private static void append(ModelElement3 element, String property, String path) {
		String value = element.getModelPropertyAsString(property);
		element.setModelPropertyAsString(property, value == null || value.isEmpty() ? path : value + "\n" + path);
	}

	private static void keepOthers(ModelElement3 element, String property, ModelElement3 other) {
		StringBuilder kept = new StringBuilder();
		for (ElementLink link : linksOf(element, property)) {
			app.diagram.DiagramElement shape = link.getDiagramElement();
			ModelElement3 linked = shape != null ? shape.getModelElement() : link.getModelElement();
			if (linked != other) {
				kept.append(kept.length() == 0 ? "" : "\n").append(link.getPath());
			}
		}
		element.setModelPropertyAsString(property, kept.length() == 0 ? null : kept.toString());
	}

	/**
	 * The links of a transit property's value (a path a line), resolved in the repository rather
	 * than through an owner element.
	 */
	public static ElementLink[] parseLinks(String value, final app.model.ModelRepository2 repository) {
		List<ElementLink> links = new ArrayList<ElementLink>();
		if (value != null) {
			for (String path : value.split("\r?\n")) {
				if (path.trim().length() > 0) {
					links.add(new ElementLink(path.trim()) {
						public ModelElement3 getOwnerElement() {
							return null;
						}

						public ModelElement3 getModelElement() {
							return repository == null ? null : repository.getModelElementById(getId());
						}

						public app.diagram.DiagramElement getDiagramElement() {
							String[] ids = getIdPath();
							if (repository == null || ids == null || ids.length < 2) {
								return null;
							}
							app.model.Attribute2 found = app.model.Attribute2.find(ids[ids.length - 1], repository.getOwnerProject());
							return found == null ? null : found.getTarget();
						}
					});
				}
			}
		}
		return links.toArray(new ElementLink[links.size()]);
	}

	private static ElementLink[] linksOf(final ModelElement3 element, final String property) {
		List<ElementLink> links = new ArrayList<ElementLink>();
		String value = element == null ? null : element.getModelPropertyAsString(property);
		if (value != null) {
			for (String path : value.split("\r?\n")) {
				if (path.trim().length() > 0) {
					links.add(new ElementLink(path.trim()) {
						public ModelElement3 getOwnerElement() {
							return element;
						}

						public String getLinkType() {
							return property;
						}
					});
				}
			}
		}
		return links.toArray(new ElementLink[links.size()]);
	}
}
