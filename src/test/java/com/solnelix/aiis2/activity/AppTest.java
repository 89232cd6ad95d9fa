/*
 * Drives the app's activities under Robolectric through their views, with a MockWebServer in place
 * of the HTTP API. Most tests save the mock's URL, rerun Application.onCreate so Initializer picks
 * it up, enqueue replies, then click and type and check the recorded requests, toasts, spinners,
 * started intents and dialogs. Replies are handled off the main thread, so await polls a condition
 * while draining the main looper. The server hands requests back in the order they were sent, so a
 * test has to take every request that a helper triggered before it reaches the one it checks.
 */
package com.solnelix.aiis2.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.os.Parcel;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.solnelix.aiis2.Initializer;
import com.solnelix.aiis2.R;
import com.solnelix.aiis2.api.ApiClient;
import com.solnelix.aiis2.helper.GlobalVar;
import com.solnelix.aiis2.helper.SessionManager;
import com.solnelix.aiis2.model.DataRequest;
import com.solnelix.aiis2.model.LoginResponse;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs what the app does from the manifest's Application, against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Two bukti records in the records/item shape of the list replies; the spinner shows them
     * after its "Pilih Bukti" prompt.
     */
    private static final String BUKTI = "{\"records\":[{\"item\":\"BK-01\"},{\"item\":\"BK-02\"}]}";
    private final MockWebServer server = new MockWebServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Points the app at the test's server, as ServerActivity and a process restart would. */
    private void useServer() throws Exception {
        server.start();
        // The path must end in a slash for Retrofit, and the API paths resolve under it, e.g.
        // /aiis2_android/api/user/login.php.
        new SessionManager(app).saveServerUrl(server.url("/aiis2_android/").toString());
        // Initializer reads the stored URL only at start, so the saved URL takes effect only after
        // onCreate runs again.
        app.onCreate();
    }

    private void reply(int code, String body) {
        server.enqueue(new MockResponse().setResponseCode(code).setBody(body));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, which is where results posted from network
        // threads reach the activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of about 10 ms, roughly five seconds, draining the looper each round so
        // posted callbacks run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        // Fails the test if the condition still does not hold once the rounds run out.
        assertTrue(done.getAsBoolean());
    }

    private static void awaitToast(String text) throws InterruptedException {
        // A null toast just keeps the wait going; an earlier toast with the same text would end it
        // at once.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so that work the click handler posted runs before the test checks anything.
        idle();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String started(Activity activity) {
        // Takes the next started intent and removes it from the queue; if no activity was started
        // this throws on null and fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private LoginActivity login(String user, String password) {
        // The package's launch intent gives the activity the same intent a launcher start would.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, so anything it does on
        // start has already run.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        type(login, R.id.email, user);
        type(login, R.id.password, password);
        click(login, R.id.btnLogin);
        return login;
    }

    private HomeActivity home(int code, String bukti) throws Exception {
        // LoginResponse has no setters, so the saved user is parsed from JSON; only the username
        // is set, and it becomes usex in the requests.
        new SessionManager(app).saveUser(new Gson().fromJson("{\"username\":\"budi\"}", LoginResponse.class));
        // Enqueued before the activity is built, because HomeActivity asks for the user's bukti
        // while it starts.
        reply(code, bukti);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits for both the request and its toast, so the reply has been handled by the time
        // home() returns.
        await(() -> server.getRequestCount() == 1 && ShadowToast.getTextOfLatestToast() != null);
        return home;
    }

    private static Spinner spinner(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String[] items(Spinner spinner) {
        String[] items = new String[spinner.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = spinner.getAdapter().getItem(i).toString();
        }
        return items;
    }

    private HomeActivity homeWithBarang() throws Exception {
        HomeActivity home = home(200, BUKTI);
        // Takes the getBukti request that home() leaves queued, so the caller's next takeRequest
        // returns getBarang.
        server.takeRequest();
        reply(200, "{\"records\":[{\"item\":\"Semen\"},{\"item\":\"Pasir\"}]}");
        // Index 2 is BK-02, since index 0 holds the prompt.
        spinner(home, R.id.spinnerBukti).setSelection(2);
        // Waits until the barang spinner has an adapter, which the test treats as the sign that
        // the reply has been handled.
        await(() -> spinner(home, R.id.spinnerBarang).getAdapter() != null);
        return home;
    }

    @Test
    public void startLoadsUrlAndAsksForDangerousPermissions() {
        // The platform's own permission definitions, as a device has them.
        for (String name : new String[]{Manifest.permission.CAMERA, Manifest.permission.INTERNET}) {
            // Registers CAMERA as dangerous and INTERNET as normal, so only CAMERA counts as a
            // permission that still has to be requested.
            PermissionInfo info = new PermissionInfo();
            info.name = name;
            info.protectionLevel = name.equals(Manifest.permission.CAMERA)
                    ? PermissionInfo.PROTECTION_DANGEROUS : PermissionInfo.PROTECTION_NORMAL;
            shadowOf(app.getPackageManager()).addPermissionInfo(info);
        }
        assertTrue(app instanceof Initializer);
        // With no URL saved and no useServer call, the test expects the default URL.
        assertEquals(GlobalVar.DEFAULT_BASE_URL, Initializer.getServerUrl());
        // Empty fields; the test expects the permission request to be made anyway.
        LoginActivity login = login("", "");
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(login).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void loginFormErrorsSendNothing() throws Exception {
        useServer();
        LoginActivity login = login("", "rahasia");
        // An empty email is rejected even when the password would pass.
        assertEquals(app.getString(R.string.field_required), ((TextView) login.findViewById(R.id.email)).getError());
        type(login, R.id.email, "budi");
        // A short password is rejected with invalid_password.
        type(login, R.id.password, "abcd");
        click(login, R.id.btnLogin);
        assertEquals(app.getString(R.string.invalid_password), ((TextView) login.findViewById(R.id.password)).getError());
        // Neither form error sends a request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void validLoginSavesUserAndOpensHome() throws Exception {
        useServer();
        reply(200, "{\"username\":\"budi\",\"valid_login\":true,\"status_message\":\"Login berhasil\"}");
        LoginActivity login = login("budi", "rahasia");
        // A valid login finishes LoginActivity, so the wait ends once the reply has been handled.
        await(login::isFinishing);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST /aiis2_android/api/user/login.php HTTP/1.1", request.getRequestLine());
        // The body is LoginRequest as Gson writes it, in field order.
        assertEquals("{\"username\":\"budi\",\"password\":\"rahasia\"}", request.getBody().readUtf8());
        assertEquals("budi", new SessionManager(app).getUserName());
        assertEquals(HomeActivity.class.getName(), started(login));
    }

    @Test
    public void refusedLoginAndHttpErrorToast() throws Exception {
        useServer();
        reply(200, "{\"valid_login\":false,\"status_message\":\"Password salah\"}");
        LoginActivity login = login("budi", "rahasia");
        // A refused login toasts the server's status_message.
        awaitToast("Password salah");
        reply(500, "");
        click(login, R.id.btnLogin);
        // An HTTP error toasts a fixed connection text instead of any body text.
        awaitToast("Terjadi gangguan koneksi ke server");
        assertFalse(login.isFinishing());
        // Neither reply finishes the activity or stores a session.
        assertFalse(new SessionManager(app).isLogin());
    }

    @Test
    public void networkFailureClosesProgressDialog() throws Exception {
        useServer();
        // Stopping the server after saving its URL makes the login call fail to connect.
        server.shutdown();
        login("budi", "rahasia");
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void homeListsTheUsersBukti() throws Exception {
        useServer();
        HomeActivity home = home(200, BUKTI);
        // usex comes from the saved user; home() already waited for this request, so takeRequest
        // returns at once.
        assertEquals("/aiis2_android/api/barang_keluar/getBukti.php?usex=budi", server.takeRequest().getPath());
        assertEquals("Berhasil mengambil data bukti", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[]{"Pilih Bukti", "BK-01", "BK-02"}, items(spinner(home, R.id.spinnerBukti)));
    }

    @Test
    public void buktiErrorReplyToasts() throws Exception {
        useServer();
        home(500, "");
        assertEquals("gagal mengambil data bukti", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingBuktiListsItsBarang() throws Exception {
        useServer();
        HomeActivity home = homeWithBarang();
        RecordedRequest request = server.takeRequest();
        // getBarang is a POST with both values in the query string.
        assertEquals("POST /aiis2_android/api/barang_keluar/getBarang.php?bukti=BK-02&usex=budi HTTP/1.1", request.getRequestLine());
        assertArrayEquals(new String[]{"Pilih Barang", "Semen", "Pasir"}, items(spinner(home, R.id.spinnerBarang)));
        spinner(home, R.id.spinnerBarang).setSelection(2);
        idle();
        // selectedBarang is private, so reflection reads it; renaming the field breaks this test.
        java.lang.reflect.Field selected = HomeActivity.class.getDeclaredField("selectedBarang");
        selected.setAccessible(true);
        assertEquals("Pasir", selected.get(home));
    }

    @Test
    public void scanFillsTheCodeAndCancelToasts() throws Exception {
        useServer();
        HomeActivity home = home(200, BUKTI);
        click(home, R.id.btnScan);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // The scan button starts the ZXing scanner for a result.
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // SCAN_RESULT from an OK result fills the code field and is echoed in a toast.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "QR-77"));
        assertEquals("QR-77", ((TextView) home.findViewById(R.id.edtQrcode)).getText().toString());
        assertEquals("Scanned: QR-77", ShadowToast.getTextOfLatestToast());
        // A cancelled result with no data toasts "Cancelled" and leaves the field alone.
        shadowOf(home).receiveResult(scan, Activity.RESULT_CANCELED, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitSendsUserBuktiAndCode() throws Exception {
        useServer();
        HomeActivity home = homeWithBarang();
        // Takes the getBarang request left by homeWithBarang, so the next request taken is create.
        server.takeRequest();
        type(home, R.id.edtQrcode, "QR-77");
        reply(200, "{\"message\":\"Data tersimpan\"}");
        click(home, R.id.btnSubmit);
        awaitToast("Data tersimpan");
        RecordedRequest request = server.takeRequest();
        assertEquals("/aiis2_android/api/barang_code/create.php", request.getPath());
        // Only the user, the chosen bukti and the typed code are sent; the chosen barang is not in
        // the body.
        assertEquals("{\"usex\":\"budi\",\"bukti\":\"BK-02\",\"code\":\"QR-77\"}", request.getBody().readUtf8());
        // An error status toasts a failure and closes the progress dialog.
        reply(500, "");
        click(home, R.id.btnSubmit);
        awaitToast("Gagal mengirim data");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void openWebStartsAViewIntent() throws Exception {
        useServer();
        HomeActivity home = home(200, BUKTI);
        click(home, R.id.btnOpenWeb);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The web button opens this fixed address whatever server URL is set.
        assertEquals("https://company.example/aiis/", web.getDataString());
    }

    @Test
    public void serverSettingIsUsedFromTheNextStart() throws Exception {
        useServer();
        HomeActivity home = home(200, BUKTI);
        click(home, R.id.btn_set_server);
        Intent open = shadowOf(home).getNextStartedActivity();
        ServerActivity setting = Robolectric.buildActivity(ServerActivity.class, open).setup().get();
        // ServerActivity shows the up arrow in its action bar.
        assertTrue((setting.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The field opens with the URL that is in use.
        assertEquals(Initializer.getServerUrl(), ((TextView) setting.findViewById(R.id.edtServerUrl)).getText().toString());
        type(setting, R.id.edtServerUrl, "http://127.0.0.1:8080/aiis2_android/");
        click(setting, R.id.btnSaveUrl);
        // Saving finishes the settings screen.
        assertTrue(setting.isFinishing());
        // The new URL reaches ApiClient only after onCreate runs again, as on the next process
        // start.
        app.onCreate();
        assertEquals("http://127.0.0.1:8080/aiis2_android/", ApiClient.getClient().baseUrl().toString());
    }

    @Test
    public void backAsksBeforeLoggingOut() throws Exception {
        useServer();
        HomeActivity home = home(200, BUKTI);
        Robolectric.buildActivity(ServerActivity.class).setup();
        home.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Anda yakin keluar aplikasi ?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Choosing no closes the dialog and keeps the user on HomeActivity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void dataRequestRoundTripsThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        new DataRequest("budi", "BK-02", "QR-77").writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be rewound before
        // createFromParcel reads it back.
        parcel.setDataPosition(0);
        DataRequest back = DataRequest.CREATOR.createFromParcel(parcel);
        assertArrayEquals(new String[]{"budi", "BK-02", "QR-77"}, new String[]{back.getUsex(), back.getBukti(), back.getCode()});
    }
}
