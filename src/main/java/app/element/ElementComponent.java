package app.element;

import java.awt.FlowLayout;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import app.data.ElementColumn;
import app.field.ElementPart;
import app.fields.EditHandler;
import app.model.UseCase3;

/**
 * Shows the use cases of a requirement's "Use Cases" cell as items, in the font its font provider
 * gives (the component's own without one).
 */
public class ElementComponent extends JPanel {

	private ElementColumn column;
	private boolean fillWidth;
	private EditHandler fontProvider;
	private final List<ElementPart> parts = new ArrayList<ElementPart>();

	public ElementComponent(ElementColumn column) {
		super(new FlowLayout(FlowLayout.LEFT, 2, 0));
		setOpaque(false);
		this.column = column;
		reload();
	}

	public ElementColumn getColumn() {
		return column;
	}

	public void setColumn(ElementColumn column) {
		this.column = column;
	}

	public boolean isFillWidth() {
		return fillWidth;
	}

	/** With fill width, the items wrap to the width the component is given. */
	public void setFillWidth(boolean fillWidth) {
		this.fillWidth = fillWidth;
		revalidate();
	}

	public void setFontProvider(EditHandler fontProvider) {
		this.fontProvider = fontProvider;
	}

	/** The font the items are shown in. */
	public Font getItemFont() {
		return fontProvider != null ? fontProvider.getFont() : getFont();
	}

	/** Shows the column's use cases again. */
	public void reload() {
		removeAll();
		parts.clear();
		if (column != null) {
			for (UseCase3 useCase : column.getUseCases()) {
				ElementPart part = createPart(useCase);
				parts.add(part);
				add(part);
			}
		}
		revalidate();
		repaint();
	}

	protected ElementPart createPart(UseCase3 useCase) {
		String name = useCase.getNickname() != null ? useCase.getNickname() : useCase.getName();
		ElementPart part = new ElementPart(useCase, name, getItemFont());
		part.setOpaque(false);
		return part;
	}

	public ElementPart[] getParts() {
		return parts.toArray(new ElementPart[parts.size()]);
	}
}
