/*
 * Table cell renderer that lets a DefaultTableCellRenderer build each cell, then rewrites the
 * label text. Model references show as "model: " plus their name, strings have their line breaks
 * turned into commas so they fit on one row, and any other value uses toString. Null values and
 * components that are not labels keep the delegate's output unchanged.
 */
package app.model.editor;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import app.model.ModelReference;

class ModelCellRenderer implements TableCellRenderer 
{
	private final PropertyPanel owner;
	
	private TableCellRenderer delegate;
	
	ModelCellRenderer(PropertyPanel owner0)
	{
		owner = owner0;
		
		delegate = new DefaultTableCellRenderer();
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, 
								boolean isSelected, 
								boolean hasFocus, 
								int row, 
								int column) 
	{
		Component comp = delegate.getTableCellRendererComponent(table, 
														value,
                                                        isSelected 
                                                        ,
                                                        hasFocus, row, column);
		
		if((value != null) && (comp instanceof JLabel))
       {
           JLabel label = (JLabel) comp;
           
           if(value instanceof ModelReference)
           {
           		label.setText("model: " + ((ModelReference) value).getName());
           }
           else
           {
           		if(value instanceof String)
           		{
           			// E.g. "a\nb\nc" is shown as "a,b,c".
           			value = ((String) value).replaceAll("\n", ",");	
           		}
           		
           		label.setText(value.toString());
           }
       }
		
		return comp;
	}	
}
