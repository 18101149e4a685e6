/*
 * Opens the informational screens from Home, from the profile and by direct launch, and checks
 * what each one shows, following every started activity from the screen that started it. home logs
 * in and scrolls Home so that its lower sections come on screen before a test looks for their
 * text. The memo test first attaches a stored image to a memo on the server so that the memo
 * detail has a file to open.
 */
package id.co.gardetix.emhrmobile.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import hrserver.Json;
import id.co.gardetix.emhrmobile.AppTest;
import id.co.gardetix.emhrmobile.R;
import id.co.gardetix.emhrmobile.activities.ImageDetailActivity;
import id.co.gardetix.emhrmobile.activities.MainActivity;
import id.co.gardetix.emhrmobile.activities.MapsActivity;
import id.co.gardetix.emhrmobile.activities.WebViewActivity;
import id.co.gardetix.emhrmobile.activities.memo.MemoDetailActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsActivity;
import id.co.gardetix.emhrmobile.activities.news.NewsDetailActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductActivity;
import id.co.gardetix.emhrmobile.activities.product.ProductDetailActivity;
import id.co.gardetix.emhrmobile.shell.Ui;

/** News, memos and products with their details, the image viewer, the branch map and the web view. */
public class InfoTest extends AppTest {

    static MainActivity home() {
        MainActivity main = loginAs("EMP001");
        // Scrolls down in 100-pixel steps up to 2900, bringing sections further down Home on
        // screen.
        for (int y = 0; y < 3000; y += 100) main.findViewById(R.id.scroll_view).scrollTo(0, y);
        return main;
    }

    @Test
    public void newsOpensFromHomeAndFromTheFullList() {
        MainActivity main = home();
        Ui.tap("Welcome to the new HR app");
        Activity detail = follow(main);
        assertTrue(detail instanceof NewsDetailActivity);
        assertNotNull(Ui.find(detail.getWindow().getDecorView(), "By Dewi Lestari"));
        click(main, R.id.all_news);
        Activity list = follow(main);
        assertTrue(list instanceof NewsActivity);
        Ui.tap("Company outing");
        Activity other = follow(list);
        assertNotNull(Ui.find(other.getWindow().getDecorView(), "Monday, 10 February 2025"));
    }

    @Test
    public void memoAttachmentOpensInTheImageViewerAndProductsOpenTheirDetail() {
        // Takes the key of a stored file whose name ends with placeholder.png; get throws if there
        // is none.
        String scan = server.store.files.keySet().stream().filter(k -> k.endsWith("placeholder.png")).findFirst().get();
        // Attaches that file to the first memo before login, giving the memo detail one attachment
        // in its grid.
        server.store.db.getAsJsonArray("memos").get(0).getAsJsonObject().add("files_memos", Json.a(Json.o("id", 1, "internal_memo_id", 1, "file", scan)));
        MainActivity main = home();
        Ui.tap("Office hours during Ramadan");
        Activity memo = follow(main);
        assertTrue(memo instanceof MemoDetailActivity);
        ((ViewGroup) memo.findViewById(R.id.gridFiles)).getChildAt(0).performClick();
        Activity image = follow(memo);
        assertTrue(image instanceof ImageDetailActivity);
        ImageView photo = image.findViewById(R.id.image);
        // The image counts as loaded only once the view holds a PicassoDrawable, which marks an
        // image delivered through Picasso.
        waitUntil(() -> photo.getDrawable() != null && photo.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        // Home is still usable after the memo and image screens were started on top of it.
        click(main, R.id.all_product);
        Activity products = follow(main);
        assertTrue(products instanceof ProductActivity);
        Ui.tap("Cooperative savings");
        Activity product = follow(products);
        assertTrue(product instanceof ProductDetailActivity);
        // The product detail shows its date with the weekday spelled out.
        assertNotNull(Ui.find(product.getWindow().getDecorView(), "Tuesday, 21 January 2025"));
    }

    @Test
    public void branchMapFromTheProfileAndWebView() {
        MainActivity main = loginAs("EMP001");
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.action_profile);
        Ui.tap("Lokasi");
        Activity map = follow(main);
        assertTrue(map instanceof MapsActivity);
        // The profile's location row hands the branch name, latitude and radius to the map screen
        // through intent extras.
        assertEquals("Head Office", map.getIntent().getStringExtra("branch"));
        assertEquals(-6.2088, map.getIntent().getDoubleExtra("latitude", 0), 1e-6);
        assertEquals(200, map.getIntent().getIntExtra("radius", 0));
        String page = server.baseUrl() + "storage/lms/guide";
        Activity web = launch(WebViewActivity.class, new Intent().putExtra("webviewData", page));
        // The web view loads the URL from the "webviewData" extra unchanged.
        assertEquals(page, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
