package app.shape3;

import app.shape.Shape2;

/**
 * Class AltaLixFactory.
 */
public class AltaLixFactory {

	/** The Constant INSTANCE. */
	private static AltaLixFactory INSTANCE = new AltaLixFactory();

	/**
	 * Gets the single instance of AltaLixFactory.
	 *
	 * @return single instance of AltaLixFactory
	 */
	static public AltaLixFactory getInstance() {
		// A shared instance; the public constructor still allows others.
		return INSTANCE;
	}

	/**
	 * Creates a new AltaLixFactory object.
	 * 
	 */
	public AltaLixFactory() {

	}

	/**
	 * Creates the editor.
	 *
	 * @param shape2
	 *            the shape to edit
	 * 
	 * @return the shape editor
	 */
	public AltaLix createEditor(Shape2 shape2) {
		// Returns null for a null shape or for any type id not listed below, and the caller then
		// shows no editor.
		if (shape2 == null) {
			return null;
		}
		AltaLix lEditor = null;
		// Each case creates a new editor, and the editor's cast in setShape relies on this mapping
		// being correct.
		int lShapeType = shape2.getTypeId();

		switch (lShapeType) {
		// Two type ids share the round-rectangle editor.
		case 9043:
		case 9044:
			lEditor = new RoundRectEditor();
			break;

		case 9092:
			lEditor = new SpiralPanel();
			break;
		case 9094:
			lEditor = new PerspectivePanel();
			break;
		case 9096:
			lEditor = new PathShapePanel();
			break;
		case 9300:
			lEditor = new MarginPanel();
			break;

		case 9165:
			lEditor = new PolygonEditor();
			break;

		default:
			break;
		}// end switch ( Type )

		return lEditor;
	}

}
