package vpts.workspace;

public class ClientPermission implements Comparable {
    final public String name;
    final public boolean allowed;

    public ClientPermission(String name, boolean allowed) {
        this.name = name;
        this.allowed = allowed;
    }

    public int compareByName(ClientPermission o2) {
        String name1 = this.name;
        String name2 = o2.name;

        if (name2 == null || name2.length() == 0) return -1;
        if (name1 == null || name1.length() == 0) return 1;

        return name1.compareTo(name2);
    }

    public int compareTo(Object o) {
        ClientPermission o2 = (ClientPermission) o;
        return compareByName(o2);
    }
}
