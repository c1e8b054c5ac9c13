/*
 * Handles clicks on the panel's derive button by passing each action event unchanged to the panels
 * listener of the font settings given at construction.
 */
package app.actor.table;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.editor.FontSettings;

class DeriveButtonListener implements ActionListener {
    
    final FontSettings settings;

    final DeriveUseCasePanel owner;

    DeriveButtonListener(DeriveUseCasePanel r_this, FontSettings settings) {
        this.owner = r_this;
        this.settings = settings;
    }

    public void actionPerformed(ActionEvent evnt) {
        settings.panels.actionPerformed(evnt);
    }
}
