package app.options;

import v.settings.ApplicationOptions;

//gives the appearance tab, environment tab and svg import tab of the diagramming options
public class DiagrammingOptions extends TabbedOptionsPage{
	
	private OptionPanel[] tabs;
	
	public DiagrammingOptions(ApplicationOptions owner){
		super(owner);
	}

	@Override
	public String getName() {
		return "Diagramming";
	}//end method
	
	/**
	 * Built once and cached, so repeated calls return the same panel instances and the values
	 * entered in them.
	 */
	@Override
	protected OptionPanel[] buildLayout(){ 
		if(tabs == null){
			tabs = new OptionPanel[]{ 
				new AppearancePanel(owner), 
				new EnvironmentPanel(owner),
				new SvgImportPage(owner)
			};
		}
		return tabs;
	}
}// end class
