/*
 * Adds one boolean, the connector flag, after all curve-shape fields. On load, the flag is
 * restored after the inherited fields and updatePath runs last, so it sees both the loaded curves
 * and the flag.
 */
package app.persistence;

import app.path.PathShape;

public class ConnectorPersistence extends CurveShapePersistence
{
	private final static String ACT_CONNECTOR_TAG = "ActConnector";

	private final PathShape connector;

	public ConnectorPersistence(	PathShape connector)
	{
		super(connector);
		this.connector = connector;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.saveFields(aNode, aTempImageStore);
		aNode.setBoolean(ACT_CONNECTOR_TAG, connector.isActConnector());
	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);
		connector.setActConnector(aNode.getBoolean(ACT_CONNECTOR_TAG));
		connector.updatePath();
	}
}
