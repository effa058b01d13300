/*
 * Hosts the four-tab main screen, shows a pushed message in a WelcomeDialog, and cycles through ad
 * loaders on a repeating timer. onCreate checks the "showed" flag in the "fcmreceived" preferences
 * together with the launch extras. It then starts three ad loaders at once and a CountDownTimer
 * that, on each tick, advances the shared counter AppState.adsShown and creates the next loader.
 * The pager and the tab layout are linked both ways, so swiping and tapping stay in step. While
 * the screen is resumed, a receiver handles the "registrationComplete" and "pushNotification"
 * broadcasts sent by the Firebase services.
 */
package money.point.promo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.firebase.messaging.FirebaseMessaging;

public class ActivityMain extends AppCompatActivity {

    private static final String TAG = ActivityMain.class.getSimpleName();

    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    /**
     * Launch extras from the starting intent, or null when it had none; the push receiver also
     * passes this same bundle to WelcomeDialog.
     */
    Bundle intentExtras;
    /**
     * Editor for fcmPrefs, kept alongside it; FCMCallbackService sets "showed" to false in the
     * same "fcmreceived" file before posting a notification.
     */
    SharedPreferences.Editor fcmEditor;
    /**
     * "refshared" file holding "refcode" and the "firebaseToken" written by
     * FCMInitializationService; read when the points menu item is chosen.
     */
    SharedPreferences refPrefs;
    SharedPreferences fcmPrefs;
    /**
     * Ad rotation timer; it restarts itself in onFinish, so it only stops through the cancel calls
     * in onBackPressed and onDestroy.
     */
    CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.d("received message2","toiii");
        intentExtras = getIntent().getExtras();
        fcmPrefs = getSharedPreferences("fcmreceived", Context.MODE_PRIVATE);
        fcmEditor = fcmPrefs.edit();
        // An absent key counts as false, so the dialog shows unless something has stored true; it
        // also needs launch extras, which a notification tap from FCMCallbackService supplies.
        if (!fcmPrefs.getBoolean("showed", false)) {
            if (intentExtras  != null)
            {
                String message = intentExtras.getString("message");
                String title = intentExtras.getString("title");
                Log.d("received message4","toiii"+message);
                // Bundle.getString returns null for a missing key, so title or message may be null
                // when the activity is launched with other extras.
                WelcomeDialog wc = new WelcomeDialog(ActivityMain.this,title, message,intentExtras);
            }
        }

        // Referral code
        refPrefs = getSharedPreferences("refshared", Context.MODE_PRIVATE);



        new RevMobAds(this);
        new BannerAdInit(this);
        new MobfoxAdLoader(this);
        // 180000 ms is three minutes, so one countdown lasts 7 × 3 = 21 minutes with a tick
        // roughly every three minutes, giving about one ad slot per tick.
        timer = new CountDownTimer(180000 * 7, 180000) {
            public void onTick(long millisUntilFinished) {
                // The slot is the shared counter plus one. For example, adsShown 0 gives case 1,
                // which creates AdsInitializer and stores 1; the next tick gives 2 and AdLauncher.
                // adsShown is static state on AppState, so a recreated activity continues from
                // where the counter stands. A value of 7 or more matches no case, and nothing
                // loads until onFinish resets it.
                int i = AppState.adsShown + 1;
                Log.d("timer tick", "" + i);
                switch (i) {
                    case 1:
                        new AdsInitializer(ActivityMain.this);
                        AppState.adsShown = i;
                        Log.d("timer tick", "" + i);
                        break;
                    case 2:
                        new AdLauncher(ActivityMain.this);
                        AppState.adsShown = i;
                        Log.d("timer tick", "" + i);
                        break;
                    case 3:
                        new AdColonyInit(ActivityMain.this);
                        AppState.adsShown = i;
                        Log.d("timer tick", "" + i);
                        break;
                    case 4:
                        new RevMobAds(ActivityMain.this);
                        AppState.adsShown = i;
                        Log.d("timer tick", "" + i);
                        break;
                    case 5:
                        new IronSourceLauncher(ActivityMain.this);
                        AppState.adsShown = i;
                        Log.d("timer tick", "" + i);
                        break;
                    case 6:
                        new StartAppAd(ActivityMain.this);
                        AppState.adsShown = i;
                        Log.d("timer tick", "" + i);
                        break;
                    case 7:
                        new SmaatoAd(ActivityMain.this);
                        AppState.adsShown = i;
                        Log.d("timer tick", "" + i);
                        break;
                }

            }

            // Resetting to 0 before start() makes the next countdown begin again at case 1, so the
            // seven-step cycle repeats every 21 minutes.
            public void onFinish() {
                AppState.adsShown = 0;
                start();
            }
        };
        timer.start();



