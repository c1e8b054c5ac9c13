/*
 * Fills a value type compartment submenu the first time it opens; the compartment, operations or
 * properties, is set by the option. It offers Follow Diagram, Yes, Yes (with Inherited) and No,
 * all bound to one CompartmentVisibilityAction. The Follow Diagram label shows the diagram-wide
 * value it currently resolves to. The option supplies every value, command name and getter, so one
 * listener class serves both compartments.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;

import app.diagram.BlockDefinitionDiagramUI;
import app.diagram.Diagram2;
import app.model.KeyBuilder;
import app.i18n.LanguageManager;
import app.shape.ValueTypeCompartments;

class CompartmentMenuListener extends NamedMenuListener
{
	final CompartmentMenu owner;

	/**
	 * The compartment this submenu controls. CompartmentVisibilityAction and
	 * CompartmentVisibilityCommand read it through this listener.
	 */
	ValueTypeCompartmentOption option;

	public CompartmentMenuListener(CompartmentMenu owner, ValueTypeCompartmentOption option, String name)
	{
		super(name);
		this.owner = owner;
		this.option = option;
	}

	public void menuSelected(MenuEvent e)
	{
		JMenu menu = (JMenu)e.getSource();
		// Unregistered first so the four items are built only on the first opening.
		menu.removeMenuListener(this);

		LanguageManager lm = LanguageManager.getInstance();
		String yesStr = lm.translate("Yes");
		String yesWithInherited = lm.translate("Yes (with Inherited)");
		String noStr = lm.translate("No");

		// The shape's own setting, passed to every item creation call along with that item's
		// value.
		int displayOption = option.getValue((ValueTypeCompartments)owner.m_element);
		Diagram2 dgm = owner.m_element.getDiagram();

		// The listener name, given by the parent menu, is combined with the option's action name
		// to form the key the items are created under.
		String keyStart = getName();
		String showCompartmentName = KeyBuilder.build(keyStart,
																									option.getActionName());

		CompartmentVisibilityAction action =
			new CompartmentVisibilityAction(this);

		StringBuilder sBuilder = new StringBuilder(lm.translate("Follow Diagram"));
		sBuilder.append(" (");
		// The diagram must be a BlockDefinitionDiagramUI for this cast to succeed.
		int constraintDisplayOption = option.getCurrentValue((BlockDefinitionDiagramUI)
			dgm);
		// For example, an operations display of 3 on the diagram gives "Follow Diagram (Yes (with
		// Inherited))". Any value other than the yes or yes-with-inherited value reads as No.
		if (constraintDisplayOption == option.getYesValue())
		{
			sBuilder.append(yesStr);
		}
		else if (constraintDisplayOption == option.getYesWithInheritedValue())
		{
			sBuilder.append(yesWithInherited);
		}
		else
		{
			sBuilder.append(noStr);
		}
		sBuilder.append(')');
		// Only the Follow Diagram entry is made with createDefaultItem; the other three use
		// createItem.
		JMenuItem item =
			owner.createDefaultItem(displayOption,
																						option.getFollowDiagramValue(),
																						sBuilder.toString(),
																						null,
																						action,
																						showCompartmentName,
																						option.getFollowDiagramCommandName());
		menu.add(item);

		item = owner.createItem(displayOption,
																   option.getYesValue(),
																	 yesStr,
																	 null,
																	 action,
																	 showCompartmentName,
																	 option.getYesCommandName());
		menu.add(item);

		item = owner.createItem(displayOption,
														 option.getYesWithInheritedValue(),
														 yesWithInherited,
														 null,
														 action,
														 showCompartmentName,
														 option.getYesWithInheritedCommandName());
		menu.add(item);

		item = owner.createItem(displayOption,
																			option.getNoValue(),
																			noStr,
																			null,
																			action,
																			showCompartmentName,
																			option.getNoCommandName());
		menu.add(item);
	}

	@Override
	public void menuDeselected(MenuEvent e)
	{
	}

	@Override
	public void menuCanceled(MenuEvent e)
	{
	}
}
