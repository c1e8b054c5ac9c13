/*
 * Builds the right-click menu for a start event: a Type submenu for its "trigger" property,
 * followed by the shared node and common items. An Unspecified item wired to
 * StartTriggerResetListener clears the trigger; the typed items are selected by comparing the
 * current trigger's model type with each item's string. Compared with the intermediate event menu
 * it offers error, cancel and compensation triggers, and its Link item is left out for nested
 * nodes that report themselves excluded.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.model.ModelElement3;
import app.model.NestedNode;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.Icons;
import app.i18n.LanguageManager;

/**
 * The StartTriggerMenu class displays a pop-up menu attached to start events,
 *
 */

public class StartTriggerMenu extends ElementPopupMenu
{
    @Override
    protected void getSelectedClassPackages()
    {
        LanguageManager lm = LanguageManager.getInstance();
        JMenu               jmenu = null;


        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Type"));

        // Read once and reused by every comparison below; null selects Unspecified.
        ModelElement3 startTriggerDefinition = element.getModelPropertyAsCompositeMetaModelElement("trigger");

        JRadioButtonMenuItem jrb = new JRadioButtonMenuItem();
        jrb.setText(lm.translate("<Unspecified>"));
        if (startTriggerDefinition == null)
        {
            jrb.setSelected(true);
        }
        // Passing this menu lets the listener reach the element the menu was built for.
        jrb.addActionListener(new StartTriggerResetListener(this));
        jmenu.add(jrb);

        jrb = addModelRefItem("Message Trigger", "trigger", "BPMessageTrigger");
        if (startTriggerDefinition != null && "BPMessageTrigger".equals(startTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Timer Trigger", "trigger", "BPTimerTrigger");
        if (startTriggerDefinition != null && "BPTimerTrigger".equals(startTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Error Trigger", "trigger", "BPErrorTrigger");
        if (startTriggerDefinition != null && "BPErrorTrigger".equals(startTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Cancel Trigger", "trigger", "BPCancelTrigger");
        if (startTriggerDefinition != null && "BPCancelTrigger".equals(startTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Compensation Trigger", "trigger", "BPCompensationTrigger");
        if (startTriggerDefinition != null && "BPCompensationTrigger".equals(startTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Rule Trigger", "trigger", "BPRuleTrigger");
        if (startTriggerDefinition != null && "BPRuleTrigger".equals(startTriggerDefinition.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        // Skips the Link item entirely, so when an excluded nested node already holds a link
        // trigger, no item in the submenu starts selected.
        if (!isLinkTriggerExcluded())
        {
            jrb = addModelRefItem("Link Trigger", "trigger", "BPLinkTrigger");
            if (startTriggerDefinition != null && "BPLinkTrigger".equals(startTriggerDefinition.getModelType()))
            {
                jrb.setSelected(true);
            }
            jmenu.add(jrb);
        }


        add(jmenu);

        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }



    /**
     * True only when the element is a NestedNode reporting itself excluded; any other element
     * type, or a nested node that is not excluded, keeps the Link item.
     */
    private boolean isLinkTriggerExcluded()
    {
        return (element instanceof NestedNode) && ((NestedNode) element).isExcluded();
    }
}
