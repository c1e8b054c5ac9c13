package app.mvp;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The view side of a presenter: a panel that its subclasses fill in prepare and paint over in
 * paintView.
 */
public abstract class AbstractView extends JPanel {

	private final Presenter presenter;

	public AbstractView(Presenter presenter) {
		this.presenter = presenter;
	}

	/** Builds the view's content; subclasses call it first, then add their components; preparing again starts empty. */
	public void prepare() {
		removeAll();
	}

	public void setViewLayout(LayoutManager layout) {
		setLayout(layout);
	}

	public void addToView(Component component, Object constraints) {
		add(component, constraints);
	}

	/** Paints over the view's own background, before its components. */
	public void paintView(Graphics gr) {
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintView(g);
	}
}
