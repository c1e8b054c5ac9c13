/*
 * Builds an element popup menu whose Type submenu chooses what kind of element the result property
 * holds. The first radio item, <Unspecified>, clears the property through
 * ResultUnspecifiedListener. The other seven items come from addModelRefItem with a model type
 * name. An item is preselected when the stored element's model type equals that name.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.model.ModelElement3;
import app.i18n.LanguageManager;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.Icons;

public class ResultMenu
		extends ElementPopupMenu {

	@Override
	protected void getSelectedClassPackages() {

		LanguageManager manager = LanguageManager.getInstance();

		JMenu subMenu = new JMenu();

		subMenu.setIcon(Icons.SUBMENU_ICON);

		subMenu.setText(manager.translate("Type"));

		// Looked up once. A null result selects only the <Unspecified> item, and a stored element
		// of any other model type selects none.
		ModelElement3 modelElement3 = element.getModelPropertyAsCompositeMetaModelElement("result");
		JRadioButtonMenuItem rbMenuItem;

		rbMenuItem = new JRadioButtonMenuItem();

		rbMenuItem.setText(manager.translate("<Unspecified>"));

		if (modelElement3 == null)

			rbMenuItem.setSelected(true);

		rbMenuItem.addActionListener(new ResultUnspecifiedListener(this));

		subMenu.add(rbMenuItem);

		// result
		rbMenuItem = addModelRefItem("Message Result", "result", "BPMessageResult");

		// The null check comes first, so getModelType is never called on a missing result.
		if (modelElement3 != null && "BPMessageResult".equals(modelElement3.getModelType()))

			rbMenuItem.setSelected(true);

		subMenu.add(rbMenuItem);

		rbMenuItem = addModelRefItem("Error Result", "result", "BPErrorResult");

		if (modelElement3 != null && "BPErrorResult".equals(modelElement3.getModelType()))

			rbMenuItem.setSelected(true);

		subMenu.add(rbMenuItem);

		rbMenuItem = addModelRefItem("Cancel Result", "result", "BPCancelResult");

		if (modelElement3 != null && "BPCancelResult".equals(modelElement3.getModelType()))

			rbMenuItem.setSelected(true);

		subMenu.add(rbMenuItem);

		rbMenuItem = addModelRefItem("Compensation Result", "result", "BPCompensationResult");

		if (modelElement3 != null && "BPCompensationResult".equals(modelElement3.getModelType()))

			rbMenuItem.setSelected(true);

		subMenu.add(rbMenuItem);

		rbMenuItem = addModelRefItem("Link Result", "result", "BPLinkResult");

		if (modelElement3 != null && "BPLinkResult".equals(modelElement3.getModelType()))

			rbMenuItem.setSelected(true);

		subMenu.add(rbMenuItem);

		rbMenuItem = addModelRefItem("Terminate Result", "result", "BPTerminateResult");

		if (modelElement3 != null && "BPTerminateResult".equals(modelElement3.getModelType()))

			rbMenuItem.setSelected(true);

		subMenu.add(rbMenuItem);

		rbMenuItem = addModelRefItem("Multiple Result", "result", "BPMultipleResult");

		if (modelElement3 != null && "BPMultipleResult".equals(modelElement3.getModelType()))

			rbMenuItem.setSelected(true);

		subMenu.add(rbMenuItem);

		// The inherited sections are added after the submenu, so Type is the first entry this
		// method adds.
		add(subMenu);

		getSelectedNodeObjects();

		addOtherItems();

		addSeparator();
	}

}
