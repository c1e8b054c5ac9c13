/*
 * Adds a URL row to the checkout info panel and fills it for SvnProject items. The row is built
 * during the superclass's addComponents step, and its label joins the list passed there.
 * displayItem writes the project's full URL, and disabling the fields also clears that text.
 */
package app.branch;

import java.awt.Component;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import app.svn2.SvnProject;
import app.vcs.model.RemoteItem;

/**
 * Panel for showing the URL information.
 */
public class UrlPanel extends CheckoutInfoPanel
{
    private JLabel label;
    private JTextField urlField;
    
    @Override
    protected void addComponents(JPanel rows, List list)
    {
        super.addComponents(rows, list);
        rows.add(buildLayout());
        list.add(label);
    }
    
    private Component buildLayout()
    {
        label = new JLabel();
        urlField = new JTextField();
        return createRow(label, urlField, "URL:");
    }
    
    /**
     * Display repository information.
     */
    @Override
    public void displayItem(RemoteItem item, int opacity)
    {
        super.displayItem(item, opacity);
        // Items that are not SvnProject leave the URL field as it was.
        if(item instanceof SvnProject)
            urlField.setText(((SvnProject)item).getLocation().getFullUrl());
    }    
    
    @Override
    public void setFieldsEnabled(boolean value)
    {
        super.setFieldsEnabled(value);
        label.setEnabled(value);
        urlField.setEnabled(value);
        // Clear the data.
        if(!value)
            urlField.setText(null);
    }      
}
