// Build helper (adapted from the shared build recipe) run by exec-maven-plugin in generate-sources (JDK 11+ single-file launch:
//   java build-tools/AndroidResources.java key=value ...). No Android SDK, no Gradle.
//
// 1. unpacks every *.aar copied by maven-dependency-plugin into work/<aar-name>/
// 2. extracts each AAR's classes.jar (+ libs/*.jar) into classesOut (= target/classes),
//    so javac and surefire see the library classes without any classpath tricks
// 3. rewrites the few aapt2-only resource constructs that aapt v1 rejects (see sanitize())
// 4. runs aapt v1: R.java for the app package + resources apk for Robolectric
// 5. writes R classes for every library package (only the symbols listed in the AAR's R.txt,
//    values taken from the app's R.txt, like AGP does); or, with rMode=aapt, lets aapt
//    write full R classes through --extra-packages (much bigger, slower javac)
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Drives a single build pass from main through static state shared by every helper. main fills opt
 * first, so p() works only afterwards. main then fills jetifierMap before any AAR is unpacked,
 * because an empty map turns off all class and XML rewriting. Each AAR is unpacked under work, and
 * its classes are copied out and rewritten in place. One aapt run then writes the app R.java,
 * R.txt and apk. Every later R source is derived from that output, and the jetifier counters and
 * missing-name set feed the closing report.
 */
public class AndroidResources {
    /**
     * Filled only by main, one entry per argument; a key given twice keeps its last value because
     * put overwrites.
     */
    static Map<String, String> opt = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Splits at the first '=' only, so "resOrder=a=b" stores "a=b"; an argument with no '='
        // makes substring(0, -1) throw and ends the run before any work.
        for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
        long t0 = System.currentTimeMillis();
        // p() throws for any absent key, so these seven options are required; they are made
        // absolute, which the startsWith checks in unzip and unzipClasses compare against.
        Path aarDir = p("aarDir"), work = p("work"), classesOut = p("classesOut"), gen = p("genDir");
        Path apk = p("apk"), manifest = p("manifest"), res = p("res");
        String aapt = opt.getOrDefault("aapt", "aapt");
        String framework = opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        String rMode = opt.getOrDefault("rMode", "filtered");
        // Resource directories qualified above this API level are deleted by sanitize; a
        // non-numeric value throws NumberFormatException here.
        int maxApi = Integer.parseInt(opt.getOrDefault("maxResApi", "29"));

        // Has to come before the AAR loop: jetify decisions test jetifierMap.isEmpty(), so without
        // jetifierJar no class or XML is rewritten.
        if (opt.containsKey("jetifierJar")) loadJetifierMap(p("jetifierJar"));

        // work and gen are wiped so nothing unpacked or generated by an earlier run survives;
        // classesOut is only created, so old class files in it stay.
        deleteTree(work); deleteTree(gen);
        Files.createDirectories(work); Files.createDirectories(gen); Files.createDirectories(classesOut);

        List<Path> aars = listAars(aarDir);
        Set<String> mainNames = aars.stream().map(f -> f.getFileName().toString()).collect(Collectors.toSet());
        Set<Path> testOnly = new HashSet<>();
        // A test AAR whose file name also appears among the main AARs is skipped, so a library on
        // both lists is unpacked once and its classes go to classesOut.
        if (opt.containsKey("testAarDir") && Files.isDirectory(p("testAarDir")))
            for (Path f : listAars(p("testAarDir")))
                if (!mainNames.contains(f.getFileName().toString())) { aars.add(f); testOnly.add(f); }
        // Without testClassesOut, test-only classes are written into classesOut with the main
        // ones.
        Path testClassesOut = opt.containsKey("testClassesOut") ? p("testClassesOut") : classesOut;
        // resource priority for aapt: app first, then libraries in the order given by
        // resOrder (artifactId prefixes, comma separated), then the rest alphabetically
        List<String> order = Arrays.asList(opt.getOrDefault("resOrder", "").split(","));
        // Sort key is the index of the first resOrder entry that matches as "entry-" at the start
        // of the file name; unmatched files get order.size() and follow all listed ones, ties by
        // path. Example: resOrder=beta,alpha gives beta-1.0.aar key 0, alpha-2.0.aar key 1,
        // gamma-1.0.aar key 2; "betax-1.0.aar" does not match beta because of the dash. The empty
        // entry from an absent resOrder is skipped.
        aars.sort(Comparator.comparingInt((Path f) -> {
            String n = f.getFileName().toString();
            for (int i = 0; i < order.size(); i++) if (!order.get(i).isEmpty() && n.startsWith(order.get(i) + "-")) return i;
            return order.size();
        }).thenComparing(Path::toString));

