package app.xmi2;

/**
 *	This mapping extends the <code>Uml2Mapping</code> class and adds no element registrations.
 */
public class EmptyMapping extends Uml2Mapping
{
	/**
	 * With no argument, the base is built on an AlternateDiagramHandlerFactory.
	 */
	public EmptyMapping() { super(new AlternateDiagramHandlerFactory()); }
	public EmptyMapping(ElementFactory loader){ super(loader); }
	
	/**
	 * Left empty on purpose, so only the handlers registered by the base class apply.
	 */
	@Override	protected void registerExtensionHandlers() {}
	
}
