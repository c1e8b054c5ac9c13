/*
 * Resolves an XMI data type to a model element and records the result in the context under the
 * element's binding id. An element already bound to that id is reused first. Failing that, the
 * first repository DataType with the same name is reused. Otherwise a new Class carrying the
 * primitive stereotype is created. prepare and resolveReferences do nothing, so all the work
 * happens in createCore.
 */
package app.uml.mapping2;

import app.diagram.util.ElementUtil;
import app.comment.CommentHelper;
import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;
import app.xmi.util.XmiUtil;

public class DataTypeImporter extends AbstractElementMapper {

	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing yet.
	}

	@Override
	public ModelElement3 createCore(XmlElement e, ModelElement3 parent,
                                    ModelProperty parentProperty, DiagramContext context) {

		// Without a binding id nothing is looked up, created or recorded, and the method returns
		// null.
		String uuid = context.getBindingId(e);
		if (uuid != null) {
			ModelElement3 predefined = context.findModel(uuid);
			// check whether the extension declares the model type as Class
			boolean primitive = false;
			XmlElement element = XmiUtil.getExtension(e);
			if (element != null) {
				element = element.getChild("modelType", 0);
				if (element != null) {
					String value = element.getAttribute("value", (String)null);
					// A modelType child with the value Class sets the flag, which only suppresses
					// the repository name search below. A context match found by id is still
					// reused.
					if ("Class".equals(value)) {
						primitive = true;
					}
				}
			}
			// The name search runs only when no element is bound to the id yet and a name is
			// present.
			if (!primitive && predefined == null && XmiUtil.readString(e, "name", null, context) != null) {
				// not defined already: look for an existing DataType with the same name
				String name = XmiUtil.readString(e, "name", null, context);
				String type = "DataType";
				ModelElement3[] dataTypes = context.getProject().getRepository().findElementsByType(type);
				int cnt = dataTypes == null ? 0 : dataTypes.length;
				// The loop stops at the first match, so with two DataTypes named Integer the
				// earlier one in the repository array wins. A null array counts as zero entries.
				for (int i = 0; predefined == null && i < cnt; i++) {
					String existingName = CommentHelper.getName(dataTypes[i]);
					if (name.equals(existingName)) {
						predefined = dataTypes[i];
					}
				}
			}
			// Recording the element under the id makes later lookups of the same id return this
			// element instead of creating a duplicate.
			if (predefined != null) {
				context.putData(uuid, predefined);
				return predefined;
			}
			// create and load new element then
			String name = XmiUtil.readString(e, "name", null, context);
			// A missing or empty name yields null rather than an unnamed element.
			if (name != null && name.length() > 0) {
				String type = "Class";
				// The element is created with type Class and cast to PackageElement, so
				// createElement must return that type for Class.
				PackageElement table = (PackageElement)createElement(e, type, XmiPropertyIo.readAnchorName(e, context),
						context, parent, parentProperty, this);
				ElementUtil.renameElement(table, name, context, e);
				// Assign 'primitive' stereotype!
				table.getStereotypes().ensureHasStereotype("primitive", context.getProject().getRepository());
				context.putData(uuid, table);
				return table;
			}
		}
		return null;
	}

	@Override
	public void resolveReferences(DiagramContext context) {
		// Nothing to resolve.
	}
}
