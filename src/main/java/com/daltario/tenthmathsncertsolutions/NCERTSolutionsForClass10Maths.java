/*
 * Shows the class 10 maths chapters as an expandable list, with chapter titles as groups and
 * exercise titles as their children. Tapping an exercise opens OpenPdf and passes the exercise
 * title as the extra "pdfDisplayFileName". onCreate calls prepareListData to fill listDataHeader
 * and listDataChild before handing both to the adapter, so that order must hold. The two
 * collections are linked by key: a child is found by looking up its group's header string in the
 * map. A banner ad is loaded, and pressing back opens a rate-or-exit dialog instead of leaving.
 */
package com.daltario.tenthmathsncertsolutions;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NCERTSolutionsForClass10Maths extends AppCompatActivity {

    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Chapter titles in display order; a group position is an index into this list.
     */
    List<String> listDataHeader;
    /**
     * Maps each chapter title to its exercise titles; keys must equal the header strings exactly,
     * since the child click looks children up by header text.
     */
    HashMap<String, List<String>> listDataChild;
    private AdView mAdView;
    private AdRequest adRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ncert_solutions_for_class_10_maths);

        // get the listview
        expListView = findViewById(R.id.expListView);

        // preparing list data
        prepareListData();

        // The adapter receives both collections, so prepareListData must already have run or it
        // would get nulls.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        expListView.setAdapter(listAdapter);

        // AdMob
        mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the click unconsumed, so the list view still expands or
                // collapses the group as usual.
                return false;
            }
        });

        // Expand and collapse callbacks are registered but do nothing.
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });

        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });

        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Resolves the tapped child through its header. For example, group 0, child 2
                // gives "Chapter 1: Real Numbers" and then "Exercise 1.3", which is sent as the
                // extra that OpenPdf turns into a file path.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), OpenPdf.class).putExtra("pdfDisplayFileName", listDataChild.
                        get(listDataHeader.get(groupPosition)).get(childPosition));
                startActivity(intent);
                // The click is reported as unconsumed, but the PDF activity has already been
                // started.
                return false;
            }
        });
    }

    // Preparing the list data
    private void prepareListData() {
        // Both collections are created fresh here, so this method fills them from scratch each
        // time it runs.
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Chapter 1: Real Numbers");
        listDataHeader.add("Chapter 2: Polynomials");
        listDataHeader.add("Chapter 3: Pair of Linear Equations in Two Variables");
        listDataHeader.add("Chapter 4: Quadratic Equations");
        listDataHeader.add("Chapter 5: Arithmetic Progression");
        listDataHeader.add("Chapter 6: Triangles");
        listDataHeader.add("Chapter 7: Coordinate Geometry");
        listDataHeader.add("Chapter 8: Introduction to Trigonometry");
        listDataHeader.add("Chapter 9: Some Applications of Trigonometry");
        listDataHeader.add("Chapter 10: Circles");
        listDataHeader.add("Chapter 11: Constructions");
        listDataHeader.add("Chapter 12: Area Related to Circles");
        listDataHeader.add("Chapter 13: Surface Areas and Volumes");
        listDataHeader.add("Chapter 14: Statistics");
        listDataHeader.add("Chapter 15: Probability");

        // Adding child data
        List<String> ch1 = new ArrayList<String>();
        ch1.add("Exercise 1.1");
        ch1.add("Exercise 1.2");
        ch1.add("Exercise 1.3");
        ch1.add("Exercise 1.4");

        List<String> ch2 = new ArrayList<String>();
        ch2.add("Exercise 2.1");
        ch2.add("Exercise 2.2");
        ch2.add("Exercise 2.3");
        ch2.add("Exercise 2.4");

        List<String> ch3 = new ArrayList<String>();
        ch3.add("Exercise 3.1");
        ch3.add("Exercise 3.2");
        ch3.add("Exercise 3.3");
        ch3.add("Exercise 3.4");
        ch3.add("Exercise 3.5");
        ch3.add("Exercise 3.6");
        ch3.add("Exercise 3.7");

        List<String> ch4 = new ArrayList<String>();
        ch4.add("Exercise 4.1");
        ch4.add("Exercise 4.2");
        ch4.add("Exercise 4.3");
        ch4.add("Exercise 4.4");

        List<String> ch5 = new ArrayList<String>();
        ch5.add("Exercise 5.1");
        ch5.add("Exercise 5.2");
        ch5.add("Exercise 5.3");
        ch5.add("Exercise 5.4");

        List<String> ch6 = new ArrayList<String>();
        ch6.add("Exercise 6.1");
        ch6.add("Exercise 6.2");
        ch6.add("Exercise 6.3");
        ch6.add("Exercise 6.4");
        ch6.add("Exercise 6.5");
        ch6.add("Exercise 6.6");

        List<String> ch7 = new ArrayList<String>();
        ch7.add("Exercise 7.1");
        ch7.add("Exercise 7.2");
        ch7.add("Exercise 7.3");
        ch7.add("Exercise 7.4");

        List<String> ch8 = new ArrayList<String>();
        ch8.add("Exercise 8.1");
        ch8.add("Exercise 8.2");
        ch8.add("Exercise 8.3");
        ch8.add("Exercise 8.4");

        List<String> ch9 = new ArrayList<String>();
        ch9.add("Exercise 9.1");

        List<String> ch10 = new ArrayList<String>();
        ch10.add("Exercise 10.2");

        List<String> ch11 = new ArrayList<String>();
        ch11.add("Exercise 11.1");
        ch11.add("Exercise 11.2");

        List<String> ch12 = new ArrayList<String>();
        ch12.add("Exercise 12.1");
        ch12.add("Exercise 12.2");
        ch12.add("Exercise 12.3");

        List<String> ch13 = new ArrayList<String>();
        ch13.add("Exercise 13.1");
        ch13.add("Exercise 13.2");
        ch13.add("Exercise 13.3");
        ch13.add("Exercise 13.4");
        ch13.add("Exercise 13.5");

        List<String> ch14 = new ArrayList<String>();
        ch14.add("Exercise 14.1");
        ch14.add("Exercise 14.2");
        ch14.add("Exercise 14.3");
        ch14.add("Exercise 14.4");

        List<String> ch15 = new ArrayList<String>();
        ch15.add("Exercise 15.1");
        ch15.add("Exercise 15.2");

        // Pairing is by index: header i gets list ch(i+1). Reordering the headers without
        // reordering these puts lists under the wrong chapter. A duplicate header string would
        // overwrite an earlier entry in the map.
        listDataChild.put(listDataHeader.get(0), ch1); // Header, Child data
        listDataChild.put(listDataHeader.get(1), ch2);
        listDataChild.put(listDataHeader.get(2), ch3);
        listDataChild.put(listDataHeader.get(3), ch4);
        listDataChild.put(listDataHeader.get(4), ch5);
        listDataChild.put(listDataHeader.get(5), ch6);
        listDataChild.put(listDataHeader.get(6), ch7);
        listDataChild.put(listDataHeader.get(7), ch8);
        listDataChild.put(listDataHeader.get(8), ch9);
        listDataChild.put(listDataHeader.get(9), ch10);
        listDataChild.put(listDataHeader.get(10), ch11);
        listDataChild.put(listDataHeader.get(11), ch12);
        listDataChild.put(listDataHeader.get(12), ch13);
        listDataChild.put(listDataHeader.get(13), ch14);
        listDataChild.put(listDataHeader.get(14), ch15);
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced. super.onBackPressed is not called, so the
        // activity stays until a dialog button acts.
        exitApp();
    }

    private void exitApp()
    {
        // Builds a dialog with three buttons: exit (neutral), rate (positive) and close
        // (negative).
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("RATE US");
        alert.setMessage(
                "Provide feedback and Rate the App! Help us to improve the App."
        );
        // Exit Button
        alert.setNeutralButton("Exit App", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Sends the task to the background, then kills this app's own process and exits
                // the VM.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
                dialog.dismiss();
                finish();
            }
        }
        );
        // Yes Button
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which)
            {
                // The market scheme opens the Play Store app for this package. If no app handles
                // it, ActivityNotFoundException is caught below.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    // Falls back to the store's web page. If this intent also has no handler, its
                    // exception is not caught here.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // Closes this activity after the store has been opened.
                finish();
            }
        }
        );
        // No Button
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // "No" only closes the dialog and this activity, without opening the store.
                finish();
            }
        }
        );
        alert.create();
        // show() builds the dialog from the builder and displays it.
        alert.show();
    }
}
