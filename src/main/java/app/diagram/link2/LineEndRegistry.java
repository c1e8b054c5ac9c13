/*
 * Keeps the user's favorite connector nodes in the application's persistent UserPreferences store,
 * which comes from OptionsRegistry. Lookup, add, remove, count and array access are thin
 * delegations to that store. The single INSTANCE is built when the class is first used, and its
 * constructor seeds default favorites when the store's initialized flag is false.
 */
package app.diagram.link2;

import java.util.Iterator;

import app.diagram7.DiagramNode;
import app.diagram7.Style2;
import app.preferences.UserPreferences;
import app.settings2.OptionsRegistry;
import app.shape4.ArrowRegistry;

// Registry of the user's favorite connectors.
public class LineEndRegistry
{
	private UserPreferences store = null;
	public static final LineEndRegistry INSTANCE = new LineEndRegistry();

	private LineEndRegistry()
	{
		super();
		this.store = OptionsRegistry.getInstance().getApplicationPersist();
		if (!this.store.getFavoriteConnectorInitialized())
		{
			// Create the default favorite connectors.
			this.store.setFavoriteConnectorInitialized(true);
			// The flag is set before seeding, so the defaults are created at most once per store.
			createDefaultLineEnds();
		}
	}

	/**
	 * Seeds thirteen favorites: one with no ends, then begin, end and two-way variants for each of
	 * four arrow kinds. One Style2 per kind is reused for the start and end anchors of several
	 * nodes. If instantiate yields null for a name, toLineEnd passes the null on and those anchors
	 * stay empty.
	 */
	private void createDefaultLineEnds()
	{
		ArrowRegistry registry = ArrowRegistry.getInstance();
		Style2 strikeEnd = ConnectorUtils.toLineEnd(registry.instantiate("Arrow1"));
		Style2 solidEnd = ConnectorUtils.toLineEnd(registry.instantiate("SolidArrow3"));
		Style2 curvedEnd = ConnectorUtils.toLineEnd(registry.instantiate("SolidArrowArc1"));
		Style2 circleEnd = ConnectorUtils.toLineEnd(registry.instantiate("SolidCircle1"));

		DiagramNode connector = new DiagramNode();
		connector.setName("<No line end>");
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Simple begin arrow");
		connector.setStartAnchor(strikeEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Simple end arrow");
		connector.setEndAnchor(strikeEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Simple two-way arrow");
		connector.setStartAnchor(strikeEnd);
		connector.setEndAnchor(strikeEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Filled begin arrow");
		connector.setStartAnchor(solidEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Filled end arrow");
		connector.setEndAnchor(solidEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Filled two-way arrow");
		connector.setStartAnchor(solidEnd);
		connector.setEndAnchor(solidEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Arc begin arrow");
		connector.setStartAnchor(curvedEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Arc end arrow");
		connector.setEndAnchor(curvedEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Arc two-way arrow");
		connector.setStartAnchor(curvedEnd);
		connector.setEndAnchor(curvedEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Circle begin arrow");
		connector.setStartAnchor(circleEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Circle end arrow");
		connector.setEndAnchor(circleEnd);
		addLineEnd(connector);

		connector = new DiagramNode();
		connector.setName("Circle two-way arrow");
		connector.setStartAnchor(circleEnd);
		connector.setEndAnchor(circleEnd);
		addLineEnd(connector);
	}

	public DiagramNode findLineEnd(String name)
	{
		// Returns null when no favorite has the name; ConnectorUtils.uniqueName loops until this
		// happens.
		return this.store.findConnectorStructByName(name);
	}

	public void addLineEnd(DiagramNode connector)
	{
		this.store.addConnectorStruct(connector);
	}

	public void removeLineEnd(DiagramNode connector)
	{
		this.store.removeConnectorStruct(connector);
	}

	public int count()
	{
		return this.store.getConnectorStructCount();
	}

	public Iterator iterator()
	{
		// Iterates DiagramNode's own ordering rather than this store's array.
		return DiagramNode.nodesInOrder();
	}

	public DiagramNode[] lineEnds()
	{
		// ConnectorListModel copies this array and sorts its copy by name.
		return this.store.getConnectorStructs();
	}
}
