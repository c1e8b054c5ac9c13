package app.petal;

import cb.petal.DescendingVisitor;
import cb.petal.Named;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.QuidObject;

/**
 * Petal Object visitor.
 * Looks through the petal tree below the root for a quid object having the name specified.
 */
public class NameFinder extends DescendingVisitor {

	private String targetName;
	private PetalObject found;

    private final PetalNode root;

    public NameFinder(PetalNode root) {
        this.root = root;
    }

	public PetalObject findByName(String name) {
        // A null root produces null rather than an error.
        if (root == null) {
            return null;
        }
        targetName = name;
        found = null;
		// The result is cleared before each search, so on a reused instance a failed
		// search returns null. The search does not descend into a match. When names
		// repeat, a later match replaces an earlier one.
		root.accept(this);
		return this.found;
	}

	/**
	 * @see cb.petal.DescendingVisitor#visitObject(PetalObject)
	 */
	@Override
	public void visitObject(PetalObject petalObject) {
		if (petalObject instanceof QuidObject
			&& petalObject instanceof Named
			&& targetName.equals(((Named) petalObject).getNameParameter())) {
			found = petalObject;
		} else {
			super.visitObject(petalObject);
		}
	}
}
