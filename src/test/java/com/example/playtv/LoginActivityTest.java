/*
 * Tests LoginActivity under Robolectric against a local CatalogServer and the Firebase sign-in.
 * Each test starts the server and creates a new account, then signs out. Tests drive the screen by
 * filling fields and clicking, run the main looper to deliver the asynchronous answers, and follow
 * each started intent by building its activity. They cover the two-step sign-in path from the
 * selector into both catalogs, the empty-field toast, refused sign-ins with the service's
 * messages, and the redirect to login from signed-out catalog screens. tearDown waits for every
 * recorded spinner to hide before stopping the server.
 */
package com.example.playtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import catalog.CatalogServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static int accounts;
    private CatalogServer server;
    private String email;
    /** Catalog screens' spinners: their downloads end before the server stops. */
    private final List<View> spinners = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = CatalogServer.start();
        email = "user" + (++accounts) + "@playtv.test";
        // Creating the account can leave it signed in, and the sign-out after it makes every test
        // start with no current user, which the null-user asserts rely on.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1");
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void tearDown() {
        // Stopping the server while a catalog download is still running could fail that download
        // mid-test.
        for (View spinner : spinners) {
            TestSupport.waitFor(() -> spinner.getVisibility() == View.GONE);
        }
        server.stop();
    }

    /** Starts the activity of a started intent, as Android would. */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the target first makes a wrong destination fail here, with both class names in
        // the message, instead of failing inside the build.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs the work the new activity posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LoginActivity login(String mail, String password) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.loginEmail)).setText(mail);
        ((EditText) activity.findViewById(R.id.loginPassword)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
        // Delivers the sign-in answer and, on success, the token answer that follows it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signInFromTheEntryScreenOpensTheSelectorAndThenTheCatalogs() {
        SelectorActivity selector = Robolectric.setupActivity(SelectorActivity.class);
        // No user is signed in, so the movie screen is expected to send the user to login.
        selector.findViewById(R.id.linear_movies).performClick();
        Pelis pelis = open(Pelis.class, shadowOf(selector).getNextStartedActivity());
        spinners.add(pelis.findViewById(R.id.progressBarPeliseries));
        LoginActivity activity = open(LoginActivity.class, shadowOf(pelis).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.loginEmail)).setText(" " + email + " ");
        ((EditText) activity.findViewById(R.id.loginPassword)).setText("secret1");
        activity.findViewById(R.id.loginButton).performClick();
        // The sign-in answer starts device registration (kind 1); only its answer opens the selector.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // After only the first answer, nothing has been started yet.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(email, FirebaseAuth.getInstance().getCurrentUser().getEmail());
        selector = open(SelectorActivity.class, shadowOf(activity).getNextStartedActivity());
        // The login screen closed itself after opening the selector.
        assertTrue(activity.isFinishing());
        selector.findViewById(R.id.linear_movies).performClick();
        pelis = open(Pelis.class, shadowOf(selector).getNextStartedActivity());
        // The same selector instance is reused, so it can still start a second screen after Pelis.
        selector.findViewById(R.id.linear_series).performClick();
        Series series = open(Series.class, shadowOf(selector).getNextStartedActivity());
        spinners.add(pelis.findViewById(R.id.progressBarPeliseries));
        spinners.add(series.findViewById(R.id.progressBar));
        assertFalse(pelis.isFinishing() || series.isFinishing());
        // Signed in, neither catalog redirects to login or starts anything else.
        assertNull(shadowOf(pelis).getNextStartedActivity());
        assertNull(shadowOf(series).getNextStartedActivity());
    }

    @Test
    public void anEmptyFieldShowsAMessageAndSendsNothing() {
        // A blank email with the right password, then a right email without password: a sent
        // request would answer with the service's own message instead.
        LoginActivity activity = login("   ", "secret1");
        assertEquals("Introduce el correo y la contraseña", ShadowToast.getTextOfLatestToast());
        // Clearing the toast means the next assert can only pass on a new toast.
        ShadowToast.reset();
        login(email, "");
        assertEquals("Introduce el correo y la contraseña", ShadowToast.getTextOfLatestToast());
        // No current user means neither attempt reached the service.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRefusedSignInShowsTheServiceMessageAndStays() {
        LoginActivity activity = login("nobody@playtv.test", "secret1");
        // This text is the service's own message, shown through showError.
        assertEquals("There is no user record corresponding to this identifier. The user may have been deleted.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        activity = login(email, "wrong");
        assertEquals("The password is invalid or the user does not have a password.",
                ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // A refused sign-in leaves no user behind.
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signedOutMoviesAndSeriesGoToLoginAndClose() {
        Activity pelis = Robolectric.setupActivity(Pelis.class);
        Activity series = Robolectric.setupActivity(Series.class);
        spinners.add(pelis.findViewById(R.id.progressBarPeliseries));
        spinners.add(series.findViewById(R.id.progressBar));
        // Both screens are checked the same way: each must start LoginActivity and finish.
        for (Activity activity : new Activity[] {pelis, series}) {
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
