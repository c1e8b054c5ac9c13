/*
 * Imports a data type, falling back to a stereotyped class when the inherited name binding returns
 * null. The fallback runs only with a name attribute and a UML:Element.presentation child. It
 * reuses an existing DataType element whose comment equals the mapped key. Otherwise it creates a
 * Class with the datatype stereotype, stores the key as its comment, and registers the class under
 * the handle's binding id.
 */
package app.uml.interaction;

import app.diagram12.DiagramContext;
import app.xmi.DiagramSpecMarker;
import app.xmi.uml.NameBindingHandler;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.comment.CommentHelper;
import app2.naming.NameMapper;
import app.xml.XmlElement;

public class DataTypeMapper extends NameBindingHandler implements DiagramSpecMarker {

	@Override
	public ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty owningProperty, DiagramContext context) {
		ModelElement3 core = super.createCore(handle, owner, owningProperty, context);
		if (core == null) {
			String name = handle.getAttribute("name", null);
			if (name != null) {
				XmlElement firstChild = handle.getChild("UML:Element.presentation", 0);
				if (firstChild != null) {
					// With an owner, the name is qualified before NameMapper turns it into the
					// lookup key: owner P.Q and name T give P.Q.T.
					if (owner != null) {
						name = owner.getFullyQualify() + "." + name;
					}
					String key = NameMapper.map(context.getProject(), name);
					ModelElement3[] elements = context.getProject().getFactory().getElementsByName("DataType");
					int size = elements == null ? 0 : elements.length;
					// The loop stops at the first element whose comment equals the key.
					for (int i = 0; core == null && i < size; i++) {
						if (key.equals(CommentHelper.getComment(elements[i]))) {
							core = elements[i];
						}
					}
					if (core == null) {
						PackageElement core2 = (PackageElement) createForHandle(handle, "Class", UseCaseXmiReader.readName(handle), context, owner, owningProperty, this);
						core2.ensureHasStereotype("datatype", context.getProject().getFactory());
						CommentHelper.setComment(core2, key);
						core = core2;
						String bindingID = context.getBindingId(handle);
						context.putData(bindingID, (Object) core2);
					}
				}
			}
		}
		return core;
	}
}
