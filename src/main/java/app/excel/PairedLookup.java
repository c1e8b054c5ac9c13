/*
 * Looks up codes and names held in two parallel arrays, matched by position, with a linear scan in
 * each direction.
 */
package app.excel;

public class PairedLookup {

	private final int[] codes;
	private final String[] names;

    public PairedLookup(int[] codes, String[] names) {
        this.codes = codes;
        this.names = names;
    }

    public String nameFor(int code) {
        for(int i=0;i<codes.length;i++) {
            if(codes[i] == code) {
                return names[i];
            }
        }
        return null;
    }

    /**
     * Scans only as far as the shorter array; a null name or no match gives 0.
     */
    public int codeFor(String name) {
        if(name != null) {
            for(int i=0;i<names.length && i<codes.length;i++) {
                if(name.equals(names[i])) {
                    return codes[i];
                }
            }
        }
        return 0;
    }

}
