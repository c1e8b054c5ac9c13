package app.sourceparser;

import java.util.ArrayList;
import java.util.List;

/** A class (or interface, enum) read from a source file, with its methods and nested classes in source order. */
public class ClassMember extends Declaration {

    private final List<Declaration> members = new ArrayList<Declaration>();

    public ClassMember(String name) {
        super(name);
    }

    public void addMember(Declaration member) {
        members.add(member);
    }

    public int getMemberCount() {
        return members.size();
    }

    public Declaration[] getMembers() {
        return members.toArray(new Declaration[members.size()]);
    }
}
