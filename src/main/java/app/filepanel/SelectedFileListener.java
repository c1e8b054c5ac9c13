/*
 * Passes each selected-file change on to its FilePanel, reading the file again from the panel's
 * model instead of taking it from the event.
 */
package app.filepanel;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class SelectedFileListener implements PropertyChangeListener
{
	final FilePanel panel;
	SelectedFileListener(FilePanel _filePanel)
	{
		this.panel = _filePanel;
	}
	
	public void propertyChange(PropertyChangeEvent _e) 
	{
		panel.setFile(panel.model.getSelectedFile());
	}
}
