package app.notify;

import java.awt.Color;

import app.model.ListItem2;

/**
 * Formateador de items
 */
public interface ItemFormatter {
	
	/**
	 * @param item
	 * @return El texto para mostrar del usuario
	 */
	public String getText(ListItem2 item);
	
	/**
	 * @param item
	 * @return El color para mostrar para el elemento usuario
	 */
	public Color getColor(ListItem2 item);
	
	/**
	 * @param item
	 * @return El texto del tooltip
	 */
	public String getTooltip(ListItem2 item);
	
	/**
	 * @param item
	 * @return Es seleccionable el usuario?
	 */
	public boolean isSelectable(ListItem2 item);

}
