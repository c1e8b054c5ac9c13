package app.notify;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import app.i18n.LanguageManager;
import app.model.ListItem2;
import app.util.UiScale;

/**
 * Componente que representa un item dentro del campo de auto-completado  
 */
abstract class Chip extends JComponent implements ActionListener {

	    /** Fondo del chip */
	    private final static Color CHIP_BACKGROUND = new Color(214,255,215);

	    /** Borde del chip */
	    private final static Color CHIP_BORDER = new Color(171,171,211);

	    /**  Espacio de margen interno al lado derecho */
	    private final static int PAD_RIGHT = UiScale.getInstance().scale(4);

	    /** Espacio de margen interno al lado izquierdo */
	    private final static int PAD_LEFT = UiScale.getInstance().scale(3);

	    /**
		 * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
		 */
		@Override
		protected void paintComponent(Graphics g) {
			Color oldColor = g.getColor();
			try {
				int width = getWidth(); 
				int height = getHeight();
				g.setColor(CHIP_BACKGROUND);
				// Fills the whole chip, then draws the border one pixel inside so the right and
				// bottom edges stay visible.
				g.fillRect(0, 0, width, height);
				g.setColor(CHIP_BORDER);
				g.drawRect(0, 0, width - 1, height - 1);
			} finally {
				g.setColor(oldColor);
			}
		}

		/* (non-Javadoc)
	     * @see java.awt.Container#doLayout()
	     */
	    @Override
	    public void doLayout() {
	        int width = getWidth();
	        int height = getHeight();
	        Dimension labelDim = label.getPreferredSize();
	        // Centers the label vertically; integer division can shift it up by one pixel.
	        label.setBounds(PAD_LEFT, (height/2) - (labelDim.height/2), 
	                labelDim.width, labelDim.height);
	        Dimension deleteDim = closeButton.getPreferredSize();
	        // The close button follows the label after the same gap used between chips.
	        closeButton.setBounds(label.getX() + label.getWidth() + TagField.itemGap, 
	                (height/2) - (deleteDim.height/2), deleteDim.width, deleteDim.height);
	    }

	    /* (non-Javadoc)
	     * @see javax.swing.JComponent#getPreferredSize()
	     */
	    @Override
	    public Dimension getPreferredSize() {
	        Dimension dim;
	        if (isPreferredSizeSet()) {
	            dim = super.getPreferredSize();
	        } else {
	            Dimension labelDim = label.getPreferredSize();
	            Dimension deleteDim = closeButton.getPreferredSize();
	            int height = labelDim.height; 
	            if (deleteDim.height > height) {
	                height = deleteDim.height;
	            }
	            // Width must match doLayout: left pad, label, gap, button, right pad. Height is
	            // the taller of label and button.
	            dim = new Dimension(
	                    PAD_LEFT + labelDim.width + TagField.itemGap + deleteDim.width + PAD_RIGHT, 
	                    height);
	        }
	        return dim;
	    }
	    
	    /**
		 * @return El item asociado con este chip
		 */
		public ListItem2 getItem() {
			return item;
		}


	    /**
	     * El item original
	     */
		private final ListItem2 item;

	    /**
		 * Etiqueta del item
		 */
		private final JLabel label;

		/**
		 * Boton para borrar la seleccion
		 */
		private final JButton closeButton;

	    /**
	     * @param item El item asociado con este chip
	     */
	    public Chip(ListItem2 item) {
	    	this.item = item;
	        setLayout(null);
	        // The label shows the name, while getLabel prefers the alias; the item must not be
	        // null here.
	        add(label = new JLabel(item.getName()));
	        add(closeButton = new JButton(new CloseIcon()));
	        closeButton.setFocusable(false);
	        closeButton.setBorder(null);
	        closeButton.setContentAreaFilled(false);
	        closeButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	        closeButton.addActionListener(this);
	        closeButton.setToolTipText(LanguageManager.getInstance().translate("Remove")); //$NON-NLS-1$
	    }
	    
	    /* (non-Javadoc)
	     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	     */
	    public void actionPerformed(ActionEvent e) {
	    	onClose();
	    }

	    /**
	     * Cierra este chip
	     */
	    protected abstract void onClose();

		/**
		 * @return La etiqueta visible en este chip
		 */
		public String getLabel() {
			// A blank alias falls back to the name, so for custom items the value part is what
			// getLabel returns.
			String result = null;
			if (item != null) {
				String alias = item.getAlias();
				result = (alias != null) && (alias.trim().length() > 0)
					? alias
					: item.getName();
			}
			return result;
		}

}	/* class Chip */
