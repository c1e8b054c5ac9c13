/*
 * Sets up and tears down the new-post editor inside the owning SelritiaPanel. setData adds a
 * header label and a scrolled ComposeForm, then focuses the recipients field. When the current
 * view is an ElementItem, setData also prefills the subject and starts a selection mode. That mode
 * is either a command sent to the selected diagram node, or mark placement on the presentation
 * with an application-wide AWT mouse listener. getData undoes all of this, clears the header and
 * content panels and returns the value stored by setData. getData must follow setData, because the
 * AWT listener stays registered until getData removes it.
 */
package app.notify;

import java.awt.AWTEvent;
import java.awt.GridBagConstraints;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram2;
import app.diagram.Diagram4;
import app.diagram.RevisionTable;
import app.diagram.ZoomableElement;
import app.style.ScrollPaneStyle;

class ComposeEditor extends ToolbarPanel
{

    ComposeEditor(SelritiaPanel value)
    {
        super();
        this.owner = value;
    }
    final SelritiaPanel owner;
    ComposeForm form;

    @Override
    public void setData(Object value)
    {
        // Kept unchanged and handed back by getData.
        this.result = value;

        // add the title and left panel
        GridBagConstraints constraints = new GridBagConstraints();
        LanguageManager languages = LanguageManager.getInstance();
        JLabel toolbarLabel = SelritiaPanel.createLabel(languages.translate("New Post"));

        constraints.anchor = GridBagConstraints.WEST;
        constraints.weightx = 1.0;
        constraints.insets.left = SelritiaPanel.margin;
        owner.headerPanel.add(toolbarLabel, constraints);

        // create the editor panel
        form = new ComposeForm(this);
        
        JScrollPane scrollPane = new JScrollPane(form);
        ScrollPaneStyle.apply(scrollPane);
        scrollPane.setBorder(BorderFactory.createEmptyBorder());
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        owner.contentPanel.add("Center", scrollPane);
        form.getRecipientsField().getTextField().requestFocusInWindow();
        boolean typeSupported = false;
        // typeSupported stays false for any view that is not an ElementItem, which also rules out
        // mark placement below.
        if (owner.currentView instanceof ElementItem)
        {
            typeSupported = SelritiaPanel.isKindSupported(owner,owner.typeCode);

            if (typeSupported)
            {
                RevisionTable presentation = ((ElementItem)owner.currentView).getPresentation();
                if (presentation != null)
                {
                    // The first row gets an initial mark with no visible point. createMark labels
                    // it with the row count, which is 1 at this point.
                    form.getRows()[0].setMark(createMark(presentation,true,null));
                }
            }
        }

        owner.headerPanel.setVisible(true);

        // prefill the subject and start the selection chrome, if any
        if (owner.currentView instanceof ElementItem)
        {
            ElementItem article = (ElementItem)owner.currentView;
            Diagram2 selectedNode = article.getSelectedNode();
            ModelElement3 anchor = article.getModelElement();
            if (anchor != null)
            {
                form.prefillSubject(anchor,article.getReferenceContext());
            }

            // Diagram node kinds take precedence. Mark placement is used only when the node is
            // neither of them; the process node counts only when typeCode is 5.
            if (selectedNode instanceof Diagram4)
            {
                selectedNode.sendCommand("StartFoeSelection");
            }
            else 
            if (selectedNode instanceof BusinessProcessDiagramUI && owner.typeCode != null && owner.typeCode.intValue() == 5)
            {
                selectedNode.sendCommand("StartProcedureSelection");
            }
            else
            if (typeSupported)
            {
                RevisionTable presentation = ((ElementItem)owner.currentView).getPresentation();
                if (presentation instanceof JComponent)
                {
                    presentation.setMarkingEnabled(true,new MarkSelectionListener(this));
                    MarkPlacementListener listener = new MarkPlacementListener(this, presentation, (JComponent)presentation);
                    // The two mask bits are distinct, so the sum equals a bitwise or. The listener
                    // receives mouse and motion events for every component in the application, so
                    // it is kept in mouseWatcher for removal in getData.
                    Toolkit.getDefaultToolkit().addAWTEventListener(listener,AWTEvent.MOUSE_EVENT_MASK+AWTEvent.MOUSE_MOTION_EVENT_MASK);
                    mouseWatcher = listener;
                }
            }
        }
    }

    final ZoomableElement createMark(RevisionTable parent, boolean truth, Point visiblePoint)
    {
        // The mark text is the current number of rows; with three rows, for example, the mark
        // reads "3".
        String markText = String.valueOf(form.getRows().length);
        return parent.addMark(markText,truth,visiblePoint);
    }
    private Object result;
    private MarkPlacementListener mouseWatcher;

    @Override
    public Object getData()
    {
        // form is created in setData, so getData must run after it.
        this.form.unsubscribe();
        if (mouseWatcher != null)
        {
            Toolkit.getDefaultToolkit().removeAWTEventListener(mouseWatcher);
            mouseWatcher = null;
        }
        
        if (owner.currentView instanceof ElementItem)
        {
            // remove marks, if any
            RevisionTable presentation = ((ElementItem)owner.currentView).getPresentation();
            // Marking is turned off before the marks are cleared, so the listener from setData no
            // longer receives new marks.
            if (presentation != null)
            {
                presentation.setMarkingEnabled(false,null);
                presentation.clearMarks();
            }

            Diagram2 selectedNode = ((ElementItem)owner.currentView).getSelectedNode();
            if (selectedNode instanceof Diagram4)
            {
                // remove FOE creation chrome
                selectedNode.sendCommand("CancelFoeSelection");
            }
            else if (selectedNode instanceof BusinessProcessDiagramUI)
            {
                // remove procedure selection chrome
                selectedNode.sendCommand("CancelProcedureSelection");
            }
        }

        // remove any panel components
        owner.headerPanel.removeAll();
        owner.headerPanel.setVisible(false);
        owner.contentPanel.removeAll();

        return result;
    }
}
