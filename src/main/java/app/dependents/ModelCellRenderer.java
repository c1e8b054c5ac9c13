/*
 * Renders model elements as JList cells in the look and feel's menu colours, with a focus border
 * on the focused cell. The one element given at construction, matched by identity, is drawn bold.
 * Operations show their formatted signature, classes their nickname with a qualified-name tooltip,
 * and other elements their nickname. A null value shows "<Unspecified>".
 */
package app.dependents;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.model.ModelParent;
import app.model.ModelElement3;
import app.model.NameUtil;
import app.widgets.TextLabel;

public class ModelCellRenderer extends TextLabel
	implements ListCellRenderer 
{

	private ModelElement3 boldTarget;
	private Font boldFont;
	private Font plainFont;

	public ModelCellRenderer(ModelElement3 boldTarget) 
	{
		super();
		setHorizontalAlignment(LEFT);
		this.boldTarget = boldTarget;		
		// Opaque, so the background colour set for each cell is painted.
		setOpaque(true);
	}

	/**
	 * Both fonts are derived lazily from the label's font at first use and then cached.
	 */
	public Font getBoldFont()
	{
		if(boldFont==null)
		{
			Font font = getFont();
			boldFont = new Font(font.getName(),Font.BOLD,font.getSize());
		}
		return boldFont;
	}

	public Font getPlainFont()
	{
		if(plainFont==null)
		{
			Font font = getFont();
			plainFont = new Font(font.getName(),Font.PLAIN,font.getSize());
		}
		return plainFont;
	}

	/*
	 * Reconfigures this label for each model element shown in the list;
	 * the bold target is drawn in bold, all others in the plain font.
	 */
	public Component getListCellRendererComponent(
		JList list,
		Object value, // value to display
		int index, // cell index
		boolean isSelected, // is the cell selected
		boolean cellHasFocus) // the list and the cell have the focus 
	{
		Color bg;
		Color fg;
		Border border;
		if(isSelected)
		{
			bg = UIManager.getColor("Menu.selectionBackground");
			fg = UIManager.getColor("Menu.selectionForeground");
		}
		else
		{
			bg = UIManager.getColor("Menu.background");
			fg = UIManager.getColor("Menu.foreground");
		}

		if (cellHasFocus)
		{
			border = UIManager.getBorder("List.focusCellHighlightBorder");
		}
		else
		{
			border = BorderFactory.createEmptyBorder(1,1,1,1);
		}
		setForeground(fg);
		setBackground(bg);
		setBorder(border);

		Font font = (value==boldTarget? getBoldFont():getPlainFont());
		setFont(font);

		String text = null;
		String tip = null;
		
		if(value!=null)
		{
			ModelElement3 element = (ModelElement3)value;
			String modelType = element.getModelType();
			if("Operation".equals(modelType))
			{
				text = NameUtil.formatOperation(element,false);
			}
			else if("Class".equals(modelType))
			{
				text = element.getNickname();
				tip = buildQualifiedName(element);
			}
			else
			{
				text = element.getNickname();
			}
		}
		else
		{
			text = "<Unspecified>";
		}
		
		// The tooltip is set to null for every cell that is not a class, because this single label
		// is reused for all cells.
		setToolTipText(tip);
		setText(text);
		return this;
	}

	// -- static -----------------------------------------------------------------------

	private static String buildQualifiedName(ModelElement3 element)
	{
		String qualifiedName = null;

		ModelParent parent = null;
		parent = element.getParent();
		if(parent==null)
		{
			qualifiedName = element.getNickname();
		}
		else
		{
			String parentType = parent.getModelType();
			if("Class".equals(parentType))
			{
				StringBuffer clasName = new StringBuffer();
				clasName.append(buildQualifiedName(parent));
				clasName.append('$');
				clasName.append(element.getName());
				qualifiedName = clasName.toString();
			}
			else if("Package".equals(parentType))
			{
				StringBuffer packageName = new StringBuffer();
				packageName.append(element.getName());
				boolean running = true;
				while(running)
				{
					packageName.insert(0,'.');
					packageName.insert(0,parent.getName());
					parent = parent.getParent();
					if(parent==null)
					{
						running = false;
					}
					else
					{
						running = "Package".equals(parent.getModelType());
					}
				}
				qualifiedName = packageName.toString();
			}
			else
			{
				qualifiedName = element.getName();
			}
		}

		return qualifiedName;
	}

}

//class ModelCellRenderer
