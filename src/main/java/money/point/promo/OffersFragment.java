/*
 * Builds the earn-points screen: onCreateView wires buttons that show AdMob, Facebook and StartApp
 * ads, open referral and claim dialogs, and share a store link to Facebook. Earned credit always
 * goes through insertPoints, which stores points and fbCount in fields and starts CreditUploadTask
 * to POST them with the device's ANDROID_ID and the referral code and Firebase token kept in the
 * "refshared" preferences. A token upload is scheduled 10 seconds after each view creation until
 * the server has confirmed it once. The Facebook button works in two passes: the first click
 * fetches a share reply in FbCountTask, which stores it in fbCountReply and clicks the button
 * again so the second pass can act on it.
 */
package money.point.promo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * The inner AsyncTask classes read and write this fragment's fields (context, prefs, prefsEditor,
 * points, fbCount, rewardPending, fbCountReply, fbButton), so they depend on the fragment still
 * being attached when they run.
 */
public class OffersFragment extends android.support.v4.app.Fragment {
    View rootView;
    EditText refEditBox;
    Button refSubmitButton;
    Button totalPointButton;

    Button video1Button;
    Button video2Button;
    Button video3Button;
    Button video4Button;
    Button video5Button;
    Button video6Button;

    Button video7Button;

    Button video8Button;
    Button referralButton;
    Button fbButton;
    Context context;

    InterstitialAd interstitialAd;
    RewardedVideoAd rewardedAd;
    String refCode;
    String firebaseToken;
    String deviceId;
    /**
     * Point amount that CreditUploadTask sends; insertPoints overwrites it, and both the
     * rewarded-video and share paths pass 5, while the Facebook interstitial path resends whatever
     * value is stored.
     */
    int points=5;
    /**
     * Value sent as the fbcount form field: a successful Facebook share sets it to 1 and a
     * rewarded video sets it to 0, and the interstitial path sends the last value unchanged.
     */
    int fbCount=0;
    /**
     * Month and year text built in onCreateView and assigned to pendingMessage on a successful
     * share.
     */
    String monthYear;
    String pendingMessage="";
    int pendingCounter=0;
    /**
     * Set only in the rewarded-video onRewarded callback; on a "credit ok" reply CreditUploadTask
     * adds the points toast and the notification sound, then clears it, so share and interstitial
     * credits get only the confirmation dialog.
     */
    boolean rewardPending=false;
    /**
     * Carries FbCountTask's reply from the background fetch into the re-click of fbButton; the
     * click handler clears it as it reads it, so each reply is used by one click and the next tap
     * fetches again.
     */
    String fbCountReply;

