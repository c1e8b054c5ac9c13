/*
 * Builds the right-click menu for an intermediate event: a Type submenu for its "trigger"
 * property, then the shared node and common items. An extra Unspecified item, wired to
 * IntermediateTriggerResetListener, stands for no trigger and clears the property when chosen; the
 * other five items come from addModelRefItem and are checked against the trigger's current model
 * type.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.model.ModelElement3;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.Icons;
import app.i18n.LanguageManager;

/**
 * The IntermediateTriggerMenu class displays a pop-up menu attached to intermediate events,
 *
 */

public class IntermediateTriggerMenu extends ElementPopupMenu
{
    @Override
    protected void getSelectedClassPackages()
    {
        LanguageManager lm = LanguageManager.getInstance();
        JMenu               jmenu = null;


        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Type"));

        // Null means no trigger is set; this is the case that selects the Unspecified item.
        ModelElement3 intermediateEventTriggerDefinition = element.getModelPropertyAsCompositeMetaModelElement("trigger");

        // Built directly rather than through addModelRefItem because it maps to no model type; its
        // action is the reset listener, which gets this menu so it can reach the same element.
        JRadioButtonMenuItem jrb = new JRadioButtonMenuItem();
        jrb.setText(lm.translate("<Unspecified>"));
        if (intermediateEventTriggerDefinition == null)
        {
            jrb.setSelected(true);
        }
        jrb.addActionListener(new IntermediateTriggerResetListener(this));
        jmenu.add(jrb);

        jrb = addModelRefItem("Message Trigger", "trigger", "BPMessageTrigger");
        // The null guard keeps an unset trigger from reaching getModelType; e.g. a trigger whose
        // model type is BPTimerTrigger fails this check and passes the next one.
        if (intermediateEventTriggerDefinition != null && "BPMessageTrigger".equals(intermediateEventTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Timer Trigger", "trigger", "BPTimerTrigger");
        if (intermediateEventTriggerDefinition != null && "BPTimerTrigger".equals(intermediateEventTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Rule Trigger", "trigger", "BPRuleTrigger");
        if (intermediateEventTriggerDefinition != null && "BPRuleTrigger".equals(intermediateEventTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Link Trigger", "trigger", "BPLinkTrigger");
        if (intermediateEventTriggerDefinition != null && "BPLinkTrigger".equals(intermediateEventTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Multiple Trigger", "trigger", "BPMultipleTrigger");
        if (intermediateEventTriggerDefinition != null && "BPMultipleTrigger".equals(intermediateEventTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);


        add(jmenu);

        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}
