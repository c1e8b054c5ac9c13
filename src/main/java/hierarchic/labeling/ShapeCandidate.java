package hierarchic.labeling;

import geometry.Point2;
import app.graph.LinkedCollection;
import app.graph.Node2;
import app.layout4.GraphAdapter;
import app.layout4.LabelModel;
import app.layout4.LabelModelItem;
import app.layout4.PlacedItem;
import app.util.Bootstrap;

/**
 * A <em>LabelCandidate</em> for a label with a label model. A selected label
 * keeps its current position as the only candidate, otherwise the label model
 * supplies all candidate positions.
 * 
 * @see LabelingAlgorithm
 */
class ShapeCandidate extends LabelCandidate {

	LabelModelItem shape;

	public ShapeCandidate(int nr, LabelModelItem shape) {
		super(nr);

		priority = MODE_DEFAULT;
		this.shape = shape;
	}

	/**
	 * Computes the candidate positions of the associated label.
	 */
	public void placeLabel(GraphAdapter context) {
		LabelModel placeModel = shape.getModel();
		Object placeModelParameter = shape.getData();
		Node2 source = context.getEdgeSourceNode(shape);

		// A selected label keeps exactly one candidate, its current position.
		if (isSelected()) {
			// With no model, only a log entry is written and candidates keeps its earlier value,
			// possibly null.
			if (placeModel == null) {
				Bootstrap.log("Label Model null !");
			} else {
				// A missing parameter falls back to the model's default.
				if (placeModelParameter == null)
					placeModelParameter = placeModel.getDefaultPosition();

				Point2 labelPoint = placeModel.placeLabel(shape.getSize(),
						context.getNodeGeometry(source), placeModelParameter);

				PlacedItem modelLabel = new PlacedItem(labelPoint, shape.getSize(),
						placeModelParameter, shape);

				candidates = new LinkedCollection();
				candidates.add(modelLabel);
			}
		} else {
			// Unselected labels get every position the model offers for the source node.
			candidates = placeModel.createCandidates(shape, context.getNodeGeometry(source));
		}
	}

	/**
	 * Resets the associated label to the default parameter of its label model.
	 */
	public void reset() {
		// Called by commitSelection for each label left unselected.
		shape.setData(shape.getModel().getDefaultPosition());
	}

	public String toString() {
		return shape.toString();
	}
}
