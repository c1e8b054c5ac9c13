package app.format.panel;

import app.model.ModelView;

/** What the views dialog hands back: the view chosen in it, null until one is chosen. */
public class ViewModel
{
	private ModelView selectedView;

	public void setSelectedView(ModelView view)
	{
		selectedView = view;
	}

	public ModelView getSelectedView()
	{
		return selectedView;
	}
}
