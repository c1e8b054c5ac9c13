/*
 * Saves path properties as the winding rule integer followed by one VPCurve record per curve, in
 * iterator order. Loading first restores the winding rule. Then, for each VPCurve child, it
 * obtains a curve from addCurve and fills it from that child.
 */
package app.persistence;

import java.util.Iterator;
import java.util.List;
import app.curve.VPCurve;
import app.path.PathProperties;

public class WingingRulePersistence extends ObjectPersistence
{
	private final static String WINGING_RULE_TAG = "WingingRule";

	private final PathProperties wingingRule;

	public WingingRulePersistence(PathProperties p)
	{
		super(p);
		wingingRule = p;
	}

	@Override
	protected void saveFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.saveFields(aNode, aTempImageStore);

		aNode.setInt(WINGING_RULE_TAG, wingingRule.getWindingRule());

		Iterator curveIt = wingingRule.curveIterator();

		while (curveIt.hasNext())
		{
			VPCurve vpCurve = (VPCurve) curveIt.next();
			new VPCurvePersistence(vpCurve).saveVPCurve(aNode, aTempImageStore);
		}

	}

	@Override
	protected void loadFields(PersistenceNode aNode, TempImageStore aTempImageStore)
	{
		super.loadFields(aNode, aTempImageStore);

		int windingRuleValue = aNode.getInt(WINGING_RULE_TAG);
		wingingRule.setWindingRule(windingRuleValue);

		// Children are matched by the literal tag VPCurve, the same tag VPCurvePersistence writes.
		List vpCurvesNodeList = aNode.listChildren("VPCurve");
		for (Iterator nodeIt = vpCurvesNodeList.iterator(); nodeIt.hasNext();)
		{
			PersistenceNode childNode = (PersistenceNode) nodeIt.next();
			new VPCurvePersistence(wingingRule.addCurve()).loadVPCurve(childNode, aTempImageStore);
		}
	}
}
