/*
 * Runs as one fixed pipeline driven by main: each AAR is unpacked (jars extracted into a class
 * directory, jetified first when their classes name android/support; res copied and rewritten),
 * then macros are expanded and ids declared across the resource directories, then the framework
 * shim is built, then aapt links everything, and finally R sources are written from aapt's R.txt.
 * The static paths base, target and android are set at the top of main and read by nearly every
 * other method, so those methods work only after main has set them. Resource directories reach
 * aapt in list order: the app's res, the generated ids directory, then library res in pom order.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * The build's Android step (run by maven-antrun in generate-sources): unpacks the AARs that maven-dependency-plugin
 * copied to target/aars (classes into target/classes, res into target/android/res), rewrites what aapt v1 can't read,
 * builds a shim of the framework resources newer than framework-res.apk, links everything with aapt, writes the R
 * classes of the app, of its own extra packages and of each library, and Robolectric's test_config.properties.
 * Arguments: project dir, framework-res.apk, android-all jar.
 */
public class AndroidResources {
    /**
     * Used twice: an AAR whose manifest declares this package gets no R from writeR, and it
     * becomes android_custom_package in the test config.
     */
    static final String APP_PACKAGE = "com.dorvofen.xytx.film";
    /** Own packages whose code imports an R of its own; they get the symbols of src/main/res. */
    static final List<String> OWN_PACKAGES = List.of("app", "org.dradanix.ioliya.base");

    /**
     * Shared state set once by main; every helper that writes under android depends on it.
     */
    static Path base, target, android;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        Path frameworkRes = Paths.get(args[1]);
        Path androidAll = Paths.get(args[2]);
        target = base.resolve("target");
        android = target.resolve("android");
        // Everything under target/android is rebuilt from scratch, since unpack and the writers
        // only add or replace files and never delete them.
        deleteTree(android);
        Files.createDirectories(android);

        // The order matters: libRes is filled in this order, and that order becomes the order of
        // aapt's -S list.
        List<String> aarNames = aarOrder();
        Map<String, String> libraryRTxt = new LinkedHashMap<>();
        List<Path> libRes = new ArrayList<>();
        for (String name : aarNames) {
            Path aar = target.resolve("aars").resolve(name);
            unpack(aar, target.resolve("classes"), libRes, libraryRTxt);
        }
        // Test AARs contribute classes only: with null libRes and rTxt, unpack skips their res and
        // never records their package or R.txt. Files.list throws if target/test-aars does not
        // exist.
        try (Stream<Path> s = Files.list(target.resolve("test-aars"))) {
            for (Path aar : s.sorted().collect(Collectors.toList())) unpack(aar, target.resolve("test-classes"), null, null);
        }

        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        Path ids = android.resolve("ids");
        // The ids directory is added before it exists; xmlFiles skips missing directories, and
        // writeIds creates it.
        resDirs.add(ids);
        resDirs.addAll(libRes);
        // Only library res gets macros expanded, and this runs before writeIds and buildShim so
        // that their scans see the expanded text.
        rewriteMacros(libRes);
        writeIds(resDirs, ids);
        // The shim is built after every rewrite, because it scans the final XML for the framework
        // names it must declare.
        Path shim = buildShim(resDirs, frameworkRes, androidAll);

        Path gen = target.resolve("generated-sources/aapt");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -m with -J writes R.java into package directories under gen, and --auto-add-overlay lets
        // later -S directories add resources the earlier ones lack. For a name defined twice, the
        // earlier directory in the list wins.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        // The shim comes before framework-res.apk on the -I list; --output-text-symbols makes aapt
        // write the R.txt that is read right after.
        cmd.addAll(List.of("-I", shim.toString(), "-I", frameworkRes.toString(), "-J", gen.toString(),
                "--output-text-symbols", android.toString(), "-F", android.resolve("resources.ap_").toString()));
        run(cmd, android.resolve("aapt.log"));

        // Each key is "type name" and each value is the full R.txt line with the final linked id.
        // These values feed every R written below, so library and app ids agree.
        Map<String, String> appSymbols = readSymbols(Files.readAllLines(android.resolve("R.txt")));
        List<String> missing = new ArrayList<>();
        for (Map.Entry<String, String> e : libraryRTxt.entrySet()) {
            if (e.getKey().equals(APP_PACKAGE)) continue;
            // A library's R declares only the keys from its own R.txt, but takes their values from
            // the app's linked R.txt. Keys that aapt did not produce are added to missing.
            writeR(gen, e.getKey(), symbolKeys(e.getValue()), appSymbols, missing);
        }
        Set<String> own = ownSymbols(appRes);
        // Every own package gets the full symbol set of the app's res folder.
        for (String p : OWN_PACKAGES) writeR(gen, p, own, appSymbols, missing);
        // Written even when empty; each line reads "package type name".
        Files.write(android.resolve("R-missing.txt"), missing);

