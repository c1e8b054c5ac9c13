package teamwork.ui;

import app.model8.ResultHolder;

/**
 * Holds the branch result together with a cancelled flag.
 */
public class BranchResultHolder {

	/**
	 * Branch result holder.
	 */
	private ResultHolder branch;

	/**
	 * Cancelled flag.
	 */
	private boolean cancelled;

	/**
	 * Owning dialog; set once and never read here.
	 */
	final NewBranchDialog dialog;

	/**
	 * Constructor with passed branch result holder.
	 *
	 * @param d Owning dialog.
	 * @param b Branch result holder.
	 */
	public BranchResultHolder(NewBranchDialog d, ResultHolder b) {
		dialog = d;
		branch = b;
	}

	/**
	 * @return Branch result holder.
	 */
	public ResultHolder getBranch() {
		return branch;
	}

	/**
	 * @return Cancelled flag.
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * @param c New cancelled flag.
	 */
	public void setCancelled(boolean c) {
		cancelled = c;
	}

	/**
	 * @param b New branch result holder.
	 */
	public void setBranch(ResultHolder b) {
		branch = b;
	}

}
