package app.diagram.dialog;

import java.awt.Image;

/**
 * Результат получения изображения диаграммы
 *
 * @see ThumbnailSource
 */
public class PreviewResult {

	/**
	 * Изображение диаграммы, или null
	 */
	public Image image = null;

	/**
	 * Признак события, когда изображение получить не удалось
	 */
	public boolean failed = false;
}