        Path config = target.resolve("generated-test-resources/android/com/android/tools");
        Files.createDirectories(config);
        Files.writeString(config.resolve("test_config.properties"),
                "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                        + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /** AAR file names in the order of the pom's copy-aars list: dependents first, so their resources win. */
    static List<String> aarOrder() throws IOException {
        String pom = Files.readString(base.resolve("pom.xml"));
        // Only destFileName entries between the copy-aars id and the next closing artifactItems
        // are taken, so other executions in the pom are ignored.
        int start = pom.indexOf("<id>copy-aars</id>");
        int end = pom.indexOf("</artifactItems>", start);
        List<String> names = new ArrayList<>();
        Matcher m = Pattern.compile("<destFileName>([^<]+)</destFileName>").matcher(pom.substring(start, end));
        while (m.find()) names.add(m.group(1));
        return names;
    }

    static void unpack(Path aar, Path classesOut, List<Path> libRes, Map<String, String> rTxt) throws Exception {
        // For example, "foo.aar" becomes the stem "foo", and its res is copied to android/res/foo.
        String stem = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path res = android.resolve("res").resolve(stem);
        String pkg = null, symbols = "";
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    // The path inside the AAR is flattened into the file name, so libs/a.jar
                    // becomes "foo-libs_a.jar" and jars from different AARs cannot collide.
                    Path jar = android.resolve("jars").resolve(stem + "-" + n.replace('/', '_'));
                    Files.createDirectories(jar.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING); }
                    // AARs whose stem starts with androidx. or com.google.android.material are
                    // never scanned; any other jar is jetified only if a class in it names
                    // android/support/.
                    if (!stem.startsWith("androidx.") && !stem.startsWith("com.google.android.material") && usesSupportLibrary(jar)) {
                        jar = jetify(jar);
                    }
                    // All AARs extract into one class directory, so a class with the same path
                    // from a later AAR replaces the earlier one.
                    extractJar(jar, classesOut);
                } else if (n.startsWith("res/") && libRes != null) {
                    // The "res/" prefix (four characters) is stripped, so res/values/x.xml lands
                    // at <stem>/values/x.xml.
                    Path out = res.resolve(n.substring(4));
                    Files.createDirectories(out.getParent());
                    byte[] bytes = zip.getInputStream(e).readAllBytes();
                    // Only .xml files go through rewrite; images and other binaries are copied
                    // byte for byte.
                    if (n.endsWith(".xml")) bytes = rewrite(new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    Files.write(out, bytes);
                    hasRes = true;
                } else if (n.equals("AndroidManifest.xml")) {
                    // The package comes from the first package="..." attribute found in the
                    // manifest text.
                    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    if (m.find()) pkg = m.group(1);
                } else if (n.equals("R.txt")) {
                    symbols = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                }
            }
        }
        // A library directory joins the -S list only if at least one res file was written into it.
        if (hasRes) libRes.add(res);
        // Two AARs that declare the same package have their R.txt texts joined, so that package's
        // R gets the union of both symbol sets.
        if (rTxt != null && pkg != null && !symbols.isBlank()) rTxt.merge(pkg, symbols, (a, b) -> a + "\n" + b);
    }

    static boolean usesSupportLibrary(Path jar) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Reading bytes as ISO-8859-1 maps each byte to one char, so the ASCII name
                // "android/support/" in a class's constant pool shows up as a plain substring. The
                // scan stops at the first hit.
                if (e.getName().endsWith(".class") && new String(in.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
            }
        }
        return false;
    }

    static Path jetify(Path jar) {
        Path out = jar.resolveSibling("jetified-" + jar.getFileName());
        // Uses Jetifier's default mapping config; the result is written next to the input as
        // "jetified-<name>", and that copy is the one extracted.
        Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(jar.toFile(), out.toFile())), true, false);
        return out;
    }

    static void extractJar(Path jar, Path outDir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Signature files and the jar manifest are never copied, so the merged class
                // directory carries no jar's signing data.
                if (e.isDirectory() || n.endsWith(".SF") || n.endsWith(".RSA") || n.equals("META-INF/MANIFEST.MF")) continue;
                Path out = outDir.resolve(n);
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Turns <id name="x"/> or <id name="x"></id> into <item type="id" name="x"/>.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    /**
     * For an attr that names an existing android: attribute, the format is dropped: <attr
     * format="color" name="android:textColor" becomes <attr name="android:textColor".
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");
    /**
     * A dimen such as <dimen name="w">50%</dimen> becomes an item of format fraction with the
     * value 50%.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\">\\s*(-?[0-9.]+%)\\s*</dimen>");
    /**
     * The match is non-greedy, so each overlayable block is removed on its own without swallowing
     * the text between two blocks.
     */
    static final Pattern OVERLAYABLE = Pattern.compile("<overlayable[\\s\\S]*?</overlayable>");

    /** What aapt v1 can't read in a library's XML, said in the form it can. */
    static String rewrite(String xml) {
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
        xml = ANDROID_ATTR_FORMAT.matcher(xml).replaceAll("<attr $1");
        xml = PERCENT_DIMEN.matcher(xml).replaceAll("<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        return OVERLAYABLE.matcher(xml).replaceAll("");
    }

    /**
     * Only macros whose body contains no nested element are matched.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\">([^<]*)</macro>");

    /** Expands aapt2 macros in place of their references and drops their definitions. */
    static void rewriteMacros(List<Path> dirs) throws IOException {
        // Definitions from all library files go into one map; a name defined twice keeps whichever
        // definition was read last.
        Map<String, String> macros = new HashMap<>();
        List<Path> files = xmlFiles(dirs);
        for (Path f : files) {
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        if (macros.isEmpty()) return;
        Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
        for (Path f : files) {
            String s = Files.readString(f);
            // A file that does not contain the text "macro" is neither changed nor rewritten.
            if (!s.contains("macro")) continue;
            // Definitions are removed before references are expanded.
            s = MACRO.matcher(s).replaceAll("");
            // Up to five passes, so a macro whose value is itself a @macro/ reference still
            // expands. An unknown name is replaced by itself, so it survives all five passes
            // unchanged. quoteReplacement keeps any $ or \ in a value literal.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                s = ref.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
            Files.writeString(f, s);
        }
    }

    /** Declares every id that any resource names, so forward @id/ references link. */
    static void writeIds(List<Path> dirs, Path out) throws IOException {
        // The TreeSet removes duplicates and sorts the names, so both @id/x and @+id/x yield a
        // single entry for x.
        Set<String> names = new TreeSet<>();
        Pattern p = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        for (Path f : xmlFiles(dirs)) {
            Matcher m = p.matcher(Files.readString(f));
            while (m.find()) names.add(m.group(1));
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String n : names) sb.append("  <item type=\"id\" name=\"").append(n).append("\"/>\n");
        Files.createDirectories(out.resolve("values"));
        Files.writeString(out.resolve("values/ids.xml"), sb.append("</resources>\n"));
    }

    /**
     * A resource package "android" that declares, with their real ids from android-all, the framework resources the
     * XML uses and framework-res.apk (API 29) lacks. It goes first on aapt's -I list, so each type is padded to at
     * least the framework's entry count.
     */
    static Path buildShim(List<Path> dirs, Path frameworkRes, Path androidAll) throws Exception {
        Map<String, Set<String>> used = new TreeMap<>();
        // Catches typed framework references: @android:color/x and ?android:attr/x both add x
        // under their type.
        Pattern ref = Pattern.compile("[@?]android:([a-z]+)/([A-Za-z0-9_.]+)");
        // Catches attribute names in attribute position (android:foo=), in style items and in attr
        // declarations; all of them are filed as attr.
        Pattern attr = Pattern.compile("(?:\\s|<item\\s+name=\"|<attr\\s+name=\")android:([A-Za-z0-9_]+)");
        // Catches the short theme form ?android:foo, which has no type; the lookahead excludes
        // ?android:type/ forms, which the ref pattern already covers.
        Pattern shortAttr = Pattern.compile("\\?android:([A-Za-z0-9_]+)\\b(?!/)");
        for (Path f : xmlFiles(dirs)) {
            String s = Files.readString(f);
            Matcher m = ref.matcher(s);
            while (m.find()) used.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
            m = attr.matcher(s);
            while (m.find()) used.computeIfAbsent("attr", k -> new TreeSet<>()).add(m.group(1));
            m = shortAttr.matcher(s);
            while (m.find()) used.computeIfAbsent("attr", k -> new TreeSet<>()).add(m.group(1));
        }
        Map<String, Set<String>> framework = new HashMap<>();
        Map<String, Integer> maxEntry = new HashMap<>();
        Path dump = android.resolve("framework-resources.txt");
        run(List.of("aapt", "dump", "resources", frameworkRes.toString()), dump);
        // Each dump line gives an id of the form 0x01TTEEEE. For example, "resource 0x0101002a
        // android:attr/foo:" records foo under attr and raises attr's maxEntry to at least 0x2a.
        Matcher fm = Pattern.compile("resource 0x01([0-9a-f]{2})([0-9a-f]{4}) android:([a-z]+)/([^:\\s]+):").matcher(Files.readString(dump));
        while (fm.find()) {
            framework.computeIfAbsent(fm.group(3), k -> new HashSet<>()).add(fm.group(4));
            maxEntry.merge(fm.group(3), Integer.parseInt(fm.group(2), 16), Math::max);
        }
        StringBuilder values = new StringBuilder(), pub = new StringBuilder();
        Map<String, Integer> shimMax = new HashMap<>();
        Map<String, Integer> typeIds = new HashMap<>();
        // A null parent loader means android.R is resolved only from the android-all jar, not from
        // the build's own class path.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (Map.Entry<String, Set<String>> e : used.entrySet()) {
                String type = e.getKey();
                for (String name : e.getValue()) {
                    // Names already present in framework-res.apk are left to it; the shim declares
                    // only the ones it lacks.
                    if (framework.getOrDefault(type, Set.of()).contains(name)) continue;
                    int id;
                    try {
                        // R field names use underscores, so a style Theme.Foo is looked up as
                        // Theme_Foo. A type class or field that android-all lacks is skipped
                        // silently.
                        Field field = Class.forName("android.R$" + type, false, loader).getField(name.replace('.', '_'));
                        id = field.getInt(null);
                    } catch (ReflectiveOperationException ex) {
                        continue;
                    }
                    values.append("  ").append(declaration(type, name)).append('\n');
                    // public.xml pins each declared entry to its id from android-all.
                    pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    // shimMax keeps the highest entry index per type, and typeIds keeps the type
                    // byte in place (0x00TT0000). Both are set together, so typeIds.get below
                    // never misses.
                    shimMax.merge(type, id & 0xffff, Math::max);
                    typeIds.put(type, id & 0xff0000);
                }
            }
        }
        for (Map.Entry<String, Integer> e : shimMax.entrySet()) {
            int frameworkCount = maxEntry.getOrDefault(e.getKey(), 0);
            // For example, if a type's framework maxEntry is 0x00ff and the shim's highest entry
            // for it is 0x0010, a padding entry is pinned at 0x01TT00ff.
            if (frameworkCount > e.getValue()) {
                String name = "shim_padding_" + e.getKey();
                values.append("  ").append(declaration(e.getKey(), name)).append('\n');
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", e.getKey(), name,
                        0x01000000 | typeIds.get(e.getKey()) | frameworkCount));
            }
        }
        Path dir = android.resolve("shim");
        Files.createDirectories(dir.resolve("res/values"));
        // The package must be "android" so that aapt resolves android: references against this
        // apk.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(dir.resolve("res/values/shim.xml"), "<resources>\n" + values + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), "<resources>\n" + pub + "</resources>\n");
        Path apk = android.resolve("shim.apk");
        // -x makes aapt build non-application (0x01) ids, which the ids pinned in public.xml need.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(),
                "-F", apk.toString()), android.resolve("shim.log"));
        return apk;
    }

    /**
     * Only the names and pinned ids matter here; the values are filler. The wide attr format lets
     * any use of the attribute type-check.
     */
    static String declaration(String type, String name) {
        switch (type) {
            case "attr": return "<attr name=\"" + name + "\" format=\"reference|color|float|integer|dimension|fraction|string|boolean\"/>";
            case "color": return "<color name=\"" + name + "\">#ff808080</color>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "style": return "<style name=\"" + name + "\"/>";
            case "string": return "<string name=\"" + name + "\">" + name + "</string>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
            default: return "<item type=\"" + type + "\" name=\"" + name + "\"/>";
        }
    }

    /** R.txt lines keyed by "type name". */
    static Map<String, String> readSymbols(List<String> lines) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String l : lines) {
            // Lines look like "int color name 0x7f..." or "int[] styleable Foo { ... }". The split
            // limit of 4 keeps the array body in one field, and lines with fewer than four fields
            // are skipped.
            String[] p = l.trim().split("\\s+", 4);
            if (p.length == 4) out.put(p[1] + " " + p[2], l.trim());
        }
        return out;
    }

    static Set<String> symbolKeys(String rTxt) {
        // Only the keys of a library R.txt are used; its own id values are discarded.
        return readSymbols(Arrays.asList(rTxt.split("\n"))).keySet();
    }

    static void writeR(Path gen, String pkg, Set<String> keys, Map<String, String> app, List<String> missing) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        // Sorting the keys makes the generated source the same on every run.
        for (String key : new TreeSet<>(keys)) {
            String line = app.get(key);
            if (line == null) { missing.add(pkg + " " + key); continue; }
            String[] p = line.split("\\s+", 4);
            String value = p[3].trim();
            // An array value such as "{ 0x1, 0x2 }" has its outer braces stripped and put back,
            // giving "{ 0x1, 0x2 }" with single spacing.
            if (p[0].equals("int[]")) value = "{ " + value.replaceAll("^\\{|\\}$", "").trim() + " }";
            // Fields are grouped under their type, and the TreeMap orders the nested classes by
            // type name.
            types.computeIfAbsent(p[1], k -> new StringBuilder())
                    .append("    public static ").append(p[0]).append(' ').append(p[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("}\n"));
    }

    /** "type name" of each resource declared in the app's own res folder. */
    static Set<String> ownSymbols(Path res) throws IOException {
        Set<String> out = new HashSet<>();
        if (!Files.isDirectory(res)) return out;
        Pattern value = Pattern.compile("<(string-array|integer-array|string|color|dimen|style|integer|bool|attr|array|plurals|drawable|item)\\b([^>]*)>");
        Pattern name = Pattern.compile("name=\"([^\"]+)\"");
        Pattern id = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
        Pattern itemType = Pattern.compile("type=\"([a-z]+)\"");
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                // The qualifier is dropped, so "values-zh-rCN" becomes "values" and
                // "drawable-xxhdpi" becomes "drawable".
                String dir = f.getParent().getFileName().toString().split("-")[0];
                // Non-XML files are not read; their key comes from the file name alone.
                String text = f.toString().endsWith(".xml") ? Files.readString(f) : "";
                if (dir.equals("values")) {
                    Matcher m = value.matcher(text);
                    while (m.find()) {
                        String tag = m.group(1);
                        if (tag.equals("item")) {
                            Matcher t = itemType.matcher(m.group(2));
                            // An item with no type attribute, such as a style's <item name="...">,
                            // declares no resource and is skipped.
                            if (!t.find()) continue;
                            tag = t.group(1);
                        }
                        if (tag.endsWith("-array")) tag = "array";
                        Matcher n = name.matcher(m.group(2));
                        // Dots become underscores to match R field names, so the style "Theme.App"
                        // is keyed as "style Theme_App".
                        if (n.find()) out.add(tag + " " + n.group(1).replace('.', '_'));
                    }
                } else {
                    // Everything from the first dot on is removed, so "ic_back.9.png" in
                    // drawable-hdpi becomes "drawable ic_back".
                    out.add(dir + " " + f.getFileName().toString().replaceAll("\\..*$", ""));
                }
                // @+id declarations are collected from every file, including values files.
                Matcher m = id.matcher(text);
                while (m.find()) out.add("id " + m.group(1));
            }
        }
        return out;
    }

    static List<Path> xmlFiles(List<Path> dirs) throws IOException {
        List<Path> out = new ArrayList<>();
        for (Path d : dirs) {
            // Directories that do not exist are skipped rather than failing the walk.
            if (!Files.isDirectory(d)) continue;
            try (Stream<Path> s = Files.walk(d)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(out::add); }
        }
        return out;
    }

    static void run(List<String> cmd, Path log) throws Exception {
        // stdout and stderr are merged into the log file, and waitFor blocks until the tool exits.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log.toFile()).start();
        if (p.waitFor() != 0) {
            List<String> lines = Files.readAllLines(log);
            // On failure, at most 60 log lines are printed; "entry count inconsistent" lines and
            // indented continuation lines are filtered out first.
            lines.stream().filter(l -> !l.contains("entry count inconsistent") && !l.startsWith("    "))
                    .limit(60).forEach(System.err::println);
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed; see " + log);
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse path order deletes children before their parent directories, so each
            // Files.delete meets an empty directory.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
