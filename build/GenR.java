import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Writes the R class of every unpacked AAR: the symbols of the AAR's own R.txt, each with the id
 * that aapt gave it in the merged app (R.txt of the app). Fields are not final, as the Android
 * Gradle plugin makes them for libraries.
 * Usage: java GenR.java APP_R_TXT APP_PACKAGE OUT_DIR AAR_DIR
 */
public class GenR {
    public static void main(String[] args) throws IOException {
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            String[] p = line.split(" ", 4);
            merged.put(p[1] + " " + p[2], line.substring(line.indexOf(p[2]) + p[2].length()).trim());
        }
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        List<Path> aars;
        try (Stream<Path> s = Files.list(Paths.get(args[3]))) {
            aars = s.filter(d -> Files.exists(d.resolve("R.txt"))).sorted().toList();
        }
        // package -> type -> field -> declaration; two AARs may share a package
        Map<String, Map<String, Map<String, String>>> packages = new TreeMap<>();
        for (Path aar : aars) {
            Matcher m = pkg.matcher(Files.readString(aar.resolve("AndroidManifest.xml")));
            if (!m.find() || m.group(1).equals(args[1])) continue;
            for (String line : Files.readAllLines(aar.resolve("R.txt"))) {
                String[] p = line.split(" ", 4);
                if (p.length < 3) continue;
                String value = merged.get(p[1] + " " + p[2]);
                if (value == null) continue;
                packages.computeIfAbsent(m.group(1), k -> new TreeMap<>())
                        .computeIfAbsent(p[1], k -> new TreeMap<>())
                        .put(p[2], "        public static " + p[0] + " " + p[2] + " = "
                                + value.replace("{", "new int[] {") + ";\n");
            }
        }
        for (Map.Entry<String, Map<String, Map<String, String>>> e : packages.entrySet()) {
            Path out = Paths.get(args[2], e.getKey().replace('.', '/'), "R.java");
            Files.createDirectories(out.getParent());
            try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(out))) {
                w.println("package " + e.getKey() + ";\n\npublic final class R {");
                e.getValue().forEach((type, fields) -> w.print("    public static final class " + type + " {\n"
                        + String.join("", fields.values()) + "    }\n"));
                w.println("}");
            }
        }
    }
}
