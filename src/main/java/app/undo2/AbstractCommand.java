/*
 * Base for edit commands that add their element to a caller-supplied set on construction. For an
 * element of kind 'a', it attaches a CompositeEditAction wrapping a ConvertCommand for each sub
 * element of kind 'c'. Subclasses supply execute and undo, which work on the protected element
 * field.
 */
package app.undo2;

import app.checkin.ModelElement2;
import app.checkin.ModelProperty;
import java.util.ArrayList;
import java.util.Collection;

/**
 * base class for edit commands
 */
public abstract class AbstractCommand extends EditAction {
	protected final ModelElement2 element;

	public AbstractCommand(ModelElement2 o, Collection aBelongSet) {
		super(o.getName());
		this.element = o;
		aBelongSet.add(o);
		// Only kind 'a' elements get children. The element is already in aBelongSet at this point,
		// and each child ConvertCommand gets a fresh set from its one-argument constructor rather
		// than aBelongSet.
		if (o.getKind() == 'a') {
			ArrayList lList = new ArrayList();
			ArrayList lProps = new ArrayList();
			ModelElement2[] lChildren = o.getSubElements();
			if (lChildren != null) {
				for (ModelElement2 le : lChildren) {
					if (le.getKind() == 'c') {
						lList.add(new CompositeEditAction(new ConvertCommand(le), o.getName()));
					}
				}
			}

			for (int lizz = 0, lNum = lProps.size(); lizz < lNum; lizz++) {
				ModelProperty le = (ModelProperty) lProps.get(lizz);
				if (le != null) {
					if (!aBelongSet.contains(le)) {
						lList.add(new CompositeEditAction(new ElementDependencyNode(le, true, aBelongSet), o.getName()));
					}
				}
			}
			if (!lList.isEmpty()) {
				addChildren((CompositeEditAction[]) lList.toArray(new CompositeEditAction[lList.size()]));
			}
		}
	}

	@Override
	public abstract boolean execute();

	@Override
	public abstract void undo();
}
