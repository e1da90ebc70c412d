/*
 * Opens PaywallActivity under Robolectric for a signed-in session user with 5 credits and an empty
 * entitlement, then checks CreditFragment's free and pro layouts, price text and purchase flow.
 * Purchases run through Purchases.getSharedInstance(). In these tests a purchase fails unless
 * approveNextPurchase was called first, and succeeds with "pro" when it was. Event reports are
 * checked by polling the backend's request log for a code parameter.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.services.SessionManager;

import backend.LexiconBackend;

import com.google.firebase.auth.FirebaseAuth;
import com.revenuecat.purchases.Purchases;
import com.welmelio.R;
import com.welmelio.TestEnv;
import com.welmelio.activity.PaywallActivity;
import com.welmelio.models.UserV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditFragmentTest {

    private LexiconBackend backend;

    @Before
    public void setUp() {
        backend = TestEnv.setUp();
        UserV2 user = new UserV2();
        // getResult is read at once, which relies on the sign-in task being complete already; the
        // session user then shares the auth user's uid.
        user.setUid(FirebaseAuth.getInstance().signInAnonymously().getResult().getUser().getUid());
        user.setCredits(5);
        // setEntitlement returns the user, so it can be chained here; an empty entitlement makes
        // this a free user.
        SessionManager.getInstance().setUser(user.setEntitlement(""));
    }

    private static CreditFragment openPaywall() {
        // setup() takes the activity through create, start and resume, so its fragment is attached
        // before the lookup.
        PaywallActivity activity = Robolectric.buildActivity(PaywallActivity.class).setup().get();
        return (CreditFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private void awaitEvent(String code) {
        // The trailing space after the path keeps other paths from matching; e.g. code "po"
        // matches an event POST whose line contains "code=po".
        TestEnv.await(() -> backend.requests().stream().anyMatch(r -> r.startsWith("POST /ag/api/v2/event ") && r.contains("code=" + code)));
    }

    @Test
    public void aFreeUserSeesTheOfferAndARefusedPurchaseShowsTheError() {
        CreditFragment credit = openPaywall();
        // The button is enabled only once the offer has loaded, so the layout and price checks
        // wait for it.
        TestEnv.await(() -> credit.purchaseButton.isEnabled());
        awaitEvent("po");
        assertEquals(View.GONE, credit.proLayout.getVisibility());
        assertEquals(View.VISIBLE, credit.freeLayout.getVisibility());
        assertEquals("Go Pro for $4.99", credit.priceText.getText().toString());
        for (TextView limit : new TextView[]{credit.limit1Text, credit.limit2Text, credit.limit3Text}) {
            assertEquals("Up to 3 searches a day", limit.getText().toString());
        }
        assertEquals(View.GONE, credit.progressBar.getVisibility());

        credit.purchaseButton.performClick();
        assertEquals(View.VISIBLE, credit.progressBar.getVisibility());
        // The purchase answer is delivered through the main looper, so it is idled before the
        // toast, spinner and entitlement are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error occured while purchasing, Please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, credit.progressBar.getVisibility());
        assertEquals("", SessionManager.getInstance().getUser().getEntitlement());
        awaitEvent("pt");
    }

    @Test
    public void aPurchaseThatGoesThroughMakesTheUserProAndTheNextPaywallShowsNoOffer() {
        CreditFragment credit = openPaywall();
        TestEnv.await(() -> credit.purchaseButton.isEnabled());
        Purchases.getSharedInstance().approveNextPurchase();

        credit.purchaseButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("pro", SessionManager.getInstance().getUser().getEntitlement());
        assertEquals(View.VISIBLE, credit.proLayout.getVisibility());
        assertEquals(View.GONE, credit.freeLayout.getVisibility());

        // A second paywall opened after the purchase reads the now-pro user, so it shows no price
        // and holds no package.
        CreditFragment again = openPaywall();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, again.proLayout.getVisibility());
        assertEquals(View.GONE, again.freeLayout.getVisibility());
        assertTrue(again.priceText.getText().toString().isEmpty());
        assertNull(again.pkg);
    }
}
