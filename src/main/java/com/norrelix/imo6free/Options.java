/*
 * Main menu activity. In onCreate it binds each menu row to a handler that opens another screen, a
 * store page, a share chooser or a dialog. It also forwards a launch carrying a "code" extra to
 * the notifications screen, schedules notifications and enables the boot receiver. Each onResume
 * first picks premium or ad-supported mode, then offers to resume a saved exam from the RESUMEEXAM
 * file, then refreshes the daily quiz icon. The promotion dialogs use isAppInstalled and openApp
 * to choose between launching an installed package and opening its store listing.
 */
package com.norrelix.imo6free;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class Options extends Activity {
    /**
     * Static, so the value outlives this activity instance and is shared by all code in the
     * process that reads it. checkOngoingExam reads it, so checkForPremiumUI must settle it first.
     */
    static boolean mIsPremium;
    static final int MAX_FILE_COUNT =20;
	public String LOG_TAG = "OptionsPage";
    /**
     * Only configureBasic assigns this, so it stays null in premium mode. onPause, onResume and
     * onDestroy check for null before touching it.
     */
    AdView adView = null;
    AdRequest adRequest;
    private LinearLayout lDaily,lQuiz1,lQuiz2,lPromo1,lPromo2,lPromo3,lPromo4,lReview,lRateUs,lMoreApps,lShare,lReports,lSyllabus,lBuy,lAdv;

    /**
     * Filled from the resume file by checkOngoingExam. The Resume button listener reads these
     * fields when it is clicked, not when the dialog is built, so they must not change while the
     * dialog is open.
     */
    private String quizTitle = "" ;
    private String quizAnsFile ="";
    private String quizQuesFile ="";
    private String quizMode="";
    private String quizTimeSpent="";

	/**
	 * Title and package for one promoted app. showLaunch_ieo uses the package both for the
	 * installed check and for building the store URI.
	 */
	final String mTitle_ieo = "IEO 6 App";
	final String promo_link_ieo = "com.norrelix.ieo6";
	final int mImage_ieo = R.drawable.ieo6 ;

	final String mTitle_nso = "NSO 6 App";
	final String promo_link_nso = "com.norrelix.nso6";
	final int mImage_nso = R.drawable.nso6 ;

	final String mTitle_nco = "NCO 6 App";
	final String promo_link_nco = "com.norrelix.nco6";
	final int mImage_nco = R.drawable.nco6 ;



	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.options);
        // Called once per creation, before the views are bound and before the premium check that
        // runs in every onResume.
        Billing.getPurchaseDetails(Options.this);

                lDaily = findViewById(R.id.lDaily);
                lQuiz1 = findViewById(R.id.lQuiz1);
                lQuiz2 = findViewById(R.id.lQuiz2);
                lPromo1 = findViewById(R.id.lPromo1);
                lPromo2 = findViewById(R.id.lPromo2);
                lPromo3 = findViewById(R.id.lPromo3);
                lPromo4 = findViewById(R.id.lPromo4);
                lReview = findViewById(R.id.lReview);
                lReports = findViewById(R.id.lReports);
                lSyllabus = findViewById(R.id.lSyllabus);
                lShare = findViewById(R.id.lMessage);
                lRateUs = findViewById(R.id.lRate);
                lMoreApps = findViewById(R.id.lMoreApps);
                lBuy = findViewById(R.id.lBuy);
                lAdv = findViewById(R.id.ll_advertising);

					lDaily.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            RandomQuiz.showDailyQuiz(Options.this, false);
                        }
                    });

	            // Hidden here, so its click listener below only fires if something makes the row
	            // visible again.
	            lQuiz2.setVisibility(View.GONE);
                lQuiz2.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent stIntent = new Intent(Options.this, ExamList.class);
                        // The two quiz rows differ only in this "Subject" extra: this row passes
                        // "Chapter" and lQuiz1 passes "Exam".
                        stIntent.putExtra("Subject", "Chapter");
                        startActivity(stIntent);

                    }
                });


            lQuiz1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent stIntent = new Intent(Options.this, ExamList.class);
                            stIntent.putExtra("Subject", "Exam");
                            startActivity(stIntent);

                        }
                    });


            lPromo1.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
					showLaunch_nso(Options.this);
					}
            });


			lPromo2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					showLaunch_ieo(Options.this);
				}
			});

			lPromo3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					showLaunch_nco(Options.this);
				}
			});

            lPromo4.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// This promotion goes through the generic showLaunchApp, passing its logo,
					// package, title and description as arguments, unlike the three fixed
					// promotion dialogs.
					showLaunchApp(R.drawable.logo_ncert6, "com.soltevel.ncert6", "NCERT 6 Solutions App", " NCERT/CBSE Class 6 app Solutions");
				}
			});


            lSyllabus.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Intent studyBook = new Intent(Options.this, StudyPage.class);
                    // StudyPage receives a resource name and a display title as extras.
                    studyBook.putExtra("ResourceID", "ebook_syllabus");
                    studyBook.putExtra("Title", "IMO Syllabus");
                    startActivity(studyBook);
                }
            });

            lRateUs.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    feedbackReview();

                }
            });



            lReview.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent myreview = new Intent(Options.this, Review.class);
                    startActivity(myreview);
                }
            });

            lReports.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    Intent myreports = new Intent(Options.this, ReportList.class);
                    startActivity(myreports);
                }
            });




            lMoreApps.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					Intent myIntent = new Intent(Options.this,ListApps.class);
					startActivity(myIntent);

				}
			});


            lShare.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(Options.this);
                    builder.setTitle("Spread the goodness !");
                    // The dialog is not cancelable, so back or a touch outside does not close it;
                    // the user must press Yes or Cancel.
                    builder.setMessage("Inform your friends about this app ..")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                                    intent.setType("text/plain");
                                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + "  from Acme Learning");
                                    // The store listing link is built from the package id held in
                                    // R.string.applink.
                                    intent.putExtra(Intent.EXTRA_TEXT, "I have come across this " + getResources().getString(R.string.app_name) + " app and it is good. Try it out " + "https://play.google.com/store/apps/details?id=" + getResources().getString(R.string.applink));
                                    // createChooser lets the user pick any app that accepts a
                                    // plain-text ACTION_SEND.
                                    startActivity(Intent.createChooser(intent, "Share via"));
                                }
                            })
                            .setNegativeButton("Cancel",  new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                }
            });

                    lBuy.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent buyIntent = new Intent(Options.this, Billing.class);
                            startActivity(buyIntent);
                        }
                    });

			// A launch that carries a "code" extra is passed on to the Notifications screen with
			// every one of its extras copied over; without that extra the menu simply shows.
			Bundle b = getIntent().getExtras();
			if (b != null) {
				String payload = b.getString("code");

				if (payload != null) {
					Intent notificationIntent = new Intent(this,
							Notifications.class);
					notificationIntent.putExtras(b);
					startActivity(notificationIntent);
				}
			}

            //Schedule notification
            Context context = getApplicationContext();
            // A failure here is only logged, so onCreate still finishes and the menu stays usable.
            try {
                Notifications.scheduleNotification(context);
            }
            catch (RuntimeException e ) {
                Log.e(LOG_TAG,"scheduleNotification: Not possible, throwing exception");
            }

            //Reboot protection
            ComponentName receiver = new ComponentName(context, BootReceiver.class);
            PackageManager pm = context.getPackageManager();

            // Enables the boot receiver component at runtime. DONT_KILL_APP stops the platform
            // from killing this running app while it applies the change.
            pm.setComponentEnabledSetting(receiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            TextView textView = findViewById(R.id.tMarqueeText);
            textView.setText(getResources().getString(R.string.marquee_promo));
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // Marquee scrolling needs a single line and a selected view. Without setSelected(true)
            // the text would be ellipsized but not scroll, and the repeat limit stops it after
            // five passes.
            textView.setSingleLine(true);
            textView.setMarqueeRepeatLimit(5);
            textView.setSelected(true);

    }


    /**
     * If the package is missing, this opens the store listing, trying the market URI first and the
     * web page if no app handles that. If the package is installed but openApp finds no launch
     * intent, a toast is shown instead.
     */
    private void launchApp(String myPromoLink ) {
        if ( ! isAppInstalled(myPromoLink) ) {

            try {
                this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ myPromoLink )));
            } catch (android.content.ActivityNotFoundException anfe) {
                this.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+myPromoLink)));
            }

        }
        else {
            if ( ! openApp(this, myPromoLink ) ) {
                Toast.makeText(getApplicationContext(), "Try reinstalling Current-affairs app", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Returns false and starts nothing when the package has no launcher entry. NEW_TASK is set
     * because the promotion dialogs pass the application context, which cannot start an activity
     * without that flag.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i == null) {
            return false;
        }
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        return true;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not on the device, and
     * that is mapped to false. Any successful lookup counts as installed.
     */
    private boolean isAppInstalled(String promo_link) {
        PackageManager pm = getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(promo_link, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }


    /**
     * Hides the ad container and the buy row. No ad is requested on this path, so adView stays
     * null.
     */
    private void configurePremium() {
        mIsPremium = true;
        lAdv.setVisibility(View.GONE);
        lBuy.setVisibility(View.GONE);

    }

    /**
     * Runs on every onResume while not premium. Each time the screen returns, the ad SDK is
     * initialized again and a fresh ad request is loaded into the view.
     */
    private void configureBasic() {

        mIsPremium = false;

        // initialize the ad
        adView = findViewById(R.id.adView);

        MobileAds.initialize(getApplicationContext());

        // Devices listed here receive test ads. The second id is read from a string resource.
        List<String> testDeviceIds = new ArrayList<String>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add(getResources().getString(R.string.test_device)); //Test
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

    }


    public void checkOngoingExam() {

        //Read specific file and check if valid data is there, else return
        String readData = readLocalFile("RESUMEEXAM");
        if( readData == null) {
            return;
        }

        String[] ResumeExamDetails = readData.split("\n");
        if (ResumeExamDetails.length <8 ) {
            return;
        }
        quizTitle = ResumeExamDetails[0].trim();
        quizQuesFile = ResumeExamDetails[1].trim();
        quizAnsFile = ResumeExamDetails[2].trim();
        quizMode = ResumeExamDetails[6].trim();
        quizTimeSpent = ResumeExamDetails[7].trim();

        // Free users with no network get a message instead of the prompt, while premium users may
        // resume offline.
        if ( (!mIsPremium) && (!Utils.isNetwork(getApplicationContext())) ) {
            Utils.showMsgInternet(this, 2);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The dialog title depends on the mode: the two exam modes ask to resume the quiz, and any
        // other mode asks to resume the answer review.
        if (Utils.stringCompare(quizMode, "MODE_EXAM") || Utils.stringCompare(quizMode, "MODE_PRACTICE_EXAM")) {
            builder.setTitle("Resume your previous Quiz/Exam ?");
        }
        else {
            builder.setTitle("Resume your previous answer review ?");
        }
        builder.setMessage(quizTitle)
                .setCancelable(false)
                .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        Intent mainIntent = new Intent(Options.this,ExamPage.class);
                        //Common reusable Code
                        mainIntent.putExtra("Title", quizTitle);
                        // The question file name and the time spent are passed on exactly as read
                        // from the file, as strings.
                        mainIntent.putExtra("ResourceID", quizQuesFile);
                        mainIntent.putExtra("TimeSpent", quizTimeSpent);

                        if ((Utils.stringCompare(quizMode, "MODE_EXAM"))) {
                            mainIntent.putExtra("AnswerID", quizAnsFile);
                        }
                        // MODE_PRACTICE_EXAM adds the answer file plus Mode "Practice". Every
                        // other mode, MODE_EXAM included, reaches the else branch and gets the
                        // answer file under "Review".
                        if ((Utils.stringCompare(quizMode, "MODE_PRACTICE_EXAM"))) {
                            mainIntent.putExtra("AnswerID", quizAnsFile);
                            mainIntent.putExtra("Mode", "Practice");
                        }
                        else {
                            mainIntent.putExtra("Review", quizAnsFile);
                        }
                        startActivity(mainIntent);

                        //Mode does not matter if any other is set irrespective , it is review
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int arg1) {
                        dialog.cancel();
                        //Delete the file and anything is fine
                        File resumeFile;
                        // Deleting the file means the next onResume finds nothing to resume and
                        // stops asking. The result of delete is ignored.
                        resumeFile = new File(getFilesDir(), "RESUMEEXAM");
                        Log.v(LOG_TAG, "readExamInfo: Old file deleted");
                        resumeFile.delete();
                    }
                });
        AlertDialog alert = builder.create();
        if (alert != null ) {
            alert.show();
        }


    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is torn down. In premium mode adView is null
        // and this step is skipped.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The screen is premium if the static flag is already set or the premium file check passes;
     * otherwise the ad-supported setup runs. Once the flag is true, this path keeps it true.
     */
    private void checkForPremiumUI() {
        if ( ! (mIsPremium || ActivateKey.checkPremiumFile(this))) {
            //Configure Basic
            configureBasic();
        }
        else {
            configurePremium();
        }

    }


    @Override
    public void onResume() {
        // This must run before checkOngoingExam, which reads mIsPremium to decide whether a
        // missing network blocks the resume prompt.
        checkForPremiumUI();
        super.onResume();
        checkOngoingExam();
        // Resumes the ad view that configureBasic may have just loaded. In premium mode it is
        // still null and the step is skipped.
        if (adView != null) {
            adView.resume();
        }

        ImageView dailyQuiz = findViewById(R.id.bDaily);
        // The daily quiz button shows a different background when RandomQuiz reports that a new
        // quiz is due.
        if (RandomQuiz.newQuizNeeded(this)){
            //Highlight the daily quiz when a new one is due
            dailyQuiz.setBackgroundResource(R.drawable.logo_parnew);
        }
        else {
            dailyQuiz.setBackgroundResource(R.drawable.logo_par);
        }
    }

    /**
     * Returns null when the file is absent, "" on a read error, and otherwise the contents with
     * every line ending in "\n". readLine strips line terminators, so a file holding "a\r\nb"
     * comes back as "a\nb\n".
     */
    private String readLocalFile(String filepath) {
        if (!getBaseContext().getFileStreamPath(filepath). exists()) {
            return null;
        }

            String result = null;
            try (BufferedReader bufferedReader = new BufferedReader(
                        new InputStreamReader(openFileInput(filepath)))) {

                StringBuffer buffer = new StringBuffer();
                String line;

                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line + "\n");
                }

                result = buffer.toString();


            } catch (IOException e) {
                e.printStackTrace();
                result = "";
            }
            return result;
    }


    private void feedbackReview() {


        // This dialog is cancelable by default, and its negative button does nothing but close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Encourage our developer team !");
        builder.setMessage("Encourage us by rating five stars in Google Play")
                .setPositiveButton("Yes, rate 5 stars", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // The app's own package id comes from R.string.applink, the same value the
                        // share message uses.
                        String rateApp = getResources().getString(R.string.applink);

                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id="+rateApp)));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id="+rateApp)));

                        }
                    }
                })
                .setNegativeButton("Not now, later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Requests coarse location only when it is not yet granted and no rationale should be shown.
     * The answer comes back through the activity's permission result callback with request code 8.
     */
    void CheckGPSPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                !ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {


            // No explanation needed, we can request the permission.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    8);


        }
    }

    void simulateRandomQuiz() {


        // The boolean result decides between opening ExamPage on the generated files and showing a
        // toast.
        boolean quizReady = RandomQuiz.randomGenerator(getApplicationContext());

        if ( quizReady ) {
            Intent stIntent = new Intent(Options.this, ExamPage.class);
            stIntent.putExtra("Title", "Quick Quiz 10 QA");
            // The answer file name is the question file name with "ans" appended.
            stIntent.putExtra("ResourceID", "randomquestions.txt");
            stIntent.putExtra("AnswerID", "randomquestions.txtans");
            stIntent.putExtra("Mode", "Practice");
            startActivity(stIntent);

        }
        else {
            Toast.makeText(getApplicationContext(), "Quick quiz not ready yet, try later", Toast.LENGTH_SHORT).show();
        }

    }



    /**
     * Builds a cancelable dialog whose title and button depend on whether the package is
     * installed. If it is, the button opens it through openApp and shows a toast when there is no
     * launch intent. If it is not, the button opens the store listing, market URI first and web
     * page as fallback. The first title is replaced in both branches.
     */
    private void showLaunch_ieo(Context mContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setCancelable(true);
        //Set Title
        builder.setTitle(mTitle_ieo);
        if ( isAppInstalled(promo_link_ieo)) {
            builder.setTitle("Open IEO 6 App");

            builder.setPositiveButton("Launch IEO 6 App",  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if ( !openApp(getApplicationContext(),promo_link_ieo) ) {
                        Toast.makeText(getApplicationContext(), "Try reinstalling IEO 6 App", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });

        }
        else {

            builder.setTitle("Install English Olympiad");
            builder.setPositiveButton("Install Now",  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ promo_link_ieo )));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ promo_link_ieo)));
                    }

                    dialog.dismiss();
                }
            });

        }
        //Create the alert dialog and show it
        AlertDialog alert = builder.create();
        alert.show();
    }

	/**
	 * Follows the same pattern as showLaunch_ieo, using the nso title and package.
	 */
	private void showLaunch_nso(Context mContext) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

		builder.setCancelable(true);
		//Set Title
		builder.setTitle(mTitle_nso);
		if ( isAppInstalled(promo_link_nso)) {
			builder.setTitle("Open NSO 6 App");

			builder.setPositiveButton("Launch NSO 6 App",  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if ( !openApp(getApplicationContext(),promo_link_nso) ) {
						Toast.makeText(getApplicationContext(), "Try reinstalling NSO 6 App", Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});

		}
		else {

			builder.setTitle("Install Science Olympiad");
			builder.setPositiveButton("Install Now",  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ promo_link_nso )));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ promo_link_nso)));
					}

					dialog.dismiss();
				}
			});

		}
		//Create the alert dialog and show it
		AlertDialog alert = builder.create();
		alert.show();
	}


    /**
     * Follows the same pattern as showLaunch_ieo, using the nco title and package.
     */
    private void showLaunch_nco(Context mContext) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);

        builder.setCancelable(true);
        //Set Title
        builder.setTitle(mTitle_nco);
        if ( isAppInstalled(promo_link_nco)) {
            builder.setTitle("Open NCO 6 App");

            builder.setPositiveButton("Launch NCO 6 App",  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    if ( !openApp(getApplicationContext(),promo_link_nco) ) {
                        Toast.makeText(getApplicationContext(), "Try reinstalling NCO 6 App", Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                }
            });

        }
        else {

            builder.setTitle("Install Cyber Olympiad");
            builder.setPositiveButton("Install Now",  new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ promo_link_nco )));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ promo_link_nco)));
                    }

                    dialog.dismiss();
                }
            });

        }
        //Create the alert dialog and show it
        AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * A generic version of the promotion dialog that takes the logo, package, title and
     * description as arguments. The installed branch titles the dialog "Open " plus mTitle, and
     * the other branch uses description as the title. Here the activity itself is passed to
     * openApp and Toast.
     */
    private void showLaunchApp(int LogoID, final String promo_link, final String mTitle, final String description) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setCancelable(true);
		//Set Title and Image
		builder.setIcon(LogoID);
        // Skips an empty title, though both branches below set a title afterwards anyway.
        if (mTitle.length() > 0) {
            builder.setTitle(mTitle);
        }
		if ( isAppInstalled(promo_link)) {
			builder.setTitle("Open "+mTitle);

			builder.setPositiveButton("Open "+mTitle,  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if ( !openApp(Options.this,promo_link) ) {
						Toast.makeText(Options.this, "Try reinstalling "+mTitle, Toast.LENGTH_SHORT).show();
					}
					dialog.dismiss();
				}
			});

		}
		else {

			builder.setTitle(description);
			// On devices without an app for the market URI, the catch opens the web store page for
			// the same package instead.
			builder.setPositiveButton("Install Now ",  new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+ promo_link )));
					} catch (ActivityNotFoundException anfe) {
						startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+ promo_link)));
					}

					dialog.dismiss();
				}
			});

		}
		//Create the alert dialog and show it
		AlertDialog alert = builder.create();
		alert.show();
	}


}
