/*
 * Builds a Code Detail submenu of modifier items for an attribute and picks which modifiers appear
 * by whether the attribute carries a Property or Event stereotype. It first classifies the
 * attribute from its stereotypes and then reads the current flags from the dotnetCodeDetail
 * composite. Finally it adds one item per applicable modifier through createCodeDetailItem, each
 * bound to a property of that composite.
 */
package app.ui.menu;

import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.dependents.TitledMenu;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.altalix.IconLoader;
import model.property.ElementSelection;

public class CodeDetailMenu2 extends AbstractCodeDetailMenu {

	@Override
	void addCodeDetailItems(JComponent parent, LanguageManager lm,
			ModelElement3 location, ElementSelection context) {
		final String translatedText = lm.translate("Code Detail");
		JMenu m1 = new TitledMenu(translatedText);
		m1.setIcon(IconLoader.load("icons/toolbar/empty.gif"));
		
		// Each flag starts false and keeps that value when the composite below is absent.
		boolean const_ = false;
		boolean virtual_ = false;
		boolean override_ = false;
		boolean readonly_ = false;
		boolean new_ = false;
		boolean eventAccessors_ = false;
		boolean unsafe_ = false;
		boolean volatile_ = false;
		boolean indexer_ = false;
		boolean extern_ = false;
		
		// 0 = not yet determined, 1 = plain attribute, 2 = property, 3 = event
		int attributeKind = 0;
		
		// The stereotypes property is cast to StereotypeProperty, and its elements are scanned by
		// nickname.
		Iterator iterator = java.util.Arrays.asList(((StereotypeProperty)location.getModelPropertyByName("stereotypes")).toMetaModelElementArray()).iterator();
		
		if (iterator != null) {
			// The loop stops at the first Property or Event stereotype, so when both are present
			// the earlier one decides the kind; for example [Event, Property] gives 3.
			while (attributeKind == 0
					&& iterator.hasNext()) {				

				ModelElement3 me = (ModelElement3) iterator.next();
				
				String nickname = me.getNickname();
				
				if ("Property".equals(nickname)) {
					attributeKind = 2;
				} else if ("Event".equals(nickname)) {
					attributeKind = 3;
				}

				
			}
		}
		
		// No matching stereotype means a plain attribute.
		if (attributeKind == 0) {
			attributeKind = 1;
		}
		
		// Without a dotnetCodeDetail composite every item is built unchecked. The const item maps
		// to the property named final, and new maps to shadow.
		ModelElement3 e = location.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
		if (e != null) {
			const_ = e.getModelPropertyAsBoolean("final");
			virtual_ = e.getModelPropertyAsBoolean("virtual");
			override_ = e.getModelPropertyAsBoolean("override");
			readonly_ = e.getModelPropertyAsBoolean("readonly");
			new_ = e.getModelPropertyAsBoolean("shadow");
			eventAccessors_ = e.getModelPropertyAsBoolean("eventAccessors");
			unsafe_ = e.getModelPropertyAsBoolean("unsafe");
			volatile_ = e.getModelPropertyAsBoolean("volatile");
			extern_ = e.getModelPropertyAsBoolean("extern");
		}
		
		
		// Plain attributes (kind 1) get const, readonly and volatile; properties and events (2 or
		// 3) get virtual, override, unsafe and extern; only events get Event Accessors, and only
		// properties get Indexer. The interleaved checks fix the order const, virtual, override,
		// readonly, new, Event Accessors, unsafe, volatile, extern, Indexer.
		if (attributeKind == 1) {
			m1.add(createCodeDetailItem("const", lm, const_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "final", location, context));
		}

		if (attributeKind == 2 || attributeKind == 3) {
			m1.add(createCodeDetailItem("virtual", lm, virtual_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "virtual", location, context));
			m1.add(createCodeDetailItem("override", lm, override_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "override", location, context));
		}

		if (attributeKind == 1) {
			m1.add(createCodeDetailItem("readonly", lm, readonly_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "readonly", location, context));
		}
		
		// Added for every kind, so the submenu is never empty when it is attached to the parent.
		m1.add(createCodeDetailItem("new", lm, new_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "shadow", location, context));
		
		if (attributeKind == 3) {
			m1.add(createCodeDetailItem("Event Accessors", lm, eventAccessors_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "eventAccessors", location, context));
		}
		
		if (attributeKind == 2 || attributeKind == 3) {
			m1.add(createCodeDetailItem("unsafe", lm, unsafe_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "unsafe", location, context));
		}

		if (attributeKind == 1) {
			m1.add(createCodeDetailItem("volatile", lm, volatile_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "volatile", location, context));
		}

		if (attributeKind == 2 || attributeKind == 3) {
			m1.add(createCodeDetailItem("extern", lm, extern_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "extern", location, context));
		}
		
		if (attributeKind == 2) {									

			m1.add(createCodeDetailItem("Indexer", lm, indexer_, false, "DotNetAttributeCodeDetail", "dotnetCodeDetail", "indexer", location, context));
		}
		
		parent.add(m1);
	}
}
