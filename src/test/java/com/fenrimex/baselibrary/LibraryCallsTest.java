/*
 * Checks four base-library helpers inside the Robolectric app that AppTestBase supplies. It covers
 * MD5 digests of strings, of repeated hashing and of files written to the app's cache directory;
 * JSON validity and type detection; a list adapter that binds each item into a row through its
 * view holder; and image loading that falls back to an error icon.
 */
package com.fenrimex.baselibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrimex.baselibrary.recycler.BaseRecyclerAdapter;
import com.fenrimex.baselibrary.recycler.BaseViewHolder;
import com.fenrimex.baselibrary.util.GlideUtil;
import com.fenrimex.baselibrary.util.JsonUtil;
import com.fenrimex.baselibrary.util.MD5Util;
import com.fenrimex.gamebox.AppTestBase;
import com.fenrimex.gamebox.http.login.LoginData;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MD5Util, JsonUtil, BaseRecyclerAdapter with BaseViewHolder, and GlideUtil. */
public class LibraryCallsTest extends AppTestBase {

    @Test
    public void md5GivesKnownDigestsOfTextsAndFiles() throws Exception {
        String abc = "900150983cd24fb0d6963f7d28e17f72";
        assertEquals(abc, MD5Util.md5("abc"));
        // Hashing "a" and "bc" gives the same digest as "abc", so the parts are hashed as one
        // joined text.
        assertEquals(abc, MD5Util.md5("a", "bc"));
        assertEquals("beeac7b932b2d5e23b905c5e6aa5614d", MD5Util.md5("abc", 2));
        // Empty input gives an empty string, not the digest of nothing.
        assertEquals("", MD5Util.md5(""));
        // One 10000-byte file of the letter a, which the stream reader and the NIO reader must
        // both hash to the same digest.
        byte[] bytes = new byte[10000];
        Arrays.fill(bytes, (byte) 'a');
        File file = new File(app.getCacheDir(), "a.bin");
        Files.write(file.toPath(), bytes);
        assertEquals("0d0c9c4db6953fee9e03f528cafd7d3e", MD5Util.md5Val(file));
        assertEquals("0d0c9c4db6953fee9e03f528cafd7d3e", MD5Util.md5ValNio(file));
        // A missing file makes both readers return an empty string instead of throwing.
        assertEquals("", MD5Util.md5Val(new File(app.getCacheDir(), "none")));
        assertEquals("", MD5Util.md5ValNio(new File(app.getCacheDir(), "none")));
    }

    @Test
    public void jsonUtilTellsObjectsArraysAndBrokenText() {
        // isGoodJson accepts only an object: text with one closing brace too many, a top-level
        // array and null are all rejected.
        assertTrue(JsonUtil.isGoodJson("{\"a\":[1]}"));
        assertFalse(JsonUtil.isGoodJson("{\"a\":1}}"));
        assertFalse(JsonUtil.isGoodJson("[1]"));
        assertFalse(JsonUtil.isGoodJson(null));
        // jsonType returns 1 for an object and 2 for an array, and 0 for text cut off mid-object
        // or for a bare number.
        assertEquals(1, JsonUtil.jsonType("{\"a\":1}"));
        assertEquals(2, JsonUtil.jsonType("[1]"));
        assertEquals(0, JsonUtil.jsonType("{\"a\""));
        assertEquals(0, JsonUtil.jsonType("7"));
        assertEquals("{\"id\":0}", JsonUtil.beanToJson(new LoginData()));
        // A null bean gives an empty string rather than the text null.
        assertEquals("", JsonUtil.beanToJson(null));
    }

    @Test
    public void adapterCountsItsDataAndTheHolderFillsTheRowsViews() {
        BaseRecyclerAdapter<String> adapter =
                new BaseRecyclerAdapter<String>(app, android.R.layout.simple_list_item_1) {
                    @Override
                    public void convert(BaseViewHolder holder, String s, int position) {
                        holder.setText(android.R.id.text1, s).setVisible(android.R.id.text1, position > 0);
                    }
                };
        // setDataAll fills [a, b] and setData appends, giving [a, b, c]. setData(0, z) inserts at
        // the front, giving [z, a, b, c]. removeData(1) drops a and removeData("c") drops c by
        // value, which leaves [z, b] and a count of 2.
        adapter.setDataAll(Arrays.asList("a", "b"));
        adapter.setData("c");
        adapter.setData(0, "z");
        adapter.removeData(1);
        adapter.removeData("c");
        assertEquals(2, adapter.getItemCount());

        // One holder is created and its TextView fetched once, so the checks below show the same
        // row being rebound to two positions.
        BaseViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
        TextView text = holder.getView(android.R.id.text1);
        adapter.bindViewHolder(holder, 1);
        assertEquals("b", text.getText().toString());
        assertEquals(View.VISIBLE, text.getVisibility());
        // Position 0 fails the position > 0 test in convert, and setVisible(false) leaves the view
        // GONE rather than INVISIBLE.
        adapter.bindViewHolder(holder, 0);
        assertEquals("z", text.getText().toString());
        assertEquals(View.GONE, text.getVisibility());
    }

    @Test
    public void glideShowsTheErrorIconForNoImage() {
        ImageView image = new ImageView(app);
        // With a null address, the view already holds the error drawable when load returns;
        // Robolectric's drawable shadow records which resource the drawable was made from.
        GlideUtil.load(app, null, image);
        assertEquals(R.drawable.icon_img_error, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
