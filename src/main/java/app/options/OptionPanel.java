package app.options;

import java.awt.BorderLayout;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JPanel;

import v.settings.ApplicationOptions;

/**
 * Base for one page of options: subclasses fill getContent() and list the keys they read from the
 * owner.
 */
public abstract  class OptionPanel extends JPanel {
//	this class helps build and create the Option Panels
       
    protected final ApplicationOptions owner;  
    protected final Map values; 
    private final Map resolved;  
	private JPanel content;
	   
    /**
     * resolveKeys() runs here, before any subclass constructor body, so keys() must not rely on
     * subclass fields set in those constructors.
     */
    public OptionPanel(ApplicationOptions owner){
    	this.owner = owner;
    	this.values = new HashMap();
    	this.resolved = new HashMap();  
    	resolveKeys();
    	buildUi();
    } 
	
	private void buildUi(){
		this.setLayout(new BorderLayout());
		
		content = new JPanel();
		content.setOpaque(false);
		
		// The content sits in the north of a nested panel, so it keeps its preferred height; the
		// glue below takes the extra space.
		JPanel north = new JPanel(new BorderLayout());
		north.setOpaque(false);
		north.add(content, BorderLayout.CENTER);
		
		add(north, BorderLayout.NORTH);
		add(Box.createGlue(), BorderLayout.CENTER);
		
	}
	/*
	 * returns the content panel that sub classes fill
	 */
	public JPanel getContent(){
		return content;
	}   
	/*
	 * stores the value for the key in the values map.
	 */
	protected void setValue(String key, Object value){
		values.put(key, value);
	}
	/*
	 * sub classes are going to implement this method to return the panel - name, 
	 * which is also used by toString().
	 */
	@Override
	public abstract String getName();
	
	@Override
	public String toString(){
		return getName();
	}   
	
	public String getDescription(){
		return null;
	}  
	
	public abstract void apply(); 
	
	/*
	 * puts the supported keys and their current values from the owner into the resolved map
	 */
	public void resolveKeys(){  
		String[] keys = keys(); 
		if(keys!=null){  
			for(int i = 0;i < keys.length; i++){
				String key = keys[i];  
				resolved.put(key, owner.get(key));
			}
		} 
	}
	/*
	 * sub classes return the String[] keys that they are using
	 */
	protected abstract String[] keys();  
	/*
	 * get the values set on this OptionPanel
	 */
	public Map getValues(){ 
		return values;
	}  
	/*
	 * gets the resolved key value pairs. 
	 */
	public Map getResolved() { 
		return resolved;
	}
    
}// end class
