/*
 * Rewrites compiled classes in place so that references to old Android support-library types point
 * at their AndroidX replacements. main walks each directory argument, keeps files ending in
 * .class, skips any whose raw bytes lack the support prefix, and passes the rest through an ASM
 * ClassRemapper. That remapper sends every internal name to map, which looks it up in the ordered
 * MAP table. A file is written back only when the output bytes differ, and the number written is
 * printed at the end.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

/**
 * Build step: the served smart-refresh, subsampling, android-crop and Glide 3 binaries were compiled against the
 * old Android support library, which no registry serves; they are meant to be rewritten to AndroidX when an app is
 * built. This rewrites the support-library class names in every .class file under the given folders to their
 * AndroidX names, in place. Usage: java -cp asm.jar:asm-commons.jar tools/Jetify.java DIR...
 */
public class Jetify {
    /** Support-library names (a package ends with '/') and their AndroidX names. */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        // Iteration follows insertion order and the first match wins, so the ViewPager entry must
        // stay above the android/support/v4/view/ package entry, which would otherwise claim it.
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity");
        MAP.put("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager");
        MAP.put("android/support/v4/app/FragmentTransaction", "androidx/fragment/app/FragmentTransaction");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface");
    }

    static String map(String name) {
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            String from = e.getKey();
            // A package key matches only classes directly in that package, not subpackages; a
            // class key matches itself or its nested classes, e.g.
            // android/support/v7/widget/RecyclerView$Adapter becomes
            // androidx/recyclerview/widget/RecyclerView$Adapter.
            if (from.endsWith("/") ? name.startsWith(from) && name.indexOf('/', from.length()) < 0
                    : name.equals(from) || name.startsWith(from + "$")) {
                return e.getValue() + name.substring(from.length());
            }
        }
        // Unmatched names, including every non-support type, pass through unchanged.
        return name;
    }

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        int changed = 0;
        for (String dir : args) {
            List<Path> classes;
            try (Stream<Path> walk = Files.walk(Path.of(dir))) {
                // Paths are collected before any file is rewritten, and the try block closes the
                // walk.
                classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
            }
            for (Path file : classes) {
                byte[] bytes = Files.readAllBytes(file);
                // ISO_8859_1 maps each byte to one char, so this is a raw byte search that cheaply
                // skips classes with no support references.
                if (!new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) {
                    continue;
                }
                ClassReader reader = new ClassReader(bytes);
                // With flags 0, frames and max stack/locals are copied from the reader rather than
                // recomputed.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                byte[] out = writer.toByteArray();
                // Identical output leaves the file and its timestamp untouched and uncounted.
                if (!java.util.Arrays.equals(bytes, out)) {
                    Files.write(file, out);
                    changed++;
                }
            }
        }
        System.out.println("jetify: rewrote " + changed + " classes");
    }
}
