/*
 * Turns one changed object into the kind, id, display name and icon that a partial-commit table
 * row shows, chosen by the object's type.
 */
package app.but;

import javax.swing.Icon;

import app.project.IconProvider;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.icon.BlankIcon;
import app.model.ModelElement3;
import app.render.IconFactory;

class RowItem {
	// sort group: 1 diagram, 2-3 diagram elements, 4 model element, 5 anything else
	public final int kind;
	public final String id;
	public final String name;
	public final Icon icon;

	/**
	 * The type tests run in order, and DiagramNode is tested inside the DiagramElement branch, so
	 * nodes get kind 2 and sort before other diagram elements.
	 */
	public RowItem(Object item, IconFactory factory) {
		if (item instanceof Diagram2) {
			this.kind = 1;
			Diagram2 diagram = (Diagram2) item;
			this.id = diagram.getId();
			this.name = diagram.getName();
			this.icon = IconProvider.getInstance().getDiagramIcon(diagram.getDiagramType());
		} else if (item instanceof DiagramElement) {
			if (item instanceof DiagramNode) {
				this.kind = 2;
			} else {
				this.kind = 3;
			}
			DiagramElement element = (DiagramElement) item;
			this.id = element.getId();
			this.name = element.getName();
			Icon tmp = null;
			// A styled element uses the factory's style icon. When there is no style, or the
			// factory returns null, the provider's icon for the element is used.
			if (element.getStyle() != null) {
				tmp = factory.getStyleIcon(element.getStyle());
			}
			if (tmp == null) {
				tmp = IconProvider.getInstance().getIcon(element);
			}
			this.icon = tmp;
		} else if (item instanceof ModelElement3) {
			this.kind = 4;
			ModelElement3 element = (ModelElement3) item;
			this.id = element.getId();
			// Model elements show their nickname as the name.
			this.name = element.getNickname();
			this.icon = factory.getIcon(element);
		} else {
			// Unrecognised objects get the literal id text "null", so a find for null selects the
			// first of them and copy puts that text on the clipboard. Their name embeds the
			// object's string form.
			this.kind = 5;
			this.id = "null";
			this.name = "Unknown Object: " + item;
			this.icon = new BlankIcon();
		}
	}

	@Override
	public String toString() {
		return this.name;
	}
}
