package app.layout.levels;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import graph.layout.ItemInfo;
import diagram.layout.LayoutBase;
import app.layout4.LayouterInvoker;
import app.layout4.GraphAdapter;

public class LevelLayout extends LayoutBase {

	// ----------------------------------------------------------------------------------------------------
	// *** construction
	// ----------------------------------------------------------------------------------------------------
	
	public LevelLayout(Diagram2 diag, Point origin, String propName) {
		super(diag, origin, propName);
	}

	// ----------------------------------------------------------------------------------------------------
	// *** alignment
	// ----------------------------------------------------------------------------------------------------

	@Override
	public void visitAlignment(ItemInfo al, GraphAdapter ga) {
		
		// The custom layerer has to be set on the ItemInfo before LayouterInvoker runs the layout, so
		// the state layers come from LayerAssigner.
		al.setLayerer(new LayerAssigner());
		LayouterInvoker helper = new LayouterInvoker(al);
		helper.doLayout(ga);
	}

}
