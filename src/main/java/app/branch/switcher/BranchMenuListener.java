/*
 * Listener for one item of the branch switch menu; firing it makes the BranchSwitcher's owner
 * switch the stored project tree to the stored branch id.
 */
package app.branch.switcher;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.checkin.serial.RevisionItem2;
import v.pages.PageTree;

    class BranchMenuListener implements ActionListener {

		final Component parent;

		final String branchName;

		final PageTree project;

		final BranchSwitcher controller;

	    public void actionPerformed(ActionEvent aEvent) {
	    	// For the default-branch item branchName is null.
	    	controller.owner.switchProject(parent, 
	    			new RevisionItem2(branchName, project.getProjectName(), project.getProjectName()), project);
	    }

		BranchMenuListener(BranchSwitcher defaultBranchAction, Component component,
				String value, PageTree aCurrent) {
			this.controller = defaultBranchAction;
			this.parent = component;
			this.branchName = value;
			this.project = aCurrent;
		}
	}