        List<String> resDirs = new ArrayList<>();
        // Insertion order follows the sorted AAR order, which --extra-packages and the generated
        // library R files then inherit.
        Map<String, List<Path>> libSymbols = new LinkedHashMap<>(); // package -> R.txt files (KMP splits may share one)
        // The app package is what decides below which libraries need no separate R.
        String appPackage = packageOf(Files.readString(manifest));
        int sanitized = 0;
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(name);
            unzip(aar, dir);
            // jetify only pre-AndroidX libraries: they reference android/support/ and no androidx/
            boolean jetify = !jetifierMap.isEmpty() && needsJetifier(jarsIn(dir));
            // Every jar of the AAR is written into one flat tree with Files.write, so a later jar
            // or later AAR replaces an earlier file of the same name; test-only AARs go to
            // testClassesOut.
            for (Path jar : jarsIn(dir)) unzipClasses(jar, testOnly.contains(aar) ? testClassesOut : classesOut, jetify);
            // XML is jetified before sanitize below, so the resource rewrites and aapt see
            // AndroidX names; the AAR name is kept only for the report.
            if (jetify) { jetifyXml(dir); jetifiedAars.add(name); }
            Path libRes = dir.resolve("res");
            if (Files.isDirectory(libRes)) {
                // sanitize edits the unpacked copy under work in place; its count of changed files
                // and deleted directories goes to the report.
                sanitized += sanitize(libRes, maxApi);
                resDirs.add(libRes.toString());
            }
            Path m = dir.resolve("AndroidManifest.xml");
            Path rtxt = dir.resolve("R.txt");
            // A library with no manifest, or a missing or empty R.txt, gets no R class; one whose
            // package equals the app's is skipped because aapt's R already is that class. AARs
            // sharing a package add their R.txt files to one list.
            if (Files.exists(m) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                String pkg = packageOf(Files.readString(m));
                if (!pkg.equals(appPackage)) libSymbols.computeIfAbsent(pkg, k -> new ArrayList<>()).add(rtxt);
            }
        }

        // plain jars compiled against android.support (e.g. Paho's android service): jetified classes
        if (opt.containsKey("jetifyJarDir") && Files.isDirectory(p("jetifyJarDir")))
            try (Stream<Path> s = Files.list(p("jetifyJarDir"))) {
                // These jars skip the needsJetifier test: whenever a map is loaded their classes
                // are rewritten, and they always go to classesOut.
                for (Path jar : s.filter(f -> f.toString().endsWith(".jar")).collect(Collectors.toList()))
                    unzipClasses(jar, classesOut, !jetifierMap.isEmpty());
            }

        // -m with -J makes aapt write R.java under package directories in gen, and
        // --output-text-symbols writes the R.txt in work that filtered mode reads later;
        // --auto-add-overlay lets later -S directories add resources absent from earlier ones.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", framework, "-J", gen.toString(),
                "--output-text-symbols", work.toString(), "-F", apk.toString()));
        // buildFrameworkStub runs aapt twice itself before the main command, and its apk becomes a
        // second -I after the API-29 framework.
        if (opt.containsKey("androidAll")) { cmd.add("-I"); cmd.add(buildFrameworkStub(aapt, framework, p("androidAll"), work).toString()); }
        if (opt.containsKey("minSdk")) { cmd.add("--min-sdk-version"); cmd.add(opt.get("minSdk")); }
        if (opt.containsKey("assets") && Files.isDirectory(p("assets"))) { cmd.add("-A"); cmd.add(p("assets").toString()); }
        // The app's res is the first -S, ahead of the library directories in their sorted order.
        cmd.add("-S"); cmd.add(res.toString());
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // Only in aapt mode do library packages go to aapt, colon-joined; filtered mode writes
        // them later through writeR.
        if (rMode.equals("aapt") && !libSymbols.isEmpty()) {
            cmd.add("--extra-packages"); cmd.add(String.join(":", libSymbols.keySet()));
        }
        Files.createDirectories(apk.getParent());
        // The space-joined command is saved so the failure message can point at it.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process pr = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // All output is read before waitFor so aapt cannot stall on a full pipe; stderr arrives in
        // the same stream through redirectErrorStream.
        String out = new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = pr.waitFor();
        Files.writeString(work.resolve("aapt.log"), out);
        if (rc != 0) {
            System.err.println(out);
            System.err.println("aapt failed (rc=" + rc + "), command in " + work.resolve("aapt-command.txt"));
            // Exits with aapt's own code, so the caller sees a nonzero status and none of the R
            // generation below runs.
            System.exit(rc);
        }

        // packages whose R is the app's own R (the project's frame module shares the app's resources)
        if (opt.containsKey("appRCopies")) {
            // Relies on aapt having written R.java at the path of the app package, through -m and
            // -J.
            String appR = Files.readString(gen.resolve(appPackage.replace('.', '/')).resolve("R.java"));
            for (String pkg : opt.get("appRCopies").split(",")) {
                Path copy = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
                Files.createDirectories(copy.getParent());
                // Only the first package declaration is replaced, and Pattern.quote keeps the dots
                // literal; app package a.b copied to c.d yields "package c.d;" with the class
                // still named R.
                Files.writeString(copy, appR.replaceFirst("package " + Pattern.quote(appPackage) + ";", "package " + pkg + ";"));
            }
        }
        if (opt.containsKey("appRClassCopies")) { // the same R under another class name (ButterKnife's R2)
            Path dir = gen.resolve(appPackage.replace('.', '/'));
            String appR = Files.readString(dir.resolve("R.java"));
            for (String name : opt.get("appRClassCopies").split(","))
                Files.writeString(dir.resolve(name + ".java"), appR.replaceFirst("public final class R ", "public final class " + name + " "));
        }

        int libR = 0;
        if (rMode.equals("filtered")) {
            // R.txt lines read "kind type name value", e.g. "int drawable icon 0x7f080001" is
            // stored under "drawable icon"; the limit of 4 keeps a styleable array's whole "{ ...
            // }" as the value, and shorter lines are ignored.
            Map<String, String> app = new HashMap<>(); // "type name" -> full R.txt line
            for (String l : Files.readAllLines(work.resolve("R.txt"))) {
                String[] f = l.split(" ", 4);
                if (f.length >= 4) app.put(f[1] + " " + f[2], l);
            }
            // One R per library package, built from all of its R.txt files together; writeR drops
            // duplicates across them.
            for (Map.Entry<String, List<Path>> e : libSymbols.entrySet()) {
                List<String> lines = new ArrayList<>();
                for (Path rt : e.getValue()) lines.addAll(Files.readAllLines(rt));
                writeR(e.getKey(), lines, app, gen);
                libR++;
            }
        }
        if (!jetifierMissing.isEmpty()) System.out.println("[android-resources] WARNING: no AndroidX mapping for " + jetifierMissing);
        if (!jetifiedAars.isEmpty()) System.out.printf("[android-resources] jetified %d classes in %s%n", jetifiedClasses, jetifiedAars);
        // In aapt mode the library R count is the number of packages given to aapt, since libR
        // stays 0 there.
        System.out.printf("[android-resources] %d AARs (%d test-only), %d res dirs, %d sanitized files, app R + %d library R classes (%s), apk %s, %d ms%n",
                aars.size(), testOnly.size(), resDirs.size(), sanitized, rMode.equals("aapt") ? libSymbols.size() : libR, rMode, apk,
                System.currentTimeMillis() - t0);
    }

    /**
     * Returns a mutable list because main appends test AARs to it and sorts it; Files.list throws
     * if the directory does not exist.
     */
    static List<Path> listAars(Path dir) throws IOException {
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toCollection(ArrayList::new));
        }
    }

    static Path p(String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing " + key + "=...");
        return Paths.get(v).toAbsolutePath();
    }

    static String packageOf(String manifestXml) {
        // Matches the package attribute of the first <manifest tag, whitespace-preceded and
        // double-quoted; [^>]*? stops the search at the tag's end, and no match throws.
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(manifestXml);
        if (!m.find()) throw new IllegalStateException("no package in manifest");
        return m.group(1);
    }

    // ---- aapt2 -> aapt v1 resource rewrites --------------------------------------------------
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=)");
    /**
     * Matches a whole opening <attr tag up to its first '>', so FORMAT can then strip the format
     * attribute and its leading whitespace from just that tag.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    /**
     * Matches only a dimen whose single attribute is name and whose text ends in % with no '<'.
     */
    static final Pattern PCT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")>([^<]*%)</dimen>");
    static final Pattern LAYOUT_ID_REF = Pattern.compile("=\"@id/");
    /**
     * Needs -vNN to be followed by '-' or the name's end, and find() takes the first such match:
     * "values-night-v31" yields 31, "layout-sw600dp-v13" yields 13.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(-|$)");

    /**
     * Macros are inlined over the whole tree first, so the per-file rewrites see expanded values;
     * only XML files directly inside top-level directories are then rewritten, and a file changed
     * by both passes counts twice.
     */
    static int sanitize(Path res, int maxApi) throws Exception {
        int n = inlineMacros(res);
        List<Path> dirs;
        try (Stream<Path> s = Files.list(res)) { dirs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
        for (Path d : dirs) {
            String dn = d.getFileName().toString();
            Matcher vq = VERSION_QUALIFIER.matcher(dn);
            // (a) resources for API levels the API-29 framework can't describe (e.g. values-v31
            //     referencing @android:color/system_neutral1_1000): drop the directory
            if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) { deleteTree(d); n++; continue; }
            List<Path> files;
            try (Stream<Path> s = Files.list(d)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
            for (Path f : files) {
                String s = Files.readString(f), o = s;
                if (dn.startsWith("values")) {
                    // (b) <id name="x"/>  ->  <item type="id" name="x"/>
                    s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1");
                    // (c) <attr name="android:foo" format="..."/> inside declare-styleable: drop format
                    s = replace(ATTR_TAG, s, t -> t.contains("name=\"android:") ? FORMAT.matcher(t).replaceAll("") : t);
                    // (d) <dimen name="x">30%</dimen> -> <item type="dimen" name="x">30%</item>
                    s = PCT_DIMEN.matcher(s).replaceAll("<item type=\"dimen\"$1>$2</item>");
                } else if (dn.startsWith("layout")) {
                    // (e) forward references to ids declared later: @id/x -> @+id/x
                    s = LAYOUT_ID_REF.matcher(s).replaceAll("=\"@+id/");
                }
                // Files written here by extractInlineAapt are not in the list collected above, so
                // they are not rewritten in this pass.
                if (s.contains("http://schemas.android.com/aapt")) s = extractInlineAapt(f, s);
                // Only files whose text changed are written and counted.
                if (!s.equals(o)) { Files.writeString(f, s); n++; }
            }
        }
        return n;
    }

    // (g) aapt2 <macro name="m">value</macro> (material >= 1.9): substitute @macro/m, drop definitions
    static final Pattern MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");

    /**
     * Collects definitions from values directories anywhere in the tree, resolves macros used
     * inside macros, then rewrites every XML file and returns how many changed.
     */
    static int inlineMacros(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO_DEF.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        // With no definitions nothing is touched, and any @macro reference is left unchecked.
        if (macros.isEmpty()) return 0;
        // Five substitution rounds resolve chains up to five deep, leaving unknown names as text.
        // Example: a = "@macro/b", b = "@string/x" gives a = "@string/x" after round one.
        for (int i = 0; i < 5; i++) macros.replaceAll((k, v) -> replace(MACRO_REF, v, r -> macros.getOrDefault(r.substring(7), r)));
        int n = 0;
        for (Path f : files) {
            String s = Files.readString(f);
            // Definitions are removed first, then each remaining reference is replaced; a
            // reference with no definition throws and names the file.
            String o = replace(MACRO_REF, MACRO_DEF.matcher(s).replaceAll(""), r -> {
                String v = macros.get(r.substring(7));
                if (v == null) throw new IllegalStateException("undefined " + r + " in " + f);
                return v;
            });
            if (!o.equals(s)) { Files.writeString(f, o); n++; }
        }
        return n;
    }

    // ---- optional: API-35 "framework stub" ---------------------------------------------------------
    // aapt v1 only knows the API-29 framework-res.apk. For public framework resources added in API
    // 30..35 (android:attr/lStar, @android:color/system_neutral1_*, ...) we build a second package
    // "android" (id 0x01) holding just those names, pinned to their real ids (read from android.R$*
    // in the android-all jar), and pass it as an extra -I. Values are placeholders: at run time
    // Robolectric resolves the ids against the real SDK-35 framework.
    static Path buildFrameworkStub(String aapt, String framework, Path androidAll, Path work) throws Exception {
        // Under work, so main's deleteTree of work discards it each run.
        Path dir = work.resolve("android-stub");
        Files.createDirectories(dir.resolve("res/values"));
        Process pr = new ProcessBuilder(aapt, "dump", "resources", framework).redirectErrorStream(true).start();
        Set<String> known = new HashSet<>();
        Map<String, Integer> typeIds = new HashMap<>(); // type name -> type byte in the API-29 framework
        // Each dump line "spec resource 0x01TTEEEE android:type/name:" adds "type/name" to known
        // and records TT for the type. Example: "0x0102abcd android:color/foo:" adds color/foo and
        // color = 0x02.
        Matcher km = Pattern.compile("spec resource 0x01([0-9a-f]{2})[0-9a-f]{4} android:(\\w+)/(\\S+):").matcher(new String(pr.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (km.find()) { known.add(km.group(2) + "/" + km.group(3)); typeIds.put(km.group(2), Integer.parseInt(km.group(1), 16)); }
        int staged = 0;
        // The dump's exit code is not checked, only its output is used.
        pr.waitFor();
        StringBuilder xml = new StringBuilder("<resources>\n");
        int count = 0;
        // A null parent loader keeps the build tool's own classpath out, so only the jar's
        // android.R classes resolve, loaded with initialize false.
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[]{androidAll.toUri().toURL()}, null)) {
            for (String type : List.of("attr", "color", "dimen", "string", "id", "bool", "integer", "drawable", "array", "style")) {
                Class<?> c;
                try { c = Class.forName("android.R$" + type, false, cl); } catch (ClassNotFoundException e) { continue; }
                for (java.lang.reflect.Field fld : c.getFields()) {
                    // Only int fields are stubbed, so int[] fields are left out.
                    if (fld.getType() != int.class) continue;
                    // Style field names use '_' where resource names have '.', so Theme_Foo
                    // becomes Theme.Foo.
                    String name = type.equals("style") ? fld.getName().replace('_', '.') : fld.getName();
                    // Names the API-29 framework already has are skipped, leaving only newer ones
                    // for the stub.
                    if (known.contains(type + "/" + name)) continue;
                    // API 34+ "staged" public ids live in other type ids (e.g. 0x01b7xxxx for attrs): not expressible here
                    if (typeIds.containsKey(type) && ((fld.getInt(null) >> 16) & 0xff) != typeIds.get(type)) { staged++; continue; }
                    String def;
                    switch (type) {
                        case "attr": def = name.equals("lStar") ? "<attr name=\"lStar\" format=\"float\"/>" : "<attr name=\"" + name + "\"/>"; break;
                        case "color": case "drawable": def = "<" + type + " name=\"" + name + "\">#00000000</" + type + ">"; break;
                        case "dimen": def = "<dimen name=\"" + name + "\">0dp</dimen>"; break;
                        case "string": def = "<string name=\"" + name + "\">stub</string>"; break;
                        case "id": def = "<item type=\"id\" name=\"" + name + "\"/>"; break;
                        case "bool": def = "<bool name=\"" + name + "\">false</bool>"; break;
                        case "integer": def = "<integer name=\"" + name + "\">0</integer>"; break;
                        case "array": def = "<array name=\"" + name + "\"/>"; break;
                        default: def = "<style name=\"" + name + "\" parent=\"\"/>";
                    }
                    // Each placeholder is followed by a public entry pinning its id, and
                    // toHexString drops leading zeros: 0x0102abcd is written as 0x102abcd, the
                    // same value.
                    xml.append("  ").append(def).append("\n  <public type=\"").append(type).append("\" name=\"").append(name)
                       .append("\" id=\"0x").append(Integer.toHexString(fld.getInt(null))).append("\"/>\n");
                    count++;
                }
            }
        }
        xml.append("</resources>\n");
        Files.writeString(dir.resolve("res/values/stub.xml"), xml);
        // Declares package "android" so the stub's resources carry the framework's package name.
        Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Path apk = dir.resolve("android-stub.apk");
        // -x tells aapt to assign non-application resource ids, the kind the framework package
        // uses, instead of app ids.
        Process p2 = new ProcessBuilder(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()).redirectErrorStream(true).start();
        String out = new String(p2.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A failed stub build throws, stopping the run before the main aapt command.
        if (p2.waitFor() != 0) throw new IllegalStateException("framework stub: " + out);
        System.out.println("[android-resources] framework stub: " + count + " public API 30-35 resources (" + staged + " staged-id ones skipped) -> " + apk);
        return apk;
    }

    // (f) aapt2 inline resources: <aapt:attr name="android:drawable"><vector .../></aapt:attr>
    //     -> android:drawable="@drawable/<file>__aapt_N" on the parent element, plus a new
    //     file with the inner XML (same resource type as the containing file, as aapt2 does)
    static final String AAPT_NS = "http://schemas.android.com/aapt", ANDROID_NS = "http://schemas.android.com/apk/res/android";

    static String extractInlineAapt(Path file, String s) throws Exception {
        javax.xml.parsers.DocumentBuilderFactory dbf = javax.xml.parsers.DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        org.w3c.dom.Document doc = dbf.newDocumentBuilder().parse(file.toFile());
        String base = file.getFileName().toString().replaceAll("\\.xml$", "");
        String type = file.getParent().getFileName().toString().replaceAll("-.*", "");
        org.w3c.dom.NodeList list = doc.getElementsByTagNameNS(AAPT_NS, "attr");
        List<org.w3c.dom.Element> attrs = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) attrs.add((org.w3c.dom.Element) list.item(i));
        // getElementsByTagNameNS returns document order, where ancestors come before their
        // descendants; reversing handles nested aapt:attr first, so an outer extracted file
        // contains no aapt:attr of its own.
        Collections.reverse(attrs); // innermost first
        int counter = 0;
        for (org.w3c.dom.Element a : attrs) {
            org.w3c.dom.Element child = null;
            for (org.w3c.dom.Node n = a.getFirstChild(); n != null; n = n.getNextSibling())
                if (n instanceof org.w3c.dom.Element) { child = (org.w3c.dom.Element) n; break; }
            // An aapt:attr with no element child is left where it is.
            if (child == null) continue;
            String name = base + "__aapt_" + counter++;
            org.w3c.dom.Document inner = dbf.newDocumentBuilder().newDocument();
            inner.appendChild(inner.importNode(child, true));
            // The root's xmlns:android declaration is not part of the copied subtree, so it is
            // added to the new file's root explicitly.
            inner.getDocumentElement().setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:android", ANDROID_NS);
            Files.writeString(file.getParent().resolve(name + ".xml"), xml(inner));
            String attr = a.getAttribute("name"); // e.g. android:drawable
            org.w3c.dom.Element parent = (org.w3c.dom.Element) a.getParentNode();
            // Names with the android: prefix are set in the Android namespace; others are set as
            // plain attributes under their literal name.
            if (attr.startsWith("android:")) parent.setAttributeNS(ANDROID_NS, attr, "@" + type + "/" + name);
            else parent.setAttribute(attr, "@" + type + "/" + name);
            parent.removeChild(a);
        }
        return xml(doc);
    }

    static String xml(org.w3c.dom.Document d) throws Exception {
        javax.xml.transform.Transformer t = javax.xml.transform.TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new javax.xml.transform.dom.DOMSource(d), new javax.xml.transform.stream.StreamResult(w));
        return w.toString();
    }

    /**
     * Applies f to each whole match; quoteReplacement makes '$' and '\' in the result literal,
     * which matters for inner class names like Outer$Inner.
     */
    static String replace(Pattern p, String s, java.util.function.UnaryOperator<String> f) {
        Matcher m = p.matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m.group())));
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- R classes for library packages ---------------------------------------------------------
    static void writeR(String pkg, List<String> libLines, Map<String, String> app, Path gen) throws IOException {
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String l : libLines) {
            String[] f = l.split(" ", 4);
            if (f.length < 4) continue;
            String key = f[1] + " " + f[2];
            String line = app.get(key);
            // seen.add runs only for symbols present in the app table and keeps each one once
            // across several R.txt files.
            if (line == null || !seen.add(key)) continue; // symbol not in final table (e.g. only in dropped -v31 dirs)
            String[] g = line.split(" ", 4);
            // The braces of an R.txt array are stripped and re-added as a Java initializer: "{
            // 0x1, 0x2 }" becomes "{ 0x1, 0x2 }" after an int[] declaration.
            String value = g[0].equals("int[]") ? "{ " + g[3].replaceAll("[{}]", "").trim() + " }" : g[3];
            types.computeIfAbsent(g[1], k -> new StringBuilder())
                    .append("    public static final ").append(g[0]).append(' ').append(g[2]).append(" = ").append(value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\n/** Generated by build-tools/AndroidResources.java */\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        sb.append("}\n");
        Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb);
    }

    // ---- zip helpers ---------------------------------------------------------------------------
    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = dest.resolve(e.getName()).normalize();
                // After normalize, an entry whose path leaves dest, such as "../x", fails the
                // startsWith test and throws.
                if (!out.startsWith(dest)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> jarsIn(Path aarDir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        Path libs = aarDir.resolve("libs");
        if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
            s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        return jars;
    }

    /**
     * Reads class bytes as ISO-8859-1, which maps each byte to one char, and searches the text for
     * package names. It returns false as soon as any class mentions androidx/, and true only if
     * none does and some class mentions android/support/ or android/arch/.
     */
    static boolean needsJetifier(List<Path> jars) throws IOException {
        boolean support = false;
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    if (!e.getName().endsWith(".class")) continue;
                    String c = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                    if (c.contains("androidx/")) return false;
                    if (c.contains("android/support/") || c.contains("android/arch/")) support = true;
                }
            }
        }
        return support;
    }

    static void unzipClasses(Path jar, Path dest, boolean jetify) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Directories, the jar manifest, signature files and module-info.class are left
                // out; all other entries, resources included, are copied.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                        || n.endsWith("module-info.class")) continue;
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
                Files.createDirectories(out.getParent());
                byte[] b = in.readAllBytes();
                // The "jar!entry" text is used only in jetifyClass's error message.
                if (jetify && n.endsWith(".class")) b = jetifyClass(b, jar + "!" + n);
                Files.write(out, b);
            }
        }
    }

    // ---- "jetifier lite": android.support.* -> androidx.* for pre-AndroidX AARs ------------------
    // (io.github.scwang90 SmartRefreshLayout 2.x is compiled against the support library; Gradle
    // projects rely on android.enableJetifier=true.) The official type map is read from
    // jetifier-core's default.generated.config; class files are fixed by rewriting CONSTANT_Utf8
    // entries of the constant pool (internal names, descriptors, signatures, dotted strings).
    static final Map<String, String> jetifierMap = new HashMap<>();
    /**
     * Sorted and de-duplicated, so the warning lists each unmapped name once.
     */
    static final Set<String> jetifierMissing = new TreeSet<>();
    static final List<String> jetifiedAars = new ArrayList<>();
    /**
     * Counts only classes that go through the constant-pool rewrite.
     */
    static int jetifiedClasses;
    /**
     * '$' is in the character class so inner classes are matched whole, and ';' is not, so
     * "Landroid/support/v4/app/Fragment;" yields android/support/v4/app/Fragment.
     */
    static final Pattern SUPPORT_SLASH = Pattern.compile("android/(support|arch)/[A-Za-z0-9_/$]+");
    static final Pattern SUPPORT_DOT = Pattern.compile("android\\.(support|arch)\\.[A-Za-z0-9_.$]+");

    static void loadJetifierMap(Path jar) throws IOException {
        try (java.util.zip.ZipFile z = new java.util.zip.ZipFile(jar.toFile())) {
            String cfg = new String(z.getInputStream(z.getEntry("default.generated.config")).readAllBytes(), StandardCharsets.UTF_8);
            // Not a JSON parse: takes the text from the "types" key after "map" up to the next '}'
            // and pulls every "key": "value" pair from it.
            int start = cfg.indexOf("\"types\"", cfg.indexOf("\"map\""));
            String types = cfg.substring(start, cfg.indexOf('}', start));
            Matcher m = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"").matcher(types);
            while (m.find()) jetifierMap.put(m.group(1), m.group(2));
        }
    }

    /**
     * Tries the full name, then strips $-suffixes one at a time and re-attaches them to the mapped
     * outer class. Example: a$B$C unmapped but a mapped to x gives x$B$C.
     */
    static String mapType(String t) { // internal name, maybe with $Inner suffixes
        String outer = t, suffix = "";
        while (true) {
            String mapped = jetifierMap.get(outer);
            if (mapped != null) return mapped + suffix;
            int i = outer.lastIndexOf('$');
            if (i < 0) break;
            suffix = outer.substring(i) + suffix;
            outer = outer.substring(0, i);
        }
        // Names ending in '/' are package prefixes and are not recorded as missing; an unmapped
        // name is returned unchanged.
        if (!t.endsWith("/")) jetifierMissing.add(t);
        return t;
    }

    static String jetifyString(String s) {
        // The substring test returns most strings untouched without running either regex.
        if (!s.contains("android/support/") && !s.contains("android.support.") && !s.contains("android/arch/") && !s.contains("android.arch.")) return s;
        s = replace(SUPPORT_SLASH, s, SUPPORT_SLASH_FN);
        // Dotted names are converted to slash form for the lookup and back:
        // android.support.v4.app.Fragment is looked up as android/support/v4/app/Fragment.
        return replace(SUPPORT_DOT, s, t -> mapType(t.replace('.', '/')).replace('/', '.'));
    }
    static final java.util.function.UnaryOperator<String> SUPPORT_SLASH_FN = AndroidResources::mapType;

    static byte[] jetifyClass(byte[] b, String where) throws IOException {
        String latin = new String(b, StandardCharsets.ISO_8859_1);
        if (!latin.contains("android/support/") && !latin.contains("android.support.") && !latin.contains("android/arch/") && !latin.contains("android.arch.")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bo);
        // Copies the magic number and minor and major versions unchanged; the constant pool count
        // follows.
        out.writeInt(in.readInt()); out.writeShort(in.readUnsignedShort()); out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // The pool has count - 1 entries starting at index 1; long and double entries (tags 5 and
        // 6) take two slots, hence the extra i++.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // Only Utf8 entries change; readUTF and writeUTF use the same 2-byte-length
                // modified UTF-8 as the class format. Entries are referenced by index, so a longer
                // string shifts no reference.
                case 1: out.writeUTF(jetifyString(in.readUTF())); break;
                // Every other tag is copied at its fixed size: 4 bytes for tags 3 and 4, 2 for 7,
                // 8, 16, 19 and 20, 4 for 9 through 12, 17 and 18, and 3 for 15.
                case 3: case 4: out.writeInt(in.readInt()); break;
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: throw new IOException("bad constant pool tag " + tag + " in " + where);
            }
        }
        // Everything after the constant pool is copied byte for byte, since it refers to the pool
        // only by index.
        in.transferTo(out);
        out.flush();
        jetifiedClasses++;
        return bo.toByteArray();
    }

    /**
     * Covers every XML in the unpacked AAR, the manifest included, and writes only files whose
     * text changed.
     */
    static void jetifyXml(Path aarDir) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(aarDir)) {
            files = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String s = Files.readString(f), o = jetifyString(s);
            if (!o.equals(s)) Files.writeString(f, o);
        }
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            // Reverse order puts each path after its descendants, so every directory is already
            // empty when deleted.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
