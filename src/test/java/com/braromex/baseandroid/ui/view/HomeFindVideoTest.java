/*
 * Drives HomeFragment's link search end to end against a local HTTP server whose page paths hold
 * shop host names. search types text into the input and presses search, and waitFor polls the main
 * looper until the download panel shows or the WebView loads a link. The panel's link is read from
 * the HomeViewModel's ItemVideo, filled either from a fetched page or from URLs offered to the
 * WebView's request watcher. When no video is found, the link is loaded in the WebView under the
 * desktop agent PC instead. open gives each test a new activity and server, and close shuts the
 * server.
 */
package com.braromex.baseandroid.ui.view;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.braromex.baseandroid.R;
import com.braromex.baseandroid.TestApp;
import com.braromex.baseandroid.data.CrawlerProductFactory;
import com.braromex.baseandroid.data.model.Source;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.activity.QRActivity;
import com.braromex.baseandroid.util.AppConstant;
import com.braromex.baseandroid.viewmodel.HomeViewModel;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The Home tab: a pasted or shared link becomes the download panel or a page in the WebView. */
@RunWith(RobolectricTestRunner.class)
public class HomeFindVideoTest {
    /**
     * The desktop user agent that the WebView is switched to before the fragment loads a link it
     * could not resolve; tests compare against it to tell that route from a plain load.
     */
    private static final String PC = "Mozilla/5.0 (Windows NT 10.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.0.0 Safari/537.36";
    /**
     * The base that ids found on a page are built into, e.g. owner 22 and video 11 give
     * 22/p/1/e/6/t/1/11.mp4.
     */
    private static final String CLOUD = "https://cloud.video.taobao.com/play/u/";
    private MainActivity activity;
    private HomeFragment home;
    private TestApp.LocalServer server;

    @Before
    public void open() throws Exception {
        activity = TestApp.start();
        home = activity.getFmHome();
        server = new TestApp.LocalServer();
    }

    @After
    public void close() {
        server.close();
    }

    private <T extends View> T view(int id) {
        return home.requireView().findViewById(id);
    }

    private WebView web() {
        return view(R.id.wv_home);
    }

    private WebViewClient client() {
        return shadowOf(web()).getWebViewClient();
    }

    private String loaded() {
        return shadowOf(web()).getLastLoadedUrl();
    }

    private String agent() {
        return web().getSettings().getUserAgentString();
    }

    private HomeViewModel model() {
        return new ViewModelProvider(home).get(HomeViewModel.class);
    }

    /**
     * Registers an HTML page at the path and returns its full local URL, whose path then holds the
     * shop host name the lookup is chosen by.
     */
    private String serve(String path, String html) {
        server.serve(path, 200, "text/html", html.getBytes(UTF_8));
        return server.url(path);
    }

