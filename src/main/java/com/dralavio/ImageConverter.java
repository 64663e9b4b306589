/*
 * Loads an image file, grays its pixels in place and writes it in the format its file name's
 * extension gives; the image passed between the steps is their only shared state.
 */
package com.dralavio;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

public class ImageConverter {

    public BufferedImage openFile(String path) throws IOException {
        BufferedImage image = ImageIO.read(new File(path));
        // ImageIO returns null for a file that no reader takes.
        if (image == null) {
            throw new IOException("not an image: " + path);
        }
        return image;
    }

    public void convertGrayscale(BufferedImage image) {
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int c = image.getRGB(x, y);
                // Luma weights: green looks brighter than red, red than blue.
                int gray = ((c >> 16 & 0xff) * 299 + (c >> 8 & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                // Keeps the alpha byte and copies gray into all three color bytes: pure red gives
                // 255*299/1000 = 76, so 0x4c4c4c.
                image.setRGB(x, y, c & 0xff000000 | gray * 0x010101);
            }
        }
    }

    public void saveImage(BufferedImage image, String dir, String filename) throws IOException {
        new File(dir).mkdirs();
        // With no dot in the name, lastIndexOf gives -1, so the whole name becomes the format.
        String format = filename.substring(filename.lastIndexOf('.') + 1);
        // The directory is joined to the file name with no separator, so it must end in one.
        if (!ImageIO.write(image, format, new File(dir + filename))) {
            throw new IOException("no writer for " + filename);
        }
    }
}
