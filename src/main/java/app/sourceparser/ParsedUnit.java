package app.sourceparser;

import java.util.ArrayList;
import java.util.List;

/** What a source file declares: its top-level classes, in file order. */
public class ParsedUnit {

    private final List<ClassMember> classes = new ArrayList<ClassMember>();

    public void addClass(ClassMember type) {
        classes.add(type);
    }

    public ClassMember[] getClasses() {
        return classes.toArray(new ClassMember[classes.size()]);
    }
}