    private void search(String text) {
        ((EditText) view(R.id.edt_input_link)).setText(text);
        view(R.id.btn_search).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Up to 300 rounds of idling and 50 ms sleeps, about 15 seconds, let background fetches post
     * back; the final assert fails the test if the condition never held.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private boolean panelShown() {
        return view(R.id.ll_download_video).getVisibility() == View.VISIBLE;
    }

    /** Searches the text and gives the video link the download panel shows. */
    private String found(String text) throws InterruptedException {
        search(text);
        waitFor(this::panelShown);
        // The title view must match the view model's title, showing the panel was filled from that
        // ItemVideo.
        assertEquals(model().getMutableLiveItemVideo().getValue().getTitle(), ((TextView) view(R.id.tv_title_video)).getText().toString());
        return model().getMutableLiveItemVideo().getValue().getLinkVideo();
    }

    /** Hands the url to the WebView's request watcher after a search for input; gives the panel's link. */
    private String intercepted(String input, String... urls) throws InterruptedException {
        search(input);
        // Each url is offered as if the loaded page had requested it, which is how video links are
        // caught from the page's traffic.
        for (String url : urls) client().shouldInterceptRequest(web(), url);
        waitFor(this::panelShown);
        return model().getMutableLiveItemVideo().getValue().getLinkVideo();
    }

    @Test
    public void pasteFillsInputFromClipboard() {
        EditText input = view(R.id.edt_input_link);
        input.setText("kept");
        // With no clip and then an empty clip the paste keeps the current input; only non-empty
        // clipboard text replaces it, whole.
        view(R.id.btn_clean).performClick();
        assertEquals("kept", input.getText().toString());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
        view(R.id.btn_clean).performClick();
        assertEquals("kept", input.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("", "see https://m.tb.cn/h.1"));
        view(R.id.btn_clean).performClick();
        assertEquals("see https://m.tb.cn/h.1", input.getText().toString());
    }

    @Test
    public void searchRoutesEachShopToThePanel() throws Exception {
        String taobao = serve("/item.taobao.com/", "<script>var g={\"video\":{\"picUrl\":\"//i/a.jpg\",\"a\":\"b\",\"videoId\":\"11\",\"videoOwnerId\":\"22\",\"c\":\"d\"}}</script>");
        // Of the two links in the text only the first is used, and the WebView loads it up to
        // item.htm?id=1.
        String link = found("look " + taobao + "item.htm?id=1 and " + server.url("/other"));
        assertEquals(CLOUD + "22/p/1/e/6/t/1/11.mp4", link);
        assertEquals(taobao + "item.htm?id=1", loaded());
        assertEquals(home.getString(R.string.mess_download), ((TextView) view(R.id.txt_mess_download)).getText().toString());
        ImageView image = view(R.id.img_iamge_video);
        assertTrue(new DrawableImageViewTarget(image).getRequest().toString().contains("[model=http://i/a.jpg,"));

        // With the in-app premium flag set, the panel message changes to you_are_premium.
        AppConstant.setPremiumInap(activity, true);
        assertEquals(CLOUD + "22/p/1/e/6/t/1/11.mp4", found(server.url("/m.intl.taobao.com/detail/detail.htm?id=1")));
        assertEquals(home.getString(R.string.you_are_premium), ((TextView) view(R.id.txt_mess_download)).getText().toString());

        // Owner 1 and id 2 are taken from the .swf link and rebuilt in the e/6/t/1 .mp4 form with
        // an https: scheme.
        assertEquals("https:" + CLOUD.substring(6) + "1/p/1/e/6/t/1/2.mp4", found(serve("/detail.tmall.com/",
                "<script>TShop.Setup( {\"itemDO\":{\"imgVedioPic\":\"p\",\"imgVedioUrl\":\"//cloud.video.taobao.com/play/u/1/p/1/e/1/t/8/2.swf\"}} );})();</script>")));
        assertEquals("http://v/a.mp4", found(serve("/amazon.com/",
                "<script>jQuery.parseJSON('{\"videos\":[{\"url\":\"http://v/a.mp4\",\"slateUrl\":\"s\"}]}');</script>")));
        assertEquals("http://v/y.mp4", found(serve("/yangkeduo.com/", "<div class=\"video-parent\"><video src=\"http://v/y.mp4\"></video></div>")));
        assertEquals("http://v/b.mp4", found(serve("/alibaba.com/",
                "<script>var d={productVideo: {\"srcUrl\":\"http://v/b.mp4\",\"coverFrame\":{\"imgUrl\":\"i\"}},\n        videoDetail: 1}</script>")));
        // Of hd_src and sd_src, the hd link is taken.
        assertEquals("http://v/hd.mp4", found(serve("/www.facebook.com/",
                "<img src=\"https://i/f.jpg\"><script>a={hd_src:\"http://v/hd.mp4\",sd_src:\"http://v/sd.mp4\",hd_tag:1}</script>")));
        assertEquals("http://v/w.mp4", found(serve("/fb.watch/", "<script type=\"application/ld+json\">"
                + "{\"@type\":\"VideoObject\",\"contentUrl\":\"http://v/w.mp4\",\"thumbnail\":{\"contentUrl\":\"t\"}}</script>")));
        // A videoUrl link keeps its bare // form, while the coverImage thumbnail gains https:.
        assertEquals("//v/t.mp4", found(serve("/m.tb.cn/", "<p>videoUrl=//v/t.mp4&coverImage=//i/c.png</p>")));
        assertTrue(new DrawableImageViewTarget(image).getRequest().toString().contains("[model=https://i/c.png,"));
        assertEquals("//v/n.mp4", found(serve("/n.tb.cn/", "<p>videoUrl=//v/n.mp4</p>")));
        assertEquals("http://v/ae.mp4", found(serve("/aliexpress.com/item/", "<script>d={\"videoId\":1,\"videoUid\":\"http://v/ae.mp4\"}</script>")));
        // a 1688 QR share page frames the item page, whose gallery names the video; asked of the
        // view model, as search cuts any text at its first "https", the share host's own
        serve("/d.html", "<div class=\"mod mod-detail-gallery\" data-mod-config='{\"videoId\":\"77\"}'></div>");
        // The frame's URL is percent-encoded into the iframe's url parameter, so reaching the
        // gallery means decoding it.
        String frame = java.net.URLEncoder.encode(server.url("/d.html?k=v"), "UTF-8");
        model().getVideo(serve("/qr/", "<iframe src=\"f?url=" + frame + "\"></iframe>") + "https://qr.1688.com/share.html");
        // Waits for a link ending in /77.mp4, the gallery's videoId.
        waitFor(() -> model().getMutableLiveItemVideo().getValue().getLinkVideo().endsWith("/77.mp4"));
    }

    @Test
    public void failedCrawlerHandsLinkToDesktopWebView() throws Exception {
        String item = server.url("/aliexpress.com/item/2.html");
        // The redirect page names the item page, which has no video; the item link is loaded under
        // PC and the panel stays hidden.
        search(serve("/s.click.aliexpress.com/", "<a href=\"r?redirectUrl=" + item + "\">go</a>"));
        waitFor(() -> PC.equals(agent()));
        assertEquals(item, loaded());
        assertFalse(panelShown());
    }

    @Test
    public void webViewRequestsGiveTheVideo() throws Exception {
        String none = server.url("/none");
        // Each search loads a page with no video, so the panel can only come from the offered
        // urls; most links keep their query string, but one media host's link loses its ?t=1.
        assertEquals("http://v/1.mp4", intercepted(none, "http://v/1.mp4"));
        assertEquals(CLOUD + "1/2.mp4?a", intercepted(none, CLOUD + "1/2.mp4?a"));
        assertEquals("https://video-zb.cloudvideocdn.taobao.com/l.mp4?a", intercepted(none, "https://video-zb.cloudvideocdn.taobao.com/l.mp4?a"));
        assertEquals("https://video.aliexpress-media.com/v.mp4", intercepted(none, "https://video.aliexpress-media.com/v.mp4?t=1"));
        assertEquals("https://vod.300hu.com/j.mp4?a", intercepted(server.url("/item.jd.com/1.html"), "https://vod.300hu.com/j.mp4?a"));
        assertEquals("https://f/v.mp4?a", intercepted(server.url("/fb.watch/none"), "https://f/v.mp4?a"));
        // The /file/dash request is passed over and the next shopee link is taken.
        assertEquals("https://cvf.shopee.vn/file/v", intercepted(none, "https://cvf.shopee.vn/file/dash", "https://cvf.shopee.vn/file/v"));
        // A media_id of 99 paired with an image whose path holds 88 gives CLOUD's 88/.../99.mp4
        // link.
        assertEquals(CLOUD + "88/p/1/e/6/t/1/99.mp4", intercepted(none, "https://x/?media_id%3D99%26b",
                "https://img.alicdn.com/imgextra/i1/88/O1!!88.jpg"));

        search(server.url("/detail.1688.com/offer/1.html"));
        // For this page the fragment, once loading ends, loads a script that sends the HTML to the
        // HTMLOUT interface; calling processHTML directly delivers the HTML as that script would.
        client().onPageFinished(web(), loaded());
        assertTrue(loaded().startsWith("javascript:window.HTMLOUT.processHTML("));
        ((HomeFragment.MyJavaScriptInterface) shadowOf(web()).getJavascriptInterface("HTMLOUT"))
                .processHTML("<head><script>window.__INIT_DATA={a:1,videoId:55,fromSource:2}</script></head>");
        waitFor(this::panelShown);
        // videoId 55 and fromSource 2 give the p/2/.../55.mp4 link with owner 0.
        assertEquals("https://cloud.video.taobao.com/play/u/0/p/2/e/6/t/1/55.mp4", model().getMutableLiveItemVideo().getValue().getLinkVideo());
    }

    @Test
    public void lookupsThatFindNoVideoHandTheLinkToDesktopWebView() throws Exception {
        // A share page with no iframe finds nothing, so the whole input is loaded under PC.
        String qr = serve("/qr/", "<p>no frame</p>") + "https://qr.1688.com/share.html";
        model().getVideo(qr);
        waitFor(() -> qr.equals(loaded()) && PC.equals(agent()));
        // a product link without ?smtt fails before any request
        model().getVideo("https://shopee.vn/product/1/2");
        waitFor(() -> "https://shopee.vn/product/1/2".equals(loaded()));
        String setup = "<script>TShop.Setup( {bad} );})();</script>";
        // Each page lacks a usable video: missing pages, broken setup data, no marker, broken
        // JSON, an empty video list, no redirect or a full-page video link; every one ends with
        // its own link loaded under PC.
        for (String url : new String[]{server.url("/item.taobao.com/gone"), server.url("/detail.tmall.com/gone"),
                serve("/item.taobao.com/a/", setup), serve("/detail.tmall.com/a/", setup),
                serve("/item.taobao.com/b/", "<p>video</p>"), serve("/detail.tmall.com/b/", "<p>video</p>"),
                serve("/yangkeduo.com/", "<p>none</p>"), serve("/alibaba.com/", "<script>d={productVideo: {bad},\n        videoDetail: 1}</script>"),
                serve("/amazon.com/", "<script>jQuery.parseJSON('{\"videos\":[]}');</script>"),
                serve("/s.click.aliexpress.com/", "<p>none</p>"), serve("/m.tb.cn/a/", "<p>none</p>"),
                serve("/m.tb.cn/b/", "<script>var url = 'https://market.m.taobao.com/tb-source-app/video-fullpage?contentId=1&coverImage=x.jpg';</script>")}) {
            search(url);
            waitFor(() -> url.equals(loaded()) && PC.equals(agent()));
        }
        // a 1688 page from the WebView without its init data, or with it broken, ends with no item
        CrawlerProductFactory.createRequest(Source.WEB1668).request("<p>none</p>").test().assertComplete().assertNoValues();
        CrawlerProductFactory.createRequest(Source.WEB1668).request("<script>__INIT_DATA={}</script>").test().assertComplete().assertNoValues();
    }

    @Test
    public void tmallLoginOpensDesktopLoginPage() {
        // The login button loads the login page directly under PC.
        view(R.id.btn_tmall).performClick();
        assertEquals("https://login.taobao.com/", loaded());
        assertEquals(PC, agent());
    }

    @Test
    public void qrResultGoesThroughFilterLink() throws Exception {
        view(R.id.btn_qr).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QRActivity.class.getName(), request.getComponent().getClassName());
        String item = server.url("/item.taobao.com/item.htm?id=3");
        // The &spm part is dropped from the QR result before loading, leaving the item link under
        // PC.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("result", item + "&spm=x"));
        waitFor(() -> item.equals(loaded()));
        assertEquals(PC, agent());
        // a short link's page names the item link, which goes through filterLink too
        String other = server.url("/item.taobao.com/item.htm?id=5");
        search(serve("/m.tb.cn/", "<script>var url = '" + other + "&spm=2';</script>"));
        waitFor(() -> other.equals(loaded()));
    }

