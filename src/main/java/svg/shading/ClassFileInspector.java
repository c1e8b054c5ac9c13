package svg.shading;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads the name of the class that a compiled class file declares, from the file's constant pool.
 */
public class ClassFileInspector {

    /** Loads the class that the class file holds, with this program's classes as its parents. */
    public Class loadClass(File classFile) throws IOException {
        final String name = getClassName(classFile);
        final byte[] bytes = Files.readAllBytes(classFile.toPath());
        return new ClassLoader(ClassFileInspector.class.getClassLoader()) {
            Class<?> define() {
                return defineClass(name, bytes, 0, bytes.length);
            }
        }.define();
    }

    /** The class's dotted name, such as "a.b.Shape". */
    public String getClassName(File classFile) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(classFile))) {
            if (in.readInt() != 0xCAFEBABE) {
                throw new IOException(classFile + " is no class file");
            }
            in.readUnsignedShort();
            in.readUnsignedShort();
            int count = in.readUnsignedShort();
            String[] utf8 = new String[count];
            int[] classNameIndex = new int[count];
            for (int i = 1; i < count; i++) {
                int tag = in.readUnsignedByte();
                switch (tag) {
                    case 1: utf8[i] = in.readUTF(); break;
                    case 7: classNameIndex[i] = in.readUnsignedShort(); break;
                    case 8: case 16: case 19: case 20: in.readUnsignedShort(); break;
                    case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
                    case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: in.readInt(); break;
                    case 5: case 6: in.readLong(); i++; break;
                    default: throw new IOException("unknown constant pool tag " + tag + " in " + classFile);
                }
            }
            in.readUnsignedShort();
            int thisClass = in.readUnsignedShort();
            return utf8[classNameIndex[thisClass]].replace('/', '.');
        }
    }
}
