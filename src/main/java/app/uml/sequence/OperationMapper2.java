/*
 * Extends operation import with scope and language-specific modifiers. After the inherited
 * createCore builds the element, any element of model type Operation gets its scope from isStatic
 * and its code-detail flags from a PropertyManagerDispatcher registered per language. Other
 * results are returned unchanged.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.uml.mapping2.OperationMapper;
import app.xmi.ModelXmiNames;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import diagram.properties2.ElementBooleanPropertySetter;
import diagram.properties2.ElementIntPropertySetter;
import diagram.properties2.PropertyHandler;
import diagram.properties2.PropertyManagerDispatcher;

public class OperationMapper2 extends OperationMapper implements ModelXmiNames {

    @Override
    protected ModelElement3 createCore(XmlElement node, ModelElement3 parent, ModelProperty mp,
			DiagramContext context) {
        ModelElement3 me = super.createCore(node, parent, mp, context);

        if (me != null && me.getModelType().equals("Operation")) {
            // A missing isStatic reads as false, so the scope is always set, and it defaults to
            // instance.
            if (node.getBooleanAttribute("isStatic", false)) {
                me.setModelPropertyAsStringSelection("scope", "classifier");
            } else {
                me.setModelPropertyAsStringSelection("scope", "instance");
            }
            // A new dispatcher is built for each operation; the Java group sets javaNative under
            // prineVio.
            PropertyManagerDispatcher pm = new PropertyManagerDispatcher();
			pm.registerHandlers("Java",
					new PropertyHandler[] { new ElementBooleanPropertySetter("JavaOperationCodeDetail",
							"prineVio", "javaNative", "NATIVE_MODIFIER", "native") });
			// The C# group sets unsafe, override, virtual and extern under dotnetCodeDetail, plus
			// operatorType as an int, whose setter lists implicit and explicit alongside the
			// values 1 and 2.
			pm.registerHandlers("C#", new PropertyHandler[] {
					new ElementBooleanPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
							"unsafe", "UNSAFE", "unsafe"),
					new ElementBooleanPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
							"override", "OVERRIDE", "override"),
					new ElementBooleanPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
							"virtual", "VIRTUAL", "virtual"),
					new ElementBooleanPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
							"extern", "EXTERN", "extern"),
					new ElementIntPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
							"operatorType", "CONVERSION_TYPE", new String[] { "implicit", "explicit" },
							new int[] { 1, 2 }) });
			// The C++ group sets inline, virtual and const, and sets operatorType with explicit
			// and not explicit alongside 2 and 0, so explicit maps to 2 here just as in the C#
			// group.
			pm.registerHandlers("C++",
					new PropertyHandler[] {
							new ElementBooleanPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
									"inline", "INLINE_MODIFIER", "inline"),
							new ElementBooleanPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
									"virtual", "VIRTUAL", "virtual"),
							new ElementIntPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
									"operatorType", "EXPLICIT_MODIFIER", new String[] { "explicit", "not explicit" },
									new int[] { 2, 0 }),
							new ElementBooleanPropertySetter("DotNetOperationCodeDetail", "dotnetCodeDetail",
									"const", "RETURN_VALUE_CHANGEABILITY", "const") });
			pm.applyProperties(node, me, context);
        }
        return me;
    }

}
