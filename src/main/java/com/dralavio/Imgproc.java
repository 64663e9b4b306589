/*
 * Converts each regular file in a directory (the sole argument, or the current directory) to
 * grayscale and saves it under that directory's out/ folder, using four pool threads.
 */
package com.dralavio;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Imgproc {

    public static void main(String[] args) {

        String baseDir = args.length == 1 ? args[0] : "./";
        String outDir = "out/";

        ImageConverter converter = new ImageConverter();
        Set<String> filenames = listFiles(baseDir);

        // Closing the executor at the end of this block waits for all submitted tasks, so main
        // returns only after every file is processed.
        try (ExecutorService executor = Executors.newFixedThreadPool(4)) {
            for (String filename : filenames) {
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        System.out.printf("\nProcessing: %s", filename);
                        try {
                            // Paths are joined by plain concatenation, so baseDir needs a trailing
                            // separator: "img" plus "a.png" gives "imga.png".
                            BufferedImage image = converter.openFile(baseDir + filename);
                            converter.convertGrayscale(image);
                            converter.saveImage(image, baseDir + outDir, filename);
                        } catch (Exception e) {
                            System.err.println(" :: error: " + e.getMessage());
                        }
                    }
                });
            }
            executor.shutdown();
        }
    }

    public static Set<String> listFiles(String dir) {
        // listFiles returns null when the path is missing or not a directory; requireNonNull turns
        // that into an exception naming the path.
        return Stream.of(Objects.requireNonNull(new File(dir).listFiles(), "cannot list " + dir))
            .filter(file -> !file.isDirectory())
            .map(File::getName)
            .collect(Collectors.toSet());
    }
}
