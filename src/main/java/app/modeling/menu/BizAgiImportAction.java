package app.modeling.menu;

import app.dalvatro.GuardedAction;
import app.imports.ImportBizAgiAction2;

/**
 * Action to trigger BizAgi import
 */
public class BizAgiImportAction extends GuardedAction
{
	/**
	 * Constructor
	 */
	public BizAgiImportAction()
	{
		// Wraps the second BizAgi import action in GuardedAction's handling.
		super(new ImportBizAgiAction2());
	}
}
