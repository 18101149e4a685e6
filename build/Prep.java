// Build step run by maven-antrun-plugin: unpacks the AARs, runs Debian's aapt over the app's and the
// libraries' res/ (with the pre-passes aapt 1 needs), and writes the kotlinc/javac argument files
// for every source outside build/excluded.txt.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class Prep {
    /**
     * base is the project root from the first argument and target is its target/ folder. Every
     * other method resolves paths against these two, so main has to set them before calling
     * anything else.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = base.resolve("target");
        // The compile classpath is only written into the kotlinc and javac argument files; nothing
        // here opens it.
        String classpath = args[1];
        // Test AARs are unpacked with no libs folder, so only their jars reach test-classes; their
        // res/ and assets/ are skipped, and the package list this call returns is ignored.
        unpack(target.resolve("aar/test"), target.resolve("test-classes"), null);
        Path libs = target.resolve("aapt/libs");
        // The aapt folder is cleared before the main AARs are unpacked, because unpacking copies
        // their res/ into aapt/libs and their assets/ into aapt/assets. Clearing it afterwards
        // would delete those copies, and not clearing it would keep files from AARs that are gone.
        deleteTree(target.resolve("aapt"));
        List<String> packages = unpack(target.resolve("aar/main"), target.resolve("classes"), libs);
        aapt(libs, packages);
        sources(classpath);
    }

    /** Extracts classes.jar and libs/*.jar of each AAR into classes; copies res/ and assets/ for aapt. */
    static List<String> unpack(Path aars, Path classes, Path libs) throws IOException {
        List<String> packages = new ArrayList<>();
        // A missing AAR folder gives an empty list and creates no classes folder.
        if (!Files.isDirectory(aars)) return packages;
        Files.createDirectories(classes);
        List<Path> list;
        // AARs are handled in sorted order, and extractJar replaces existing files, so when two
        // AARs carry the same class the later one in that order wins.
        try (Stream<Path> s = Files.list(aars)) { list = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
        for (Path aar : list) {
            // The AAR file name without .aar names each library's folder under libs, so equal
            // resource paths in different AARs land in separate trees.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean hasSymbols = false;
            String pkg = null;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // classes.jar and any jar under libs/ are nested zips; they are read entry by
                    // entry from the outer entry's stream.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) { extractJar(in, classes); }
                    } else if (libs != null && n.startsWith("res/")) {
                        copy(zip.getInputStream(e), libs.resolve(name).resolve(n));
                    } else if (libs != null && n.startsWith("assets/")) {
                        copy(zip.getInputStream(e), target.resolve("aapt").resolve(n));
                    } else if (n.equals("R.txt")) {
                        // An empty R.txt leaves hasSymbols false, so that AAR adds no package to
                        // --extra-packages. R.txt and the manifest may come in either order,
                        // because both results are checked only after the loop.
                        hasSymbols = e.getSize() != 0;
                    } else if (n.equals("AndroidManifest.xml")) {
                        // The package attribute is read from the manifest text with a regex; with
                        // no match pkg stays null and the AAR adds no package.
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(e).readAllBytes()));
                        if (m.find()) pkg = m.group(1);
                    }
                }
            }
            // Two AARs with the same package give a single entry.
            if (hasSymbols && pkg != null && !packages.contains(pkg)) packages.add(pkg);
        }
        return packages;
    }

    static void extractJar(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            // && binds tighter than ||, so directories are skipped, and so is every META-INF entry
            // except service files and .kotlin_module files: META-INF/MANIFEST.MF is skipped,
            // while META-INF/services/x and META-INF/a.kotlin_module are kept.
            if (e.isDirectory() || e.getName().startsWith("META-INF/") && !e.getName().startsWith("META-INF/services/") && !e.getName().endsWith(".kotlin_module")) continue;
            Path p = out.resolve(e.getName());
            Files.createDirectories(p.getParent());
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void copy(InputStream in, Path p) throws IOException {
        Files.createDirectories(p.getParent());
        // try (in) closes the entry stream once the copy ends.
        try (in) { Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING); }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        // Reverse order puts children before their parent, so each directory is already empty when
        // it is deleted.
        try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
    }

    /** The pre-passes of BUILD-NOTES 2.2, then one aapt package run. */
    static void aapt(Path libs, List<String> packages) throws Exception {
        List<Path> libDirs = new ArrayList<>();
        // Only library folders that hold a res/ are kept, sorted by library name; this is also the
        // order of their -S options below.
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) { libDirs = s.map(d -> d.resolve("res")).filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        List<Path> xmls = new ArrayList<>();
        for (Path d : libDirs) try (Stream<Path> s = Files.walk(d)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(xmls::add); }
        // Macro definitions from every library file are gathered before any rewriting, so a
        // reference resolves even when its definition is in another file; a name defined twice
        // keeps the value read last.
        for (Path x : xmls) {
            Matcher m = macro.matcher(Files.readString(x));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> ids = new TreeSet<>();
        // Matches both @id/name and @+id/name.
        Pattern idRef = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)");
        Path appRes = base.resolve("src/main/res");
        List<Path> all = new ArrayList<>(xmls);
        if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) { s.filter(p -> p.toString().endsWith(".xml")).forEach(all::add); }
        // IDs are collected from both library and app XML, but only library files (those in xmls)
        // are rewritten; the app's res/ is never changed.
        for (Path x : all) {
            String t = Files.readString(x);
            Matcher m = idRef.matcher(t);
            while (m.find()) ids.add(m.group(1));
            if (!xmls.contains(x)) continue;
            String o = t;
            // Removes format from attr entries named android:..., whether format comes after the
            // name or before it.
            t = t.replaceAll("(<attr name=\"android:[^\"]+\") format=\"[^\"]*\"", "$1").replaceAll("<attr format=\"[^\"]*\" (name=\"android:)", "<attr $1");
            t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            t = macro.matcher(t).replaceAll("");
            t = t.replaceAll("<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>");
            // Each pass replaces every @macro/name with its value and leaves unknown names as they
            // are. If a is "@macro/b" and b is "16dp", pass one gives @macro/b and pass two gives
            // 16dp. The limit of five passes ends the loop when unknown names would keep "@macro/"
            // in the text.
            for (int i = 0; i < 5 && t.contains("@macro/"); i++) {
                Matcher mm = Pattern.compile("@macro/([A-Za-z0-9_]+)").matcher(t);
                StringBuilder sb = new StringBuilder();
                while (mm.find()) mm.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(mm.group(1), mm.group())));
                mm.appendTail(sb);
                t = sb.toString();
            }
            // A file is rewritten only when some replacement changed it.
            if (!t.equals(o)) Files.writeString(x, t);
        }
        Path extra = target.resolve("aapt/extra/res/values/aar_ids.xml");
        Files.createDirectories(extra.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // Each ID referenced anywhere is declared once as an id item in an extra res folder; the
        // TreeSet sorts the IDs and removes duplicates.
        for (String id : ids) sb.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(extra, sb.append("</resources>\n"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", target.resolve("aapt/gen").toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString()));
        // aapt lets the first -S directory holding a resource win, so app resources come first,
        // ahead of the extra IDs and the library folders.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        cmd.addAll(List.of("-S", target.resolve("aapt/extra/res").toString()));
        for (Path d : libDirs) cmd.addAll(List.of("-S", d.toString()));
        cmd.addAll(List.of("-I", target.resolve("framework/android-all-framework.jar").toString()));
        // Joined with ':' so aapt also writes an R class for each collected library package into
        // gen.
        if (!packages.isEmpty()) cmd.addAll(List.of("--extra-packages", String.join(":", packages)));
        cmd.addAll(List.of("-F", target.resolve("aapt/resources.ap_").toString()));
        // -A is added only when some AAR brought assets.
        if (Files.isDirectory(target.resolve("aapt/assets"))) cmd.addAll(List.of("-A", target.resolve("aapt/assets").toString()));
        Files.createDirectories(target.resolve("aapt/gen"));
        // The full command is saved as one space-joined line so it can be inspected; nothing
        // reruns it from that file.
        Files.writeString(target.resolve("aapt/aapt-command.txt"), String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout, and the output is read to the end before waitFor so a full
        // pipe cannot stall aapt.
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) {
            // At most 200 lines are printed, without ResourceType W warnings, and the exception
            // then fails the build step.
            System.out.println(out.lines().filter(l -> !l.contains("ResourceType W")).limit(200).collect(Collectors.joining("\n")));
            throw new IllegalStateException("aapt failed");
        }
    }

    /** Argument files for kotlinc and javac over every source not in build/excluded.txt. */
    static void sources(String classpath) throws IOException {
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("build/excluded.txt");
        if (Files.exists(list)) for (String l : Files.readAllLines(list)) {
            // The path is the text before the first " : ", trimmed: "src/main/java/a/B.kt : note"
            // excludes src/main/java/a/B.kt. Blank lines and lines starting with # are skipped,
            // and entries have to match the base-relative form built below.
            String path = l.split(" : ", 2)[0].trim();
            if (!path.isEmpty() && !path.startsWith("#")) excluded.add(path);
        }
        List<String> java = new ArrayList<>(), kotlin = new ArrayList<>();
        // Sources come from the app, the stubs and the R classes that aapt generated; a root that
        // does not exist is skipped.
        for (String root : List.of("src/main/java", "stubs/src/main/java", "target/aapt/gen")) {
            Path r = base.resolve(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                // Sorting keeps the argument order stable; files other than .java and .kt are
                // ignored.
                for (Path p : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    String rel = base.relativize(p).toString();
                    if (excluded.contains(rel)) continue;
                    if (rel.endsWith(".java")) java.add(p.toString());
                    else if (rel.endsWith(".kt")) kotlin.add(p.toString());
                }
            }
        }
        Path b = target.resolve("build");
        Files.createDirectories(b);
        // The plugin jar is looked up in the default local Maven repository under the home folder,
        // and the maven.repo.local property overrides that location when it is set.
        String plugin = Paths.get(System.getProperty("user.home"), ".m2/repository/org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar").toString();
        String local = System.getProperty("maven.repo.local");
        if (local != null && !local.isEmpty()) plugin = Paths.get(local, "org/jetbrains/kotlin/kotlin-android-extensions/1.7.22/kotlin-android-extensions-1.7.22.jar").toString();
        List<String> kt = new ArrayList<>(List.of("-no-stdlib", "-no-reflect", "-Xskip-metadata-version-check", "-jvm-target", "11",
                "-nowarn", "-Xnullability-annotations=@android.annotation:ignore", "-cp", quote(classpath), "-Xplugin=" + quote(plugin),
                "-P", "plugin:org.jetbrains.kotlin.android:package=id.co.gardetix.emhrmobile",
                "-P", quote("plugin:org.jetbrains.kotlin.android:variant=main;" + base.resolve("src/main/res")),
                "-d", quote(target.resolve("kotlin-classes").toString())));
        for (String s : kotlin) kt.add(quote(s));
        // Java sources go to kotlinc as well, so Kotlin code can refer to Java declarations from
        // the same sources.
        for (String s : java) kt.add(quote(s));
        Files.write(b.resolve("kotlinc.args"), kt);
        // kotlin-classes comes before the classpath, so javac sees the Kotlin classes compiled in
        // the step before it.
        List<String> jc = new ArrayList<>(List.of("-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "-source", "11", "-target", "11",
                "-proc:none", "-cp", quote(target.resolve("kotlin-classes") + File.pathSeparator + classpath),
                "-d", quote(target.resolve("classes").toString())));
        for (String s : java) jc.add(quote(s));
        Files.write(b.resolve("javac.args"), jc);
        // Records "yes" or "no" for a later step that needs to know whether any Kotlin source was
        // found.
        Files.writeString(b.resolve("has-kotlin"), kotlin.isEmpty() ? "no" : "yes");
    }

    static String quote(String s) {
        // Arguments are double-quoted with backslashes doubled, because in quoted argument-file
        // entries a backslash escapes the next character: C:\a is written as "C:\\a".
        return "\"" + s.replace("\\", "\\\\") + "\"";
    }
}
