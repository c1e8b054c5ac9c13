package app.format;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.Relationship2;
import app.view.DiagramNode;

/**
 * The name the trees show for an element: a model element's nickname, and for a relationship
 * without a name "from -> to"; a shape's or connector's model element's, and for a connector
 * without a named model element "source -> target".
 */
public class ElementNameFormatter {

	private ElementNameFormatter() {
	}

	public static String format(Object element) {
		return format(element, true);
	}

	/** The same, with the elements' nicknames or, without useNickname, their names. */
	public static String format(Object element, boolean useNickname) {
		if (element instanceof ModelElement3) {
			String name = nameOf((ModelElement3) element, useNickname);
			if (element instanceof Relationship2 && (name == null || name.length() == 0)) {
				Relationship2 relationship = (Relationship2) element;
				return endName(relationship.getFromModelElement(), useNickname) + " -> " + endName(relationship.getToModelElement(), useNickname);
			}
			return name;
		}
		if (element instanceof DiagramElement) {
			ModelElement3 model = ((DiagramElement) element).getModelElement();
			String name = model != null ? nameOf(model, useNickname) : null;
			if (element instanceof Connector && (name == null || name.length() == 0)) {
				Connector connector = (Connector) element;
				return nameOf(connector.getSource(), useNickname) + " -> " + nameOf(connector.getTarget(), useNickname);
			}
			return name;
		}
		return element != null ? element.toString() : null;
	}

	private static String nameOf(DiagramNode end, boolean useNickname) {
		return endName(end != null ? end.getModelElement() : null, useNickname);
	}

	private static String endName(ModelElement3 end, boolean useNickname) {
		return end != null ? nameOf(end, useNickname) : "";
	}

	private static String nameOf(ModelElement3 element, boolean useNickname) {
		return useNickname ? element.getNickname() : element.getName();
	}
}
