/*
 * Drives the main activity under Robolectric: it checks the chapter list, what taps on chapters
 * and exercises start, and the three buttons of the dialog that back raises. The back and click
 * helpers both go through ShadowDialog's latest dialog, so back must run before click in every
 * dialog test. Click idles the main looper, so work posted by a button's handler runs before the
 * asserts. The exit test installs a SecurityManager for the length of one click and removes it in
 * finally.
 */
package com.daltario.tenthmathsncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
public class NCERTSolutionsForClass10MathsTest {

    private static final String STORE = "details?id=com.daltario.tenthmathsncertsolutions";

    /**
     * A field initializer, so the new instance JUnit makes for each test gives every test its own
     * activity, already created, started and resumed.
     */
    private final NCERTSolutionsForClass10Maths activity =
            Robolectric.buildActivity(NCERTSolutionsForClass10Maths.class).setup().get();
    private final ExpandableListView list = activity.findViewById(R.id.expListView);

    @Test
    public void showsTheChaptersInOrderAboveTheBanner() {
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        assertEquals(15, list.getExpandableListAdapter().getGroupCount());
        assertEquals("Chapter 1: Real Numbers", groupText(0));
        assertEquals("Chapter 10: Circles", groupText(9));
        assertEquals("Chapter 15: Probability", groupText(14));
    }

    @Test
    public void aTapOnAChapterExpandsItAndASecondTapCollapsesIt() {
        // performItemClick takes flat positions: with all groups collapsed, position 2 is Chapter
        // 3's header, and its seven exercises then fill positions 3 to 9, which pushes Chapter 4
        // to 10.
        list.performItemClick(null, 2, 2);
        assertEquals("Exercise 3.1", list.getItemAtPosition(3));
        assertEquals("Exercise 3.7", list.getItemAtPosition(9));
        assertEquals("Chapter 4: Quadratic Equations", list.getItemAtPosition(10));
        list.performItemClick(null, 2, 2);
        assertFalse(list.isGroupExpanded(2));
        // With Chapter 3 collapsed again, flat position 9 is Chapter 10's header, and the asserts
        // show that its expansion adds one row before Chapter 11.
        list.performItemClick(null, 9, 9);
        assertEquals("Exercise 10.2", list.getItemAtPosition(10));
        assertEquals("Chapter 11: Constructions", list.getItemAtPosition(11));
    }

    @Test
    public void aTapOnAnExerciseOpensItsPdf() {
        list.performItemClick(null, 2, 2);
        // Flat position 7 is Exercise 3.5, counting from 3.1 at 3; a child row is enabled only
        // because the adapter's isChildSelectable returns true.
        assertTrue(list.getAdapter().isEnabled(7));
        // The id passed is the child position, 4. The started Intent is then used to build
        // OpenPdf, so the title check follows the extra from end to end.
        list.performItemClick(null, 7, 4);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenPdf.class.getName(), started.getComponent().getClassName());
        assertEquals("Exercise 3.5", started.getStringExtra("pdfDisplayFileName"));
        OpenPdf pdf = Robolectric.buildActivity(OpenPdf.class, started).setup().get();
        assertEquals("Exercise 3.5, Page 1/1", pdf.getTitle().toString());
    }

    @Test
    public void yesOpensTheStoreAppAndCloses() {
        TextView title = back().findViewById(R.id.alertTitle);
        assertEquals("RATE US", title.getText().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://" + STORE), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void yesOpensTheStorePageWhenNoStoreAppIsThere() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        Uri page = Uri.parse("http://play.google.com/store/apps/" + STORE);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, page), browser);
        shadowOf(activity.getApplication()).checkActivities(true);
        back();
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals(page, shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noCloses() {
        back();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitAppSendsTheTaskBackAndEndsTheProcess() {
        back();
        // The app's System.exit(1) would end this JVM: it is stopped here, and its status kept.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Letting every other check pass keeps the rest of the run from being refused,
            // including setSecurityManager(null) in the finally block.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing is what stops the exit; the exception leaves click and is swallowed by
                // the empty catch below.
                throw new SecurityException("exit");
            }
        });
        try {
            click(DialogInterface.BUTTON_NEUTRAL);
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(null);
        }
        // The exception ends the handler at System.exit, so the task move and the process kill
        // asserted next must both have come before it.
        assertEquals(1, status[0]);
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    private String groupText(int group) {
        // No convertView is passed, so a fresh row comes from the adapter's helper and not from
        // whatever the list has on screen.
        return ((TextView) list.getExpandableListAdapter().getGroupView(group, false, null, list)).getText().toString();
    }

    private AlertDialog back() {
        activity.onBackPressed();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * AlertDialog dispatches a button's listener through a Handler, so the main looper must be
     * idled before its effects can be seen.
     */
    private void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
