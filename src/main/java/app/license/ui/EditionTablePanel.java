/*
 * Builds and paints a grid that compares editions against features: a header row with one cell per
 * edition, and a nested panel with one row per feature that holds a check icon wherever the
 * feature includes that edition. setModel stores the LicenseFeatures and calls rebuild, which
 * clears and recreates every child and records the selected edition's header cell and row cell for
 * painting. paintComponent then draws highlight images at the top and bottom of the selected
 * column. Clicking a header icon reaches loadOnce, which hands the name to the subclass's onLoad
 * at most once; clicking a feature label opens that feature's link.
 */
package app.license.ui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.config2.ProductEnvironment;
import app.i18n.LanguageManager;
import app2.icons.CheckIcon;
import app2.icons.EvaluateButtonPainter;
import app2.icons.EvaluateButtonSize;
import app.icons.IconFactory;
import app.util.ResourceLoader2;
import app.util.UiScale;

public abstract class EditionTablePanel extends JComponent {

	private LicenseFeatures model;
	
	private JPanel tablePanel;
	
	/**
	 * Header cell of the selected edition, recorded by rebuild; paintComponent draws the top
	 * highlight at its x position.
	 */
	private JComponent selectedCell;
	
	/**
	 * Reassigned on every feature row in rebuild, so afterwards it holds the selected column's
	 * cell in the last row.
	 */
	private JComponent selectedLabel;
	
	/**
	 * Top and bottom highlight images, loaded on the first paint and reused on every later paint.
	 */
	private Image leftImage;
	
	private Image rightImage;

	/**
	 * Row highlight image, cached here and filled lazily by SelectedEditionLabel and
	 * ImageBackgroundLabel, so both draw the same image and it is loaded once.
	 */
	Image tileImage;

	public EditionTablePanel() {
		super();
		initLayout();
	}
	
	protected void initLayout() {
		setLayout(new GridBagLayout());
		setBorder(UiScale.getInstance().createEmptyBorder(22, 0, 0, 0));
	}
	
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		if (leftImage == null) {
			leftImage = LicenseResources
					.getHighlightedHeaderIcon().getImage();
		}
		// Requires that rebuild ran with a model whose edition appears among its feature names, so
		// that both selected fields are set before painting.
		Point p1 = selectedCell.getLocation();
		g.drawImage(leftImage, p1.x, 0, null);

		// selectedLabel sits inside tablePanel, so its position is taken on screen and offset by
		// this panel's screen origin to give coordinates in this panel.
		Point p2 = selectedLabel.getLocationOnScreen();
		Point o = getLocationOnScreen();
		p2.x = p2.x - o.x;
		p2.y = p2.y - o.y;
		
