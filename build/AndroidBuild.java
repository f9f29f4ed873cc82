/*
 * Prepares Android resources before compilation in a fixed order. unpack copies the AAR jars into
 * the class folders and gathers each AAR's res folder. aapt then compiles all res folders into R
 * sources and a resource package. swapApk and swapRFiles rewrite both outputs with the same swap
 * rule, so the binary tables and the R constants keep agreeing on every id. The test config is
 * written last and points at the rewritten package.
 */
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * The Android part of the Maven build, run with the JDK's single-file launcher in generate-sources:
 * unpacks the AARs onto the class paths, compiles the resources with aapt into com.elvalin.R, the
 * library R classes and target/aapt/resources.ap_, moves the app's attrs from type 0x01 to 0x03
 * (aapt v1 pins attrs only at 0x01, and com.xiaopo.flying.frame.R holds them at 0x03), and writes the
 * test config through which Robolectric finds the resources.
 */
public class AndroidBuild {
    /**
     * Resolved against the working directory, as are the src/main paths below.
     */
    static final Path TARGET = Paths.get("target");
    /**
     * Colon-separated list for aapt's --extra-packages; aapt writes an R class for each of these
     * packages besides the manifest's own.
     */
    static final String EXTRA_PACKAGES = "android.support.v7.appcompat:android.support.design:"
            + "android.support.v7.recyclerview:android.support.v7.cardview:android.support.compat:"
            + "android.support.coordinatorlayout:android.support.transition:uk.co.chrisjenx.calligraphy:"
            + "com.ramotion.paperonboarding:jp.co.cyberagent.android.gpuimage";

