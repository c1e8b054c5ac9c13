package app.cellview;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;

import app.ui.label.DiagramLabel;
import app.model.ModelElement3;
import app.view.DiagramNode;
import app.glossary2.GlossaryLinker;
import app.text.TextStyle;

/**
 * Label for one cell. Its text style, glossary linking and fill all come from the owning shape and
 * diagram, so the owner must be set before any of these are called.
 */
@SuppressWarnings({"unchecked","serial"})
public class Cell2<ShapeComponent extends DiagramPane<CellsManagerType, EditingManager, ?>, EditingManager extends InlineEditor<ShapeComponent, CellsManagerType, ?>, CellsManagerType extends CellsManager<ShapeComponent, EditingManager, ?>> extends DiagramLabel {
	
	private CellsManagerType owner;
	
	public Cell2(ModelElement3 me, String text, CellsManagerType owner) {
		super(me, text);
		this.owner = owner;
	}

	public ModelElement3 getModelElement() {
		return getModel();
	}

	public Rectangle getCellBounds() {
		return getBounds();
	}

	@Override
	public TextStyle createTextStyle() {
		return owner.getShape().getTextStyle();
	}
	
	@Override
	public GlossaryLinker createRenderStyle() {
		return owner.getShape().getGlossaryLinker();
	}
	
	@Override
	public Paint createPaint() {
		// With no diagram model the paint is null.
		Color bkgColor = null;
		DiagramNode diagram = owner.getModel();
		
		if(diagram != null) {
			bkgColor = diagram.getFillStyle().getFillColor();
		}
		
		return bkgColor;
	}

	/** The fill this cell's label paints with: the one createPaint gives. */
	public Paint getPaint() {
		return createPaint();
	}

	/** The glossary linking of this cell's text: the one createRenderStyle gives. */
	public GlossaryLinker getRenderStyle() {
		return createRenderStyle();
	}

	/** The text style of this cell: the one createTextStyle gives. */
	public TextStyle getTextStyle() {
		return createTextStyle();
	}
}