		if (rightImage == null) {
			rightImage = LicenseResources
					.getHighlightedFooterIcon().getImage();
		}
		// draw below the selected column's last row
		p2.y += selectedLabel.getHeight();
		g.drawImage(rightImage, p2.x, p2.y, null);
	}
	
	public void setModel(LicenseFeatures model) {
		this.model = model;
		rebuild();
	}
	
	public LicenseFeatures getModel() {
		return model;
	}

	protected void rebuild() {
		// Width of the corner cell and of the feature-name column; two product codes widen it from
		// 255 to 265 or 325 before scaling.
		int w = 255;
		if ("Agilian".equals(ProductEnvironment.productCode)) {
			w = 265;
		} else if ("Logizian".equals(ProductEnvironment.productCode)) {
			w = 325;
		}
		// Clears the previous grid so that setModel can be called again with a new model.
		removeAll();
		
		// start from (0, 0)
		int r = 0;
		int c = 0;
		
		LanguageManager.getInstance();

		Color c1 = new Color(128, 128, 128);
		Color c2 = new Color(216, 216, 216);
		Color c3 = new Color(32, 32, 32);
		
		{
			// Empty corner cell at column 0 of the header row; mouse events on it are forwarded to
			// this panel.
			InfoTextArea cell = new InfoTextArea("", c3, 20f);
			SwingUtil.forwardMouseEvents(cell, this);
			cell.setMinimumSize(UiScale.getInstance().scale(new Dimension(w, 72)));
			cell.setPreferredSize(UiScale.getInstance().scale(new Dimension(w, 72)));
			cell.setBorder(new EdgeLineBorder(c1, c1, c1, c1)
					.setInsets(
					UiScale.getInstance().scale(12),
					UiScale.getInstance().scale(12),
					UiScale.getInstance().scale(12),
					UiScale.getInstance().scale(12)));
			cell.setBackground(new Color(0xDB, 0xDB, 0xDB));
			cell.setOpaque(true);
			add(cell, new GridBagConstraints(c, r, 1, 1, 0, 0,
					GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			c++;
		}
		String[] editions = model.getFeatureNames();
		for (int i = 0; i < editions.length; i++) {
			JComponent cell;
			Dimension size;
			// The selected edition's header cell is wider, 183 against 130 scaled, and is
			// remembered for the top highlight.
			if (editions[i].equals(model.getEdition())) {
				cell = new SelectedEditionLabel(this, editions[i], 18f, c1);
				size = UiScale.getInstance().scale(new Dimension(183, 72));
				selectedCell = cell;
				cell.setBorder(new EdgeLineBorder(null, null,
						c1, null)
						.setInsets(
						UiScale.getInstance().scale(1),
						UiScale.getInstance().scale(1),
						UiScale.getInstance().scale(1),
						UiScale.getInstance().scale(1)));
			} else {
				cell = new EditionCell(
						this, editions[i], 14f);
				size = UiScale.getInstance().scale(new Dimension(130, 72));
				// For editions A, B, C with B selected, A is B's left neighbour and gets null for
				// its fourth edge color instead of c1.
				boolean leftSelected = (i + 1 < editions.length && editions[i + 1]
						.equals(model.getEdition()));
				if (leftSelected) {
					cell.setBorder(new EdgeLineBorder(c1, null, c1, null)
							.setInsets(UiScale.getInstance().scale(1), UiScale.getInstance().scale(1),
									UiScale.getInstance().scale(1), UiScale.getInstance().scale(1)));
				} else {
					cell.setBorder(new EdgeLineBorder(c1, null, c1, c1)
							.setInsets(UiScale.getInstance().scale(1), UiScale.getInstance().scale(1),
									UiScale.getInstance().scale(1), UiScale.getInstance().scale(1)));
				}
			}
			cell.setMinimumSize(size);
			cell.setPreferredSize(size);
			add(cell, new GridBagConstraints(c, r, 1, 1, 0, 0,
					GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			c++;
		}
		r++;
		
		tablePanel = new JPanel(new GridBagLayout());
		tablePanel.setOpaque(false);
		// Gridwidth 0 is GridBagConstraints.REMAINDER, so the feature table spans every header
		// column, and weighty 1.0 gives it the spare height.
		add(tablePanel, new GridBagConstraints(0, r, 0, 1, 0, 1.0,
				GridBagConstraints.CENTER,
				GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		r++;

		EditionFeature[] features = model.getFeatures();
		// d is the feature row inside tablePanel and becomes 1 on the first increment; n is the
		// previous feature's edition-name count, and -1 means no feature has been seen yet.
		int d = 0;
		int n = -1;
		for (int i = 0; i < features.length; i++) {
			d++;
			int v = 0;
			EditionFeature feature = features[i];
			InfoTextArea label = new InfoTextArea(feature.getName(),
					new Color(249, 249, 249), 14f);
			label.setCursor(Cursor
					.getPredefinedCursor(Cursor.HAND_CURSOR));
			label.addMouseListener(new EditionClickListener(this, feature));
			// The label is sized to the scaled column width before its preferred height is read; h
			// then becomes the height of every edition cell in that row.
			label.setSize(UiScale.getInstance().scale(w), 1000);
			label.setSize(label.getPreferredSize());
			
			int h = label.getPreferredSize().height;
			label.setBackground(new Color(168, 168, 168));
			label.setOpaque(true);
			Color c4 = null, c5 = null;
			// The first row gets no top edge color, later rows a light c2 separator, and the last
			// row a dark c1 bottom.
			if (i > 0) {
				c4 = c2;
			}
			if (i == features.length - 1) {
				c5 = c1;
			}
			// a darker separator where the number of editions changes
			if (n != -1 && feature.getEditionNames().length != n) {
				c4 = c1;
			}
			label.setBorder(new EdgeLineBorder(c4, c1, c5, c1));
			tablePanel.add(label, new GridBagConstraints(v, d, 1, 1, 0, 0,
					GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
			v++;
			// One cell per edition, in the header's order; a CheckIcon appears only where
			// feature.hasEdition is true, and the cell is otherwise empty.
			for (int j = 0; j < editions.length; j++) {
				String edition = editions[j];
				boolean selected = edition.equals(model
						.getEdition());
				Icon icon = null;
				if (feature.hasEdition(edition)) {
					icon = new CheckIcon();
				}
				JLabel s;
				Dimension size;
				if (selected) {
					// Cells in the selected column use ImageBackgroundLabel so they show the row
					// highlight image.
					s = new ImageBackgroundLabel(this, icon,
							JLabel.CENTER);
					size = new Dimension(UiScale.getInstance().scale(183), h);
					selectedLabel = s;
				} else {
					s = new JLabel(icon,
							JLabel.CENTER);
					size = new Dimension(UiScale.getInstance().scale(130), h);
				}
				s.setMinimumSize(size);
				s.setPreferredSize(size);
				c4 = null;
				c5 = c2;
				Color c6 = c2;
				// The fourth edge is light c2, dark c1 for the last column, and null for the
				// selected column and its left neighbour; the bottom edge turns dark on the last
				// feature row.
				if (j == editions.length - 1) {
					c6 = c1;
				}
				if (i == features.length - 1) {
					c5 = c1;
				}
				if (n != -1 && feature.getEditionNames().length != n) {
					c4 = c1;
				}
				boolean leftSelected = (j + 1 < editions.length && editions[j + 1]
						.equals(model.getEdition()));
				if (selected || leftSelected) {
					c6 = null;
				}
				s.setBorder(new EdgeLineBorder(c4, null, c5, c6));
				tablePanel.add(s, new GridBagConstraints(v, d, 1, 1, 0, 0,
						GridBagConstraints.CENTER,
						GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
				v++;
			}
			// Recorded after the row so the next row can compare counts; with counts 3, 3, 2 only
			// the third row gets the dark top.
			n = feature.getEditionNames().length;
		}
		{
			// bottom
			JLabel s = new JLabel();
			Dimension size = new Dimension(0, UiScale.getInstance().scale(24));
			s.setMinimumSize(size);
			s.setPreferredSize(size);
			// d, now one past the last feature row, gives the spacer's row in this panel's own
			// grid, and gridwidth 0 makes it span every column.
			d++;
			add(s, new GridBagConstraints(0, d, 0, 1, 0, 0, GridBagConstraints.CENTER,
					GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
		}
		// Lays out the new children right away instead of waiting for a later layout pass.
		validate();
	}

	/**
	 * Never reset, so an instance runs onLoad at most once, however many cells are clicked.
	 */
	private boolean loadStarted = false;
	
	protected final void loadOnce(String name) {
		if (loadStarted) {
			return;
		}
		loadStarted = true;
		onLoad(name);
	}
	
	/**
	 * Implemented by subclasses; receives the edition name passed to the first loadOnce call.
	 */
	protected abstract void onLoad(String name);

	/**
	 * Two product codes use bundled images; any other code gets an icon painted by
	 * EvaluateButtonPainter at 102 by 32.
	 */
	protected static ImageIcon evaluateButtonSmallIcon() {
		if ("Logizian".equals(ProductEnvironment.productCode)) {
			return ResourceLoader2.getInstance().getImageIcon(
					"icons/LicenseManager/EvaluateBPVAButtonSmall.png");
		} else if ("Agilian".equals(ProductEnvironment.productCode)) {
			return ResourceLoader2.getInstance().getImageIcon(
					"icons/LicenseManager/EvaluateAgilianButtonSmall.png");
		} else {
			return IconFactory.createIcon(
					new EvaluateButtonPainter(), 102, 32);
		}
	}

	/**
	 * Full-size counterpart of evaluateButtonSmallIcon; the painted fallback takes its size from
	 * EvaluateButtonSize.
	 */
	protected static ImageIcon evaluateButtonIcon() {
		if ("Logizian".equals(ProductEnvironment.productCode)) {
			return ResourceLoader2.getInstance().getImageIcon(
					"icons/LicenseManager/EvaluateBPVAButton.png");
		} else if ("Agilian".equals(ProductEnvironment.productCode)) {
			return ResourceLoader2.getInstance().getImageIcon(
					"icons/LicenseManager/EvaluateAgilianButton.png");
		} else {
			return IconFactory.createIcon(
					new EvaluateButtonPainter(),
					EvaluateButtonSize.getWidth(),
					EvaluateButtonSize.getHeight());
		}
	}
}
