/*
 * Labels tree nodes, drawing struck-through text for compare or element nodes whose backing model
 * parts are no longer valid, and the normal label otherwise.
 */
package teamwork.ui;

import app.diff.DescribableItem;
import app.model.ModelItem;
import app.model.RuleB;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;

class NodeLabeler
	extends BaseNodeLabeler
{
	final ProjectViewPanel outer;

	NodeLabeler(ProjectViewPanel outer)
	{
		this.outer = outer;
	}

	@Override
	protected String getLabel(
		TreeItem item ,
		boolean isSelected)
	{
		// Missing parts count as valid. For a compare node the element is checked only when the
		// detail is valid, and any other node type always gets the normal label.
		boolean doNormLabel = true;
		Object ad = item.getUserObject();
		if ( ad instanceof CompareNode )
		{
			CompareNode cmpNode = (CompareNode)ad;
			DescribableItem e1  = cmpNode.getDetail();
			if ( e1 != null )
				doNormLabel = e1.isValid();

			if ( doNormLabel )
			{
				RuleB e2 = cmpNode.getElement();
				if ( e2 != null )
					doNormLabel = e2.isValid();
			}
		}
		else if ( ad instanceof ElementNode )
		{
			ElementNode    elmNode = (ElementNode)ad;
			ModelItem alm     = elmNode.getAttribute();
			if ( alm != null )
				doNormLabel = alm.isValid();
		}

		String label;
		if ( doNormLabel )
			label = super.getLabel(item , isSelected);
		else
			label = ChangeTreePanel.formatStrikeLabel(item);

		return label;
	}
}
