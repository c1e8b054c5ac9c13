/*
 * Keeps only entries below files/<folder>/ and drops those two levels, so "files/x/a.txt" becomes
 * "a.txt"; any other name, including "files//a", maps to null and is skipped.
 */
package app.config;

class FilesPrefixStripper implements EntryNameMapper {
    @Override
    public String mapEntryName(String entryName) {
        if (entryName.startsWith("files/")) {
            String remainder = entryName.substring("files/".length());
            int n = remainder.indexOf('/');
            if (n > 0) {
                return remainder.substring(n + 1);
            }
        }
        return null;
    }
}
