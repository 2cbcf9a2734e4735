/*
 * Hosts a WebView where the user opens a pasted or scanned link, and watches the page's network
 * traffic to find a downloadable video URL. Each request URL passes through checkUrlAndDownload
 * while statusVideo is 0. A match either goes straight to the view model or is assembled from ids
 * found in earlier requests. Results come back through the view model's item LiveData and fill the
 * download panel. The Download and Watch buttons first pass checkTimeUser, which lets premium
 * users through and otherwise takes one stored download credit. For some inputs, page HTML is also
 * pulled out through the "HTMLOUT" JavaScript bridge and handed to the view model.
 */
package com.braromex.baseandroid.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.braromex.baseandroid.R;
import com.braromex.baseandroid.data.model.ItemVideo;
import com.braromex.baseandroid.databinding.FragmentHomeBinding;
import com.braromex.baseandroid.ui.activity.MainActivity;
import com.braromex.baseandroid.ui.activity.PremiumActivity;
import com.braromex.baseandroid.ui.activity.QRActivity;
import com.braromex.baseandroid.ui.activity.TrialActivity;
import com.braromex.baseandroid.ui.base.BaseFragment;
import com.braromex.baseandroid.util.AppConstant;
import com.braromex.baseandroid.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> implements HomeListener {
    private static final String TAG = "HomeFragment";
    /**
     * Set true by a search so that onBack first rewinds the WebView instead of finishing the
     * activity.
     */
    public boolean checkScan = false;

    public String FACEBOOK = "https://m.facebook.com";
    public String JD = "jd.com";

    /**
     * Link of the item last shown in the download panel; setDownLoadOneVideoTaobao reads it and
     * then empties it.
     */
    private String linkVideo = "";
    private String agentMobile = "Mozilla/5.0 (Linux; Android 10; M2006C3MG Build/QP1A.190711.020; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/93.0.4577.82 Mobile Safari/537.36 trill_2022103410 JsSdk/1.0 NetType/WIFI Channel/googleplay AppName/musical_ly app_version/21.3.41 ByteLocale/ru-RU ByteFullLocale/ru-RU Region/KZ BytedanceWebview/d8a21c6";
    private String agentPC = "Mozilla/5.0 (Windows NT 10.0) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.0.0 Safari/537.36";

    private String LOGINTMALL = "https://login.taobao.com/";
    private ArrayList<String> arrLinks;
    /**
     * 0 until a videoId has been taken from an image request, then 1 so later image requests do
     * not overwrite it.
     */
    private int start = 0;
    /**
     * 0 while request URLs are still being scanned for a video; 1 once one has been found or sent
     * to the view model, which stops checkUrlAndDownload doing anything until a reset.
     */
    private int statusVideo = 0;
    /**
     * videoId and videoOwnerId are gathered from separate requests; once both are non-empty,
     * checkUrlAndDownload builds a play URL from them.
     */
    private String videoId = "";
    private String videoOwnerId = "";
    private String image = "";

    /**
     * Only reset to false in onSearchListener; checkUrlAndDownload skips one URL pattern while it
     * is true.
     */
    private boolean isDowQuangQuang = false;

    @Override
    protected Class<HomeViewModel> getViewModelClass() {
        return HomeViewModel.class;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setHomeListener(this);
        settingWebView(agentMobile);
        binding.wvHome.loadUrl(getString(R.string.link_tutorial));
        disposable = viewModel.getCompositeDisposable();

        // The view model posts a URL here that it wants loaded in the page. After loading it, the
        // observer posts "SANG" back. LiveData replays its latest value to a new observer, so
        // after that a re-created view receives the marker, returns early and does not load the
        // same URL again.
        viewModel.getStringErrorUrl().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (s.equals("SANG")) {
                    return;
                } else {
                    Log.e("Sang", "getStringErrorUrl: " + s);
                    // Clears the scan state so request interception starts again on the page
                    // loaded with the desktop agent.
                    start = 0;
                    statusVideo = 0;
                    binding.wvHome.getSettings().setUserAgentString(agentPC);
                    binding.wvHome.setVisibility(View.VISIBLE);
                    binding.wvHome.loadUrl(s);
                    viewModel.getStringErrorUrl().postValue("SANG");
                }
            }
        });
        setupLayoutDownload();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        binding.btnTmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.wvHome.getSettings().setUserAgentString(agentPC);
                binding.wvHome.loadUrl(LOGINTMALL);
            }
        });
        // Pastes the clipboard's first item into the input field. An empty or non-text clip leaves
        // the field as it is.
        binding.btnClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipData clipboardData = clipboardManager.getPrimaryClip();
                if (clipboardData != null) {
                    String linkContent = "";
                    ClipData.Item item = clipboardData.getItemAt(0);

                    if (item != null && item.getText() != null) {
                        linkContent = item.getText().toString();
                    }
                    if (!linkContent.equals(""))
                        binding.edtInputLink.setText(linkContent);

                }
            }
        });
    }


    private void clearCache() {
        binding.wvHome.clearCache(true);
        binding.wvHome.clearHistory();
    }

    /**
     * API 22 and later remove cookies through CookieManager and flush them to storage; older
     * releases need CookieSyncManager started and synced around the removal.
     */
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void settingWebView(String agent) {
        binding.wvHome.getSettings().setUserAgentString(agentMobile);
        WebSettings webSettings = binding.wvHome.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        MyJavaScriptInterface mjsi = new MyJavaScriptInterface();
        binding.wvHome.addJavascriptInterface(mjsi, "HTMLOUT");

        binding.wvHome.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Shows the bar on every progress update and hides it again when loading reaches
                // 100.
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(newProgress);

                if (newProgress == 100 && binding.progressBar.getVisibility() == View.VISIBLE) {
                    binding.progressBar.setVisibility(View.GONE);
                }
            }
        });

        binding.wvHome.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int index = event.getActionIndex();
                final int action = event.getActionMasked();
                final int id = event.getPointerId(index);
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        String currentUrl = binding.edtInputLink.getText().toString();
                        if (currentUrl.contains("m.facebook.com/watch")) {
                            new LoadJavaScriptInterface().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        }
                        break;
                }

                return false;
            }
        });

        binding.wvHome.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                String currentUrl = binding.edtInputLink.getText().toString();
                // A user-agent change affects later requests, so a page starting with the FACEBOOK
                // prefix switches the WebView to the desktop agent for the rest of that session.
                if (url.startsWith(FACEBOOK)) {
                    Log.e("bvh", "ok_setting" + url);
                    binding.wvHome.getSettings().setUserAgentString(agentPC);
                }

                if (binding.edtInputLink.getText().toString().startsWith("https://www.facebook.com/watch")
                        || binding.edtInputLink.getText().toString().contains("fb.watch"))
                    showDialogWarning();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                String linkInputEdt = binding.edtInputLink.getText().toString();
                checkUrlAndDownload(url, linkInputEdt);
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // For these inputs the whole rendered HTML is sent to the bridge once the page is
                // done. It is wrapped in '<head>' tags by the script.
                if (binding.edtInputLink.getText().toString().contains("m.facebook.com/watch")
                        || binding.edtInputLink.getText().toString().contains("1688.com")) {
                    binding.wvHome.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("bvh", "Web Error: " + error.getDescription().toString());

            }
        });
        binding.wvHome.setVisibility(View.VISIBLE);

    }

    /**
     * Bridge object exposed to page JavaScript as "HTMLOUT". Its method runs on a WebView
     * background thread, not the UI thread.
     */
    class MyJavaScriptInterface {

        @JavascriptInterface
        public void processHTML(String html) {
            // Only 1688.com inputs have their HTML parsed by the view model. For other inputs the
            // method only logs whether ".mp4" appears in the markup.
            if (binding.edtInputLink.getText().toString().contains("1688.com")) {
                viewModel.getVideo1688(html);
            } else {
                boolean hasMp4 = html.contains(".mp4");
                Log.e(TAG, "processHTML: " + hasMp4);
            }

        }
    }

    private boolean checkFb(String url) {
        if (url.contains("fb.") || url.contains("facebook.")) return true;
        return false;
    }

    /**
     * Hands a single found URL to the view model and sets statusVideo to 1, so the URLs that
     * follow are ignored until the state is reset.
     */
    private void addVideoDownload(String link) {
        arrLinks = new ArrayList<>();
        arrLinks.add(link);
        viewModel.getVideoJd(arrLinks.get(0));
        statusVideo = 1;
    }

    /**
     * Checks one intercepted URL. Direct ".mp4" hits are sent to the view model at once. Non-mp4
     * URLs may yield videoOwnerId or videoId, and once both are known a play URL is built from
     * them. Any parsing exception, such as a split with no second part, is caught and leaves the
     * state as it was.
     */
    private void checkUrlAndDownload(String url, String linkInputEditText) {
        try {
            if (statusVideo == 0) {
                ItemVideo itemVideo = null;
//              TMALL
                if (url.contains("tmall.com")) {
                    Log.e("Sang", "tmall: " + url);
                    if (url.contains("cloud.video.taobao.com")) {
                        Log.e("Sang", "tmall vidoe1: " + url);
                    }
                }
//                SHOPEE
                if (url.contains("cvf.shopee.vn") && !url.endsWith("dash")) {
                    Log.e("Sang", "shopee video: " + url);
                    itemVideo = new ItemVideo("", url, "video_" + System.currentTimeMillis());
                    viewModel.getMutableLiveItemVideo().postValue(itemVideo);
                    statusVideo = 1;
                }
//                MP4
                if (url.contains(".mp4")) {
                    Log.e("Sang", "mp4: " + url);
                    // Any URL ending in ".mp4" wins whatever its host is, so the site-specific
                    // checks below only see URLs with ".mp4" in the middle.
                    if (url.endsWith(".mp4")) {
                        Log.e("Sang", "End mp4: " + url);
                        addVideoDownload(url);
                        return;
                    }
                    if (url.contains("cloud.video.taobao.com/play")) {
                        addVideoDownload(url);
                        return;
                    }
                    if (url.contains("video-zb.cloudvideocdn.taobao.com") && !isDowQuangQuang) {
                        Log.e("Sang", "guangguang 4: " + url);
                        addVideoDownload(url);
                        return;
                    }
                    if (url.contains("video.aliexpress")) {
                        // Cuts off everything after the extension: "x/video.aliexpress/a.mp4?t=1"
                        // becomes "x/video.aliexpress/a.mp4".
                        int index = url.indexOf(".mp4") + 4;
                        String urlDL = url.substring(0, index);
                        Log.e("Sang", "End urlDL: " + urlDL);
                        addVideoDownload(urlDL);
                        return;
                    }
                    // JD and Facebook URLs are matched by the input link, not by the request URL.
                    if (linkInputEditText.contains(JD)) {
                        if (url.startsWith("https://vod.300hu.com")) {
                            Log.e("Sang", "mp4 JD: " + url);
                            addVideoDownload(url);
                            return;
                        }
                    }
                    if (checkFb(linkInputEditText)) {
                        Log.e("Sang", "mp4 Facebook: " + url);
                        addVideoDownload(url);
                        return;
                    }
                    if (url.contains("https://tbm-auth.alicdn.com/") && url.contains("m3u8")) {
                        Log.e("Sang", "url videvideoOwnerId: " + url);
                        // Takes the text after the first underscore of the path segment holding
                        // "m3u8". For example, "abc_789_hd.m3u8" gives "789". It only records the
                        // owner id and sends nothing.
                        String[] strings = url.split("/");
                        for (String s : strings) {
                            if (s.contains("m3u8")) {
                                videoOwnerId = s.split("_")[1].trim();
                            }
                        }
                        return;
                    }

                } else {
                    // The first media_id only: "...media_id%3D12345%26k" splits into "12345%26k",
                    // and the part before "%" gives "12345".
                    if (videoOwnerId.equals("")) {
                        if (url.contains("media_id%3D")) {
                            Log.e("Sang", "url videvideoOwnerId1: " + url);
                            String[] strings = url.split("media_id%3D");
                            String urlQ = strings[1];
                            videoOwnerId = urlQ.split("%")[0].trim();
                        }
                    }
                    if (url.contains("https://img.alicdn.com/imgextra/")) {
                        if (url.endsWith(".jpg")) {
                            if (url.contains("!!")) {
                                if (start == 0) {
                                    Log.e("Sang", "url videoid: " + url);
                                    // For ".../imgextra/i1/2200/x!!2200.jpg" the text after
                                    // "imgextra/" is "i1/2200/x!!2200.jpg", and its second path
                                    // part, "2200", becomes videoId.
                                    String[] strings = url.split("imgextra/");
                                    String q = strings[1];
                                    String[] strings1 = q.split("/");
                                    videoId = strings1[1].trim();
                                    start = 1;
                                }

                            }
                        }
                    }
                    if (!videoId.equals("") && !videoOwnerId.equals("")) {

                        // Rechecked because an earlier branch of this call may already have set
                        // statusVideo.
                        if (statusVideo == 0) {
                            String urlVideo = "https://cloud.video.taobao.com/play/u/" + videoId + "/p/1/e/6/t/1/" + videoOwnerId + ".mp4";
                            Log.e("Sang", "url Video: " + urlVideo);
                            itemVideo = new ItemVideo("", urlVideo, "video_" + System.currentTimeMillis());
                            viewModel.getMutableLiveItemVideo().postValue(itemVideo);
                            statusVideo = 1;
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onSearchListener() {
        Log.e(TAG, "onSearchListener: click");
        start = 0;
        statusVideo = 0;
        videoId = "";
        videoOwnerId = "";
        image = "";
        isDowQuangQuang = false;


        binding.wvHome.setVisibility(View.VISIBLE);
        if (binding.llDownloadVideo.getVisibility() == View.VISIBLE)
            binding.llDownloadVideo.setVisibility(View.GONE);
        checkScan = true;
        searchVideo();
    }

    /**
     * Takes the first web URL found in the input text, or the raw text if none is found. It starts
     * the view model fetch through filterLink and loads the same link in the WebView, so
     * interception runs next to the fetch.
     */
    private void searchVideo() {
        String link = binding.edtInputLink.getText().toString();

        hideSoftKeyboard(getActivity());
        String[] strList = extractLinks(link);
        if (strList.length > 0)
            link = strList[0];
        Log.e(TAG, "searchVideo: " + link);
        filterLink(link);

        if (link.startsWith(FACEBOOK))
            binding.wvHome.getSettings().setUserAgentString(agentPC);
        else
            binding.wvHome.getSettings().setUserAgentString(null);
        binding.wvHome.setVisibility(View.VISIBLE);
        binding.wvHome.loadUrl(link);
    }

    public void filterLink(String linkDL) {
        if (linkDL.contains("http")) {
            int index = linkDL.indexOf("https");
            if (index != -1)
                linkDL = linkDL.substring(index);
            index = linkDL.indexOf(" ");
            if (index != -1)
                linkDL = linkDL.substring(0, index);
            if (linkDL.contains("m.face")) {
                // replace changes every "m." in the link, not just the host prefix.
                String link = linkDL.replace("m.", "www.");
                Log.e(TAG, "filterLink: " + link);
                viewModel.getVideo(link);
            } else {
                Log.e(TAG, "filterLink: " + linkDL);
                viewModel.getVideo(linkDL);
            }
        }
    }

    /**
     * Returns every match of the platform's web-URL pattern in order; the array is empty when
     * nothing matches.
     */
    public static String[] extractLinks(String text) {
        List<String> links = new ArrayList<String>();
        Matcher m = Patterns.WEB_URL.matcher(text);
        while (m.find()) {
            String url = m.group();
            links.add(url);
        }
        return links.toArray(new String[links.size()]);
    }


    public void setupLayoutDownload() {
        // Each posted item sets statusVideo to 1, which stops interception. A usable link fills
        // and shows the download panel, and each time this happens the Download and Watch buttons
        // get new listeners bound to this item. An unusable link sets statusVideo back to 0, so
        // scanning goes on.
        viewModel.getMutableLiveItemVideo().observe(getViewLifecycleOwner(), new Observer<ItemVideo>() {
            @Override
            public void onChanged(ItemVideo itemVideo) {
                linkVideo = itemVideo.getLinkVideo();
                statusVideo = 1;
                Log.e("Sang", "DataDownloàd: " + itemVideo.toString());
                if (checkVideoDownload(linkVideo)) {
                    Log.e(TAG, "linkvideo: " + itemVideo.getLinkVideo());
                    binding.tvTitleVideo.setText(itemVideo.getTitle());
                    Glide.with(binding.imgIamgeVideo).load(itemVideo.getLinkImage())
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .error(R.color.black)
                            .into(binding.imgIamgeVideo);
                    if (AppConstant.checkPremium(getContext()))
                        binding.txtMessDownload.setText(getContext().getString(R.string.you_are_premium));
                    else
                        binding.txtMessDownload.setText(getContext().getString(R.string.mess_download));
                    binding.llDownloadVideo.setVisibility(View.VISIBLE);
                    binding.tvDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkTimeUser()) {
                                viewModel.downloadVideo(itemVideo, getContext(), binding.edtInputLink.getText().toString());
                                binding.llDownloadVideo.setVisibility(View.GONE);
                                Toast.makeText(getContext(), "Downloading...", Toast.LENGTH_SHORT).show();
                                setDownLoadOneVideoTaobao();
                            }
                        }
                    });
                    binding.tvWatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkTimeUser()) {
                                onWatchListener(itemVideo);
                                setDownLoadOneVideoTaobao();
                            }
                        }
                    });
                    // Clears every pending view model subscription once a link is shown, so a
                    // later result does not replace the panel.
                    disposable.clear();
                } else {
                    statusVideo = 0;
                    Toast.makeText(getContext(), "Can't get link video", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Rejects null or empty links. Taobao play links are also rejected if they are longer than 100
     * characters or contain ".jpg".
     */
    private boolean checkVideoDownload(String linkVideo) {
        if (linkVideo == null || linkVideo.equals("")) return false;
        if (linkVideo.contains("https://cloud.video.taobao.com/play")) {
            if (linkVideo.length() > 100 || linkVideo.contains(".jpg")) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onQrListener() {
        // Request code 1997 is matched in onActivityResult to read the scanned text.
        startActivityForResult(new Intent(getContext(), QRActivity.class), 1997);
    }

    @Override
    public void onDownloadListener(ItemVideo itemVideo) {

    }

    @Override
    public void onWatchListener(ItemVideo itemVideo) {
        String link = itemVideo.getLinkVideo();
        if (!link.contains("http:") && !link.contains("https:")) {
            link = "http:" + link;
        }
        if (link.contains("||FB||")) {
            link = link.substring(0, link.indexOf("||FB||")).trim();
            if (!link.contains("http:") && !link.contains("https:")) {
                link = "http:" + link;
            }
            openVideo(link);
        } else
            openVideo(link);


    }

    /**
     * After a Taobao link, statusVideo stays 1 so the same page does not detect the video again.
     * Any other link resets it to 0 so the next video can be picked up.
     */
    private void setDownLoadOneVideoTaobao() {
        if (linkVideo.contains("taobao.com")) statusVideo = 1;
        else statusVideo = 0;
        linkVideo = "";
    }

    @Override
    public void onCancelListener() {
        setDownLoadOneVideoTaobao();
        binding.llDownloadVideo.setVisibility(View.GONE);
    }

    private void openVideo(String linkVideo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(linkVideo), "video/*");
        startActivity(intent);
    }

    /**
     * Shows the notice until the user confirms it with the box ticked. The box state is what gets
     * saved, so confirming with it unticked keeps the notice coming back.
     */
    public void showDialogWarning() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        boolean shownDialog = sharedPreferences.getBoolean("click_to_download", false);
        if (shownDialog) return;
        final Dialog finalDialog = new Dialog(getContext());
        finalDialog.setContentView(R.layout.warning_click_to_download);
        finalDialog.setCanceledOnTouchOutside(false);
        finalDialog.show();

        CheckBox checkBox = finalDialog.findViewById(R.id.cb_check);
        TextView tvOk = finalDialog.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean shown = checkBox.isChecked();
                SharedPreferences sharedPref = getContext().getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
                sharedPref.edit().putBoolean("click_to_download", shown).apply();
                finalDialog.dismiss();
            }
        });
    }

    private void finishedPage(String s, String which) {

        binding.edtInputLink.setText(s);
        int visibility = binding.llDownloadVideo.getVisibility();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanned text is sent to the view model's own filterLink, not to this fragment's, so
        // the WebView is not loaded here.
        if (requestCode == 1997 && resultCode == Activity.RESULT_OK && data != null) {
            binding.edtInputLink.setText(data.getStringExtra("result"));
            Log.e("sang", "onActivityResult: " + data.getStringExtra("result"));
            viewModel.filterLink(binding.edtInputLink.getText().toString());
        }
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        // Does nothing when no input method is accepting text.
        if (inputMethodManager.isAcceptingText()) {
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getWindow().getDecorView().getRootView().getWindowToken(),
                    0
            );
        }
    }


    /**
     * Premium users always pass. Everyone else uses up one stored credit through
     * checkCountDownload. With none left, a dialog opens PremiumActivity when MainActivity's count
     * is 1, or TrialActivity otherwise, and then updates that count.
     */
    private boolean checkTimeUser() {
        if (AppConstant.checkPremium(getContext())) return true;
        else {
            if (!checkCountDownload()) {
                MainActivity mainActivity = (MainActivity) getActivity();
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                dialogBuilder.setTitle(getString(R.string.title_need_premium)).setMessage(getString(R.string.mess_need_premium)).setPositiveButton(getString(R.string.Ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mainActivity.getCountPremium() == 1) {
                            Intent intent = new Intent(getContext(), PremiumActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), TrialActivity.class);
                            startActivity(intent);
                        }
                        mainActivity.setCountPremium();
                    }
                }).setNegativeButton(getString(R.string.Cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialogBuilder.create().show();
                return false;
            } else return true;
        }

    }

    /**
     * Reads the remaining credits from MainActivity's view model. With 3 left it writes "2" and
     * returns true; with 0 or fewer it shows a toast and returns false.
     */
    private boolean checkCountDownload() {
        MainActivity mainActivity = (MainActivity) getActivity();
        int countFileDownload = mainActivity.getViewModel().readFileHistoryDownload();
        Log.e("SANG", "checkCountDownload: " + countFileDownload);
        if (countFileDownload <= 0) {
            Toast.makeText(getContext(), getContext().getResources().getString(R.string.waring_count_download), Toast.LENGTH_SHORT).show();
            return false;
        } else {
            countFileDownload--;
            mainActivity.getViewModel().writeFileCountDownload(countFileDownload + "");
            return true;
        }
    }

    /**
     * After a search the first back press clears the panel and input and steps the WebView back.
     * Because checkScan is then cleared, the next press finishes the activity.
     */
    public void onBack() {
        if (checkScan) {
            binding.llDownloadVideo.setVisibility(View.GONE);
            binding.edtInputLink.setText("");
            binding.wvHome.goBack();
        } else
            getActivity().finish();
        checkScan = false;
    }

    @Override
    public void onDestroyView() {
        // Resets the flag so a re-created view starts scanning from scratch.
        statusVideo = 0;
        super.onDestroyView();
    }

    /**
     * Waits 200 ms off the main thread, then injects the HTML capture from onProgressUpdate, which
     * runs on the UI thread where loadUrl has to be called. The delay lets the page react to the
     * touch first.
     */
    class LoadJavaScriptInterface extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.publishProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            binding.wvHome.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }
}
