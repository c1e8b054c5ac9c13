/*
 * Contract for wizard pages whose edits are watched. Observers register with addObserver,
 * addListeners hooks edit events to notifyChanged, and isModified reports changes since saveState.
 * The string constants are notification keys; AppInfoPage sends WEB_NOTIFY.
 */
package app.launcher.ui;

import java.util.Observer;

public interface ConfigurablePage {
	public final static  String CLASSPATH ="classpath";
	public final static  String ADD="add";
	public final static  String REMOVE="remove";
	public final static  String APP_NOTIFY="app_notify";
	public final static  String WEB_NOTIFY="web_notify";
	public final static  String FILTER_NOTIFY="filter_notify";
	
	
	public void notifyChanged();
	
	public void  clearAppUrl();
	
	public boolean isFilled();
	
	public boolean isModified();
	
	public void addListeners();
	
	public void addObserver(Observer o);

	public void saveState();

}
