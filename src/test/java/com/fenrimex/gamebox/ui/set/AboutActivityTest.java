/*
 * Tests the About screen and the web page screen it opens. About shows "V 2.0.5", and its
 * underlined trademark text starts WebViewActivity with the agreement address under "url_content".
 * WebViewActivity loads whatever address it is given under that key, and its left title icon
 * finishes it.
 */
package com.fenrimex.gamebox.ui.set;

import android.content.Intent;
import android.graphics.Paint;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenrimex.gamebox.AppTestBase;
import com.fenrimex.gamebox.R;
import com.fenrimex.gamebox.ui.other.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About and the web page screen. */
public class AboutActivityTest extends AppTestBase {

    @Test
    public void aboutShowsTheVersionAndItsTrademarkOpensTheAgreement() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V 2.0.5", ((TextView) about.findViewById(R.id.about_tv_vertical)).getText().toString());
        TextView trademark = about.findViewById(R.id.about_tv_trademark);
        // The trademark is underlined through the paint flags, so the test checks that bit rather
        // than the text's styling.
        assertTrue((trademark.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        trademark.performClick();
        // settle lets the click's work finish before the started activity is read.
        settle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://agreement.example/article/agree", page.getStringExtra("url_content"));
    }

    @Test
    public void webPageScreenLoadsItsAddressAndGoesBack() {
        Intent start = new Intent(app, WebViewActivity.class).putExtra("url_content", "http://x/page");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, start).setup().get();
        // The shadow records the last URL passed to the WebView, which must be the one given under
        // "url_content".
        assertEquals("http://x/page", shadowOf((WebView) screen.findViewById(R.id.web_view_content)).getLastLoadedUrl());
        screen.findViewById(R.id.title_bar_iv_left).performClick();
        settle();
        assertTrue(screen.isFinishing());
    }
}
