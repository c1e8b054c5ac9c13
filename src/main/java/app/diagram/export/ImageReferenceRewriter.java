/*
 * Rewrites src and href attributes in report text so that they point at copies of project
 * resources. Each resource is copied the first time a reference to it is found.
 */
package app.diagram.export;

import java.util.Map;

import app.report.export.LongPathTracker;

public class ImageReferenceRewriter {

    private final String marker;
    private int count = 0;
    private String[] names;
    private ResourceCopier[] resources;

    public ImageReferenceRewriter(String marker) {
        this.marker = marker;
    }

    /**
     * The map is copied into parallel arrays. An empty map leaves any earlier registration in
     * place.
     */
    public void register(Map<String, ResourceCopier> resourcesByName) {
        int size = resourcesByName.size();
        if (size > 0) {
            count = size;
            names = new String[size];
            resources = new ResourceCopier[size];
            int i = 0;
            for (String key : resourcesByName.keySet()) {
                ResourceCopier copy = resourcesByName.get(key);
                names[i] = key;
                resources[i] = copy;
                i++;
            }
        }
    }

    public String rewrite(String input, LongPathTracker longPathTracker) {
        // Text without the marker, or a rewriter with nothing registered, is returned unchanged
        // without scanning the names.
        if (count == 0 || !input.contains(marker)) {
            return input;
        }
        for (int i = 0; i < count; i++) {
            String name = names[i];
            if (input.contains("src=\"" + name + "\"")
                    || input.contains("href=\"" + name + "\"")) {
                ResourceCopier copy = resources[i];
                // A reference is rewritten only when its copy succeeds. A failed copy leaves the
                // original name in the text.
                if (copy.write(longPathTracker)) {
                    String newName = copy.name;
                    // The whole quoted name is replaced, so a longer name that starts with this
                    // one is left alone.
                    input = input.replace("src=\"" + name + "\"",
                            "src=\"" + newName + "\"")
                            .replace("href=\"" + name + "\"",
                                    "href=\"" + newName + "\"");
                }
            }
        }
        return input;
    }
}
