/*
 * Deletes an operation node identified by class, method name and parameter types, so that methods
 * sharing a name are told apart. The display names of the CodeMethod's parameter types are
 * collected in order. The matching node is then found with ModelUtil.findOperation and deleted,
 * and the method is unregistered from the ListenerRegistry.
 */
package app.change.classifier;

import java.util.Vector;

import app.codegen7.ModelLookup;
import app.codegen7.ModelUtil;
import app.codesync.ModificationTracker;
import app.dispatch4.ListenerRegistry;
import app.model3.CodeMethod;
import app.model3.Namespace;
import app.model3.Parameter2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import model.sync.UpdateContext;

public class DeleteOperation extends DeleteClassBase {

	public String currentTicket() { return "Delete_Operation";}

	public void execute(ModificationTracker session, UpdateContext update) {
		Namespace na = this.getSynchronizeInfo();
		CodeMethod v = (CodeMethod) this.getValue();
		ModelRepository2 ra = this.getContainer();
		Parameter2[] p = v.getParameters();
		int plen = p.length;
		Vector types = new Vector(plen);
		for (int i = 0; i < plen; i++) {
			String s = null;
			s = ModelLookup.displayNameOf(p[i].getType());
			types.add(s);
		}

		// Order follows getParameters, so parameters a then b give the name of a's type then b's;
		// a method with no parameters gives an empty array.
		String[] paramTypes = (String[]) types.toArray(new String [plen]);
		ModelElement3 mo = ModelUtil.findOperation(ra, na, v.getName(),
				paramTypes);
		mo.delete(null);
		ListenerRegistry.getInstance().unregister(v);
	}
}
