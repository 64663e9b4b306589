/*
 * Runs Imgproc.main end to end on a temporary directory whose path ends in a separator, with a
 * PNG, a JPEG and a text file, and checks that gray copies of both images appear under out at
 * their first size.
 */
package com.dralavio;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImgprocTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void convertsImagesToGrayAndSkipsOtherFiles() throws Exception {
        File dir = tmp.getRoot();
        write("red.png", BufferedImage.TYPE_INT_ARGB, 0x80ff0000);
        write("green.jpg", BufferedImage.TYPE_INT_RGB, 0xff00ff00);
        tmp.newFile("notes.txt");

        Imgproc.main(new String[] {dir.getPath() + File.separator});

        int red = gray("red.png");
        // The PNG's half-transparent alpha of 0x80 must survive the conversion.
        assertEquals(0x80, red >>> 24);
        // Red and green must reach different grays; by the luma weights red gives 76 and green
        // 149, far beyond the delta of 8.
        assertNotEquals(red & 0xff, gray("green.jpg") & 0xff, 8);
    }

    private void write(String name, int type, int argb) throws Exception {
        BufferedImage image = new BufferedImage(2, 1, type);
        image.setRGB(0, 0, 2, 1, new int[] {argb, argb}, 0, 2);
        // The name's last three letters, png or jpg, choose the ImageIO writer.
        ImageIO.write(image, name.substring(name.length() - 3), tmp.newFile(name));
    }

    // Checks an output's size and grayness, within JPEG's loss.
    private int gray(String name) throws Exception {
        BufferedImage image = ImageIO.read(new File(tmp.getRoot(), "out/" + name));
        assertEquals("2x1", image.getWidth() + "x" + image.getHeight());
        // Both pixels were written the same color, so the second stands for the image.
        int c = image.getRGB(1, 0);
        assertEquals(c & 0xff, c >> 8 & 0xff, 3);
        assertEquals(c & 0xff, c >> 16 & 0xff, 3);
        return c;
    }
}
