package v.byu;

import app.model.DBView;
import app.model.ModelElement3;

/**
 * What the ER model builder hands to the view SQL generator: the view it builds, and the element
 * that holds that view.
 */
public class GarvaTorContext {

	public DBView view;

	public ModelElement3 owner;
}
