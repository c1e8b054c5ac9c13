/*
 * Holds one timing variable entry and parses all entries from a text block where each entry sits
 * between "@VAR;" and "@ENDVAR;" markers as settings read by SettingsParser.
 */
package app.diagram.mapping2;

import app.settings4.Settings;
import app.settings4.SettingsParser;

import java.util.ArrayList;
import java.util.Collection;

public class VariableSpec {
    public final String variable;
    public final String value;
    public final String event;
    public final String tConst;
    public final String dConst;

    public VariableSpec(String var0, String val0, String ev0, String c0, String d0) {
        super();
        this.variable = var0;
        this.value = val0;
        this.event = ev0;
        this.tConst = c0;
        this.dConst = d0;
    }

    public static VariableSpec[] parseVariables(String doc) {
        Collection result = new ArrayList();
        // doc must be non-null, since indexOf would throw otherwise. A start marker with no end
        // marker after it stops the scan, so an unterminated trailing entry is dropped.
        int p = doc.indexOf("@VAR;");
        while (p > -1) {
            int q = doc.indexOf("@ENDVAR;", p);
            if (q > -1) {
                // The body starts 5 characters after p, the length of "@VAR;", and ends just
                // before the end marker.
                Settings s1 = SettingsParser.parse(doc.substring(p + 5, q));
                result.add(new VariableSpec(s1.get("Variable"), s1.get("Value"), s1.get("Event"), s1.get("TConst"), s1.get("DConst")));
                p = doc.indexOf("@VAR;", q);
            } else {
                p = -1;
            }
        }
        VariableSpec[] vars = new VariableSpec[result.size()];
        result.toArray(vars);
        return vars;
    }


}
