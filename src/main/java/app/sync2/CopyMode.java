package app.sync2;

/**
 * How files added to the project's file tree treat a file of the same name in the destination:
 * {@link #Normal} asks before replacing it, {@link #CopyFromVP} (files copied within the program)
 * keeps it and gives the copy a free name ("a - Copy.txt", "a - Copy (2).txt", ...).
 */
public enum CopyMode {
	Normal,
	CopyFromVP
}
