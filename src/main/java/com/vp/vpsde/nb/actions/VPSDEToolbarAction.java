package com.vp.vpsde.nb.actions;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JPopupMenu;

import org.openide.awt.DropDownButtonFactory;
import org.openide.util.actions.Presenter;

import app.debug2.BranchAction;
import app.debug2.CommitAction;
import app.debug2.CommitProjectAction;
import app.debug2.ImportProjectAction;
import app.debug2.MergeAction;
import app.debug2.OpenProjectAction;
import app.debug2.RevertAction;
import app.debug2.SwitchAction;
import app.debug2.TagAction;
import app.debug2.UpdateAction;

/**
 * The toolbar action of the NetBeans integration, which the module's layer creates: it opens or
 * closes the project session (app.debug2.OpenProjectAction) and holds, in its drop-down, the
 * project's import and Teamwork actions, which refresh it after they ran.
 */
public class VPSDEToolbarAction extends AbstractAction implements VPSDEAction, Presenter.Toolbar {

    private final OpenProjectAction open = new OpenProjectAction(this);

    private final Action[] teamwork = { new ImportProjectAction(this), new CommitProjectAction(this),
            new CommitAction(this), new UpdateAction(this), new RevertAction(this), new MergeAction(this),
            new BranchAction(this), new SwitchAction(this), new TagAction(this) };

    public void actionPerformed(ActionEvent e) {
        open.actionPerformed(e);
    }

    /** Has this action and each Teamwork action show its state anew. */
    public void updateState() {
        firePropertyChange("enabled", null, isEnabled());
        firePropertyChange(NAME, null, getValue(NAME));
        for (Action each : teamwork) {
            each.setEnabled(each.isEnabled());
        }
    }

    /** The label and icon are the open action's: Open or Close, as the session stands. */
    @Override
    public Object getValue(String key) {
        return NAME.equals(key) || SMALL_ICON.equals(key) ? open.getValue(key) : super.getValue(key);
    }

    @Override
    public boolean isEnabled() {
        return open.isEnabled();
    }

    public Component getToolbarPresenter() {
        JPopupMenu menu = new JPopupMenu();
        for (Action each : teamwork) {
            menu.add(each);
        }
        AbstractButton button = DropDownButtonFactory.createDropDownButton((Icon) open.getValue(SMALL_ICON), menu);
        button.addActionListener(this);
        return button;
    }
}
