package app.petal;

import cb.petal.DescendingVisitor;
import cb.petal.PetalFile;
import cb.petal.PetalNode;
import cb.petal.PetalObject;
import cb.petal.QuidObject;

/**
 * Petal Object visitor.
 * Looks through the petal file for the object having the quid specified.
 */
public class QuidFinder extends DescendingVisitor {

	private String targetQuid;
	private PetalObject found;

    private final PetalFile file;

    public QuidFinder(PetalFile file) {
        this.file = file;
    }

    public QuidFinder(PetalNode childNode) {
        // Walks up the parent links until it reaches the enclosing PetalFile. If a node is not a
        // PetalObject, the walk ends with a null file.
        PetalNode nod = childNode;
        if (nod instanceof PetalFile) {
            file = (PetalFile) nod;
            return;
        }
        do {
            if (nod instanceof PetalObject) {
                PetalNode parent = ((PetalObject) nod).getParent();
                nod = parent;
            } else {
                // no enclosing petal file
                break;
            }
        } while (! (nod instanceof PetalFile));
        if (nod instanceof PetalFile) {
            file = (PetalFile) nod;
        } else {
            file = null;
        }
    }

	public PetalObject findByQuid(String quid) {
        if (file == null) {
            return null;
        }
        targetQuid = quid;
        found = null;
		// The result is cleared before each search, so a failed search on a reused instance returns
		// null. The last object visited with a matching quid wins.
		visit(file);
		return this.found;
	}

	/**
	 * @see cb.petal.DescendingVisitor#visitObject(PetalObject)
	 */
	@Override
	public void visitObject(PetalObject petalObject) {
		if (petalObject instanceof QuidObject
			&& targetQuid.equals(((QuidObject) petalObject).getQuid().toString())) {
			found = petalObject;
		} else {
			super.visitObject(petalObject);
		}
	}

}
