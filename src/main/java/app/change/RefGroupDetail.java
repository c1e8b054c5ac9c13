package app.change;

/**
 * A diagram element that the server's revision deleted.
 */
public class RefGroupDetail extends RefGroup {

	public RefGroupDetail(String id) {
		super(id);
	}
}
