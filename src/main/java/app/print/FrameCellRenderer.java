/*
 * Renders list entries for the preview panel's page list. An internal frame is swapped for its
 * editor's title before normal label rendering, so the list can hold frame objects while users see
 * readable names.
 */
package app.print;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import app.startpage.AltaLixInternalFrame;

class FrameCellRenderer extends DefaultListCellRenderer
{
	final PrintPreviewPanel c;
	FrameCellRenderer(PrintPreviewPanel cpp)
	{
		this.c = cpp;
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
	{
		// Frames are shown by their editor's title; other values pass through
		// unchanged.
		if(value instanceof AltaLixInternalFrame)
		{
			AltaLixInternalFrame frame = (AltaLixInternalFrame) value;
			value = frame.getEditor().getTitle();
		}
		
		// The default renderer then draws that value as a label with the usual selection and focus
		// colours.
		return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
	}
}
