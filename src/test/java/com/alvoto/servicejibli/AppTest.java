/*
 * Robolectric tests that drive the app's screens through clicks, menu items and activity results,
 * against a usercmd store that starts empty in every test. Helpers seed orders straight into the
 * store and advance the main looper so that posted snapshot events arrive. They also read back the
 * store, a list's rows and the intent a screen started. Most tests begin on the admin home held in
 * admin.
 */
package com.alvoto.servicejibli;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.iid.FirebaseInstanceId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The app's jobs, each started the way the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    static final String PICTURE = "الطلب موجود في الصورة";
    /**
     * JUnit makes a new instance per test, so each test gets a freshly resumed admin home.
     */
    final AdminActivity admin = Robolectric.setupActivity(AdminActivity.class);

    /**
     * Skips envoyer's checks; the constructor takes approuv before vu and deladmin eleventh, with
     * token "t".
     */
    static void add(String commande, String timeStamp, boolean vu, boolean approuv, boolean deladmin) {
        FirebaseFirestore.getInstance().collection("usercmd").add(new Commande(commande, "adr", null, approuv, vu,
                null, "t", timeStamp, null, false, deladmin, null, null));
    }

    static void idle(long millis) {
        // Snapshot events are posted to the main looper, so they arrive only here; idleFor also
        // moves the clock, which the back-press and animation tests use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<Commande> store() {
        List<Commande> all = new ArrayList<>();
        // Never removed, so the returned list follows the store for the rest of the test.
        FirebaseFirestore.getInstance().collection("usercmd").addSnapshotListener((snapshots, e) -> {
            all.clear();
            for (DocumentSnapshot snapshot : snapshots) {
                all.add(snapshot.toObject(Commande.class));
            }
        });
        // The first snapshot is posted, so without this the list would come back empty.
        idle(0);
        return all;
    }

    NetworkInfo connect(NetworkInfo network) {
        ConnectivityManager connectivity = admin.getSystemService(ConnectivityManager.class);
        // Returning the old network lets a test go back online; null makes the app see no
        // connection.
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    static String nextName(Activity from) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next one,
        // or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws Exception {
        // Building from the started intent passes that same intent to the new screen.
        Activity activity = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        idle(0);
        return activity;
    }

    /** The list that the admin home's button opens. */
    Activity open(int button) throws Exception {
        admin.findViewById(button).performClick();
        return start(shadowOf(admin).getNextStartedActivity());
    }

    /** Each row as "order text|address", with "|picture" where it shows one. */
    static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for item i.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.commande)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.adress)).getText()
                    + (((ImageView) row.findViewById(R.id.image)).getDrawable() == null ? "" : "|picture"));
        }
        return rows;
    }

    void deleteAll(int button) {
        // The remove menu item must open an AlertDialog; the button constant picks yes (positive)
        // or no (negative).
        shadowOf(admin).clickMenuItem(R.id.remove);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle(0);
    }

    /** Sends the order with an address; returns the next screen's class name. */
    static String send(Activity order) {
        ((EditText) order.findViewById(R.id.adress)).setText("adr");
        order.findViewById(R.id.envoyer).performClick();
        return nextName(order);
    }

    @Test
    public void launcherEntriesStart() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> entries = admin.getPackageManager().queryIntentActivities(launcher, 0);
        // Two activities must answer the launcher, and each must start and show its window.
        assertEquals(2, entries.size());
        for (ResolveInfo entry : entries) {
            Activity activity = start(new Intent(launcher).setClassName(admin, entry.activityInfo.name));
            assertTrue(activity.getWindow().getDecorView().isShown());
        }
    }

    @Test
    public void afterOrderScreenWobblesAndLeadsOn() {
        ShadowChoreographer.setPaused(true);
        ApresCmdActivity screen = Robolectric.setupActivity(ApresCmdActivity.class);
        idle(500);
        idle(500);
        // After a second of looper time the party view must have left zero rotation.
        assertNotEquals(0f, screen.findViewById(R.id.party).getRotation(), 0f);
        int[] buttons = {R.id.und, R.id.retaucmd, R.id.rtrauhome};
        // The third button starts nothing and only finishes, which nextName reports as null.
        String[] next = {ImageApreActivity.class.getName(), CommandeActivity.class.getName(), null};
        for (int i = 0; i < buttons.length; i++) {
            // A fresh screen per button, since each click finishes its screen.
            screen = Robolectric.setupActivity(ApresCmdActivity.class);
            screen.findViewById(buttons[i]).performClick();
            assertEquals(next[i], nextName(screen));
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void adminButtonsOpenTheThreeLists() {
        int[] buttons = {R.id.touscommande, R.id.nonvalider, R.id.valider};
        Class<?>[] lists = {AdminTousCommande.class, NonValiderActivity.class, ValiderActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            admin.findViewById(buttons[i]).performClick();
            assertEquals(lists[i].getName(), nextName(admin));
        }
    }

    @Test
    public void deleteAllMarksTheViewedOrdersOnYesWhileOnlineOnly() {
        add("vu", "1", true, true, false);
        add("nouveau", "2", false, false, false);
        // No marks nothing; the all-false check after the offline attempt confirms it too.
        deleteAll(AlertDialog.BUTTON_NEGATIVE);
        NetworkInfo online = connect(null);
        // Yes while offline only warns and leaves every order unmarked.
        deleteAll(AlertDialog.BUTTON_POSITIVE);
        assertEquals("تحقق من انك متصل بالانترنت", ShadowToast.getTextOfLatestToast());
        for (Commande commande : store()) {
            assertFalse(commande.isDeladmin());
        }
        connect(online);
        deleteAll(AlertDialog.BUTTON_POSITIVE);
        for (Commande commande : store()) {
            // Online, yes marks exactly the viewed orders.
            assertEquals(commande.isVu(), commande.isDeladmin());
        }
        add("vu", "3", true, true, false);
        // An order viewed after the delete-all stays unmarked.
        assertEquals(1, store().stream().filter(Commande::isDeladmin).count());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        admin.onBackPressed();
        assertEquals("اضغط رجوع مرة أخرى للخروج", ShadowToast.getTextOfLatestToast());
        // 2001 ms is past the two-second window, so the next press only warns again, and the press
        // after it finishes.
        idle(2001);
        admin.onBackPressed();
        assertFalse(admin.isFinishing());
        admin.onBackPressed();
        assertTrue(admin.isFinishing());
    }

    @Test
    public void newOrdersAreTheUnviewedOnesOldestFirstAndFollowChanges() throws Exception {
        add("b", "5", false, false, false);
        add("", "3", false, false, false);
        add("vu", "1", true, false, false);
        Activity list = open(R.id.touscommande);
        // "3" sorts before "5", the empty text shows as PICTURE, and the viewed order is left out.
        assertEquals(asList(PICTURE + "|adr", "b|adr"), rows(list));
        ListView view = list.findViewById(R.id.list);
        // Rows carry the category_phrases colour.
        assertEquals(list.getColor(R.color.category_phrases),
                ((ColorDrawable) view.getAdapter().getView(0, null, view).getBackground()).getColor());
        add("c", "6", false, false, false);
        // An order added while the list is open appears once its event runs.
        idle(0);
        assertEquals(asList(PICTURE + "|adr", "b|adr", "c|adr"), rows(list));
    }

    @Test
    public void noOrderOrNoConnectionIsSaid() throws Exception {
        connect(null);
        open(R.id.touscommande);
        // Offline the list still opens, and with an empty store both toasts show.
        assertTrue(ShadowToast.showedToast("تحقق من انك متصل بالانترنت"));
        assertTrue(ShadowToast.showedToast("لا توجد طلبيات بعد"));
    }

    @Test
    public void closedListsFollowNoMoreChanges() {
        // Destroying must remove both listeners, so a later order makes no toast.
        Robolectric.buildActivity(AdminTousCommande.class).setup().destroy();
        Robolectric.buildActivity(ValiderActivity.class).setup().destroy();
        ShadowToast.reset();
        add("vu", "1", true, false, false);
        idle(0);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void approvedAndRefusedListsHoldTheirViewedOrdersUntilDeleteAll() throws Exception {
        // Only viewed, undeleted orders may show: the unviewed "nouveau" and the admin-deleted
        // "supprime" must appear in neither list.
        add("refuse", "2", true, false, false);
        add("accepte", "1", true, true, false);
        add("", "3", true, true, false);
        add("nouveau", "4", false, true, false);
        add("supprime", "5", true, true, true);
        Activity valider = open(R.id.valider);
        Activity nonValider = open(R.id.nonvalider);
        // "1" sorts before "3", and the empty text shows as PICTURE.
        assertEquals(asList("accepte|adr", PICTURE + "|adr"), rows(valider));
        assertEquals(asList("refuse|adr"), rows(nonValider));
        // Marking every viewed order empties both open lists at once and brings the no-orders
        // toast.
        deleteAll(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.emptyList(), rows(valider));
        assertEquals(Collections.emptyList(), rows(nonValider));
        assertTrue(ShadowToast.showedToast("لا توجد طلبيات بعد"));
    }

    @Test
    public void textOrderReachesTheNewOrders() throws Exception {
        CommandeActivity order = Robolectric.setupActivity(CommandeActivity.class);
        ((EditText) order.findViewById(R.id.commande)).setText("خبز");
        // The next screen must be the after-order screen, and the form must close.
        assertEquals(ApresCmdActivity.class.getName(), send(order));
        assertTrue(order.isFinishing());
        assertEquals(asList("خبز|adr"), rows(open(R.id.touscommande)));
        Commande sent = store().get(0);
        // The stored token is this run's instance token, and the timestamp is the current millis
        // within a minute.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), sent.getToken());
        assertTrue(Math.abs(System.currentTimeMillis() - Long.parseLong(sent.getTimeStamp())) < 60000);
    }

    @Test
    public void pictureOrderReachesTheNewOrders() throws Exception {
        ImageApreActivity order = Robolectric.setupActivity(ImageApreActivity.class);
        order.findViewById(R.id.choisir).performClick();
        // The chooser is started for a result, so it is read from the for-result queue.
        Intent picker = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", picker.getAction() + " " + picker.getType());
        Uri picture = Uri.parse("content://images/1");
        // Giving the URI real image content lets setImageURI decode it, so the row has a drawable.
        shadowOf(order.getContentResolver()).registerInputStreamSupplier(picture,
                () -> order.getResources().openRawResource(R.mipmap.service));
        shadowOf(order).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picture));
        assertEquals(ApresCmdActivity.class.getName(), send(order));
        assertEquals(asList(PICTURE + "|adr|picture"), rows(open(R.id.touscommande)));
        // imageURL holds the URI's string form.
        assertEquals(picture.toString(), store().get(0).getImageURL());
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        // An address alone gives neither text nor picture, so no screen starts and nothing is
        // stored.
        assertEquals(null, send(Robolectric.setupActivity(CommandeActivity.class)));
        assertEquals(null, send(Robolectric.setupActivity(ImageApreActivity.class)));
        assertEquals(0, store().size());
        assertEquals("املأ جميع الخانات", ShadowToast.getTextOfLatestToast());
    }
}