    @Test
    public void facebookWatchWarnsUntilTicked() {
        ((EditText) view(R.id.edt_input_link)).setText("https://www.facebook.com/watch?v=1");
        // With a watch link in the input, a page start switches to PC and shows a warning dialog.
        client().onPageStarted(web(), "https://m.facebook.com/watch", null);
        assertEquals(PC, agent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // OK without the tick closes only this dialog, so the next page start shows a new one.
        dialog.findViewById(R.id.tv_ok).performClick();
        client().onPageStarted(web(), "https://x", null);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dialog && again.isShowing());
        // Ticking cb_check before OK stops the warnings: a later page start, even for an fb.watch
        // input, shows no new dialog.
        again.findViewById(R.id.cb_check).performClick();
        again.findViewById(R.id.tv_ok).performClick();
        ((EditText) view(R.id.edt_input_link)).setText("https://fb.watch/x");
        client().onPageStarted(web(), "https://x", null);
        assertEquals(again, ShadowDialog.getLatestDialog());
        assertFalse(again.isShowing());
    }

    @Test
    public void backClearsSearchThenCloses() throws Exception {
        intercepted("http://v/page", "http://v/1.mp4");
        // With history reported, the first back press goes back once, hides the panel and clears
        // the input; the second press finishes the activity.
        shadowOf(web()).setCanGoBack(true);
        activity.onBackPressed();
        assertFalse(panelShown());
        assertEquals("", ((EditText) view(R.id.edt_input_link)).getText().toString());
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagesWithoutMarkersAndLinksWithoutHttp() throws Exception {
        search(serve("/amazon.com/", "<p>no video</p>"));
        // This page without a marker toasts the failure and keeps the panel hidden.
        waitFor(() -> "Can't get link video".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(panelShown());
        // A page without a marker falls back to loading the item link under PC.
        search(serve("/item.taobao.com/", "<p>nothing</p>") + "item.htm?id=1");
        waitFor(() -> PC.equals(agent()));
        assertEquals(server.url("/item.taobao.com/item.htm?id=1"), loaded());
        // a found link that is no playable video
        search("http://v/page");
        // The link is stored in the view model, but its .jpg name keeps the panel hidden.
        client().shouldInterceptRequest(web(), CLOUD + "1/x.jpg.mp4");
        waitFor(() -> model().getMutableLiveItemVideo().getValue().getLinkVideo().contains(".jpg"));
        assertFalse(panelShown());
        String bare = server.url("/aliexpress.com/item/1.html").substring(7);
        search("see " + bare);
        // Waits out any background work, then checks that the text was loaded as given and the
        // agent never became PC.
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        assertEquals(bare, loaded());
        assertNotEquals(PC, agent());
    }
}
