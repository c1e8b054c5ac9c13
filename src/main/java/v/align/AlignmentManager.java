/*
 * Runs an align command on the current diagram's selection. Each ALIGN_ code maps to an
 * AlignAnchor, and a reference box is taken from the selection or from the diagram bounds. Every
 * selected shape is then moved so that its anchor coordinate matches the reference's. The moves
 * are recorded in the history pool between beginUpdate and endUpdate, connections are re-placed
 * from the same offsets, and then the session and diagram refresh. canAlignTo uses the same
 * null-document and single-shape checks as align.
 */
package v.align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Action;

import app.stencil.frame.DiagramHost;
import diagram.connector.ConnectionHelper;
import app.util.ListUtils;
import app.util.Logger;
import app.geom.RectShape;
import app.session.EditSession;
import app.document.Document2;
import app.geom.ShapeBounds;
import app.image.ImageCollection;
import app.shape.Shape2;

public class AlignmentManager {

	/**
	 * Maps Integer ALIGN_ code to its anchor; filled once in the constructor and only read
	 * afterwards.
	 */
	private Map actions = new HashMap();

	private final DiagramHost editor;

	private AlignActions alignActions;

	/**
	 * Substituted whenever a caller passes RELATIVE_TO_DEFAULT; setDefaultRelativeTo refuses 0, so
	 * the substitution always yields a concrete code.
	 */
	private int defaultRelativeTo = AlignActionCodes.RELATIVE_TO_SELECTION;

	/**
	 * The anchor class names read reference-then-shape. So ALIGN_RIGHT_TO_LEFT_ANCHOR gets
	 * LeftRightAnchor, putting a shape's right edge on the reference's left, and
	 * ALIGN_BOTTOM_TO_TOP_ANCHOR gets TopBottomAnchor the same way.
	 */
	public AlignmentManager(DiagramHost editor) {

		this.editor = editor;
		alignActions = new AlignActions();
		actions.put(new Integer(AlignActionCodes.ALIGN_LEFT), new LeftAnchor(this));
		actions.put(new Integer(AlignActionCodes.ALIGN_RIGHT), new RightAnchor(this));
		actions.put(new Integer(AlignActionCodes.ALIGN_HORIZONTAL_CENTER), new CenterXAnchor(this));

		actions.put(new Integer(AlignActionCodes.ALIGN_RIGHT_TO_LEFT_ANCHOR), new LeftRightAnchor(this));
		actions.put(new Integer(AlignActionCodes.ALIGN_LEFT_TO_RIGHT_ANCHOR), new RightLeftAnchor(this));

		actions.put(new Integer(AlignActionCodes.ALIGN_TOP), new TopAnchor(this));
		actions.put(new Integer(AlignActionCodes.ALIGN_BOTTOM), new BottomSideAnchor(this));
		actions.put(new Integer(AlignActionCodes.ALIGN_VERTICAL_CENTER), new CenterYAnchor(this));

		actions.put(new Integer(AlignActionCodes.ALIGN_BOTTOM_TO_TOP_ANCHOR), new TopBottomAnchor(this));
		actions.put(new Integer(AlignActionCodes.ALIGN_TOP_TO_BOTTOM_ANCHOR), new BottomEdgeAnchor(this));


	}

	public boolean canAlign() {
		return canAlignTo(defaultRelativeTo);
	}

	/**
	 * False with no diagram or an empty selection. Also false for one shape aligned to the
	 * selection, since its reference box is its own and the move would be zero.
	 */
	public boolean canAlignTo(int relativeTo) {
		Document2 document = editor.getDiagram();
		if (document == null) {
			return false;
		}
		int count = document.getEditSession().getSelectionCount();
		if (count < 1) { // 至少选一个
			return false;
		}
		if (relativeTo == AlignActionCodes.RELATIVE_TO_DEFAULT) {
			relativeTo = defaultRelativeTo;
		}
		if(count == 1 && relativeTo == AlignActionCodes.RELATIVE_TO_SELECTION){
			return false;
		}
		return true;
	}

