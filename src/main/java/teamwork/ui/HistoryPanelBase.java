package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.model8.ExtendedRevisionInfo;
import app.util.UiScale;

/**
 * Base class for panels displaying tables of repository revisions.
 */
public abstract class HistoryPanelBase extends JPanel
{
	/**
	 * The elements are not final, so update and refresh can replace them.
	 */
	protected ExtendedRevisionInfo[] elements;
    protected final HistoryActions listener;
	protected final JComboBox modeCombo;
	
	/**
	 * Constructor.
	 * @param elements List of object elements to show in table.
	 * @param listener Callback for viewing history points.
	 * @param modeCombo Used to toggle between Element/Revision views.
	 */
	protected HistoryPanelBase(ExtendedRevisionInfo[] elements, HistoryActions listener,
		JComboBox modeCombo)
	{
		super();
		this.elements = elements;
		this.listener = listener;
		this.modeCombo = modeCombo; 
	}

	/**
	 * @return Return display combo box for switching between Element/Revision views.
	 */
	public JComboBox getModeCombo() 
	{
		return modeCombo;
	}

	/**
	 * Create a header for use between table panes on content slides.
	 * @param text Text to be displayed in header item.
	 * @param displayBox --optional-- combo box for user to switch between Element/Revision views.
	 */
	protected JComponent createHeader(String text, JComboBox displayBox)
	{
		LanguageManager i18n = LanguageManager.getInstance();
		
		JLabel header = new JLabel(i18n.translate(text));
		Font orig = header.getFont();
		// The header keeps its font name and style, adds bold, and grows by two points.
		header.setFont(new Font(orig.getName(), orig.getStyle() | Font.BOLD, orig.getSize() + 2));

		// With no combo only the label is returned; a panel that passes its combo gets the Display
		// selector on the right.
		if (displayBox == null)
		{
			return header;
		}
		else
		{
			// Add display mode selector.
			JPanel optionsPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			optionsPane.add(new JLabel("Display:"));
			optionsPane.add(displayBox);
			
			JPanel headerPane = new JPanel(new BorderLayout());

			headerPane.add(header, BorderLayout.WEST);
			headerPane.add(optionsPane, BorderLayout.EAST);
			headerPane.setBorder(UiScale.getInstance().border(5, 5, 5, 5));
			
			return headerPane;
		}
	}
	
	/**
	 * @return Function used to strip new line characters from 
	 * user friendly text displayed in main table browser.
	 */
    public String flattenText(String text)
    {
    	if (text != null)
    	{
    		// Only "\n" is replaced, so a "\r" stays in the text.
    		text = text.replaceAll("\n", " ");
    	}
    	
    	return text;
    }

	public void setElements(ExtendedRevisionInfo[] elements) 
	{
		this.elements = elements;
	}
	
  
	
}
