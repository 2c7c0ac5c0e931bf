import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step, run by exec-maven-plugin as `java AndroidResources.java TARGET FRAMEWORK_APK` after
 * maven-dependency-plugin copied the AARs to TARGET/aar (app) and TARGET/aar-test (test only):
 *  1. unzips each AAR's classes.jar (and libs/*.jar) into TARGET/classes or TARGET/test-classes;
 *  2. copies each AAR's res/ to TARGET/aar-res/NAME/ with the rewrites that aapt (v1) needs for
 *     aapt2-built AARs, leaving out qualifier folders for API > 29 (framework-res.apk is API 29);
 *  3. builds a tiny "android" include package that declares android:attr/lStar (API 31) at its real id;
 *  4. copies src/main/res to TARGET/app-res;
 *  5. runs aapt over the app res and all library res: the app's R.java into TARGET/generated-sources/r,
 *     packaged resources into TARGET/resources.ap_;
 *  6. writes an R class for each library package, with the symbols of its R.txt, pointing at the app's R.
 */
public class AndroidResources {
  static final int MAX_API = 29;                 // API level of Debian's framework-res.apk
  static final String LSTAR_ID = "0x01010647";   // android.R.attr.lStar (public since API 31)
  static final Pattern QUALIFIER_API = Pattern.compile("-v(\\d+)$");
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");

