package app.diagram.dialog;

import java.awt.Image;

/**
 * Источник миниатюр и изображений для предпросмотра
 *
 */
public interface ThumbnailSource {

	/**
	 * Получить миниатюру
	 *
	 * @param w ширина
	 * @param h высота
	 * @return изображение
	 */
	public Image getThumbnail(int w, int h);

	/**
	 * Получить изображение для предпросмотра
	 *
	 * @param w ширина
	 * @param h высота
	 * @return контейнер <code>PreviewResult</code>
	 */
	public PreviewResult getPreview (int w, int h);

	/**
	 * Получить источник изображений
	 *
	 * @return источник
	 */
	public Object getSource();
}
