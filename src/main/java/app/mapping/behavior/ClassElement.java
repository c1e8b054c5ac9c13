/*
 * Maps a diagram object to a Class, StructuredClass or InteractionLifeLine shape. Class nodes then
 * get attribute and operation visibility modes from the object's label settings, and ActionWidget
 * nodes get lifeline activations instead. applyMembers is shared with ClassifierElement, and
 * resolveVisibility turns four visibility flags into one mode number.
 */
package app.mapping.behavior;

import app.diagram.importer.ElementBuilder;
import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.diagram.mapping2.LifeLineMapping2;
import app.model14.DiagramObject;
import app.settings4.Settings;
import app.settings4.SettingsParser;
import app.model.ModelElement3;
import app.shapes.ActionWidget;
import app.nodes.ClassNode;
import app.view.DiagramNode;

public class ClassElement extends ElementBuilder {
	@Override
	protected void onBuild(ImportContext context) {
		// no implementation
	}
	@Override
	protected DiagramNode newElement(ImportContext context) {
		DiagramObject dgramObject = this.getElementData();
		String type = "Class";
		ModelObjectBuilder owner = context.getBuilder(dgramObject.getElement());
		// Only a LifeLineMapping2 builder changes the type. Its created model element wins if it
		// is an InteractionLifeLine; otherwise its in-part flag picks StructuredClass over Class.
		// Any other builder leaves Class.
		if (owner instanceof LifeLineMapping2) {
			ModelElement3 element = owner.createModelFor(dgramObject);
			if (element != null && element.getModelType().equals("InteractionLifeLine")) {
				type = "InteractionLifeLine";
			} else if (((LifeLineMapping2) owner).getInPart()) {
				type = "StructuredClass";
			} else {
				type = "Class";
			}
		}

		DiagramNode node = this.createElement(type, dgramObject, context);
		// The branch depends on the runtime type of the created node; nodes of other types are
		// returned unchanged.
		if (node instanceof ClassNode) {
			applyMembers((ClassNode) node, dgramObject, context);
		} else if (node instanceof ActionWidget) {
			LifelineMapper.addActivations(this.getElementData().getDiagram(), node, this.getElementData().getElement(), context);
		}
		return node;
	}
	
	@Override
	protected void onFinish(ImportContext context) {
		// no implementation
	}
	
	static void applyMembers(ClassNode node, DiagramObject dgramObject, ImportContext context) {
		Settings settings = SettingsParser.parse(dgramObject.getLabel());
		// compute features visibility
		int atrMode = resolveVisibility(settings, "AttPub", "AttPro", "AttPkg", "AttPri", 2, 0, 1);
		int opMode = resolveVisibility(settings, "OpPub", "OpPro", "OpPkg", "OpPri", 2, 0, 1);
		// apply
		node.setAttributeVisibility(atrMode);
		node.setOperationVisibility(opMode);
	}
	
	private static int resolveVisibility(Settings settings, String pubField, String proField, String pkgField, String priField, int pubMode, int proMode, int mixMode) {
		// A flag counts as on for any value other than the exact string "0", including null.
		boolean pub = !"0".equals(settings.get(pubField));
		boolean pro = !"0".equals(settings.get(proField));
		boolean pkg = !"0".equals(settings.get(pkgField));
		boolean pri = !"0".equals(settings.get(priField));

		// If any of the protected, package or private flags is on, the result is mixMode. If only
		// public is on, it is pubMode, and with all four off it is proMode. With applyMembers'
		// arguments, AttPub=1 and the rest 0 gives 2, AttPri=1 gives 1, and all 0 gives 0.
		if (pro || pkg || pri) {
			return mixMode;
		}
		if (pub) {
			return pubMode;
		}
		return proMode;
	}
}
