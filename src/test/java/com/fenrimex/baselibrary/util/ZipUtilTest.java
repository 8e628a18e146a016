/*
 * Builds small zip archives in a JUnit temporary folder and unpacks them with ZipUtil.unzipFile.
 * It checks that files in nested folders arrive with their content, and that an entry whose name
 * climbs out with ../ is refused with an IOException and nothing is written beside the target. zip
 * takes its entries as alternating name and content strings.
 */
package com.fenrimex.baselibrary.util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/** A downloaded game zip unpacks, nested folders included, into its folder and only there. */
public class ZipUtilTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unzipsNestedFoldersIntoTheGivenFolderAndNothingOutsideIt() throws Exception {
        File dir = tmp.newFolder("game");
        // web/ has its own directory entry, but web/js and web/js/lib have none, so unzipFile must
        // create missing parent folders itself.
        ZipUtil.unzipFile(zip("g.zip", "web/", "", "web/index.html", "<p>", "web/js/lib/a.js", "var a"),
                dir.getPath());
        assertEquals("<p>", read(new File(dir, "web/index.html")));
        assertEquals("var a", read(new File(dir, "web/js/lib/a.js")));

        try {
            ZipUtil.unzipFile(zip("bad.zip", "../out.js", "x"), dir.getPath());
            fail();
        } catch (IOException expected) {
            // The escaping entry would land in the temporary root, the parent of game, so a
            // missing out.js there shows the entry was refused before it was written.
            assertFalse(new File(tmp.getRoot(), "out.js").exists());
        }
    }

    private String zip(String name, String... entries) throws IOException {
        File file = tmp.newFile(name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            // The arguments must come in name and content pairs, which is why i steps by two.
            for (int i = 0; i < entries.length; i += 2) {
                out.putNextEntry(new ZipEntry(entries[i]));
                out.write(entries[i + 1].getBytes("UTF-8"));
            }
        }
        return file.getPath();
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }
}
