package app.menu.contrib;

import com.vp.vpsde.ec.VPSDEECLogger;

import java.util.ArrayList;

import org.eclipse.jface.action.IContributionManager;

import app.xml.XmlElement;

/**
 * Group whose children are contributed into a manager built by the subclass, with an optional
 * handler class loaded by name.
 */
public abstract class ContributionGroup extends ContributionDef {
	/**
	 * Handler used to enable/disable the group.
	 */
	private ContributionHandler handler;
	private String handlerClass;
	private boolean handlerEnabled = false;

	private ArrayList children;
	
	private IContributionManager manager;

	public ContributionGroup(XmlElement xa) {
		super(xa);
		children = new ArrayList();
		handlerClass = readProperty(xa,"handler");
	} 

	public void addChild(ContributionDef child) {
		children.add(child);
	}	
	public ContributionDef[] getChildren() {
		return (ContributionDef[]) children.toArray(new ContributionDef[children.size()]);
	}
	/**
	 * @return Returns the manager.
	 */
	public IContributionManager getManager() {
		return manager;
	}
	
	@Override
	public void contribute(IContributionManager menu) {
		// A null manager means the group adds nothing: no children and no handler are contributed.
		manager = createManager(menu); 
		if (manager == null) return;

		//we add content 	
		ContributionDef[] def = getChildren();
		for (int i=0; i < def.length; i++) {
			def[i].contribute(manager);
			//default refresh
			def[i].update(null);
		}
		
		
		// The handler is created only after the children are in place, so attach sees a filled
		// manager; a load failure is logged and the group works without a handler.
		if (handlerClass != null) {
			try {
				handler = (ContributionHandler) getClass().getClassLoader().loadClass(handlerClass).newInstance();
				handler.attach(manager);
			} catch (Throwable e) {
				VPSDEECLogger.logError("Cannot create handler :" + handlerClass);
				VPSDEECLogger.logException(e);
			}
			
		}
	}
	/**
	 * Create the underlining manager.
	 * @param manager Manager in which the new manager must be added.
	 * @return The new manager, may return null if no content is to be added to it.
	 */
	public abstract IContributionManager createManager(IContributionManager manager);

	/**
	 * @return Returns the handler.
	 */
	public ContributionHandler getHandler() {
		return handler;
	}
	@Override
	public void update(Object selection) {
		// Once the handler reports enabled, it is no longer asked.
		if (getHandler() != null && !this.handlerEnabled ) {
			this.handlerEnabled = getHandler().isEnabled(); 
		}
		// Children are refreshed in reverse order of addition.
		for (int i= children.size()-1; i >= 0; i--) {
			ContributionDef cd = (ContributionDef) children.get(i);
			cd.update(selection);
		}
	}
}
