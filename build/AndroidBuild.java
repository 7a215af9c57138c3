/*
 * The Android part of the Maven build (run by exec-maven-plugin in generate-sources as
 * `java build/AndroidBuild.java <basedir>`): Maven puts no AAR on a class path and there is no
 * Android Gradle plugin here, so this step
 *  1. unpacks classes.jar (and libs/*.jar) of each AAR copied to target/aars into target/classes,
 *     and of each test-only AAR (target/aars-test) into target/test-classes;
 *  2. stages the app's and the AARs' res folders under target/res, rewritten for Debian's aapt 1
 *     (navigation as xml, <id> items, no format on android: attrs, every id declared once);
 *  3. runs aapt: the app's R.java, R.txt and target/resources.apk (with src/main/assets);
 *  4. writes each library's R class from its R.txt with the app's values;
 *  5. writes com/android/tools/test_config.properties for Robolectric.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * Test config gets this as the custom package, and R.txt symbols of an AAR declaring this same
     * package are dropped, because aapt already writes this package's R.java into the same
     * generated folder and a second one would overwrite it.
     */
    static final String APP_PACKAGE = "com.ixsanor.migiitopik";
    /**
     * Passed to aapt with -I so android: attributes and framework resources resolve; it is linked
     * against, not packaged.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] is required; making it absolute keeps every path handed to aapt and written into
        // the properties file independent of the working directory.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        Files.createDirectories(classes);
        Files.createDirectories(testClasses);

        Map<String, Path> aars = list(target.resolve("aars")), testAars = list(target.resolve("aars-test"));
        // Keys are AAR file names without ".aar"; a name found in both folders is dropped from the
        // test set, so that AAR is unpacked once, into main classes only.
        testAars.keySet().removeAll(aars.keySet());
        Path resRoot = target.resolve("res");
        // The staged resource tree is rebuilt on every run, which is why unpackAar reads res
        // entries even when its stamp lets it skip the jars.
        deleteTree(resRoot);
        List<Path> libRes = new ArrayList<>();
        // Keyed by manifest package in sorted order; AARs declaring the same package have their
        // symbol lines merged into one list.
        Map<String, List<String>> libSymbols = new TreeMap<>();
        for (Map.Entry<String, Path> e : aars.entrySet()) {
            unpackAar(e.getValue(), classes, target.resolve("aar-stamps"), resRoot.resolve(e.getKey()), libRes, libSymbols);
        }
        for (Map.Entry<String, Path> e : testAars.entrySet()) {
            // Null resource arguments make unpackAar skip manifest, R.txt and res entries, so
            // test-only AARs add classes but no resources or R classes.
            unpackAar(e.getValue(), testClasses, target.resolve("aar-stamps"), null, null, null);
        }

        // The app folder sits beside the per-AAR folders under resRoot, so the id scan in
        // declareIds covers app and library xml alike.
        Path appRes = resRoot.resolve("0-app");
        Path srcRes = base.resolve("src/main/res");
        if (Files.isDirectory(srcRes)) stageRes(srcRes, appRes);
        Files.createDirectories(appRes.resolve("values"));
        // Runs after all staging so ids referenced only in library layouts are declared too.
        declareIds(resRoot, appRes.resolve("values/zz_build_ids.xml"));

        Path gen = target.resolve("generated-sources/r");
        // Cleared so R.java files of libraries no longer present do not remain.
        deleteTree(gen);
        Files.createDirectories(gen);
        // -f overwrites existing output, -m creates package folders under the -J folder,
        // --auto-add-overlay lets later -S folders add resources the first lacks, and R.txt goes
        // into target for writeLibraryR; aapt takes the first match from the left among -S
        // folders, so the app folder, given first, wins over libraries.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "-F", target.resolve("resources.apk").toString(),
                "--output-text-symbols", target.toString(), "-S", appRes.toString()));
        // Library folders follow the sorted AAR names, so on a clash between two libraries the
        // alphabetically earlier AAR wins.
        for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // inheritIO shows aapt's messages in the build output; a nonzero exit stops the build
        // before R.txt is read.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");

        // Must follow aapt, which writes target/R.txt.
        writeLibraryR(target.resolve("R.txt"), libSymbols, gen);

        // Placed under test-classes so the file is a class path resource during tests.
        Path config = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.apk") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * A missing folder gives an empty map; e.g. "core.aar" is keyed "core", and the TreeMap gives
     * name order.
     */
    static Map<String, Path> list(Path dir) throws IOException {
        Map<String, Path> m = new TreeMap<>();
        if (!Files.isDirectory(dir)) return m;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir, "*.aar")) {
            for (Path p : ds) m.put(p.getFileName().toString().replaceAll("\\.aar$", ""), p);
        }
        return m;
    }

    static void unpackAar(Path aar, Path classesOut, Path stamps, Path resOut, List<Path> libRes,
                          Map<String, List<String>> libSymbols) throws IOException {
        Files.createDirectories(stamps);
        // Test unpacks (null resOut) get ".test" in the stamp name, e.g. "core.aar.test.done", so
        // they never reuse a stamp made for main classes.
        Path stamp = stamps.resolve(aar.getFileName() + (resOut == null ? ".test" : "") + ".done");
        // Jars are skipped only when the stamp is at least as new as the AAR and classesOut still
        // has a META-INF folder.
        boolean unpacked = Files.exists(stamp) && Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) >= 0
                && Files.exists(classesOut.resolve("META-INF"));
        String pkg = null;
        List<String> symbols = new ArrayList<>();
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (Enumeration<? extends ZipEntry> en = zip.entries(); en.hasMoreElements(); ) {
                ZipEntry ze = en.nextElement();
                String name = ze.getName();
                if (!unpacked && (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar")))) {
                    try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(ze))) {
                        extractJar(jar, classesOut);
                    }
                } else if (resOut != null && name.equals("AndroidManifest.xml")) {
                    // The manifest is scanned as text; the first package attribute wins, and with
                    // none pkg stays null and no R class is made for this AAR.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(zip.getInputStream(ze)));
                    if (m.find()) pkg = m.group(1);
                } else if (resOut != null && name.equals("R.txt")) {
                    for (String line : read(zip.getInputStream(ze)).split("\n")) if (!line.isBlank()) symbols.add(line.trim());
                } else if (resOut != null && name.startsWith("res/") && !ze.isDirectory()) {
                    hasRes = true;
                    // Drops the "res/" prefix; e.g. "res/navigation/main.xml" is staged as
                    // "xml/main.xml".
                    Path out = resOut.resolve(rewriteFolder(name.substring(4)));
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(ze).readAllBytes();
                    if (name.endsWith(".xml")) data = rewriteXml(new String(data, StandardCharsets.UTF_8), name).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, data);
                }
            }
        }
        // Written only after the whole archive is read, so an exception part way leaves no stamp
        // and the next run extracts again; only the file's time matters.
        if (!unpacked) Files.writeString(stamp, "");
        if (resOut == null) return;
        // Only AARs with at least one res file become -S inputs for aapt.
        if (hasRes) libRes.add(resOut);
        if (pkg != null && !symbols.isEmpty() && !pkg.equals(APP_PACKAGE)) {
            libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).addAll(symbols);
        }
    }

    /**
     * Directories are skipped because each file creates its own parents; the jar manifest,
     * signature files and the multi-release versions tree are left out, and Files.copy reads just
     * the current entry, replacing any file an earlier jar or run wrote.
     */
    static void extractJar(ZipInputStream jar, Path out) throws IOException {
        for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
            String n = je.getName();
            if (je.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/.*\\.(SF|RSA|DSA)")
                    || n.startsWith("META-INF/versions/")) continue;
            Path f = out.resolve(n);
            Files.createDirectories(f.getParent());
            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String read(InputStream in) throws IOException {
        try (in) { return new String(in.readAllBytes(), StandardCharsets.UTF_8); }
    }

    /** aapt 1 has no navigation resource type: navigation graphs are staged as xml. */
    static String rewriteFolder(String rel) {
        // e.g. "navigation-v21/main.xml" becomes "xml-v21/main.xml"; other folders pass unchanged.
        return rel.startsWith("navigation") ? "xml" + rel.substring("navigation".length()) : rel;
    }

    static String rewriteXml(String xml, String name) {
        // References change in every xml file, not only values, to match the renamed folder.
        xml = xml.replace("@navigation/", "@xml/");
        if (name.contains("values")) {
            // For paths containing "values": self-closing or empty id elements become items of
            // type id, and format is removed from attr declarations of android: attributes whether
            // it comes before or after the name; e.g. <attr name="android:textColor"
            // format="color"/> becomes <attr name="android:textColor"/>.
            xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                     .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>")
                     .replaceAll("(<attr\\s+name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                     .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:[^\"]+\")", "<attr $1");
        }
        return xml;
    }

    static void stageRes(Path src, Path out) throws IOException {
        try (var walk = Files.walk(src)) {
            for (Path f : (Iterable<Path>) walk::iterator) {
                if (!Files.isRegularFile(f)) continue;
                // Backslashes become slashes so the folder and "values" checks see the same
                // separator on any platform.
                String rel = src.relativize(f).toString().replace('\\', '/');
                Path o = out.resolve(rewriteFolder(rel));
                Files.createDirectories(o.getParent());
                // Xml files are rewritten as text; everything else is copied byte for byte.
                if (rel.endsWith(".xml")) Files.writeString(o, rewriteXml(Files.readString(f), rel));
                else Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt 1 fails on @id/x met before any @+id/x: declare every id used anywhere once. */
    static void declareIds(Path resRoot, Path out) throws IOException {
        Set<String> ids = new TreeSet<>();
        // Matches both @id and @+id; e.g. "@+id/btn_save" yields btn_save, and the TreeSet keeps
        // each name once in sorted order.
        Pattern id = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        try (var walk = Files.walk(resRoot)) {
            for (Path f : (Iterable<Path>) walk::iterator) {
                if (!f.toString().endsWith(".xml") || !Files.isRegularFile(f)) continue;
                Matcher m = id.matcher(Files.readString(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        // Written even when no ids are found, then holding an empty resources element.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String i : ids) sb.append("  <item type=\"id\" name=\"").append(i).append("\"/>\n");
        Files.writeString(out, sb.append("</resources>\n"));
    }

    static void writeLibraryR(Path appRTxt, Map<String, List<String>> libSymbols, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            // R.txt lines read "type class name value", e.g. "int id btn_save 0x7f0a0001"; the
            // limit of 4 keeps a styleable value such as "{ 0x7f010000, 0x7f010001 }" whole
            // despite its spaces, and shorter lines are ignored.
            String[] parts = line.split(" ", 4);
            if (parts.length == 4) values.put(parts[1] + " " + parts[2], parts[0] + "|" + parts[3]);
        }
        for (Map.Entry<String, List<String>> e : libSymbols.entrySet()) {
            Map<String, Set<String>> byType = new TreeMap<>();
            for (String line : e.getValue()) {
                String[] parts = line.split(" ", 4);
                if (parts.length < 4) continue;
                // Only the library's names are used; its own values give way to the app's, and a
                // name missing from the app's R.txt is left out.
                String v = values.get(parts[1] + " " + parts[2]);
                if (v == null) continue;
                String[] tv = v.split("\\|", 2);
                // The app's type decides the field type, e.g. library line "int attr colorPrimary
                // ..." found as "int|0x7f030012" gives "public static final int colorPrimary =
                // 0x7f030012;".
                String decl = tv[0].equals("int[]")
                        ? "public static final int[] " + parts[2] + " = " + tv[1] + ";"
                        : "public static final int " + parts[2] + " = " + tv[1] + ";";
                // Sets drop identical declarations when several AARs share a package and order
                // fields by their text.
                byType.computeIfAbsent(parts[1], k -> new TreeSet<>()).add(decl);
            }
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (String d : t.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            // e.g. package "com.example.lib" is written to com/example/lib/R.java under the
            // generated folder.
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, sb.append("}\n"));
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            // Reverse order puts children before their parents, so each folder is already empty
            // when its turn comes.
            walk.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
    }
}
