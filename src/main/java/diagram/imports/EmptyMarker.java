package diagram.imports;

// Empty marker class.
class EmptyMarker
{
}
