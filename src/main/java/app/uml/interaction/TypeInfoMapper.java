/*
 * Reads a template parameter's owner id from the owner attribute first, before the inherited
 * lookup. After the inherited processing, it applies a default type when the element is a
 * TemplateParam with a default attribute. That id is resolved first as bound data and then as a
 * model element. The parameter's TypeInfo list is then reduced to a single entry that points at
 * the result.
 */
package app.uml.interaction;

import app.xmi.DiagramSpecMarker;
import app.xmi.uml.TemplateParameterHandler;
import app.model.ModelElement3;
import app.model.TemplateParam;
import app.model2.TypeInfo;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

public class TypeInfoMapper extends TemplateParameterHandler implements DiagramSpecMarker {

	@Override
	protected String readOwnerId(XmlElement element) {
		String id = element.getAttribute("owner", null);
		if (id != null) {
			return id;
		}
		return super.readOwnerId(element);
	}

	@Override
	public void process(DiagramContext context) {
		super.process(context);
		if (!(getElement() instanceof TemplateParam) || getHandle() == null) {
			return;
		}
		String sid = getHandle().getAttribute("default", null);
		if (sid != null) {
			Object target = context.resolveData(sid);
			if (target == null) {
				target = context.findModel(sid);
			}
			// A target of any other kind, or none at all, leaves the list unchanged.
			if (target instanceof ModelElement3 || target instanceof String) {
				TemplateParam param = (TemplateParam) getElement();
				TypeInfo typeInfo = null;
				TypeInfo[] types = param.getTypeInfoList().toArray();
				int size = types == null ? 0 : types.length;
				for (int i = 0; i < size; i++) {
					TypeInfo type = types[i];
					// The first entry whose model element or type name equals the target is kept,
					// and every other entry, before or after it, is removed.
					if ((typeInfo == null)
							&& (target.equals(type.getModelElement()) || target.equals(type.getTypeName()))) {
						typeInfo = type;
					} else {
						param.getTypeInfoList().removeMetaModelElement(type);
					}
				}
				// When no entry matched, a new TypeInfo is created, marked dirty and added.
				if (typeInfo == null) {
					typeInfo = (TypeInfo) context.getProject().getFactory().createByName("TypeInfo");
					context.markDirty(typeInfo);
					param.getTypeInfoList().addMetaModelElement(typeInfo);
				}
				// A model element target is stored as the entry's element, and a string target as
				// its type name.
				if (target instanceof ModelElement3) {
					typeInfo.setModelElement((ModelElement3) target);
				} else {
					typeInfo.setTypeName(target.toString());
				}
			}
		}
	}
}
