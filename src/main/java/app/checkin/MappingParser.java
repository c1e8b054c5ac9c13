/*
 * Reads and rewrites mapping text, a run of parenthesized pairs such as (a,b),(c) holding one or
 * two items each. parsePairs turns the text into string arrays, and removeEntries, appendEntry and
 * replaceEntry rebuild text from those arrays. resolveNames renders the pairs with display names
 * from an element lookup. normalizeMapping reconciles a changed property against its original and
 * default mappings: it appends default pairs the original lacked, removes original pairs the
 * default lacked, then resets the property's original value, version and change type.
 */
package app.checkin;

import app.model.ModelDefinition;
import app.model.ModelReference;
import app.model7.ElementLookup;
import java.util.ArrayList;
import java.util.List;

public class MappingParser {
    /**
     * Finds each '(' and the next ')' after it, then splits the body at its first comma; text
     * outside parentheses is ignored and items are not trimmed. Example: (a,b),(c) gives
     * [[a,b],[c]], (a,b,c) gives [a, "b,c"], and null gives an empty array.
     */
    public static String[][] parsePairs(String mappingText) {
        List pairs = new ArrayList();
        int offset = 0;

        if (mappingText != null) {
            while (true) {
                int openIndex = mappingText.indexOf('(', offset);

                if (openIndex < 0) {
                    break;
                }

                int closeIndex = mappingText.indexOf(')', openIndex + 1);

                String pairBody = mappingText.substring(openIndex + 1,
                        closeIndex);
                int commaIndex = pairBody.indexOf(',');

                if (commaIndex == -1) {
                    pairs.add(new String[] { pairBody });
                } else {
                    pairs.add(new String[] { pairBody.substring(0, commaIndex),
                            pairBody.substring(commaIndex + 1)
                    });
                }

                offset = closeIndex + 1;
            }
        }

        return ((String[][]) pairs.toArray(new String[pairs.size()][]));
    }

    /**
     * Drops each pair whose first item's ModelReference name equals leftName and, when rightName
     * is given, whose second item's name equals rightName. A null rightName drops every pair with
     * that first name, whether it has one item or two. The remaining pairs are rewritten
     * comma-joined with no spaces.
     */
    private static String removeEntries(String mappingText, String leftName,
            String rightName) {
        String[][] pairs = parsePairs(mappingText);
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < pairs.length; i++) {
            boolean skip = false;

            if (new ModelReference(pairs[i][0]).getName().equals(leftName)) {
                if ((rightName == null)
                        || ((pairs[i].length > 1) &&
                            new ModelReference(pairs[i][1]).getName().equals(
                                rightName))) {
                    skip = true;
                }
            }

            if (skip) {
                continue;
            }

            if (sb.length() != 0) {
                sb.append(",");
            }

            sb.append("(");
            sb.append(pairs[i][0]);

            if (pairs[i].length > 1) {
                sb.append(",");
                sb.append(pairs[i][1]);
            }

            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Adds (left,right), or (left) when rightName is null. The pair is preceded by a comma unless
     * the text is null or empty, in which case it stands alone.
     */
    private static String appendEntry(String mappingText, String leftName,
            String rightName) {
        StringBuffer sb = new StringBuffer();

        if ((mappingText != null) && (mappingText.length() > 0)) {
            sb.append(mappingText).append(",");
        }

        sb.append("(");
        sb.append(leftName);

        if (rightName != null) {
            sb.append(",");
            sb.append(rightName);
        }

        sb.append(")");

        return sb.toString();
    }

    /**
     * Any item in either position whose ModelReference name equals oldName is replaced wholesale
     * by newName, and all pairs are written back in order. The parsed arrays are local, so only
     * the returned text carries the change.
     */
    public static String replaceEntry(String mappingText, String oldName,
            String newName) {
        String[][] pairs = parsePairs(mappingText);
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < pairs.length; i++) {
            if (new ModelReference(pairs[i][0]).getName().equals(oldName)) {
                pairs[i][0] = newName;
            }

            if ((pairs[i].length > 1) &&
                    new ModelReference(pairs[i][1]).getName().equals(oldName)) {
                pairs[i][1] = newName;
            }

            if (sb.length() != 0) {
                sb.append(",");
            }

            sb.append("(");
            sb.append(pairs[i][0]);

            if (pairs[i].length > 1) {
                sb.append(",");
                sb.append(pairs[i][1]);
            }

            sb.append(")");
        }

        return sb.toString();
    }

    /**
     * Only the exact names transitTo and transitFrom count; null gives false.
     */
    public static boolean isTransitMethod(String propertyName) {
        if ("transitTo".equals(propertyName) ||
                "transitFrom".equals(propertyName)) {
            return true;
        }

        return false;
    }

    // The names the relationship checker calls.

    public static boolean isMapping(String propertyName) {
        return isTransitMethod(propertyName);
    }

    public static String[][] parse(String mappingText) {
        return parsePairs(mappingText);
    }

