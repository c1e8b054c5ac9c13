package app.format;

import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * The name the trees show for an element: a model element's nickname; a shape's or connector's
 * model element's, and for a connector without a named model element "source -> target".
 */
public class ElementNameFormatter {

	private ElementNameFormatter() {
	}

	public static String format(Object element) {
		if (element instanceof ModelElement3) {
			return ((ModelElement3) element).getNickname();
		}
		if (element instanceof DiagramElement) {
			ModelElement3 model = ((DiagramElement) element).getModelElement();
			String name = model != null ? model.getNickname() : null;
			if (element instanceof Connector && (name == null || name.length() == 0)) {
				Connector connector = (Connector) element;
				return nameOf(connector.getSource()) + " -> " + nameOf(connector.getTarget());
			}
			return name;
		}
		return element != null ? element.toString() : null;
	}

	private static String nameOf(DiagramNode end) {
		return end != null && end.getModelElement() != null ? end.getModelElement().getNickname() : "";
	}
}