  public static void main(String[] a) throws Exception {
    Path target = Paths.get(a[0]).toAbsolutePath(), framework = Paths.get(a[1]), base = target.getParent();
    Path resOut = target.resolve("aar-res"), appRes = target.resolve("app-res"), gen = target.resolve("generated-sources/r"), work = target.resolve("aapt");
    for (Path p : List.of(resOut, appRes, gen, work)) { deleteTree(p); Files.createDirectories(p); }

    for (Path aar : list(target.resolve("aar-test"))) unpack(aar, target.resolve("test-classes"), null, null, null);
    List<String> resDirs = new ArrayList<>();
    Map<String, String> rTxt = new LinkedHashMap<>();   // library package -> its R.txt
    for (Path aar : list(target.resolve("aar")))
      unpack(aar, target.resolve("classes"), resOut.resolve(aar.getFileName().toString().replaceAll("\\.aar$", "")), resDirs, rTxt);
    Map<String, String> macros = new HashMap<>();
    List<Path> xml = walk(resOut).stream().filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    for (Path f : xml) for (Matcher m = MACRO.matcher(read(f)); m.find(); ) macros.put(m.group(1), m.group(2).trim());
    for (Path f : xml) write(f, fix(read(f), f.getParent().getFileName().toString().startsWith("values"), macros));

    for (Path f : walk(base.resolve("src/main/res"))) {
      Path rel = base.resolve("src/main/res").relativize(f);
      Files.createDirectories(appRes.resolve(rel).getParent());
      Files.copy(f, appRes.resolve(rel));
    }

    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", framework.toString(), "-I", androidStub(work).toString(),
        "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString(),
        "-S", appRes.toString()));
    for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
    if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
    run(cmd);
    libraryRClasses(base, gen, rTxt);
  }

  /** For each library package, an R class with the symbols of its R.txt that the app's R has, pointing at those. */
  static void libraryRClasses(Path base, Path gen, Map<String, String> rTxt) throws IOException {
    String app = packageOf(read(base.resolve("src/main/AndroidManifest.xml")));
    Set<String> have = new HashSet<>();
    String type = null;
    for (String line : read(gen.resolve(app.replace('.', '/') + "/R.java")).split("\n")) {
      Matcher c = Pattern.compile("public static final class (\\w+)").matcher(line);
      Matcher f = Pattern.compile("public static final int(?:\\[\\])? (\\w+)\\s*=").matcher(line);
      if (c.find()) type = c.group(1); else if (f.find()) have.add(type + "." + f.group(1));
    }
    for (Map.Entry<String, String> lib : rTxt.entrySet()) {
      if (lib.getKey().equals(app)) continue;
      Map<String, StringBuilder> types = new TreeMap<>();
      Set<String> done = new HashSet<>();
      for (String line : lib.getValue().split("\n")) {
        String[] w = line.trim().split("\\s+");              // int[] styleable Name { ... } | int type name 0x7f..
        if (w.length < 3 || !have.contains(w[1] + "." + w[2]) || !done.add(w[1] + "." + w[2])) continue;
        types.computeIfAbsent(w[1], k -> new StringBuilder()).append("    public static final ").append(w[0]).append(' ')
            .append(w[2]).append(" = ").append(app).append(".R.").append(w[1]).append('.').append(w[2]).append(";\n");
      }
      StringBuilder java = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
      types.forEach((t, fields) -> java.append("  public static final class ").append(t).append(" {\n").append(fields).append("  }\n"));
      write(gen.resolve(lib.getKey().replace('.', '/') + "/R.java"), java.append("}\n").toString());
    }
  }

  static String packageOf(String manifest) {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
    return m.find() ? m.group(1) : null;
  }

  /** Extracts the classes and (if resDir != null) the res/ and R.txt of one AAR. */
  static void unpack(Path aar, Path classes, Path resDir, List<String> resDirs, Map<String, String> rTxt) throws IOException {
    String manifest = "", symbols = "";
    boolean hasRes = false;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String n = e.getName();
        if (e.isDirectory()) continue;
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          try (InputStream in = z.getInputStream(e)) { unzipJar(in, classes); }
        } else if (n.equals("AndroidManifest.xml")) {
          manifest = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
        } else if (n.equals("R.txt")) {
          symbols = new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
        } else if (resDir != null && n.startsWith("res/")) {
          Matcher v = QUALIFIER_API.matcher(Paths.get(n).getParent().getFileName().toString());
          if (v.find() && Integer.parseInt(v.group(1)) > MAX_API) continue;   // e.g. values-v31, color-v31
          Path o = resDir.resolve(n);
          Files.createDirectories(o.getParent());
          try (InputStream in = z.getInputStream(e)) { Files.copy(in, o, StandardCopyOption.REPLACE_EXISTING); }
          hasRes = true;
        }
      }
    }
    if (hasRes) resDirs.add(resDir.resolve("res").toString());
    if (resDir != null && !symbols.isBlank()) rTxt.merge(packageOf(manifest), symbols, (x, y) -> x + "\n" + y);
  }

  /** Rewrites of aapt2-era library resources into what aapt (v1) accepts. */
  static String fix(String t, boolean values, Map<String, String> macros) {
    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");           // <id/> tag
    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
    t = t.replaceAll("\\s*<macro name=\"[^\"]+\">[^<]*</macro>", "");                            // <macro>: inlined
    for (int i = 0; i < 10 && t.contains("@macro/"); i++) {
      Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(t);
      StringBuilder sb = new StringBuilder();
      while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
      t = m.appendTail(sb).toString();
    }
    t = t.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item name=\"$1\" type=\"dimen\">$2</item>"); // 30% dimen
    t = t.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>"); // android: attr re-typed
    if (!values) t = t.replace("\"@id/", "\"@+id/");                                               // id used before declared
    return t;
  }

  /** An include package named "android" holding android:attr/lStar at its real id; aapt merges it with framework-res. */
  static Path androidStub(Path work) throws Exception {
    Path dir = work.resolve("android-stub"), apk = work.resolve("android-stub.apk");
    write(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    write(dir.resolve("res/values/values.xml"), "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n"
        + "  <public type=\"attr\" name=\"lStar\" id=\"" + LSTAR_ID + "\"/>\n</resources>\n");
    run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    return apk;
  }

  static void unzipJar(InputStream jar, Path dest) throws IOException {
    ZipInputStream z = new ZipInputStream(jar);
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
      Path o = dest.resolve(n).normalize();
      if (!o.startsWith(dest)) continue;
      Files.createDirectories(o.getParent());
      Files.copy(z, o, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static void run(List<String> cmd) throws Exception {
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    if (p.waitFor() != 0) { System.err.println(String.join(" ", cmd) + "\n" + out); System.exit(1); }
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) return List.of();
    try (Stream<Path> s = Files.list(dir)) { return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
  }
  static List<Path> walk(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
  }
  static String read(Path p) throws IOException { return Files.readString(p, StandardCharsets.UTF_8); }
  static void write(Path p, String s) throws IOException { Files.createDirectories(p.getParent()); Files.writeString(p, s, StandardCharsets.UTF_8); }
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) { for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q); }
  }
}
