/*
 * Text editor whose title and description are fixed at construction: both getters ignore the
 * element argument and return the stored strings, while text, base and target go to the
 * superclass.
 */
package app.diagram5;

import java.awt.Component;

import javax.swing.text.JTextComponent;

import app.model.ModelElement3;

class ValueTextProvider extends v.chv.ElementTextEditor
{
    private String title;
    private String description;

    final CellEditorHost host;

    ValueTextProvider(CellEditorHost host, String title, String description, String text, Component base, JTextComponent target)
    {
        super(text, base, target);
        this.host = host;
        this.title = title;
        this.description = description;
    }

    protected String getDescription(ModelElement3 element)
    {
        return description;
    }

    protected String getTitle(ModelElement3 element)
    {
        return title;
    }
}
