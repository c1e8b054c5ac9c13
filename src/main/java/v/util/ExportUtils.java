/*
 * Static helpers for model edits, unique naming, XML attributes, strings and whole-file text IO,
 * inherited by the exporters and the context. The model helpers act directly on the given model
 * element. The attribute setters write only when both the attribute name and the value are
 * non-blank, and they report whether they wrote.
 */
package v.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRepository2;
import app.xml.XmlElement;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;

public class ExportUtils implements Exportable {

    /* ----- MODEL IO ----- */

    public static final ModelElement3 findNode(ModelRepository2 rep, String name) {
        return rep.findByName(name);
    }

    public static final ModelElement3 createChild(ModelRepository2 rep, ModelElement3 model, String type) {
        return model.createChild(type);
    }

    public static final void setProperty(ModelRepository2 rep, ModelElement3 model, String name, Object val) {
        ModelProperty prop = model.getModelPropertyByName(name);
        // A missing property is skipped without error.
        if(prop != null) {
            prop.setValueFromObject(val);
        }
    }

    public static final void deleteNode(ModelRepository2 rep, ModelElement3 model) {
        model.delete(null);
    }


    /* ----- LAYOUT IO ----- */

    public static final String uniqueNameOf(Diagram2 diagram, UniqueNamer namer) {
        return namer.uniqueName(diagram, diagram.getDiagramName());
    }

    public static final String uniqueNameOf(DiagramElement element, UniqueNamer namer) {
        if(element != null) {
            ModelElement3 model = element.getModelElement();
            return uniqueNameOf(model, namer);
        }
        return null;
    }

    /**
     * Names go through the namer's cache, so the same model element always gets the same name
     * within one namer.
     */
    public static final String uniqueNameOf(ModelElement3 model, UniqueNamer namer) {
        if(model != null) {
            return namer.uniqueName(model, model.getName());
        }
        return null;
    }


    /* ----- EXPORT IO ----- */

    public boolean setNameAttribute(XmlElement e, ModelElement3 model, UniqueNamer namer) {
        return setNameAttribute(e, uniqueNameOf(model, namer));
    }

    public boolean setNameAttribute(XmlElement e, String name) {
        return setAttribute(e, "name", name);
    }

    public boolean setAttribute(XmlElement e, String attr, int val) {
        return setAttribute(e, attr, String.valueOf(val));
    }

    public boolean setAttribute(XmlElement e, String attr, String val) {
        // Whitespace-only values count as blank, so " " is not written and false is returned.
        if(!isBlank(attr) && !isBlank(val)) {
            e.putAttribute(attr, val);
            return true;
        }
        return false;
    }


    /* ----- STRING UTILS ----- */

    public static final boolean isBlank(String test) {
        // trim removes leading and trailing whitespace, so a string of only spaces and tabs is
        // blank.
        return test == null || test.trim().length() == 0;
    }

    public static final boolean equalsNullSafe(String str1, String str2) {
        // Two null strings count as equal; one null and one non-null string do not.
        if(str1 == str2) return true;
        return str1 != null && str1.equals(str2);
    }


    /* ----- IO UTILS ----- */

    public static final String readFile(File file) throws IOException {
        StringBuffer buf = new StringBuffer();
        FileInputStream in = new FileInputStream(file);
        InputStreamReader rink = new InputStreamReader(in);
        BufferedReader reader = new BufferedReader(rink);
        
        // Lines are read with the platform default charset, and each gets "\n" appended, so a file
        // that ends without a newline still comes back with one.
        String line = reader.readLine();
        while(line != null) {
            buf.append(line + "\n");
            line = reader.readLine();
        }

        in.close();
        rink.close();
        reader.close();

        return buf.toString();
    }

    public static final void writeFile(File file, String content) throws IOException {
        PrintStream out = new PrintStream(file);
        // split drops trailing empty strings, and println writes the platform line separator, so
        // "a\nb\n" is written as a and b, each followed by that separator.
        String[] lines = content.split("\n");

        for(int i = 0; i < lines.length; i++) {
            out.println(lines[i]);
        }

        out.flush();
        out.close();
    }
}
