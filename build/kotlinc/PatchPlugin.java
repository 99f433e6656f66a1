import java.io.*;
import java.util.zip.*;

/**
 * Kotlin 1.9's kotlin-android-extensions compiler plugin still generates the synthetic view
 * properties, but first reports "no longer supported" as an ERROR, which stops the compile. This
 * copies the plugin jar with that one report turned into a WARNING: in the class that reports it,
 * the constant naming the severity field (ERROR) is rewritten to WARNING. Nothing else changes.
 * Usage: java PatchPlugin.java in.jar out.jar
 */
public class PatchPlugin {
    static final String REPORTER = "org/jetbrains/kotlin/android/synthetic/AndroidComponentRegistrar$Companion.class";

    public static void main(String[] args) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            boolean patched = false;
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (e.getName().equals(REPORTER)) {
                    data = renameUtf8(data, "ERROR", "WARNING");
                    patched = true;
                }
                out.putNextEntry(new ZipEntry(e.getName()));
                out.write(data);
                out.closeEntry();
            }
            if (!patched) throw new IOException(REPORTER + " not found in " + args[0]);
        }
    }

    /** Copies a class file, replacing each CONSTANT_Utf8 equal to {@code from} with {@code to}. */
    static byte[] renameUtf8(byte[] cls, String from, String to) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(cls));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(in.readInt());        // magic
        out.writeInt(in.readInt());        // minor, major
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    String s = in.readUTF();
                    out.writeUTF(s.equals(from) ? to : s);
                }
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                default -> throw new IOException("constant tag " + tag);
            }
        }
        in.transferTo(out);
        return buf.toByteArray();
    }
}
