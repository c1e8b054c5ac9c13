/*
 * Edits a single grid size held in a GridPreferences object, through one integer spinner from 0 to
 * 1024 in steps of 5. The model arrives through setSettings or the options registry. loadFromModel
 * and saveToModel copy the value in each direction, and getSettings and flushEdits save before
 * handing anything on.
 */
package app.layout.settings;

import java.text.ParseException;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.preferences.GridPreferences;
import app.settings2.OptionsRegistry;

public class OrthogonalLayoutPanel extends LayoutPanel
{
	private JSpinner gridSizeSpinner = new JSpinner(new SpinnerNumberModel(50, 0, 1024, 5));
	
	private GridPreferences settings;
	
	public OrthogonalLayoutPanel()
	{
		super(LanguageManager.getInstance().translate("Orthogonal Layout"));
		buildLayout();
	}
	
	private void buildLayout()
	{		
		addRow(new JLabel(LanguageManager.getInstance().translate("Layout Grid Size")), gridSizeSpinner);		
	}
	
	@Override
	public Object getSettings()
	{
		saveToModel();
		return settings;
	}

	@Override
	public void setSettings(Object settings)
	{
		if(settings instanceof GridPreferences)
		{
			this.settings = (GridPreferences) settings;
			loadFromModel();
		}
		else
		{
			Logger.log("[#] Layout Setting Model not set");
		}
	}

	@Override
	public void saveToModel()
	{
		if(settings != null)
		{
			// A ParseException is dropped here, so the spinner keeps its last valid value, and
			// that value is what gets saved below.
			try
			{
				gridSizeSpinner.commitEdit();
			}
			catch (ParseException e)
			{
				
			}
			settings.setGridSize(((Integer) gridSizeSpinner.getValue()).intValue());
		}
	}

	@Override
	public void loadFromModel()
	{
		if(settings != null)
		{
			gridSizeSpinner.getModel().setValue(new Integer(settings.getGridSize()));
		}
	}

	@Override
	public void reloadFromDocument()
	{
		settings = OptionsRegistry.getInstance().getOrthogonalGroupLayoutSettingModel();
		loadFromModel();
	}
	
	@Override
	public void flushEdits()
	{
		saveToModel();
	}
	
} /* end of class OrthogonalLayoutPanel */
