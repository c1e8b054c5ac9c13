/*
 * Builds the popup menu for a shape whose model is a NestedNode holding a trigger. addTriggerItem
 * extends the inherited Trigger submenu with Catching and Throwing radio items and an Interrupting
 * check item, run by TriggerTypeAction and InterruptingAction, and drops the link trigger item for
 * nested nodes. addSpecificationItems replaces the menu with specification openers for
 * BPEL-mapped, correlated and rule triggers. iconFor supplies trigger type icons, and fillMenu
 * adds show ID items as the gateway and pool menus do.
 */
package app.ui.menu;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.altalix.IconLoader;
import app.altalix.Icons;
import app.model.BpelMappedDefinition;
import app.model.BpelMappedEvent;
import app.model.BpelMappedTrigger;
import app.model.CatchThrowTrigger;
import app.model.CorrelatedEvent;
import app.model.CorrelatedTrigger;
import app.model.InterruptingTrigger;
import app.model.ModelElement3;
import app.model.NestedNode;
import app.model.RuleTrigger;
import app.model.ShowIdHelper;
import app.project.IconProvider;
import app.shapes.SubProcessShape;
import app.dropdown.TextValue;
import app.dropdown.TitledSeparatorFactory;

public class TriggerMenu extends TriggerMenu2 {
	public TriggerMenu(ApplicationContext ctx) throws Exception {
		super(ctx);
	}
	@Override
	protected void addTriggerItem() {
		super.addTriggerItem();
		final LanguageManager lang = LanguageManager.getInstance();
		final String triggerText = lang.translate("Trigger");
		JMenu triggerMenu = null;
		final Component [] items = getComponents();
		for (int i=0;i<items.length;i++) {
			if (items[i] instanceof JMenu) {
				JMenu item = (JMenu) items[i];
				if (triggerText.equals(item.getText())) {
					triggerMenu = item;
					break;
				}
			}
		}
		if (triggerMenu != null) {
			final boolean isNested = isNestedNode();
			// For a nested node the link trigger item is taken out of the submenu.
			if (isNested) {
				removeLinkItem(triggerMenu);
			}
			final NestedNode node = (NestedNode)this.element.getModel();
			// The MIN_VALUE start is always replaced: catch/throw triggers supply their own type,
			// and any other trigger counts as 0, catching, so it can still get the Interrupting
			// item below.
			int triggerType = Integer.MIN_VALUE;
			final ModelElement3 trigger = node.getTrigger();
			if (trigger instanceof CatchThrowTrigger) {
				triggerType = ((CatchThrowTrigger)node.getTrigger()).getTriggerType();
				final TriggerTypeAction action = new TriggerTypeAction(this);
				final TextValue typeTitle = new TextValue(lang.translate("Type"));
				triggerMenu.add(typeTitle);
				// 0 is catching and 1 throwing, the value for which TriggerTypeAction also turns
				// interrupting on.
				triggerMenu.add(newRadioItem(triggerType, 0, "Catching", null, action, "triggerType", "Catching"));
				final JRadioButtonMenuItem menuItem = newRadioItem(triggerType, 1, "Throwing", null, action, "triggerType", "Throwing");
				triggerMenu.add(menuItem);
				// A nested node whose trigger is catching cannot switch to throwing: the Throwing
				// item stays visible but disabled.
				if (0 == triggerType && isNested) {
					menuItem.setEnabled(false);
				}
			} else {
				triggerType = 0;
			}
			if (trigger instanceof InterruptingTrigger) {
				final boolean state = ((InterruptingTrigger)trigger).isInterrupting();
				// Only catching triggers, or triggers without a type, get the Interrupting check
				// item, shown with the trigger's current state.
				if (0 == triggerType) {
					triggerMenu.add(new JSeparator());
					triggerMenu.add(newCheckItem("Interrupting", "triggerType", lang.translate("Interrupting"), state));
					findElement("Interrupting").setAction(new InterruptingAction(this));
				}
			}
		}
	}
	/**
	 * Removes the first item of dropdown whose text equals the link trigger caption; a menu
	 * without one is left unchanged.
	 */
	private static void removeLinkItem(JMenu dropdown) {
		final int index = findLinkItemIndex(dropdown);
		if (index >= 0) {
			dropdown.remove(index);
		}
	}
	/**
	 * Answers that item's index, or -1 when the menu is empty or holds none; the loop stops at the
	 * first match, so if the second of three items matches the answer is 1 and the third is never
	 * checked.
	 */
	private static int findLinkItemIndex(JMenu dropdown) {
		int result = -1;
		final int count = dropdown.getMenuComponentCount();
		if (count > 0) {
			String lookFor = getTypeCaption(IconProvider.getInstance(), "BPLinkTrigger");
			for (int i=0;result == -1 && i<count;i++) {
				final Component item = dropdown.getMenuComponent(i);
				result = matchLinkItemIndex(result, lookFor, i, item);
			}
		}
		return result;
	}
	/**
	 * Answers i when item is a menu item whose text is lookFor, otherwise result unchanged;
	 * separators and other components never match.
	 */
	private static int matchLinkItemIndex(int result, String lookFor, int i, Component item) {
		if (item instanceof JMenuItem && lookFor.equals(((JMenuItem)item).getText())) {
			result = i;
		}
		return result;
	}
	private boolean isNestedNode() {
		return NestedNode.isNested(this.element);
	}
	@Override
	protected final void addSpecificationItems() {
		final LanguageManager lang = LanguageManager.getInstance();
		final NestedNode node = (NestedNode) this.element.getModel();
		final ModelElement3 trigger = node.getTrigger();
		if (trigger instanceof BpelMappedTrigger || trigger instanceof BpelMappedEvent || trigger instanceof CorrelatedTrigger || trigger instanceof CorrelatedEvent || trigger instanceof RuleTrigger || trigger instanceof BpelMappedDefinition) {
			clearMenu();
			this.add(newItem("OpenBPELSpecification", null, lang.translate("Open BPEL Specification..."), Icons.DEFAULT_ICON));
			findElement("OpenBPELSpecification").setAction(new OpenBpelSpecAction(this, trigger));
			if (trigger instanceof CorrelatedTrigger || trigger instanceof CorrelatedEvent || trigger instanceof RuleTrigger) {
				this.add(newItem("OpenCorrelationsSpecification", null, lang.translate("Open Correlations Specification..."), Icons.DEFAULT_ICON));
				findElement("OpenCorrelationsSpecification").setAction(new OpenCorrelationsAction(this, trigger));
			}
		}
	}
	@Override
	protected Icon iconFor(final String type) {
		String resource = null;
		if ("BPMessageTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventMessageIntermediate.png";
		} else if ("BPTimerTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventTimerIntermediate.png";
		} else if ("BPErrorTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventExceptionIntermediate.png";
		} else if ("BPEscalationTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventEscalationIntermediate.png";
		} else if ("BPCancelTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventCancelIntermediate.png";
		} else if ("BPCompensationTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventCompensationIntermediate.png";
		} else if ("BPRuleTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventRuleIntermediate.png";
		} else if ("BPLinkTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventLinkIntermediate.png";
		} else if ("BPSignalTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventSignalIntermediate.png";
		} else if ("BPMultipleTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventMultipleIntermediate.png";
		} else if ("BPParallelMultipleTrigger".equals(type)) {
			resource = "icons/JALTATOR/diagram/bpmn/EventParallelMultipleIntermediate.png";
		} else {
			resource = "icons/JALTATOR/diagram/bpmn/EventsIntermediate.png";
		}
		return IconLoader.load(resource);
	}
	@Override
	protected boolean fillMenu(final JMenu dropdown, final String menuKey) {
		boolean any = false;
		final Diagram2 de = this.element.getDiagram();
		if (de instanceof BusinessProcessDiagramUI) {
			final BusinessProcessDiagramUI diagram = (BusinessProcessDiagramUI) de;
			// Mode 2 lists the show ID options inline, mode 0 adds nothing, and any other mode
			// adds one item opening the diagram's configuration.
			switch (diagram.getShowIdMode()) {
			case 2:
				final LanguageManager lang = LanguageManager.getInstance();
				final int defaultPresentation = diagram.getTriggerPresentation();
				dropdown.add(new TitledSeparatorFactory().createSeparator(lang.translate("Show ID Option")));
				// Assumes the element is a SubProcessShape; other types throw ClassCastException.
				final SubProcessShape af = (SubProcessShape)this.element;
				final byte currentOption = ShowIdHelper.resolvePosition(af, (byte)af.getShowIdPosition());
				final ShowIdTriggerAction action = new ShowIdTriggerAction(this);
				// The Follow Diagram label names the diagram's trigger default: 14 reads Below
				// Caption, any other value Hide; the items carry 0 follow, 15 below caption, 1
				// hide.
				if (14 == defaultPresentation) {
					dropdown.add(newOptionItem(currentOption, 0, lang.translate("Follow Diagram") + " (" + lang.translate("Below Caption") + ")", null, action, "presentationOption", "ShowIdFollow"));
				} else {
					dropdown.add(newOptionItem(currentOption, 0, lang.translate("Follow Diagram") + " (" + lang.translate("Hide") + ")", null, action, "presentationOption", "ShowIdFollow"));
				}
				dropdown.add(newRadioItem(currentOption, 15, lang.translate("Below Caption"), null, action, "presentationOption", "ShowIdBelowCaption"));
				dropdown.add(newRadioItem(currentOption, 1, lang.translate("Hide"), null, action, "presentationOption", "ShowIdHide"));
				dropdown.addSeparator();
				break;
			case 0:
				break;
			default:
				final String key = "ConfigureShowIdOptions";
				final LanguageManager lm = LanguageManager.getInstance();
				dropdown.add(newItem(key, menuKey, lm.translate("Configure Show ID Options..."), MenuIcons.DEFAULT_ICON));
				findElement(key).setAction(new ConfigureTriggerShowIdAction(this, diagram));
				break;
			}
		}
		// The result comes only from the inherited fillMenu.
		any |= super.fillMenu(dropdown, menuKey);
		return any;
	}
}
