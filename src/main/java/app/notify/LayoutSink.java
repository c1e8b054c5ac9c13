package app.notify;

import java.awt.Component;

import app.input.TextInput;

/**
 * Define el punto donde se coloca los elementos de un layout
 */
interface LayoutSink {
	
	/**
	 * Coloca el campo de texto cuando no hay otros elementos
	 * @param textField
	 * @param width Ancho disponible
	 * @param height Alto disponible
	 */
	public void placeTextField(TextInput textField, int width, int height);
	
	/**
	 * Coloca un componente hijo
	 * @param component El componente
	 * @param x Posicion X
	 * @param y Posicion Y
	 * @param width Ancho
	 * @param height Alto
	 */
	public void placeChild(Component component, int x, int y, int width, int height);

}
