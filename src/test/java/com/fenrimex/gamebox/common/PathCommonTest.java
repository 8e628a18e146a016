/*
 * Checks that PathCommon.unzipGamePath returns a fixed folder under external storage and creates
 * it on the call, and that isUnzipGamePath reports whether that folder exists. A name with a
 * different edition maps to a different, absent folder.
 */
package com.fenrimex.gamebox.common;

import android.os.Environment;

import com.fenrimex.gamebox.AppTestBase;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A game's unzip folder is SD/weplay/md5("unGame")/md5(name + edition), made when asked. */
public class PathCommonTest extends AppTestBase {

    @Test
    public void unzipFolderIsMadeWhenAskedAndFollowsTheEdition() {
        File dir = new File(Environment.getExternalStorageDirectory(),
                "weplay/60eda2f2d20951d6a94628dcac92b354/5d0c879e7079f851acce3318edbb6184");
        assertFalse(PathCommon.isUnzipGamePath("Snake1.0"));
        assertEquals(dir.getPath(), PathCommon.unzipGamePath("Snake1.0"));
        assertTrue(dir.isDirectory());
        // The folder exists only as a side effect of the path call, so this check turns true only
        // after it.
        assertTrue(PathCommon.isUnzipGamePath("Snake1.0"));
        assertFalse(PathCommon.isUnzipGamePath("Snake1.1"));
    }
}
