/*
 * Orders File objects by simple name using case-sensitive String.compareTo; an argument that is
 * not a File throws ClassCastException.
 */
package app.config2;

final class FileNameComparator implements java.util.Comparator{

    @Override
    public int compare(Object arg0, Object arg1) {
        java.io.File left = (java.io.File) arg0;
        java.io.File right = (java.io.File) arg1;
        return left.getName().compareTo(right.getName());
    }

}
