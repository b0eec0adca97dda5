/*
 * Opens OpenPdf with the same extra the main list sends, running against the stubbed PDF viewer
 * and ad classes. One test walks every exercise in the main activity's adapter and expects each
 * title to read page 1 of 1. The other wraps the interstitial's own listener to count closes while
 * still calling it.
 */
package com.daltario.tenthmathsncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ExpandableListAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OpenPdfTest {

    private static OpenPdf open(Object exercise) {
        // getChild returns Object, so the cast is needed to put the exercise into the Intent as a
        // String extra.
        Intent intent = new Intent().putExtra("pdfDisplayFileName", (String) exercise);
        return Robolectric.buildActivity(OpenPdf.class, intent).setup().get();
    }

    @Test
    public void everyListedExerciseHasItsPdf() {
        NCERTSolutionsForClass10Maths activity =
                Robolectric.buildActivity(NCERTSolutionsForClass10Maths.class).setup().get();
        ExpandableListAdapter chapters = activity.expListView.getExpandableListAdapter();
        for (int group = 0; group < chapters.getGroupCount(); group++) {
            for (int child = 0; child < chapters.getChildrenCount(group); child++) {
                Object exercise = chapters.getChild(group, child);
                assertEquals(exercise + ", Page 1/1", open(exercise).getTitle().toString());
            }
        }
    }

    @Test
    public void backShowsTheInterstitialAsksForANewOneAndLeaves() {
        OpenPdf pdf = open("Exercise 1.1");
        // Both fields are read by reflection: the interstitial from OpenPdf, then the listener
        // OpenPdf set on it, which the wrapper keeps calling.
        InterstitialAd interstitial = ReflectionHelpers.getField(pdf, "mInterstitialAd");
        AdListener reload = ReflectionHelpers.getField(interstitial, "adListener");
        int[] closed = {0};
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                reload.onAdClosed();
            }
        });
        assertTrue(interstitial.isLoaded());
        pdf.onBackPressed();
        assertEquals(1, closed[0]);
        // It is loaded again after show used it up, so the wrapped listener's onAdClosed asked for
        // a new ad.
        assertTrue(interstitial.isLoaded());
        assertTrue(pdf.isFinishing());
    }
}
