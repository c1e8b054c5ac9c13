package app.tree.dnd;

//dummy class which serves as the representation class of the custom flavor.
class TransferHolder {
	/**
	 * The flavor's representation class is all that matters; no instance of this class is created
	 * by the drag code.
	 */
	final TreeNodeTransfer owner;
	TransferHolder( TreeNodeTransfer x ) { this.owner = x; }
}