    /**
     * A null text or null lookup returns the text as it was, and pairs are joined with a comma and
     * a space. A two-item pair shows only its second item and a single-item pair its only item.
     * Each is looked up by findByName, then by findByNameSearch, and falls back to the raw id.
     */
    public static String resolveNames(String textValue, ElementLookup lookup) {
        if ((textValue == null) || (lookup == null)) {
            return textValue;
        }

        StringBuffer resolvedText = new StringBuffer();
        String[][] pairs = parsePairs(textValue);
        int pairCount = pairs.length;

        for (int i = 0; i < pairCount; i++) {
            if (pairs[i].length > 0) {
                if (resolvedText.length() != 0) {
                    resolvedText.append(", ");
                }

                String resolvedPair = null;

                if (pairs[i].length > 1) {
                    String id = pairs[i][1];
                    String name = id;
                    ModelDefinition model = lookup.findByName(id);

                    if (model == null) {
                        model = lookup.findByNameSearch(id);
                    }

                    if (model != null) {
                        name = model.getName();
                    }

                    // A "parent:child" id is shown as "parentName.childName"
                    int colonIndex = id.indexOf(":");

                    // The part before the colon is looked up on its own, while the full id still
                    // supplies the child name. Example: for p:c with p named Parent and no match
                    // for p:c, the result is Parent.p:c.
                    if (colonIndex != -1) {
                        String mid = id.substring(0, colonIndex);
                        ModelDefinition modelij = lookup.findByName(mid);

                        if (modelij == null) {
                            modelij = lookup.findByNameSearch(mid);
                        }

                        if (modelij != null) {
                            name = modelij.getName() + "." + name;
                        }
                    }

                    resolvedPair = name;
                }

                // An unresolved single-item pair appends the raw id.
                if (resolvedPair == null) {
                    String id = pairs[i][0];
                    resolvedPair = id;
                    ModelDefinition model = lookup.findByName(id);

                    if (model == null) {
                        model = lookup.findByNameSearch(id);
                    }

                    if (model != null) {
                        resolvedPair = model.getName();
                    }
                }

                resolvedText.append(resolvedPair);
            }
        }

        return resolvedText.toString();
    }

    /**
     * Acts only on a changed property; its current value is the base text that default-only pairs
     * are added to and original-only pairs are removed from.
     */
    public static void normalizeMapping(ModelProperty property) {
        if ((property == null) || !property.isChanged()) {
            return;
        }

        String newMapping = (String) property.getValue();
        String oldMapping = (String) property.getOriginalValue();
        String defaultMapping = (String) property.getDefaultValue();
        String[][] oldPairs = parsePairs(oldMapping);
        // newPairs holds the default mapping's pairs, not the current value's.
        String[][] newPairs = parsePairs(defaultMapping);
        // Pairs in the default but not in the original; with an empty original every default pair
        // counts.
        String[][] added = mergeUnique(oldPairs, newPairs);

        if (added != null) {
            for (int i = 0; i < added.length; i++) {
                String secondItem;
                String firstItem = added[i][0];

                if (added[i].length > 1) {
                    secondItem = added[i][1];
                } else {
                    secondItem = null;
                }

                // Skips pairs already present.
                if (newMapping.indexOf("(" + firstItem +
                            ((secondItem != null) ? ("," + secondItem) : "") +
                            ")") != -1) {
                    // Presence is a raw substring test of the exact (first,second) text, so a pair
                    // written with spaces or another reference form counts as absent.
                    continue;
                }

                newMapping = appendEntry(newMapping, firstItem, secondItem);
            }
        }

        // Pairs in the original that the default lacked, removed by name from the result.
        String[][] removed = mergeUnique(newPairs, oldPairs);

        // With an empty default, mergeUnique returns every original pair, so all of them are
        // removed.
        if (removed != null) {
            for (int i = 0; i < removed.length; i++) {
                String secondItem;
                // Removal matches by ModelReference name. A single-item original pair passes a
                // null second name and so removes every pair with that first name.
                String firstItem = new ModelReference(removed[i][0]).getName();

                if (removed[i].length > 1) {
                    secondItem = new ModelReference(removed[i][1]).getName();
                } else {
                    secondItem = null;
                }

                newMapping = removeEntries(newMapping, firstItem, secondItem);
            }
        }

        property.setValue(newMapping, false);
        property.setOriginalValue(null, false);
        property.setVersion(-1);
        property.setChangeType('N');
    }

    /**
     * Returns the pairs of map2 that containsPair does not find in map1, or null when there are
     * none. A null or empty map1 returns map2 itself, which may be an empty array. Example: map1
     * [[a,b]] and map2 [[a,b],[c]] give [[c]].
     */
    private static String[][] mergeUnique(String[][] map1, String[][] map2) {
        if ((map1 == null) || (map1.length < 1)) {
            return map2;
        }

        List deltaList = new ArrayList();

        for (int i = 0, count = map2.length; i < count; i++) {
            if (!containsPair(map2[i], map1)) {
                deltaList.add(map2[i]);
            }
        }

        if (!deltaList.isEmpty()) {
            return (String[][]) deltaList.toArray(new String[deltaList.size()][]);
        }

        return null;
    }

    /**
     * Pairs match on equal first items plus either equal second items or both being single, so (a)
     * never matches (a,b). A null pair or null list gives false.
     */
    private static boolean containsPair(String[] pair, String[][] pairs) {
        if ((pairs == null) || (pair == null)) {
            return false;
        }

        for (int i = 0, count = pairs.length; i < count; i++) {
            if (pairs[i][0].equals(pair[0])) {
                if ((pairs[i].length > 1) && (pair.length > 1)) {
                    if (pair[1].equals(pairs[i][1])) {
                        return true;
                    }
                } else if ((pairs[i].length == 1) && (pair.length == 1)) {
                    return true;
                }
            }
        }

        return false;
    }
}
