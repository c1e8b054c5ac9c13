package teamwork.ui;

/**
 * Tree node of a module of a project (a model or a folder of versions): the module is the user
 * object and its name the text shown.
 */
class ModuleNode extends AbstractTreeNode {

	private final BaseTreeNode module;

	ModuleNode(BaseTreeNode module) {
		this.module = module;
		setUserObject(module);
	}

	@Override
	public String toString() {
		return module.getName();
	}
}