    public static void main(String[] args) throws Exception {
        List<String> resDirs = new ArrayList<>();
        resDirs.add("src/main/res");
        // Only the main AARs' res folders go to aapt; test AARs add classes only, and the folders
        // returned for them are dropped.
        resDirs.addAll(unpack(TARGET.resolve("aars/main"), TARGET.resolve("classes")));
        unpack(TARGET.resolve("aars/test"), TARGET.resolve("test-classes"));

        Path rDir = TARGET.resolve("generated-sources/r");
        Path apk = TARGET.resolve("aapt/resources.ap_");
        // Clearing the folder first keeps R files of packages no longer listed out of the compile.
        delete(rDir);
        Files.createDirectories(rDir);
        Files.createDirectories(apk.getParent());
        Files.deleteIfExists(apk);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", "src/main/AndroidManifest.xml", "-I", "/usr/share/android-framework-res/framework-res.apk"));
        for (String dir : resDirs) {
            cmd.add("-S");
            cmd.add(dir);
        }
        cmd.addAll(List.of("--extra-packages", EXTRA_PACKAGES, "-J", rDir.toString(), "-F", apk.toString()));
        // A nonzero exit stops the build before either rewrite runs.
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // Each rewrite must run exactly once on aapt's output, since swap undoes itself and a
        // second pass would turn the ids back.
        swapApk(apk);
        swapRFiles(rDir);

        Path config = TARGET.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + Paths.get("src/main/AndroidManifest.xml").toAbsolutePath()
                + "\nandroid_resource_apk=" + apk.toAbsolutePath() + "\nandroid_custom_package=com.elvalin\n");
    }

    /** Unpacks each AAR's classes into classesDir and its res/ into a folder of its own; returns those folders. */
    static List<String> unpack(Path aarDir, Path classesDir) throws IOException {
        List<String> resDirs = new ArrayList<>();
        // A missing folder yields an empty list, so a build with no AARs of that scope still runs.
        if (!Files.isDirectory(aarDir)) return resDirs;
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // Sorting fixes the order of the -S arguments, so every build uses the same overlay
            // order.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
        }
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replace(".aar", "");
            Path res = TARGET.resolve("aar-res").resolve(name);
            // Clears files from an earlier unpack of the same AAR, so resources removed from it do
            // not reach aapt.
            delete(res);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : zip.stream().toList()) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        extractJar(zip.getInputStream(e), classesDir);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        // Stripping "res/" makes the folder itself a res root, e.g.
                        // res/values/x.xml goes to aar-res/<name>/values/x.xml.
                        write(res.resolve(n.substring(4)), zip.getInputStream(e).readAllBytes());
                    }
                }
            }
            // Only AARs that held at least one res file add a folder.
            if (Files.isDirectory(res)) resDirs.add(res.toString());
        }
        return resDirs;
    }

    static void extractJar(InputStream in, Path dir) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            if (!e.isDirectory() && !e.getName().startsWith("META-INF")) {
                // readAllBytes on a ZipInputStream stops at the end of the current entry, so each
                // file gets only its own bytes.
                write(dir.resolve(e.getName()), jar.readAllBytes());
            }
        }
    }

    static void write(Path file, byte[] data) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, data);
    }

    static void delete(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order visits children before their parent, so each folder is empty when
            // it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
        }
    }

    /** Swaps the app package's type ids 0x01 and 0x03 in a resource id. */
    static int swap(int id) {
        int type = (id >> 16) & 0xff;
        // Ids outside package 0x7f, or of other types, come back unchanged, e.g. 0x7f020001.
        if ((id >>> 24) != 0x7f || (type != 1 && type != 3)) return id;
        // The type becomes 4 - type, so 1 and 3 trade places: 0x7f010005 gives 0x7f030005.
        return (id & 0xff00ffff) | ((4 - type) << 16);
    }

    /** Res_value at pos: references and attributes are ids. */
    static void swapValue(ByteBuffer b, int pos) {
        int dataType = b.get(pos + 3);
        // Types 1, 2, 7 and 8 are reference, attribute, dynamic reference and dynamic attribute;
        // other types hold plain data, which must stay as is.
        if (dataType == 1 || dataType == 2 || dataType == 7 || dataType == 8) {
            b.putInt(pos + 4, swap(b.getInt(pos + 4)));
        }
    }

    static void swapApk(Path apk) throws IOException {
        // Every entry is read into memory first, because the output replaces the file that the
        // ZipFile has open; the LinkedHashMap keeps the entry order.
        Map<ZipEntry, byte[]> entries = new LinkedHashMap<>();
        try (ZipFile zip = new ZipFile(apk.toFile())) {
            for (ZipEntry e : zip.stream().toList()) entries.put(e, zip.getInputStream(e).readAllBytes());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zos = new ZipOutputStream(out)) {
            for (Map.Entry<ZipEntry, byte[]> en : entries.entrySet()) {
                byte[] data = en.getValue();
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                String name = en.getKey().getName();
                // The buffer wraps data, so the in-place edits reach the bytes written below.
                if (name.equals("resources.arsc")) swapTable(b);
                else if (name.endsWith(".xml") && data.length > 8 && b.getShort(0) == 0x0003) swapXml(b);
                // A fresh entry carries over only the name and the method, so ZipOutputStream
                // works out the sizes of deflated entries itself.
                ZipEntry e = new ZipEntry(name);
                e.setMethod(en.getKey().getMethod());
                // ZipOutputStream rejects a STORED entry unless its size, compressed size and CRC
                // are set beforehand.
                if (e.getMethod() == ZipEntry.STORED) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    e.setSize(data.length);
                    e.setCompressedSize(data.length);
                    e.setCrc(crc.getValue());
                }
                zos.putNextEntry(e);
                zos.write(data);
                zos.closeEntry();
            }
        }
        Files.write(apk, out.toByteArray());
    }

    static void swapTable(ByteBuffer b) {
        // Walks the chunks from the end of the table header up to the total size, stepping by each
        // chunk's own size; only package 0x7f is changed, so framework entries stay put.
        for (int pos = b.getShort(2) & 0xffff; pos < b.getInt(4); pos += b.getInt(pos + 4)) {
            if (b.getShort(pos) == 0x0200 && b.getInt(pos + 8) == 0x7f) swapPackage(b, pos);
        }
    }

    static void swapPackage(ByteBuffer b, int start) {
        // The type names: string i of the type pool names type i + 1, so swap the offsets of strings 0 and 2.
        int pool = start + b.getInt(start + 268);
        // The offset array follows the pool header at 4 bytes per string, so offsets + 8 is string
        // 2.
        int offsets = pool + (b.getShort(pool + 2) & 0xffff);
        int first = b.getInt(offsets);
        b.putInt(offsets, b.getInt(offsets + 8));
        b.putInt(offsets + 8, first);
        int end = start + b.getInt(start + 4);
        for (int pos = start + (b.getShort(start + 2) & 0xffff); pos < end; pos += b.getInt(pos + 4)) {
            int chunk = b.getShort(pos);
            if (chunk != 0x0201 && chunk != 0x0202) continue;
            // Both type and type-spec chunks keep the type id at pos + 8, which is swapped as the
            // type byte of a 0x7f id.
            b.put(pos + 8, (byte) (swap(0x7f000000 | (b.get(pos + 8) << 16)) >> 16));
            // Type-spec chunks hold only flags and no values.
            if (chunk == 0x0202) continue;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            int entriesStart = pos + b.getInt(pos + 16);
            for (int i = 0; i < b.getInt(pos + 12); i++) {
                int offset = b.getInt(pos + headerSize + 4 * i);
                // -1 marks an absent entry in the offset array.
                if (offset == -1) continue;
                int entry = entriesStart + offset;
                int size = b.getShort(entry) & 0xffff;
                // Without the complex flag, a single Res_value follows the entry header.
                if ((b.getShort(entry + 2) & 1) == 0) {
                    swapValue(b, entry + size);
                    continue;
                }
                // In a map entry, entry + 8 is the parent id and entry + 12 counts the 12-byte
                // maps, each an attribute id followed by a Res_value, so style parents and
                // attribute keys are swapped too.
                b.putInt(entry + 8, swap(b.getInt(entry + 8)));
                for (int m = 0, map = entry + size; m < b.getInt(entry + 12); m++, map += 12) {
                    b.putInt(map, swap(b.getInt(map)));
                    swapValue(b, map + 4);
                }
            }
        }
    }

    static void swapXml(ByteBuffer b) {
        for (int pos = b.getShort(2) & 0xffff; pos < b.getInt(4); pos += b.getInt(pos + 4)) {
            int chunk = b.getShort(pos) & 0xffff;
            int headerSize = b.getShort(pos + 2) & 0xffff;
            if (chunk == 0x0180) {
                // The resource map holds one 4-byte attribute id per attribute name string.
                for (int i = pos + headerSize; i < pos + b.getInt(pos + 4); i += 4) b.putInt(i, swap(b.getInt(i)));
            } else if (chunk == 0x0102) {
                int ext = pos + headerSize;
                // Offsets 8, 10 and 12 of the start-element extension give the start, size and
                // count of the attributes; each attribute's typed value is at +12.
                int attrStart = b.getShort(ext + 8) & 0xffff;
                int attrSize = b.getShort(ext + 10) & 0xffff;
                for (int i = 0; i < (b.getShort(ext + 12) & 0xffff); i++) {
                    swapValue(b, ext + attrStart + i * attrSize + 12);
                }
            }
        }
    }

    static void swapRFiles(Path rDir) throws IOException {
        // Group 1 is the type digit to flip and group 2 keeps the low four hex digits, e.g.
        // 0x7f010002 becomes 0x7f030002.
        Pattern id = Pattern.compile("0x7f0([13])([0-9a-f]{4})");
        List<Path> files;
        try (Stream<Path> s = Files.walk(rDir)) {
            files = s.filter(p -> p.toString().endsWith("R.java")).toList();
        }
        for (Path file : files) {
            Matcher m = id.matcher(Files.readString(file));
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, "0x7f0" + (m.group(1).equals("1") ? "3" : "1") + m.group(2));
            m.appendTail(sb);
            Files.writeString(file, sb.toString());
        }
    }
}
