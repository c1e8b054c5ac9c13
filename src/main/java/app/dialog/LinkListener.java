package app.dialog;

/** Told of a link the user clicks in a dialog: the address it stands for. */
public interface LinkListener {

	void linkClicked(String link);
}
