/*
 * Builds the context menu for an interface shape and offers a choice between showing it as an
 * interface (option 0) or as a class (option 1). When the shape is shown as a class, or its model
 * element lacks the Interface stereotype, attribute items and a ports submenu are added each time
 * the element changes. Picking the other option runs InterfaceClassAction, which calls
 * setInterfaceOption to update every interface shape in the diagram as one undoable step.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.i18n.LanguageManager;
import app.diagram.InterfaceElement;
import app.actions.ActionRegistry;
import app2.changes.DiagramElementChange;
import app.diagram.DiagramElement;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.undo4.UndoManager2;

public class InterfaceClassMenu extends AbstractMenuBuilder {

	public InterfaceClassMenu(ApplicationContext appContext) throws Exception {
		super(appContext);
	}

	@Override
	protected void onElementChanged(ModelElement3 prevElement,
			DiagramElement prevDiagram) {
		super.onElementChanged(prevElement, prevDiagram);
		
		// option 1 = shown as class
		if (((InterfaceElement)element).getOption() == 1 || !((StereotypeProperty)element.getModelElement().getModelPropertyByName("stereotypes")).hasStereotype("Interface")) {
			// MenuCallbacks lets the attribute builder create and look up items on this menu.
			new AttributeMenuBuilder().build(element, new MenuCallbacks(this), this);
			
			refreshMenu();
		}
	}

	/**
	 * The ports submenu is built by InterfaceClassSubmenu on this menu, using this menu's diagram
	 * element.
	 */
	private void refreshMenu() {
		InterfaceClassSubmenu portsMenu =  new InterfaceClassSubmenu(this);
		portsMenu.addPortsMenu();
	}

	@Override
	protected boolean addInterfaceClassItems(JMenu menu, String translatedText) {
		boolean t = super.addInterfaceClassItems(menu, translatedText);

		// The radio items are only added for a ComponentInterface shape whose model element has
		// the Interface stereotype, and in that case the method returns true even if the base
		// class returned false.
		if (((StereotypeProperty)element.getModelElement().getModelPropertyByName("stereotypes")).hasStereotype("Interface") && "ComponentInterface".equals(element.getKind())) { 
			t = true;
			
		int option = ((InterfaceElement) element).getOption();

		InterfaceClassAction actionListener = new InterfaceClassAction(this);

		LanguageManager lm = LanguageManager.getInstance();

		JRadioButtonMenuItem m1 = createRadioMenuItem("Interface",
				translatedText, lm.translate("Interface"));

		// The selected option gets no action or command, so picking it again does nothing; for
		// example, with option 0 only Class is wired, with command "1".
		if (option == 0) {
			m1.setSelected(true);
		} else {
			getItem("Interface").setAction(actionListener);
			m1.setActionCommand(String.valueOf(0));
		}


		JRadioButtonMenuItem m2 = createRadioMenuItem("Class", translatedText,
				lm.translate("Class"));

		if (option == 1) {
			m2.setSelected(true);
		} else {
			getItem("Class").setAction(actionListener);
			m2.setActionCommand(String.valueOf(1));
		}

		menu.add(m1);
		menu.add(m2);
		}
		return t;
	}

	void setInterfaceOption(int option) {
		ActionRegistry af = new ActionRegistry();

		UndoManager2 um = UndoManager2.getCurrent();
		// Every InterfaceElement in the whole diagram changes, not only the one the menu was
		// opened on. Each change is captured before its setter runs so that undo can restore the
		// old value.
		DiagramElement[] elements = element.getDiagramModel().getDiagramElements();


		for (int i = elements.length - 1; i >= 0; --i) {
			DiagramElement e = elements[i];
			
			if (e instanceof InterfaceElement) {

				af.add(um.createAction(new DiagramElementChange(e, "option",
						int.class)));

				((InterfaceElement) e).setOption(option);
			}
		}
		// All captured changes are remembered as one entry, so a single undo reverts them
		// together.
		um.remember(af);
	}
}
