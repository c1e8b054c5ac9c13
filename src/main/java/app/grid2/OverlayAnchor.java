/*
 * Glossary linker for the column list panel. It gives its parent class the panel as anchor
 * component, the editor's model element, the repository of the diagram's project, and the
 * diagram's scale.
 */
package app.grid2;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

import javax.swing.JComponent;

import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.glossary2.SpacedGlossaryLinker;

class OverlayAnchor extends SpacedGlossaryLinker {
    final ColumnListPanel owner;

	OverlayAnchor(ColumnListPanel owner, JComponent anchor) {
		super(anchor);
		this.owner = owner;
	}

	protected Point2D getOffset(Component source, Graphics2D g2d) {
		double offset = 0;
		AffineTransform xform = g2d.getTransform();

		// The offset is the graphics transform's vertical translation minus the owner's
		// translateY, divided by the scale. For example, a translation of 120 with translateY 20
		// and scale 2 gives 50; x is always 0.
		if (xform != null) {
			/* Take the vertical translation of the graphics context into account. */
			offset = xform.getTranslateY();
			/* Compensate if there is a scaling transform. */
			offset = (offset - owner.translateY) /
					getScale();
		}

		return new Point2D.Double(0.0, offset);
	}

	protected ModelElement3 getMetaModel() {
		return owner.editor.getModelElement();
	}

	protected ModelRepository2 getRenderContext() {
		return owner.editor.getDiagram().getProject().getRepository();
	}

	protected double getScale() {
		return owner.editor.getDiagram().getScale();
	}

	protected Component getAnchorComponent(Component e) {
		return owner;
	}
}
