/*
 * Base for the two history card panels. It holds the shared callback, the current revision
 * entries, and the Display combo box that HistoryDialog reads through getDisplayBox to keep the
 * cards in sync. Subclasses build their header with createLabelRow and replace entries through
 * setElements.
 */
package app.branch;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.checkin.serial.LogEntryDetail;
import app.i18n.LanguageManager;

public abstract class HistoryPanel extends JPanel
{
	protected final HistoryCallback callback;

	protected final JComboBox displayBox;
	protected LogEntryDetail[] elements;

	protected HistoryPanel( LogEntryDetail[] elements, HistoryCallback callback, JComboBox displayBox )
	{
		this.elements = elements;
		this.callback = callback;
		this.displayBox = displayBox;
	}

	public JComboBox getDisplayBox()
	{
		return this.displayBox;
	}

	/**
	 * The title is translated, made bold and enlarged by 2 points. With a null box only the label
	 * is returned; otherwise the label sits on the left and "Display:" plus the box on the right,
	 * inside a 5-pixel border.
	 */
	protected JComponent createLabelRow( String displayLabel, JComboBox displayBox )
	{
		LanguageManager languageManager = LanguageManager.getInstance();
		String title = languageManager.translate( displayLabel );

		JLabel headerLabel = new JLabel( title );
		Font headerFont = headerLabel.getFont();
		headerLabel.setFont( new Font(headerFont.getName(), headerFont.getStyle() | Font.BOLD, headerFont.getSize() + 2) );

		if( displayBox == null ) {
			return headerLabel;
		}

		JPanel selectPanel = new JPanel( new FlowLayout(FlowLayout.RIGHT) );

		selectPanel.add( new JLabel("Display:") );
		selectPanel.add( displayBox );

		JPanel headerRow = new JPanel( new BorderLayout(0,0) );
		headerRow.add( headerLabel, "West" );
		headerRow.add( selectPanel, "East" );

		headerRow.setBorder( BorderFactory.createEmptyBorder( 5, 5, 5, 5 ) );

		return headerRow;
	}

	/**
	 * Replaces each "\n" with a space and leaves "\r" as is, so "a\r\nb" becomes "a\r b"; null is
	 * returned unchanged.
	 */
	public String singleLine( String input )
	{
		if( input != null ) {
			input = input.replaceAll( "\n", " " );
		}
		return input;
	}

	public void setElements( LogEntryDetail[] elements )
	{
		this.elements = elements;
	}
}