    /**
     * Both prefs and prefsEditor point at the "refshared" file, which holds the keys refcode,
     * firebaseToken and tokenUpload.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;



    /**
     * The share callback registered in the fbButton handler only receives results that
     * onActivityResult passes to this manager.
     */
    CallbackManager callbackManager;
    ShareDialog shareDialog;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The fragment lifecycle calls onAttach before onCreateView, so context is set before the
        // view setup and before any click handler, task or ad callback uses it.
        context=getActivity();

    }


    /**
     * Initialises the ad and Facebook SDKs, starts the token upload timer and the first ad loads,
     * then attaches a listener to each button; all state the handlers share lives in the fields
     * above.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        FacebookSdk.sdkInitialize(context);
        AppEventsLogger.activateApp(context);

        StartAppSDK.init(context, "YOUR_STARTAPP_APP_ID", true);



        rootView = inflater.inflate(R.layout.offerslayout, container, false);

        // With neither mobile nor Wi-Fi connected a NoInternetDialog is created, but the setup
        // below continues either way, so ad loads and uploads are still attempted.
        if(!isNetworkConnected(context)){
            NoInternetDialog noInternetDialog =new NoInternetDialog(getActivity());
            reserved();
        }


        prefs=context.getSharedPreferences("refshared",Context.MODE_PRIVATE);
        prefsEditor=context.getSharedPreferences("refshared",Context.MODE_PRIVATE).edit();
        // refCode and firebaseToken may be null on first run; these copies feed ShowtimeChecker
        // and ShowtimeReporter, while the click handlers re-read the preferences so they also see
        // a code written later by uploadFirebaseToken.
        refCode=prefs.getString("refcode",null );
        firebaseToken=prefs.getString("firebaseToken",null );
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // tokenUpload becomes true only after the server answers "token ok", so until then every
        // creation of this view schedules another upload.
        boolean tokenAlreadyUpload=prefs.getBoolean("tokenUpload",false);
        Log.d("device upload",""+tokenAlreadyUpload);
        if(!tokenAlreadyUpload) {
            // The upload runs on the UI thread after 10000 ms; if no Firebase token is stored by
            // then, uploadFirebaseToken does nothing and only a later onCreateView retries.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    uploadFirebaseToken();

                }
            }, 10000);


        }

        MobileAds.initialize(context, "YOUR_ADMOB_APP_ID");
        AdView mAdView;
        mAdView = rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The Facebook banner is created in code and added to adViewContainer, unlike the AdMob
        // banner, which comes from the inflated layout.
        RelativeLayout adViewContainer =  rootView.findViewById(R.id.adViewContainer);
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(getActivity(), "YOUR_FB_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        adViewContainer.addView(adView);
        adView.loadAd();

        new ShowtimeChecker(context,refCode,firebaseToken,deviceId);
        // The rewarded instance is loaded here so it can be ready by the first video8 click; after
        // that it is reloaded only inside onRewarded.
        rewardedAd = MobileAds.getRewardedVideoAdInstance(getActivity());
       loadRewardedAd();



     // current month/year

        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so in the third month of the year monthYear reads 2, a
        // slash, then the four-digit year.
        String year=String.valueOf(c.get(Calendar.YEAR));
        String month=String.valueOf(c.get(Calendar.MONTH));
        monthYear=month+"/"+year;


        video1Button = rootView.findViewById(R.id.video1);
        video2Button = rootView.findViewById(R.id.video2);
        video3Button = rootView.findViewById(R.id.video3);
        video4Button = rootView.findViewById(R.id.video4);
        video5Button = rootView.findViewById(R.id.video5);
        video6Button = rootView.findViewById(R.id.video6);
        video7Button = rootView.findViewById(R.id.video7);




        video8Button = rootView.findViewById(R.id.video8);
        fbButton = rootView.findViewById(R.id.fb);
        referralButton = rootView.findViewById(R.id.referal);
       refSubmitButton = rootView.findViewById(R.id.refsubbt);
       refEditBox = rootView.findViewById(R.id.refeditbox);
       totalPointButton = rootView.findViewById(R.id.totalPoint);


        // The load is requested before the listener below is attached; because that listener shows
        // the ad in onAdLoaded, opening this screen leads to a full-screen interstitial with no
        // tap needed.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_ID");
        loadInterstitialAd();


        callbackManager= CallbackManager.Factory.create();
        shareDialog =new ShareDialog(this);




        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {


                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialAd.show();
            }



            @Override
            public void onAdClosed() {
                super.onAdClosed();





            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });


        // Buttons video1 to video6 all start the same flow: a fresh Facebook interstitial whose
        // credit depends on staying in it for 60 seconds.
        video1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showFbInterstitial();



            }
        });




        video2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFbInterstitial();


            }
        });
        video3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFbInterstitial();

            }
        });
        video4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFbInterstitial();

            }
        });
        video5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFbInterstitial();

            }
        });
        video6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFbInterstitial();

            }
        });


        video7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The launcher gets the hosting activity; the reference is not kept.
                StartAppAdLauncher startAppAdLauncher = new StartAppAdLauncher(getActivity());


            }
        });



        video8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each paid rewarded video increments AppState.counter, so once a reward moves it
                // from 30 to 31, or while AppState.enabled is false, clicks open PointsDialog
                // instead of showing the ad.
                if (AppState.enabled && AppState.counter < 31){

                    showRewardedAd();






                }
                else {


                    PointsDialog pointsDialog=new PointsDialog(getActivity());



                }



            }
        });





        //button on click action
        referralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the code from preferences at click time rather than the refCode field, so
                // a code generated after view creation is shown.
                SharedPreferences prefs = context.getSharedPreferences("refshared",Context.MODE_PRIVATE );
                String sharedrefcode=prefs.getString("refcode",null );

                ReferralDialog referralDialog=new ReferralDialog(context,sharedrefcode);


            }
        });

        refSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String recivedCode=refEditBox.getText().toString();
                // Only a zero-length entry counts as empty; text made of spaces is still passed to
                // ReferralSubmitter.
                if(!recivedCode.isEmpty()) {

                    SharedPreferences prefs = context.getSharedPreferences("refshared",Context.MODE_PRIVATE );
                    String refShared=prefs.getString("refcode",null );

                    // The entered code goes with this device's own code, which is null if
                    // uploadFirebaseToken has not stored one yet.
                    ReferralSubmitter referralSubmitter=new ReferralSubmitter(recivedCode,refShared,getActivity());

                }else if(recivedCode.isEmpty()){
                    Toast.makeText(context,"\u09aa\u09cd\u09b0\u09a5\u09ae\u09c7 \u09b0\u09c7\u09ab\u09be\u09b0\u09c7\u09b2 \u0995\u09cb\u09a1 \u09a6\u09bf\u09a8 ",Toast.LENGTH_SHORT).show();

                }




            }
        });

       totalPointButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Values are re-read at click time; deviceId comes from the field set in
               // onCreateView.
               String refcode = prefs.getString("refcode", null);
               String firebaseToken = prefs.getString("firebaseToken", null);
               CreditClaimer creditClaimer=new CreditClaimer(getActivity(),refcode,firebaseToken,deviceId);


           }
       });

        fbButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String refcode = prefs.getString("refcode", null);
                String firebaseToken = prefs.getString("firebaseToken", null);
                String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // Reading and then clearing the reply means the first click, with nothing stored,
                // fetches, and the click that FbCountTask triggers consumes the reply.
                String fbcount=fbCountReply;
                fbCountReply=null;

                if (fbcount==null) {
                    // The count is fetched off the UI thread; FbCountTask clicks again with its reply
                    FbCountTask fbCountTask=new FbCountTask();
                    // The same values are also captured in FbCountTask's own fields when the task
                    // is constructed, and the request is built from those fields.
                    fbCountTask.execute(refcode,firebaseToken,deviceId);
                    return;
                }

                Log.d("count for fb",""+fbcount);

                // Matching is case-insensitive; a failed fetch is stored as the text "null", so it
                // falls to the limit dialog instead of fetching again.
                if("canshare".equalsIgnoreCase(fbcount)) {





                    String sloganOfText = "\u098f\u09a8\u09cd\u09a1\u09cd\u09b0\u09df\u09c7\u09a1 \u0985\u09cd\u09af\u09be\u09aa \u09a6\u09bf\u09df\u09c7 \u099f\u09be\u0995\u09be \u0986\u09df \u0995\u09b0\u09c1\u09a8";


                    String contentOfText = "\u0986\u09ae\u09bf \u098f\u0987\u09ae\u09be\u09a4\u09cd\u09b0 \u09e7\u09e6\u09e6\u09e6 \u099f\u09be\u0995\u09be \u0986\u09df \u0995\u09b0\u09c7\u099b\u09bf \u0986\u09aa\u09a8\u09bf \u099f\u09be\u0995\u09be \u0986\u09df \u0995\u09b0\u09c1\u09a8\u0964 \u099f\u09be\u0995\u09be \u09ac\u09bf\u0995\u09be\u09b6\u09c7 \u0985\u09a5\u09ac\u09be \u09ab\u09cd\u09b2\u09c7\u0995\u09cd\u09b8\u09bf\u09b2\u09cb\u09a1 \u0995\u09b0\u09c7 \u09a6\u09c7\u0993\u09df\u09be \u09af\u09be\u09ac\u09c7";
                    Uri photo = Uri.parse("http://server.example/splash.png");
                    Uri link = Uri.parse("https://play.google.com/store/apps/details?id=com.video.watch.earn");
                    // Create the content
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(sloganOfText)
                            .setContentDescription(contentOfText)
                            .setImageUrl(photo)
                            .setContentUrl(link)

                            .build();
                    //listen for the result from facebook
                    shareDialog.registerCallback(callbackManager,new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {

                            // Only a result that carries a post id earns credit; a success
                            // reported without one does nothing.
                            if(result.getPostId()!=null) {

                                Toast.makeText(context, "sucess", Toast.LENGTH_SHORT).show();
                                Log.d("facebook callback", "success");



                                // A share is credited as 5 points with fbcount 1; the shared
                                // points field is set before insertPoints so CreditUploadTask
                                // reads 5.
                                points = 5;
                                fbCount = 1;
                                pendingMessage = monthYear;
                                insertPoints(points, fbCount, pendingMessage);
                                points=5;





                            }



                        }

                        @Override
                        public void onCancel() {

                            Toast.makeText(context, "Cancelled", Toast.LENGTH_SHORT).show();
                            Log.d("facebook callback", "cancell");
                        }

                        @Override
                        public void onError(FacebookException e) {

                            Toast.makeText(context, "Problem in posting to facebook.Try again", Toast.LENGTH_SHORT).show();

                        }
                    });

                    // A new callback is registered on the same dialog on every share pass before
                    // it is shown; its result arrives through onActivityResult.
                    shareDialog.show(content);



                
                }else {

                    // Any reply other than "canshare" ends here, including an empty body or a
                    // failed request.
                    showShareRequiredDialog();
                }







            }
        });


        return rootView;
    }


    private void reserved() {


    }

    /**
     * Attaches the reward listener and shows the ad if one is loaded; credit happens only in
     * onRewarded, which counts the view, flags the pending reward, sends 5 points with fbcount 0
     * and requests the next ad.
     */
    private void showRewardedAd() {

        rewardedAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

                Log.d("admob rewaard","loaded");

            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("admob rewaard","opend");


            }

            @Override
            public void onRewardedVideoStarted() {
                Log.d("admob rewaard","started");

                Toast.makeText(context,"\u0993\u0995\u09c7/sound \u0986\u09b8\u09be \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u0985\u09aa\u09c7\u0995\u09cd\u0995\u09be \u0995\u09b0\u09c1\u09a8",Toast.LENGTH_LONG).show();



            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("admob rewaard","closed");




            }

            @Override
            public void onRewarded(RewardItem rewardItem) {

                Log.d("admob rewaard","reward item"+rewardItem+rewardItem.getAmount());


                // The order matters: rewardPending must be true before CreditUploadTask finishes
                // so its success branch adds the toast and sound, and loadRewardedAd runs here
                // because no other callback reloads after a show.
                AppState.counter++;
                rewardPending=true;

                insertPoints(5,0,pendingMessage);
                new ShowtimeReporter(context,refCode,firebaseToken,deviceId);
                loadRewardedAd();
                Toast.makeText(context,"\u0993\u0995\u09c7",Toast.LENGTH_SHORT).show();

            }



            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.d("admob rewaard","left application");

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

                Log.d("admob rewaard","failed");
            }
        });
        // When no ad has loaded the user only sees a toast; a failed load is logged in
        // onRewardedVideoAdFailedToLoad and nothing starts a new load until a reward is earned.
        if (rewardedAd.isLoaded()) {
            rewardedAd.show();
        } else {
            Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_SHORT).show();


        }



        }

    /**
     * Requests the next rewarded ad on the fragment's single rewardedAd instance; called at view
     * creation and after each reward.
     */
    private void loadRewardedAd() {


        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd("YOUR_ADMOB_REWARDED_ID", adRequest);


    }

    /**
     * Counts the device as online only when the mobile or the Wi-Fi NetworkInfo exists and is
     * CONNECTED; a missing network type returns null and is treated as offline.
     */
    public static boolean isNetworkConnected(Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        return (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED) || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED);
    }

    /**
     * Registers this device with the server once a Firebase token is stored, creating a referral
     * code first if none exists; without a token it does nothing.
     */
    private void uploadFirebaseToken() {
        String refCode=prefs.getString("refcode",null);
        String firebaseToken=prefs.getString("firebaseToken",null);
        Log.d("firebasetoken",""+(firebaseToken!=null));
        if (firebaseToken!=null) {
            SecureRandom random = new SecureRandom();
            // A 25-bit random value is at most 2^25 - 1, which is 32^5 - 1, so toString(32) yields
            // between one and five base-32 characters.
            BigInteger num = new BigInteger(25, random);
            String refcode = refCode != null ? refCode : num.toString(32);
            // The code is committed before the request starts, so a failed upload keeps it and
            // later attempts send the same code instead of generating another.
            prefsEditor.putString("refcode", refcode);
            prefsEditor.commit();
            TokenUploadTask tokenUploadTask = new TokenUploadTask();
            tokenUploadTask.execute(refcode);
        }




    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding here is what lets the Facebook share dialog deliver its result to the
        // callback registered in the fbButton handler.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        Log.d("callback facebook",""+requestCode+resultCode+data);
    }





    /**
     * Starts a load of the AdMob interstitial; its listener shows it as soon as it loads.
     */
    public void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

    }

    /**
     * Replaced on every showFbInterstitial call; onAdLoaded shows whichever ad this field holds at
     * that moment.
     */
    private com.facebook.ads.InterstitialAd fbInterstitialAd;

    /**
     * Loads a Facebook interstitial and shows it on load; on display a 60-second timer starts, and
     * only if it finishes before the ad is dismissed does dismissal call insertPoints.
     */
    private void showFbInterstitial() {

        // One-element array so the anonymous listener can assign the timer in one callback and
        // cancel it in another.
        final CountDownTimer[] pointcounter = new CountDownTimer[1];



            fbInterstitialAd
                    =
                    new com.facebook.ads.InterstitialAd(context, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

            fbInterstitialAd.setAdListener(new com.facebook.ads.InterstitialAdListener() {
                boolean clicked=false;

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                    Toast.makeText(context, "\u0993\u0995\u09c7/sound \u0986\u09b8\u09be \u09aa\u09b0\u09cd\u09af\u09a8\u09cd\u09a4 \u0985\u09aa\u09c7\u0995\u09cd\u0995\u09be \u0995\u09b0\u09c1\u09a8", Toast.LENGTH_LONG).show();


                   // Runs 60000 ms with 30000 ms ticks; onTick does nothing, so only onFinish at
                   // the 60-second mark matters.
                   pointcounter[0]= new CountDownTimer(60000, 30000) {

                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            // This flag in AppState is the only link between the timer and the
                            // dismiss callback.
                            AppState.videoWatched = true;

                            try {
                                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                Ringtone r = RingtoneManager.getRingtone(context, notification);
                                r.play();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Toast.makeText(context, "\u0993\u0995\u09c7", Toast.LENGTH_SHORT).show();

                        }
                    }.start();






                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                    // Dismissal after 60 seconds credits the stored points and fbCount and resets
                    // the flag; dismissal earlier cancels the timer so its onFinish cannot set the
                    // flag afterwards.
                    if (AppState.videoWatched){
                        insertPoints(points,fbCount,pendingMessage);
                        AppState.videoWatched=false;
                    }else if (!AppState.videoWatched){
                        pointcounter[0].cancel();
                    }


                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                    Toast toast = Toast.makeText(context, "can not load now.try again later", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Shows the ad as soon as it loads, which in turn triggers
                    // onInterstitialDisplayed and the timer.
                    fbInterstitialAd.show();
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    clicked=true;
                }
            });



            // Each click starts a new load; an error only shows a centered toast and starts no
            // retry.
            fbInterstitialAd.loadAd();


    }

    //method call for insert point after watch video
    public void insertPoints(int pointsSended,int fbcount,String pendingMessage){
        Log.d("INSERT","INSERTING.....");
        // The fields are set here and read by CreditUploadTask in the background, so the amount
        // sent is whatever these fields hold when uploadCredit runs.
        points=pointsSended;
        fbCount=fbcount;

        new CreditUploadTask().execute();



    }

    /**
     * Shows a non-cancelable dialog with a red, centered message; the OK button is the only way to
     * close it.
     */
    private void showShareRequiredDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        TextView messageText=new TextView(context);
        messageText.setText("\u0986\u09aa\u09a8\u09bf \u09aa\u09cd\u09b0\u09a4\u09bf \u09ae\u09be\u09b8\u09c7 \u09b8\u09b0\u09cd\u09ac\u09cb\u099a\u09cd\u099a \u09ec\u09e6 \u09ac\u09be\u09b0 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8\u0964 \u0986\u09aa\u09a8\u09be\u09b0 \u098f\u0987 \u09ae\u09be\u09b8\u09c7\u09b0 \u09b2\u09bf\u09ae\u09bf\u099f \u09b6\u09c7\u09b7 \u09b9\u09df\u09c7\u099b\u09c7");
        messageText.setGravity(Gravity.CENTER_HORIZONTAL);
        messageText.setTextColor(Color.RED);
        Button button=new Button(context);
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        button.setText("ok");

        builder.setView(messageText).setTitle("\u09ab\u09c7\u09b8\u09ac\u09c1\u0995 \u09b6\u09c7\u09df\u09be\u09b0\u09bf\u0982 \u09b2\u09bf\u09ae\u09bf\u099f ").setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });
        builder.create().show();



    }



    /**
     * Posts the referral code, device id and Firebase token with a progress dialog up, then marks
     * tokenUpload in preferences when the reply is "token ok".
     */
    private class TokenUploadTask extends AsyncTask<String,Void,String>{
        private ProgressDialog progressDialog;
        String responseBody;



        @Override
        protected String doInBackground(String... strings) {
            return uploadReferralCode(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            onResult(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("Wait Your account creation Processing....");
            progressDialog.setCancelable( false );
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            Log.d("device upload","started");


        }
        protected String uploadReferralCode(String ... params) {

            // The device id and token are read again here in the background instead of being
            // passed in; only the code comes from the execute argument.
            String deviceId= Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
            Log.d("device upload","device id"+deviceId);
            SharedPreferences prefs = context.getSharedPreferences("refshared", Context.MODE_PRIVATE);
            String firebaseToken = prefs.getString("firebaseToken", null);
            Log.d("firebasetoken 1",""+(firebaseToken!=null));



            String code =params[0];
            HttpClient client=new DefaultHttpClient();
            HttpPost post =new HttpPost("https://server.example/vidcoin/referal_code_server.php");
            HttpResponse response=null;

            try {
                List<NameValuePair> params2 = new ArrayList<NameValuePair>();
                BasicNameValuePair codeP = new BasicNameValuePair("code", code);
                BasicNameValuePair deviceidP = new BasicNameValuePair("deviceid", deviceId);
                // whosubmit is always "noreferral" for this registration request.
                BasicNameValuePair whoSubmitP = new BasicNameValuePair("whosubmit", "noreferral");
                BasicNameValuePair firebaseTokenP = new BasicNameValuePair("firebaseToken", firebaseToken);

                params2.add(codeP);
                params2.add(deviceidP);
                params2.add(whoSubmitP);
                params2.add(firebaseTokenP);

                post.setEntity(new UrlEncodedFormEntity(params2));
                response=client.execute(post);
                /*Checking response */
                if(response!=null){
                    InputStream in = response.getEntity().getContent(); //Get the data in the entity
                    return readStream(in);

                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The connection manager is shut down on every path, after a body has been read or
                // an exception caught.
                client.getConnectionManager().shutdown();
            }

            // Reached when either exception was caught, so onResult receives null.
            return null;



        }

        /**
         * Compares responseBody, which readStream fills with the same joined text it returns, so a
         * body of "token ok" in any letter case stores tokenUpload and stops future uploads;
         * otherwise a toast shows the body, or "Please try again" when the request failed.
         */
        protected void onResult(String result){
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {


                if("token ok".equalsIgnoreCase(responseBody)){
                    prefsEditor.putBoolean("tokenUpload",true);
                    prefsEditor.commit();
                    Log.d("upload ok","ok boss");






                }else {
                    Toast.makeText(getActivity(),result==null ? "Please try again" : ""+responseBody,Toast.LENGTH_SHORT).show();
                }

            }catch (Exception e){
                e.getMessage();
            }


        }

        /**
         * Joins the response lines without their line breaks, so a body of "token" and "ok" on two
         * lines becomes "tokenok"; responseBody is updated on each line and stays null for an
         * empty body.
         */
        private String readStream(InputStream inputStream) throws IOException {
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            for (String line = r.readLine(); line != null; line =r.readLine()){
                sb.append(line);
                responseBody=sb.toString();
                Log.d("upload ok",""+responseBody);
            }
            return sb.toString();
        }
    }


    /**
     * Sends the current points and fbCount fields to the credit endpoint with the device id,
     * referral code and Firebase token, then reacts on the UI thread to the "credit ok" reply.
     */
    public class CreditUploadTask extends AsyncTask<String,Void,String>{

        ProgressDialog progressDialog;
        String responseBody;

        @Override
        protected String doInBackground(String... strings) {
            return uploadCredit(strings);
        }

        @Override
        protected void onPostExecute(String s) {
            onResult(s);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog=new ProgressDialog(context);
            progressDialog.setMessage("wait your point updating....");
            progressDialog.setCancelable( false );
            progressDialog.setIndeterminate(true);
            progressDialog.show();

            Log.d("uploading start","started");


        }
        /**
         * The execute arguments are not used; points and fbCount are read from the fragment at the
         * moment the background thread builds the request.
         */
        protected String uploadCredit(String ... params) {

            String creditResult=null;

            String deviceid=Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreferences prefs = context.getSharedPreferences("refshared",Context.MODE_PRIVATE );
            String refshared=prefs.getString("refcode",null );
            String firebaseTokenShared=prefs.getString("firebaseToken",null );


            Log.d("deviceid1",""+deviceid);
            Log.d("doing in background","ok boss"+responseBody);





            HttpClient client=new DefaultHttpClient();
            HttpPost post =new HttpPost("https://server.example/vidcoin/addCredit.php");
            HttpResponse response=null;

            try {
                List<NameValuePair> params2 = new ArrayList<NameValuePair>();

                BasicNameValuePair pointP = new BasicNameValuePair("points",String.valueOf(points));
                BasicNameValuePair deviceidP = new BasicNameValuePair("deviceid", deviceid);
                BasicNameValuePair refC= new BasicNameValuePair("refcode", refshared);
                BasicNameValuePair firebaseToken=new BasicNameValuePair("firebaseToken", firebaseTokenShared);
                BasicNameValuePair fbcount=new BasicNameValuePair("fbcount", String.valueOf(fbCount));



                params2.add(pointP);
                params2.add(deviceidP);
                params2.add(refC);
                params2.add( firebaseToken);
                params2.add(fbcount);

                post.setEntity(new UrlEncodedFormEntity(params2));
                response=client.execute(post);
                /*Checking response */
                if(response!=null){
                    InputStream in = response.getEntity().getContent(); //Get the data in the entity
                    creditResult= readStream( in );


                }




            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                client.getConnectionManager().shutdown();
            }

            // Null when the request threw, which onResult turns into "Please try again".
            return  creditResult;



        }

        /**
         * A "credit ok" reply in any letter case opens PaymentConfirmDialog with the credited
         * points and clears AppState.videoWatched; a rewarded-video credit also gets a toast and
         * the notification sound.
         */
        protected void onResult(String result){
            super.onPostExecute(result);
            progressDialog.dismiss();
            try {


                if("credit ok".equalsIgnoreCase(result)){

                   PaymentConfirmDialog paymentConfirmDialog=new PaymentConfirmDialog(context,points);
                    AppState.videoWatched=false;
                    if (rewardPending){
                        Toast.makeText(context,"\u0986\u09aa\u09a8\u09bf "+points +" \u09aa\u09af\u09bc\u09c7\u09a8\u09cd\u099f \u09aa\u09c7\u09af\u09bc\u09c7\u099b\u09c7\u09a8\u0964",Toast.LENGTH_SHORT).show();
                        rewardPending=false;

                        try {
                            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            Ringtone r = RingtoneManager.getRingtone(context, notification);
                            r.play();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Toast.makeText(context, "\u0993\u0995\u09c7", Toast.LENGTH_SHORT).show();

                    }

                    Log.d("upload credit ok","ok boss"+responseBody+result);





                }else {
                    // Shows the server's body when one was read, or "Please try again" when the
                    // request failed.
                    Toast toast =Toast.makeText(getActivity(),result==null ? "Please try again" : ""+responseBody,Toast.LENGTH_LONG );
                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                    Log.d("upload credit porblem","problem boss"+responseBody+result);
                }

            }catch (Exception e){
                Log.d("upload credit proble",""+e.getMessage());
            }
        }

        /**
         * Same joining as TokenUploadTask: lines are concatenated without breaks, so the
         * comparison in onResult sees the whole body as one string.
         */
        private String readStream(InputStream inputStream) throws IOException {
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            for (String line = r.readLine(); line != null; line =r.readLine()){
                sb.append(line);
                responseBody=sb.toString();


            }
            return sb.toString();
        }
    }
    /**
     * Field initialisers run when the task is constructed on the UI thread, so the request uses
     * the device id, code and token read at that time.
     */
    private class FbCountTask extends AsyncTask<String,Void,String> {
        String responseBody;
        String deviceId=Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String refCode=prefs.getString("refcode", null );
        String firebaseToken=prefs.getString("firebaseToken", null );
        String result;



        @Override
        protected String doInBackground(String... values) {




            return fetchFbCount(values);
        }

        @Override
        protected void onPostExecute(String s) {

            deliverResult(s);



        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Toast toast=Toast.makeText(getActivity(),"Please Wait.....",Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            toast.show();


        }
        /**
         * Posts the device id, referral code and Firebase token and returns the joined reply, or
         * null if the request threw.
         */
        protected String fetchFbCount(String ... params) {
            HttpClient client=new DefaultHttpClient();
            HttpPost post =new HttpPost("https://server.example/vidcoin/getFbcount.php");
            HttpResponse response=null;

            try {
                List<NameValuePair> params2 = new ArrayList<NameValuePair>();



                BasicNameValuePair deviceidP = new BasicNameValuePair("deviceid", deviceId);
                BasicNameValuePair refCodeP = new BasicNameValuePair("refcode", refCode);
                BasicNameValuePair firebaseTokenP = new BasicNameValuePair("firebaseToken", firebaseToken);

                params2.add(deviceidP);
                params2.add(refCodeP);
                params2.add(firebaseTokenP);

                post.setEntity(new UrlEncodedFormEntity(params2));
                response=client.execute(post);
                /*Checking response */
                if(response!=null){
                   InputStream in = response.getEntity().getContent(); //Get the data in the entity
                    result=readStream(in);
                   return result;
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                client.getConnectionManager().shutdown();
            }

            return null;



        }
        protected void deliverResult(String result){

            // String concatenation turns a null result into the text "null", so the re-click never
            // sees null and never fetches again in a loop.
            fbCountReply=""+result;
            // performClick runs the fbButton handler synchronously on the UI thread, where the
            // stored reply is read and cleared.
            fbButton.performClick();

            super.onPostExecute(result);
        }



        /**
         * Joins the reply lines without breaks, so the "canshare" check in the click handler
         * compares the whole body as one string.
         */
        private String readStream(InputStream inputStream) throws IOException {
            StringBuilder sb = new StringBuilder();
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            for (String line = r.readLine(); line != null; line =r.readLine()){
                sb.append(line);
                responseBody=sb.toString();


            }
            return sb.toString();
        }
    }


}
