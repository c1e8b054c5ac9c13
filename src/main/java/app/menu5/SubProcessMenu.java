/*
 * Builds the right-click menu for a sub-process: a Type submenu for the "subProcessType" model
 * reference, Process Type and Status submenus for two integer properties, four boolean toggles,
 * then glossary, node and common items. The Type submenu follows the same pattern as the trigger
 * menus, with an Unspecified item wired to SubProcessResetListener to clear the reference. The
 * integer submenus mark the item whose code equals the stored value. It matches TaskMenu apart
 * from the type choices and the extra Is Transaction toggle.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.model.ModelElement3;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.Icons;
import app.i18n.LanguageManager;

/**
 * The SubProcessMenu class displays a pop-up menu attached to sub processes,
 *
 */

public class SubProcessMenu extends ElementPopupMenu
{
    @Override
    protected void getSelectedClassPackages()
    {
        LanguageManager lm = LanguageManager.getInstance();
        JMenu               jmenu = null;

        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Type"));


        // Null when no sub-process type is set, which selects only Unspecified.
        ModelElement3 subprocessType = element.getModelPropertyAsCompositeMetaModelElement("subProcessType");

        JRadioButtonMenuItem jrb = new JRadioButtonMenuItem();
        jrb.setText(lm.translate("<Unspecified>"));
        if (subprocessType == null)
        {
            jrb.setSelected(true);
        }
        // Clearing the reference needs no model type, so this item is wired by hand to the reset
        // listener rather than built by addModelRefItem.
        jrb.addActionListener(new SubProcessResetListener(this));
        jmenu.add(jrb);


        jrb = addModelRefItem("Embedded Sub-Process", "subProcessType", "BPEmbeddedSubProcess");
        if (subprocessType != null && "BPEmbeddedSubProcess".equals(subprocessType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Reusable Sub-Process", "subProcessType", "BPIndependentSubProcess");
        if (subprocessType != null && "BPIndependentSubProcess".equals(subprocessType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Reference Sub-Process", "subProcessType", "BPReferenceSubProcess");
        if (subprocessType != null && "BPReferenceSubProcess".equals(subprocessType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        add(jmenu);

        // process type
        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Process Type"));

        // Codes run from 0 to 3 in the order of the items below; a stored value outside that
        // range, e.g. 5, leaves every Process Type item unselected.
        int processType = element.getModelPropertyAsInt("processType");

        JRadioButtonMenuItem jrbProcessType = null;
        jrbProcessType = addIntItem("None", "processType", 0);
        // Passing the comparison to setSelected marks the matching item and sets every other item
        // to unselected.
        jrbProcessType.setSelected(0 == processType);
        jmenu.add(jrbProcessType);

        jrbProcessType = addIntItem("Private", "processType", 1);
        jrbProcessType.setSelected(1 == processType);
        jmenu.add(jrbProcessType);

        jrbProcessType = addIntItem("Abstract", "processType", 2);
        jrbProcessType.setSelected(2 == processType);
        jmenu.add(jrbProcessType);

        jrbProcessType = addIntItem("Collaboration", "processType", 3);
        jrbProcessType.setSelected(3 == processType);
        jmenu.add(jrbProcessType);

        add(jmenu);


        // status
        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Status"));

        // Status codes 0 to 7 map in order to None through Completed; e.g. a stored 6 selects
        // Completing, and any other value selects nothing.
        int status = element.getModelPropertyAsInt("status");

        JRadioButtonMenuItem jrbStatus = null;
        jrbStatus = addIntItem("None", "status", 0);
        jrbStatus.setSelected(0 == status);
        jmenu.add(jrbStatus);

        jrbStatus = addIntItem("Ready", "status", 1);
        jrbStatus.setSelected(1 == status);
        jmenu.add(jrbStatus);

        jrbStatus = addIntItem("Active", "status", 2);
        jrbStatus.setSelected(2 == status);
        jmenu.add(jrbStatus);

        jrbStatus = addIntItem("Canceled", "status", 3);
        jrbStatus.setSelected(3 == status);
        jmenu.add(jrbStatus);

        jrbStatus = addIntItem("Aborting", "status", 4);
        jrbStatus.setSelected(4 == status);
        jmenu.add(jrbStatus);

        jrbStatus = addIntItem("Aborted", "status", 5);
        jrbStatus.setSelected(5 == status);
        jmenu.add(jrbStatus);

        jrbStatus = addIntItem("Completing", "status", 6);
        jrbStatus.setSelected(6 == status);
        jmenu.add(jrbStatus);

        jrbStatus = addIntItem("Completed", "status", 7);
        jrbStatus.setSelected(7 == status);
        jmenu.add(jrbStatus);

        add(jmenu);

        // The boolean toggles come after the three submenus, so they sit between Status and
        // whatever the glossary call appends.
        addBooleanItem("Compensation", "compensation");
        addBooleanItem("Suppress Join Failure", "suppressJoinFailure");
        addBooleanItem("Enable Instance Compensation", "enableInstanceCompensation");
        addBooleanItem("Is Transaction", "isTransaction");

        getSelectedGlossaries();
        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}
