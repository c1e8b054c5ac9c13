/*
 * Status field that reports its preferred size as its minimum size, so layouts that honour minimum
 * sizes never shrink it below its preferred size; everything else comes from StatusField.
 */
package app.editor2;

import java.awt.Dimension;

import javax.swing.JLabel;

import app.events.ChangeCallback;
import app.fields.StatusField;
import app.usecase.ElementInfo;
import app.project.Project2;

class SizedLabelField extends StatusField {
    SizedLabelField(StoryDetailsPane paramStoryDetailsPane, Project2 paramProject2, ChangeCallback paramChangeCallback, ElementInfo paramElementInfo, JLabel paramJLabel, boolean paramBoolean1, boolean paramBoolean2) {
        super(paramProject2, paramChangeCallback, paramElementInfo, paramJLabel, paramBoolean1, paramBoolean2);
        this.owner = paramStoryDetailsPane;
    }

    public Dimension getMinimumSize() {
        return super.getPreferredSize();
    }

    final StoryDetailsPane owner;
}
