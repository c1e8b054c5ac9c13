package app.parser;

/**
 * A body whose members can be found by the kind of their declaration: each method gives the
 * index of the last member of that kind (before the given member, or in the whole body), or -1.
 */
public interface Indexed
{
    int indexOfLastMarker(ElementNode node);

    int indexOfLastMarker();

    int indexOfLastName(ElementNode node);

    int indexOfLastName();

    int indexOfLastReturn(ElementNode node);

    int indexOfLastReturn();

    int indexOfLastBranch(ElementNode node);

    int indexOfLastBranch();
}
