/*
 * Table cell renderer that shows the nickname of the element held by a ModelPropertyReference
 * cell, using the look-and-feel list colours and focus border.
 */
package app.classifier.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

import app.model.ModelElement3;
import app.model.ModelPropertyReference;
import app.widgets.TextLabel;

/**
 * This class renders cells of a
 * {@link ModelPropertyReference} object
 */

public class ModelPropertyCellRenderer extends TextLabel 
										implements TableCellRenderer{

	/**
	 * Constructor sets alignment
	 * and makes this component opaque
	 */

	public ModelPropertyCellRenderer(){
		this.setHorizontalAlignment(SwingConstants.LEFT);
		this.setOpaque(true);

	}

	public Component getTableCellRendererComponent(JTable table, Object value, 
												boolean isSelected, 
												boolean hasFocus,
												int row, int column) {


		Color foreground = null;
        Color background = null;
        Border border    = null;

        // Colours come from the list keys, not the table keys, so these cells match list
        // rendering.
        if (isSelected){
            foreground = UIManager.getColor("List.selectionForeground");
            background = UIManager.getColor("List.selectionBackground");
        }
        else {
            foreground = UIManager.getColor("List.foreground");
            background = UIManager.getColor("List.background");
        }

        if (hasFocus){
            border = UIManager.getBorder("List.focusCellHighlightBorder");
        }
        else {
            // Unfocused cells get an empty one-pixel border instead of the focus highlight.
            border = BorderFactory.createEmptyBorder(1, 1, 1, 1);
        }

		this.setForeground(foreground);
		this.setBackground(background);
		this.setBorder(border);

		// Every cell value must be a ModelPropertyReference; a reference that holds no element
		// gives null text, so the label is blank.
		ModelElement3 modelElementValue=((ModelPropertyReference)value).getValue();
		String modelObjectName=null;

		if(modelElementValue!=null){
			modelObjectName=modelElementValue.getNickname();
		}

		this.setText(modelObjectName);

		// The same label instance is returned for every cell, so all of its state is set on each
		// call.
		return this;

	}
}