	/**
	 * action is an ALIGN_ code and relativeTo a RELATIVE_TO_ code; an unknown value of either kind
	 * is logged and nothing moves.
	 */
	public void align(int action, int relativeTo) {
		Document2 document = editor.getDiagram();
		if (document == null) {
			return;
		}
		EditSession es = document.getEditSession();
		List shapes = es.getSelection().getShapes();
		if (shapes.size() < 0) {
			return;
		}
		if (relativeTo == AlignActionCodes.RELATIVE_TO_DEFAULT) {
			relativeTo = defaultRelativeTo;
		}
		if(shapes.size() == 1 && relativeTo == AlignActionCodes.RELATIVE_TO_SELECTION){
			return ;
		}
		ShapeBounds sb = null;

		switch (relativeTo) {
		case AlignActionCodes.RELATIVE_TO_DEFAULT:
			break;
		case AlignActionCodes.RELATIVE_TO_SELECTION:
			sb = ListUtils.getBounds(shapes);
			break;
		case AlignActionCodes.RELATIVE_TO_DIAGRAM:
			sb = new ShapeBounds(document.getDiagramBounds());
			break;
		default:
			Logger.error("wrong relativeTo : " + relativeTo);
			return;
		}

		// Looked up before beginUpdate, so a bad code returns without opening an update batch.
		AlignAnchor anchor = (AlignAnchor) actions.get(new Integer(action));
		if (anchor == null) {
			Logger.error("AlignmentManager wrong action : " + action);
			return;
		}

		// One slot per selected shape in list order; computeOffsets fills them and updateShapes
		// and placeConnections read them by the same index.
		double offsetX[] = new double[shapes.size()];
		double offsetY[] = new double[shapes.size()];

		ImageCollection pool = document.getHistory();
		// beginUpdate has to come first, because computeOffsets already moves shapes and reports
		// each one to the pool. endUpdate closes the batch only after connections are re-placed.
		pool.beginUpdate();
		computeOffsets(shapes, sb, pool, anchor, offsetX, offsetY);
		pool.updateShapes(shapes, offsetX, offsetY);

		ConnectionHelper.placeConnections(shapes, offsetX, offsetY, pool);

		pool.endUpdate();
		es.refresh();
		document.repaint();
	}

	/**
	 * 先计算位移，重新定位所有节点，位移记录在 x、y 中
	 */
	private void computeOffsets(List shapes, ShapeBounds sb, ImageCollection imageCollection, AlignAnchor anchor,
			double x[], double y[]) {
		// The target is computed once, and each shape's offset is that target minus its own
		// anchor. With LeftAnchor, reference x 10 and a shape at x 40 give offsetX -30, and
		// offsetY is 0 because LeftAnchor keeps the base getY.
		double targetX = anchor.getX(sb);
		double targetY = anchor.getY(sb);
		int count = shapes.size();
		for (int i = 0; i < count; i++) {
			Shape2 shape = (Shape2) shapes.get(i);
			RectShape rs = shape.getBounds();
			double offsetX = targetX - anchor.getX(rs);
			double offsetY = targetY - anchor.getY(rs);

			shape.moveBy(offsetX, offsetY);
			imageCollection.updateShape(shape, offsetX, offsetY);
			x[i] = offsetX;
			y[i] = offsetY;
		}
	}

	/**
	 * The move (x, y) that lines the bounds up with the reference as the ALIGN_ code's anchor says;
	 * null for an unknown code.
	 */
	public double[] offsetOf(int action, ShapeBounds reference, RectShape bounds) {
		// Same arithmetic as computeOffsets, but nothing moves. With RightAnchor, reference x 0
		// width 100 and bounds x 20 width 30 give {100 - 50, 0} = {50, 0}.
		AlignAnchor anchor = (AlignAnchor) actions.get(new Integer(action));
		return anchor == null ? null : new double[] { anchor.getX(reference) - anchor.getX(bounds), anchor.getY(reference) - anchor.getY(bounds) };
	}

	/**
	 * Every call reuses the one AlignActions instance, so the latest relativeTo also applies to
	 * actions returned by earlier calls.
	 */
	public Action[] getActions(int relativeTo) {
		return alignActions.createActions(this, relativeTo);
	}

	public int getDefaultRelativeTo() {
		return defaultRelativeTo;
	}

	public void setDefaultRelativeTo(int defaultRelativeTo) {
		// 0 would make the default refer to itself, so the request is logged through a new
		// Exception and ignored.
		if (defaultRelativeTo == AlignActionCodes.RELATIVE_TO_DEFAULT) {
			Logger.warn(new Exception("can not set DefaultRelativeTo to RELATIVE_TO_DEFAULT "));
			return;
		}

		this.defaultRelativeTo = defaultRelativeTo;
	}

}
