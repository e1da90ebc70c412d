/*
 * Hosts the main screen: a side drawer and a bottom navigation bar that swaps the dictionary,
 * history and credit fragments into one container. On create it moves a cached old-format user row
 * for the signed-in uid into a V2 session user, then empties the old cache. On each start it
 * registers for bus events and either signs in anonymously or identifies the existing user,
 * fetches that user and logs into purchases under the same uid. Bus events then drive user setup:
 * a 404 from the getMe endpoint creates the user, a put-user event fetches it again and records
 * sign-up analytics, and a credit update shows the count on the credit badge. Registration is
 * undone in onStop, so these handlers only run while the activity is started.
 */
package com.welmelio.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.welmelio.Welmelio;
import com.welmelio.R;
import com.welmelio.models.User;
import com.welmelio.models.UserV2;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.revenuecat.purchases.Purchases;

import events.CreditUpdatedEvent;
import events.GotMeEvent;
import events.PutUserEvent;
import events.UnexpectedHttpCodeEvent;

import listeners.AuthCompleteListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.remote.UserApi;
import app.ui.CreditFragment;
import app.ui.DictionaryFragment;
import app.ui.HistoryFragment;

import app.services.Analytics;
import app.services.SessionManager;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    public static final int defaultCode = 0;
    public FirebaseAuth firebaseAuth;
    /**
     * Set from the auth instance in onCreate and again in each onStart; it can be null at those
     * points, for example before the anonymous sign-in started in onStart has completed.
     */
    public FirebaseUser currentUser;

    // Navigation / Drawer
    public BottomNavigationView bottomNavigation;
    public DrawerLayout drawerLayout;

    // Credit Badge
    public BadgeDrawable creditBadge;

    /**
     * Runs after a put-user call, so the user just created on the server is fetched, the sign-up
     * is tracked with the device's display language as a property, and analytics is bound to the
     * uid; nothing happens when no user is signed in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnPutUserEvent(PutUserEvent event) {
        if (currentUser != null) {
            UserApi.fetchUser(currentUser);
            Map<String, String> properties = new HashMap<>();
            properties.put("languageLocale", Locale.getDefault().getDisplayLanguage());
            Analytics.getInstance().trackWithProperties("User SignedUp", properties);
            Analytics.getInstance().identify(currentUser.getUid());
            Analytics.getInstance().addUserProperty("languageLocale", Locale.getDefault().getDisplayLanguage());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnGotMeEvent(GotMeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnUnexpectedHttpCodeEvent(UnexpectedHttpCodeEvent event) {
        // A 404 from getMe is taken to mean the server has no record for this uid, so one is
        // created; any other endpoint or code is left alone.
        if (event.endpoint.equals("getMe") && event.code == 404) {
            // Try to Create a new User
            UserApi.putUser(currentUser);
        }
    }

    /**
     * Reads the credit count from the session user, so that user must already be set when this
     * event arrives; the offsets shift the badge 5 px left and 5 px down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCreditUpdatedEvent(CreditUpdatedEvent event) {
        creditBadge.setHorizontalOffset(-5);
        creditBadge.setVerticalOffset(5);
        creditBadge.setVisible(true);
        creditBadge.setNumber(SessionManager.getInstance().getUser().getCredits());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);

        // Get Current User
        firebaseAuth = FirebaseAuth.getInstance();
        // This can be null on first launch. In that case no cached row is migrated below.
        currentUser = firebaseAuth.getCurrentUser();

        // If there are old save user cache, create a V2 from it.
        if (Welmelio.database.userDao().count() > 0) {
            // Only a row whose uid matches the signed-in user is carried over; rows for other
            // uids, or every row when no user is signed in, are dropped by the deleteAll below.
            User oldUser = currentUser == null ? null : Welmelio.database.userDao().findByUid(currentUser.getUid());
            if (oldUser != null) {
                UserV2 user = new UserV2();
                user.setUid(oldUser.getUid());
                user.setCredits(oldUser.getCredits());
                user.setFreeCredits(oldUser.getFreeCredits());

                // The entitlement is not copied from the old row; the V2 user starts with an empty
                // one.
                user.setEntitlement("");

                // The migrated user becomes the session user, which OnCreditUpdatedEvent later
                // reads.
                SessionManager.getInstance().setUser(user);
            }

            // Clear the old user cache.
            Welmelio.database.userDao().deleteAll();
        }

        drawerLayout = findViewById(R.id.drawer_layout);
        NavigationView navigationView = findViewById(R.id.navigation_drawer);
        navigationView.setNavigationItemSelectedListener(drawerItemListener);

        MenuItem version = navigationView.getMenu().findItem(R.id.drawer_version);
        // Stays 0 when the package lookup throws, so the drawer then reads "Version: 0".
        int versionCode = 0;
        try {
            versionCode = Welmelio.appContext.getPackageManager().getPackageInfo(Welmelio.appContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version.setTitle("Version: " + versionCode);

        bottomNavigation = findViewById(R.id.bottom_navigation);

        // Credit badge, hidden until credits are updated
        creditBadge = bottomNavigation.getOrCreateBadge(R.id.navigation_credit);

        creditBadge.setVisible(false);
        bottomNavigation.setOnItemSelectedListener(bottomNavigationItemSelectedListener);
        // Set after the listener is attached so that this selection fires it and loads the
        // dictionary fragment as the first screen.
        bottomNavigation.setSelectedItemId(R.id.navigation_dictionary);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; events posted while the activity is stopped are
        // not delivered to it.
        EventBus.getDefault().register(this);

        Analytics.getInstance().track("MainActivity:Activity Started");

        // Read again on every start because the signed-in user can change while the activity is
        // stopped.
        currentUser = firebaseAuth.getCurrentUser();
        if (currentUser == null) {
            // With no user, the sign-in result is handled by AuthCompleteListener, which receives
            // this activity; the fetch and purchases login below are skipped in this branch.
            firebaseAuth.signInAnonymously().addOnCompleteListener(MainActivity.this, new AuthCompleteListener(MainActivity.this));
        } else {
            Analytics.getInstance().identify(currentUser.getUid());
            UserApi.fetchUser(currentUser);
            // Purchases are logged in under the same uid used for analytics and the user fetch;
            // LogInHandler receives the result.
            Purchases.getSharedInstance().logIn(currentUser.getUid(), new LogInHandler());
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * A field initializer, so it runs at construction and the listener already exists when
     * onCreate attaches it.
     */
    public final NavigationView.OnNavigationItemSelectedListener drawerItemListener =
            new NavigationItemListener(this);

    /**
     * The drawer's listener. The support item gets an id token for the current user and opens the
     * live chat through SupportLaunchListener.
     */
    public static final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
        public final MainActivity activity;

        public NavigationItemListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            // Only the support item does anything: it requests the user's id token without forcing
            // a refresh and hands the token and the prepared intent to SupportLaunchListener. This
            // expects the activity's currentUser to be set.
            if (item.getItemId() == R.id.drawer_support) {
                Intent intent = new Intent(activity, SupportWebviewActivity.class);
                activity.currentUser.getIdToken(false).addOnSuccessListener(new SupportLaunchListener(this, intent));
            }
            // Returning false keeps the tapped drawer item from being shown as selected.
            return false;
        }
    }

    private final NavigationBarView.OnItemSelectedListener bottomNavigationItemSelectedListener =
            new NavigationBarView.OnItemSelectedListener() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Each tap builds a new fragment instance that replaces whatever is in the
                    // container.
                    Fragment fragment = null;
                    switch (item.getItemId()) {
                        case R.id.navigation_dictionary:
                            fragment = new DictionaryFragment();
                            break;
                        case R.id.navigation_history:
                            fragment = new HistoryFragment();
                            break;
                        case R.id.navigation_credit:
                            fragment = new CreditFragment();
                            break;
                    }
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.fragment_container, fragment, null)
                            .commit();
                    // Returning true marks the tapped item as selected in the bar.
                    return true;
                }
            };
}