        // Toolbar for tabs
        toolbar = findViewById(R.id.tool_bar);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        // Tab positions are passed straight to setCurrentItem, so tab i always selects page i of
        // this adapter.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        setSupportActionBar(toolbar);

        // Creating tabs
        TabLayout.Tab tab1 = tabLayout.newTab();
        TabLayout.Tab tab2 = tabLayout.newTab();
        TabLayout.Tab tab3 = tabLayout.newTab();
        TabLayout.Tab tab4 = tabLayout.newTab();

        // Tab labels
        tab1.setText("Offers");
        tab2.setText("My Account");
        tab3.setText("Payments");
        tab4.setText("Help");

        // Adding tabs to the tablayout at layout index

        tabLayout.addTab(tab1, 0);
        tabLayout.addTab(tab2, 1);
        tabLayout.addTab(tab3, 2);
        tabLayout.addTab(tab4, 3);

        tabLayout.setTabTextColors(ContextCompat.getColorStateList(this, R.color.colorPrimaryDark));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(this, R.color.indicator));

        // Triggered when a tab is selected to show the corresponding viewpage
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Links the other direction: swiping the pager moves the tab indicator, keeping both views
        // on the same position.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


    }

    // Points menu options
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true when the points item is handled here; any other item takes the result from
        // the superclass.
        boolean flag = true;
        int id = item.getItemId();
        if (id == R.id.points) {
            // Either value is null if it has not been stored yet, and it is passed on unchanged to
            // CreditClaimer.
            String refCode = refPrefs.getString("refcode",null);
            String firebaseToken = refPrefs.getString("firebaseToken",null);
            String deviceId = android.provider.Settings.Secure.getString(getContentResolver(),
                    android.provider.Settings.Secure.ANDROID_ID);
            try {
                CreditClaimer creditClaimer = new CreditClaimer(this, refCode,firebaseToken,deviceId);
            } catch (Exception e) {
                // Any exception from the CreditClaimer constructor is caught here, and the method
                // still returns true for the points item.
                e.getMessage();
            }
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                Log.d("received message3","toiii");
                // Only these two actions are registered in onResume, so other actions never
                // arrive; a push broadcast from FCMCallbackService.broadcastMessage carries only
                // "message", so title is null in that case.
                if (intent.getAction().equals("registrationComplete")) {
                    // subscribe to the `global` topic to receive app wide notifications
                    FirebaseMessaging.getInstance().subscribeToTopic("global");

                } else if (intent.getAction().equals("pushNotification")) {
                    // new push notification is received
                    String message = intent.getStringExtra("message");
                    String title = intent.getStringExtra("title");
                    Log.d("received message3","toiii"+message);
                    // The dialog gets this broadcast's title and message, but the bundle argument
                    // is the activity's launch extras, not this intent's extras.
                    WelcomeDialog wc = new WelcomeDialog(ActivityMain.this,title, message,intentExtras);
                }
        }
    };


    @Override
    protected void onResume() {
        // One receiver object is registered under two filters, so it gets both actions and is
        // removed by the single unregister call in onPause.
        super.onResume();
        // register registration complete receiver
        registerReceiver(pushReceiver,
                new IntentFilter("registrationComplete"));

        // register new push message receiver
        // by doing this, the activity will be notified each time a new message arrives
        registerReceiver(pushReceiver,
                new IntentFilter("pushNotification"));

        // clear the notification area when the app is opened
        NotificationHelper.cancelAllNotifications(getApplicationContext());
    }

    @Override
    protected void onPause() {

        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so these two calls must stay balanced.
        unregisterReceiver(pushReceiver);
        super.onPause();
    }



    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // super.onBackPressed normally finishes the activity; cancelling here stops further ticks
        // even before onDestroy runs.
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }
}
