package app.diagram;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.links.LinkMatch;
import app.model.ModelElement3;
import app.model.ModelRepository2;

/**
 * Finds the names of an ElementSource in a text, as whole words, the longest name first where
 * names overlap, and hands back one LinkMatch a name in the order they stand in the text.
 */
public class LinkParser {

	/** Whether a pane highlights the names of its diagram's model: not while it is suspended. */
	public static boolean shouldHighlight(boolean suspended, app.view.DiagramNode view) {
		return !suspended && view != null && view.getDiagram() != null
				&& view.getDiagram().getModelRepository() != null;
	}

	/**
	 * The glossary terms of the repositories named name (the repositories in turn, each in its
	 * order); owner, the element the text belongs to, has its own repository searched first.
	 */
	public static app.model.ModelElement3[] findMatches(String name, ModelRepository2[] scope, app.model.ModelElement3 owner) {
		List<app.model.ModelElement3> found = new ArrayList<app.model.ModelElement3>();
		List<ModelRepository2> repositories = new ArrayList<ModelRepository2>();
		if (owner != null && owner.getModelRepository() != null) {
			repositories.add(owner.getModelRepository());
		}
		for (int i = 0; scope != null && i < scope.length; i++) {
			if (scope[i] != null && !repositories.contains(scope[i])) {
				repositories.add(scope[i]);
			}
		}
		for (ModelRepository2 repository : repositories) {
			app.model.ModelElement3[] elements = repository.getModelElements();
			for (int i = 0; elements != null && i < elements.length; i++) {
				if ("Glossary".equals(elements[i].getModelType()) && name != null && name.equals(elements[i].getName())) {
					found.add(elements[i]);
				}
			}
		}
		return found.toArray(new app.model.ModelElement3[found.size()]);
	}

	public static LinkMatch[] parse(String text, ElementSource source) {
		List<LinkMatch> matches = new ArrayList<LinkMatch>();
		String[] keys = source == null ? null : source.getKeys();
		if (text == null || keys == null || keys.length == 0) {
			return new LinkMatch[0];
		}
		keys = keys.clone();
		Arrays.sort(keys, new Comparator<String>() {
			public int compare(String a, String b) {
				return b.length() - a.length();
			}
		});
		int i = 0;
		while (i < text.length()) {
			String found = null;
			if (i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1))) {
				for (String key : keys) {
					int end = i + key.length();
					if (key.length() > 0 && text.startsWith(key, i)
							&& (end == text.length() || !Character.isLetterOrDigit(text.charAt(end)))) {
						found = key;
						break;
					}
				}
			}
			if (found != null) {
				LinkMatch match = source.createEntry(i, i + found.length(), found);
				if (match != null) {
					matches.add(match);
				}
				i += found.length();
			} else {
				i++;
			}
		}
		return matches.toArray(new LinkMatch[matches.size()]);
	}

	/**
	 * The repository's elements by name. namedOnly leaves out elements without a name; firstWins
	 * keeps the first element of a name that several share, else the last.
	 */
	public static Map getElementNameMap(ModelRepository2 repository, boolean namedOnly, boolean firstWins) {
		Map<String, ModelElement3> map = new LinkedHashMap<String, ModelElement3>();
		ModelElement3[] elements = repository == null ? null : repository.getModelElements();
		for (int i = 0; elements != null && i < elements.length; i++) {
			String name = elements[i].getName();
			if (name == null || (namedOnly && name.trim().length() == 0)) {
				continue;
			}
			if (!firstWins || !map.containsKey(name)) {
				map.put(name, elements[i]);
			}
		}
		return map;
	}
}
