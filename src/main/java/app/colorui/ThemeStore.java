package app.colorui;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * The gradient color themes of the application, in the order they were added; each new theme gets
 * the next id.
 */
public class ThemeStore {

	private final List<GradientTheme> themes = new ArrayList<GradientTheme>();
	private int nextId = 1;

	public synchronized GradientTheme[] getThemes() {
		return themes.toArray(new GradientTheme[themes.size()]);
	}

	public synchronized GradientTheme addTheme(Color color1, Color color2, String name) {
		GradientTheme theme = new GradientTheme(nextId++, name, color1, color2);
		themes.add(theme);
		return theme;
	}

	public synchronized void removeTheme(int id) {
		themes.remove(find(id));
	}

	public synchronized void renameTheme(int id, String name) {
		GradientTheme theme = find(id);
		if (theme != null) {
			theme.setName(name);
		}
	}

	private GradientTheme find(int id) {
		for (GradientTheme theme : themes) {
			if (theme.getId() == id) {
				return theme;
			}
		}
		return null;
	}
}
