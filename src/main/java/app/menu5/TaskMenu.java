/*
 * Builds the right-click menu for a task: a Type submenu over the "taskType" model reference,
 * Process Type and Status submenus over two integer properties, three boolean toggles, and then
 * glossary, node and common items. Each radio item's starting state comes from one read of the
 * element's current value, so the menu reflects the model at the moment it is built. An
 * Unspecified item, wired to TaskResetListener, clears the task type; the seven typed items come
 * from addModelRefItem. The process type and status blocks match SubProcessMenu, which also offers
 * Is Transaction.
 */
package app.menu5;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.model.ModelElement3;
import app.ui.menu2.ElementPopupMenu;
import app.altalix.Icons;
import app.i18n.LanguageManager;

/**
 * The TaskMenu class displays a pop-up menu attached to Task
 *
 */

public class TaskMenu extends ElementPopupMenu
{
    @Override
    protected void getSelectedClassPackages()
    {
        LanguageManager lm = LanguageManager.getInstance();
        JMenu               jmenu = null;

        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Type"));


        // Null when the task has no type; then only Unspecified starts selected, because every
        // typed check below requires a non-null value.
        ModelElement3 taskType = element.getModelPropertyAsCompositeMetaModelElement("taskType");

        JRadioButtonMenuItem jrb = new JRadioButtonMenuItem();
        jrb.setText(lm.translate("<Unspecified>"));
        if (taskType == null)
        {
            jrb.setSelected(true);
        }
        // The listener holds this menu so its reset acts on the same element this menu reads.
        jrb.addActionListener(new TaskResetListener(this));
        jmenu.add(jrb);


        jrb = addModelRefItem("Service Task", "taskType", "BPServiceTask");
        // A match needs the exact model-type string given to addModelRefItem on the line above;
        // e.g. a BPUserTask type fails the Service, Receive and Send checks and selects User Task.
        if (taskType != null && "BPServiceTask".equals(taskType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Receive Task", "taskType", "BPReceiveTask");
        if (taskType != null && "BPReceiveTask".equals(taskType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Send Task", "taskType", "BPSendTask");
        if (taskType != null && "BPSendTask".equals(taskType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("User Task", "taskType", "BPUserTask");
        if (taskType != null && "BPUserTask".equals(taskType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Script Task", "taskType", "BPScriptTask");
        if (taskType != null && "BPScriptTask".equals(taskType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Manual Task", "taskType", "BPManualTask");
        if (taskType != null && "BPManualTask".equals(taskType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        jrb = addModelRefItem("Reference Task", "taskType", "BPReferenceTask");
        if (taskType != null && "BPReferenceTask".equals(taskType.getModelType()))
        {
            jrb.setSelected(true);
        }
        jmenu.add(jrb);

        add(jmenu);

        // process type
        jmenu = new JMenu();
        jmenu.setIcon(Icons.MENU);
        jmenu.setText(lm.translate("Process Type"));

        // Read once for all four items; codes 0 to 3 follow item order, so a stored 2 selects
        // Abstract and a value outside the range selects none.
        int processType = element.getModelPropertyAsInt("processType");

        JRadioButtonMenuItem jrbProcessType = null;
        jrbProcessType = addIntItem("None", "processType", 0);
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

        // Same pattern over codes 0 to 7; e.g. a stored 4 selects Aborting.
        int status = element.getModelPropertyAsInt("status");

        // Each item is created by addIntItem with its code and then marked by comparing that code
        // with the stored value, so an item's code and its comparison constant must be kept equal.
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

        // Unlike SubProcessMenu there is no Is Transaction toggle here.
        addBooleanItem("Compensation", "compensation");
        addBooleanItem("Suppress Join Failure", "suppressJoinFailure");
        addBooleanItem("Enable Instance Compensation", "enableInstanceCompensation");
        getSelectedGlossaries();
        getSelectedNodeObjects();
        addCommonItems();
        addSeparator();
    }
}
