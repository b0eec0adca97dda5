/*
 * Displays a bundled PDF asset whose path is derived from the exercise title passed in the extra
 * "pdfDisplayFileName". It updates the title with page progress and fits the page to the width
 * once rendering first finishes. An interstitial ad is loaded up front, shown on back press if
 * ready, and requested again after it closes. A banner ad is loaded as well.
 */
package com.daltario.tenthmathsncertsolutions;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class OpenPdf extends AppCompatActivity implements OnPageChangeListener, OnRenderListener
{
    private PDFView pdfView;
    /**
     * Current zero-based page; it is used as the default page only at load time.
     */
    private int pageNumber = 0;
    private String pdfDisplayFileName = "";
    private String pdfFolderName = "";
    private String pdfFileName = "";
    private String pdfFilePath = "";
    private AdView mAdView;
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.open_pdf);

        // Needs the launching intent to carry extras; without them getExtras() returns null and
        // this line throws.
        pdfDisplayFileName = getIntent().getExtras().getString("pdfDisplayFileName");
        // Trace: "Exercise 1.3" has its space at 8 and its dot at 10, so substring(9, 10) gives
        // "1" and the folder is "ch1/". "Exercise 10.2" gives "ch10/". A title without a space and
        // a later dot makes substring throw.
        pdfFolderName = "ch" + pdfDisplayFileName.substring(pdfDisplayFileName.indexOf(" ")+1, pdfDisplayFileName.indexOf(".")) + "/";
        // Everything after the first space plus ".pdf", so "Exercise 1.3" gives "1.3.pdf" and the
        // full path "ch1/1.3.pdf".
        pdfFileName = pdfDisplayFileName.substring(pdfDisplayFileName.indexOf(" ")+1, pdfDisplayFileName.length()) + ".pdf";
        pdfFilePath = pdfFolderName + pdfFileName;
        setTitle(pdfDisplayFileName);

        pdfView = findViewById(R.id.pdfView);
        pdfView.useBestQuality(true);

        // Loads from the app's assets. The file must exist at the derived path.
        pdfView.fromAsset(pdfFilePath)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onRender(this)
                .enableAnnotationRendering(false)
                .password(null)
                .enableAntialiasing(true)
                .load();

        // AdMob Interstitial Ad
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener()
        {
            @Override
            public void onAdClosed() {
                // Requests a new interstitial once the shown one is closed.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // AdMob Banner Ad
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onPageChanged(int page, int pageCount)
    {
        pageNumber = page;
        // Pages arrive zero-based, so one is added for display. For example, page 0 of 5 reads
        // "Exercise 1.3, Page 1/5".
        setTitle(String.format("%s, Page %s/%s", pdfDisplayFileName, page + 1, pageCount));
    }

    @Override
    public void onInitiallyRendered(int pages, float pageWidth, float pageHeight) {
        // Runs after the first render, when page sizes are known.
        pdfView.fitToWidth();
    }

    @Override
    public void onBackPressed()
    {
        // Shows the ad only if it is ready. Back navigation continues either way, because
        // super.onBackPressed runs right after.
        if (mInterstitialAd.isLoaded())
        {
            mInterstitialAd.show();
        }
        super.onBackPressed();
    }
}
