package v.cju;

import app.view.DiagramNode;

/**
 * The label shape of a message on a link of a communication diagram; the diagram shape itself
 * is the diagram implementation's. It keeps its offset from the link, its step along it, whether
 * it shows its label and whether the label is placed automatically.
 */
public interface AssociationNode extends DiagramNode {

	/** Whether the label is shown. */
	default void setLabelVisible(boolean visible) {
		setProperty("labelVisible", visible);
	}

	default void setShowLabel(boolean show) {
		setLabelVisible(show);
	}

	/** The distance of the node from its link. */
	default void setOffset(int offset) {
		setProperty("offset", offset);
	}

	/** The distance of the node along its link. */
	default void setStep(int step) {
		setProperty("step", step);
	}

	default void setAutoPlaced(boolean autoPlaced) {
		setProperty("autoPlaced", autoPlaced);
	}

	/** Where the label sits when it is not placed automatically. */
	default LabelPosition getLabelPosition() {
		return new LabelPosition(this);
	}

	/** The label's position, kept on its node. */
	final class LabelPosition {
		private final DiagramNode node;

		LabelPosition(DiagramNode node) {
			this.node = node;
		}

		public void setX(int x) {
			node.setProperty("labelX", x);
		}

		public void setY(int y) {
			node.setProperty("labelY", y);
		}

		public int getX() {
			return node.getIntProperty("labelX");
		}

		public int getY() {
			return node.getIntProperty("labelY");
		}
	}
}
