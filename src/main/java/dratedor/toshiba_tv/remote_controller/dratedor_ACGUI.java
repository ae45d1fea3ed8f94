/*
 * Shows a full-screen remote whose buttons send infrared codes, which come from a JSON file named
 * by an intent extra, alongside banner and interstitial ads. onCreate loads the remote and picks
 * one transmit path from the device manufacturer, the Android version and stored preferences. It
 * then wires the buttons in init and sizes them in resize. Every button calls SendIRFunction with
 * a key name, which looks up the code string and hands it to sendIRCode. sendIRCode converts
 * Pronto hex when needed and repeats onCreate's branch test, so it uses the same driver onCreate
 * prepared. Back navigation shows the interstitial when one has loaded.
 */
package dratedor.toshiba_tv.remote_controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import dratedor.toshiba_tv.remote_controller.dratedor_Extra.dratedor_ConsumerIrManagerCompat;
import dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster.dratedor_IRBlaster;
import dratedor.toshiba_tv.remote_controller.dratedor_lge.dratedor_hardware.dratedor_IRBlaster.dratedor_IRBlasterCallback;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class dratedor_ACGUI extends Activity {

	/**
	 * init looks these buttons up and resize sizes them; each click sends the key name hard-coded
	 * in its listener.
	 */
	ImageView zero, one, two, three, four, five, six, seven, eight, nine,power, ok, mute, av, menu, exit, up_arrow,
			down_arrow, right_arrow, left_arrow,red,green,blue,yellow,back,play,stop,forward,record,backward;
	LinearLayout round,ch_lay,vl_lay,main_remote;
    ImageView vol_plus,vol_minus,ch_plus,ch_minus,topbar_text;

	ImageView btn_back;
	SharedPreferences preferences;
	String savedRemote;
	/**
	 * Set from the system IR service only on API levels above JELLY_BEAN_MR2; sendIRCode takes the
	 * platform transmit path only when this is true.
	 */
	public boolean hasIrEmitter = false;
	LinearLayout tool_bar;
	/**
	 * Pixel sizes read once in onCreate; resize scales every control against a 1080 by 1920
	 * reference layout.
	 */
	int screenWidth, screenHeight;
	ConsumerIrManager CIR;
	com.google.android.gms.ads.AdView adView;
	private FrameLayout adContainerView;
	InterstitialAd interstitialAd;

	/**
	 * Static reference to the activity instance that ran onCreate most recently, returned by
	 * getContext.
	 */
	private static Context mContext;
	// Device manufacturer
	String manufacturer;
	// LG IR Driver
	private dratedor_IRBlaster mIR;
	/**
	 * Preference flag that, when true, stops the manufacturer test from choosing the blaster-SDK
	 * path.
	 */
	boolean LGIRst = false;
	/**
	 * Preference flag that forces the blaster-SDK path whatever the manufacturer or Android
	 * version.
	 */
	boolean LGIRst2 = false;
	/**
	 * True when durations must be rescaled from carrier-cycle counts to microseconds before the
	 * platform transmit call.
	 */
	boolean needsTimingScale = false;
	// Samsung IR Driver
	Object irService;
	Method writeIrsend;
	String releaseVersion;
	int currentapiVersion;
	// HTC IR Driver
	dratedor_ConsumerIrManagerCompat mCIR;

	/**
	 * Available remote Json object
	 */
	JSONObject currentRemote = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.dratedor_act_ac_gui);

		// The interstitial is created before the early return further down, so onBackPressed can
		// query it on every path.
		loadInterstitial();
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {}
		});

		adContainerView = findViewById(R.id.ad_view_container);
		// The banner view has to be in its container before loadBanner sets its size and requests
		// an ad.
		adView = new com.google.android.gms.ads.AdView(this);
		adView.setAdUnitId(getString(R.string.admob_banner_remotesc_id));

		adContainerView.addView(adView);
		loadBanner();

		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		Intent i = getIntent();
		
		preferences = getSharedPreferences("spwremote", Context.MODE_PRIVATE);
		savedRemote = preferences.getString("ACRemote", "Den  tv");
		// The intent extra always replaces the value read from preferences on the line above.
		savedRemote = i.getStringExtra("acname");
		if (preferences.getBoolean("port1", false) == true) {
			 setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		LGIRst = preferences.getBoolean("LGIRst", false);
		LGIRst2 = preferences.getBoolean("LGIRst2", false);
				
		mContext = this;

		// Any load failure is caught inside loadCurrentRemote and leaves currentRemote null, after
		// which every button press is caught and sends nothing.
		loadCurrentRemote(savedRemote);
	
	    //Check and Get buildVersion
		currentapiVersion = android.os.Build.VERSION.SDK_INT;

		manufacturer = Build.MANUFACTURER;
		// sendIRCode tests the same conditions in the same order and relies on the driver set up
		// by the matching branch here: mCIR in the first, mIR in the second, CIR in the last.
		if ("HTC".equals(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
			try {
				mCIR = dratedor_ConsumerIrManagerCompat.createInstance(this.getApplicationContext());
				mCIR.start();
			} catch (Exception ex) {
				Log.e("IR", "Error HTC IR API 19.");
				Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();
			}
		} else if ((manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) || LGIRst2) {
			mIR = null;
			if (dratedor_IRBlaster.isSdkSupported(this)) {
				mIR = dratedor_IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
			}
			if (mIR == null) {
				Log.e("IR", "No IR Blaster in this device");
				Toast.makeText(getApplicationContext(), "Error LG IR...Your LG has IR blaster? Visit the support website.", Toast.LENGTH_LONG).show();
				// Returning here skips init and resize, so no button gets a listener and the
				// layout keeps its XML sizes; the ads above are already loading.
				return;
			}
		} else {
			if (currentapiVersion > Build.VERSION_CODES.JELLY_BEAN_MR2) {
				CIR = (ConsumerIrManager) this.getSystemService(Context.CONSUMER_IR_SERVICE);
				if (CIR != null) {
					hasIrEmitter = CIR.hasIrEmitter();
				}
				if (!hasIrEmitter) {
					Toast.makeText(this.getApplicationContext(), "API: " + String.valueOf(currentapiVersion) + ", O.S: Android 4.4.2 or higher.\nMaybe your phone or tablet has not IR emitter.Visit the support website.", Toast.LENGTH_SHORT).show();
				}
			}
			releaseVersion = Build.VERSION.RELEASE;
			boolean IRst = preferences.getBoolean("IRst", false);
			// Example: on API 23 with IRst false, needsTimingScale becomes true and each duration
			// is later converted to microseconds; setting IRst keeps the values as given.
			if ((releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP)) && (!IRst)) {
				needsTimingScale = true;
			}
		}		
		
		// init has to run before resize, because resize sets layout params on the views that init
		// looks up.
		init();
		resize();

	}

	/**
	 * The key names bound here must match keys in the remote's JSON object; otherwise
	 * SendIRFunction catches the lookup error and nothing is sent.
	 */
	private void init() {

		/**
		 * Buttons
		 */
		btn_back= findViewById(R.id.btn_back1);
		tool_bar= findViewById(R.id.tool_bar);

		main_remote=findViewById(R.id.main_remote);

		zero = findViewById(R.id.zero);
		one = findViewById(R.id.one);
		two = findViewById(R.id.two);
		three = findViewById(R.id.three);
		four = findViewById(R.id.four);
		five = findViewById(R.id.five);
		six = findViewById(R.id.six);
		seven = findViewById(R.id.seven);
		eight = findViewById(R.id.eight);
		nine = findViewById(R.id.nine);
		power = findViewById(R.id.power);
		ok = findViewById(R.id.ok);
		mute = findViewById(R.id.mute);
		av = findViewById(R.id.av);
		menu = findViewById(R.id.menu);
		exit = findViewById(R.id.exit);
		up_arrow = findViewById(R.id.up_arrow);
		down_arrow = findViewById(R.id.down_arrow);
		right_arrow = findViewById(R.id.right_arrow);
		left_arrow = findViewById(R.id.left_arrow);
		round=findViewById(R.id.round);
		ch_lay=findViewById(R.id.ch_lay);
		vl_lay=findViewById(R.id.vl_lay);
		vol_plus=findViewById(R.id.vol_plus);
		vol_minus=findViewById(R.id.vol_minus);
		ch_minus=findViewById(R.id.ch_minus);
		ch_plus=findViewById(R.id.ch_plus);
		red=findViewById(R.id.red);
		green=findViewById(R.id.green);
		blue=findViewById(R.id.blue);
		yellow=findViewById(R.id.yellow);
		back=findViewById(R.id.back);
		play=findViewById(R.id.play);
		stop=findViewById(R.id.stop);
		forward=findViewById(R.id.forward);
		record=findViewById(R.id.record);
		backward=findViewById(R.id.backward);
		topbar_text=findViewById(R.id.topbar_text);
		
		// GoBack also calls onBackPressed, so both routes go through the interstitial logic.
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onBackPressed();
			}
		});
		
		zero.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num0");
			}
		});

		one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num1");
			}
		});
		two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num2");
			}
		});
		three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num3");
			}
		});
		four.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num4");
			}
		});
		five.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num5");
			}
		});
		six.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num6");
			}
		});
		seven.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num7");
			}
		});
		eight.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num8");
			}
		});
		nine.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("num9");
			}
		});


		// power, mute, av, menu, exit
		power.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("power");
			}
		});
		mute.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("mute");
			}
		});
		av.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("tvav");
			}
		});
		menu.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("menu");
			}
		});
		exit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("exit");
			}
		});

		// vol_plus,vol_minus,ch_minus,ch_plus
		vol_plus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("volUp");
			}
		});
		
		vol_minus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("volDown");
			}
		});
		
		ch_plus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("chanUp");
			}
		});
		
		ch_minus.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("chanDown");
			}
		});
		
		up_arrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("up");
			}
		});
		down_arrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("down");
			}
		});
	
		right_arrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("right");
			}
		});
	
		left_arrow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("left");
			}
		});
		
		/**color buttons.*/
		red.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("red");
			}
		});
		
		green.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("green");
			}
		});
		
		yellow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("yellow");
			}
		});
		
		blue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("blue");
			}
		});
		
		/**Ir navigation buttons
		back,play,stop,forward
		*/
		
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("back");
			}
		});
		
		play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("play");
			}
		});
		
		stop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("stop");
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("ok");
			}
		});
		backward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("rewind");
			}
		});
		
		
		record.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("record");
			}
		});
		
		forward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SendIRFunction("fastforward");
			}
		});


		
		
	}

	private void resize() {

		// Sizes are integer fractions of the real screen against a 1080 by 1920 design, multiplied
		// before dividing to keep precision; e.g. on a 720-pixel-wide screen main_remote gets
		// 720*877/1080 = 584 pixels.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth*877/1080, LinearLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		main_remote.setLayoutParams(params);

        // Using screenWidth for both sides keeps these buttons square whatever the screen's aspect
        // ratio.
        RelativeLayout.LayoutParams params3=new RelativeLayout.LayoutParams(screenWidth*100/1080, screenWidth*100/1080);
        power.setLayoutParams(params3);

        // One LayoutParams object is shared by several views, so changing its fields later through
        // one view changes the others too.
        params3=new RelativeLayout.LayoutParams(screenWidth*102/1080, screenWidth*102/1080);
        mute.setLayoutParams(params3);
        av.setLayoutParams(params3);
        
        // Digit keys take their width from screenWidth and their height from screenHeight, so
        // their shape follows the screen; on 720 by 1280 they are 112 by 71 pixels.
        params3=new RelativeLayout.LayoutParams(screenWidth*169/1080, screenHeight*107/1920);
        zero.setLayoutParams(params3);
        one.setLayoutParams(params3);
        two.setLayoutParams(params3);
        three.setLayoutParams(params3);
        four.setLayoutParams(params3);
        five.setLayoutParams(params3);
        six.setLayoutParams(params3);
        seven.setLayoutParams(params3);
        eight.setLayoutParams(params3);
        nine.setLayoutParams(params3);
        
        
        params3=new RelativeLayout.LayoutParams(screenWidth*169/1080, screenHeight*107/1920);
        menu.setLayoutParams(params3);
        exit.setLayoutParams(params3);
        
        params3=new RelativeLayout.LayoutParams(screenWidth*142/1080, screenWidth*142/1080);
        ok.setLayoutParams(params3);
        
        params3=new RelativeLayout.LayoutParams(screenWidth*52/1080, screenWidth*52/1080);
        // CENTER_IN_PARENT centers each of these arrows in its own RelativeLayout parent; the left
        // and right arrows below get the same size without that rule.
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        
        down_arrow.setLayoutParams(params3);
        up_arrow.setLayoutParams(params3);
        
        
       
        
        params3=new RelativeLayout.LayoutParams(screenWidth*52/1080, screenWidth*52/1080);
        left_arrow.setLayoutParams(params3);
        right_arrow.setLayoutParams(params3);
        
        LinearLayout.LayoutParams params4=new LinearLayout.LayoutParams(screenWidth*397/1080, screenWidth*397/1080);
        round.setLayoutParams(params4);
        
        params3=new RelativeLayout.LayoutParams(screenWidth*23/1080, screenHeight*41/1920);
		params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        btn_back.setLayoutParams(params3);
        
        
        
        LinearLayout.LayoutParams params6=new LinearLayout.LayoutParams(screenWidth*113/1080, screenHeight*310/1920);
        // The channel and volume columns share these params, including the side margins of 20
        // design units scaled by screen width.
        params6.setMargins(screenWidth*20/1080,0,screenWidth*20/1080, 0);
        ch_lay.setLayoutParams(params6);
        vl_lay.setLayoutParams(params6);
        
        params3=new RelativeLayout.LayoutParams(screenWidth*62/1080, screenWidth*62/1080);
        params3.addRule(RelativeLayout.CENTER_IN_PARENT);
        ch_plus.setLayoutParams(params3);
        ch_minus.setLayoutParams(params3);
        vol_plus.setLayoutParams(params3);
        vol_minus.setLayoutParams(params3);
        
        params3=new RelativeLayout.LayoutParams(screenWidth*85/1080, screenWidth*85/1080);
        red.setLayoutParams(params3);
        green.setLayoutParams(params3);
        blue.setLayoutParams(params3);
        yellow.setLayoutParams(params3);
        
        
        params3=new RelativeLayout.LayoutParams(screenWidth*169/1080, screenHeight*107/1920);
        back.setLayoutParams(params3);
        play.setLayoutParams(params3);
        stop.setLayoutParams(params3);
        backward.setLayoutParams(params3);
        record.setLayoutParams(params3);
        forward.setLayoutParams(params3);
        
        params3=new RelativeLayout.LayoutParams(screenWidth*634/1080, screenHeight*32/1920);
        topbar_text.setLayoutParams(params3);
		
        // Full screen width, since 1080/1080 is 1.
        params6=new LinearLayout.LayoutParams(screenWidth*1080/1080, screenHeight*150/1920);
        tool_bar.setLayoutParams(params6);       
 
        

	}


	/**
	 * Public with a single View argument, the signature a layout onClick attribute needs; it
	 * behaves like the system back key.
	 */
	public void GoBack(View view) {

		onBackPressed();

	}

	

	/**
	 * Keeps the inner object stored under the same name as the file, so a file read for "abc" must
	 * hold {"abc": {...}}; on any exception currentRemote keeps its previous value (null on first
	 * load) and the title is not set.
	 */
	private void loadCurrentRemote(String remfilename) {
		try {
			JSONObject fullRemote = dratedor_Utils.getJSONObjectFromFile(remfilename, "accodes/");
			currentRemote = fullRemote.getJSONObject(remfilename);
			Log.e("hello", "=>"+ currentRemote);
			setTitle(remfilename);
		} catch (Exception ex) {
			Log.e("Error:","msg:"+ex.getMessage());
			ex.printStackTrace();
		}
	}

	/**
	 * Function key pressed.
	 * 
	 * @param function
	 *            The function key template
	 */
	public void SendIRFunction(String function) {

		// A missing key or a null currentRemote throws inside this try, so the press is only
		// logged; exceptions from Pronto parsing in sendIRCode are caught here as well.
		try {

			String code = currentRemote.getString(function);
			sendIRCode(code);

		} catch (Exception ex) {
			ex.printStackTrace();

		}
	}

	public void sendIRCode(String irCode) {

		// Codes starting with "0000 " are Pronto hex and become the comma-separated
		// frequency-then-durations form that the branches below parse.
		if (irCode.startsWith("0000 ")) {
			irCode = convertProntoHexStringToIntString(irCode);
		}
		
		// This driver receives the durations as given, with no cycle-to-microsecond scaling.
		if ("HTC".equals(manufacturer) && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			try {
				String[] pattern = irCode.split(",");
				int frequency = Integer.parseInt(pattern[0]);
				// The pattern holds every value after the leading frequency; the trailing comma
				// from the Pronto conversion adds no empty entry, since String.split drops
				// trailing empty strings.
				int[] mPatternIR = new int[pattern.length-1];

				for (int i = 0; i < pattern.length - 1; i++) {
					mPatternIR[i] = Integer.parseInt(pattern[i + 1]);
				}
				mCIR.transmit(frequency, mPatternIR);
				Log.e("INT", "=>" + frequency);
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.e(" IR ", "Error HTC IR transmitting.");
					Toast.makeText(this.getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();
				}
		}else if ((manufacturer.equalsIgnoreCase("lge") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !LGIRst) || LGIRst2) {
				try {
					// first element is the frequency
					String[] pattern = irCode.split(",");
					int frequency = Integer.parseInt(pattern[0]);
					int[] mPatternIR = new int[pattern.length - 1];
					
					for (int i = 0; i < pattern.length - 1; i++) {
						mPatternIR[i] = Integer.parseInt(pattern[i + 1]);
					}
					// convert period to uSec
					for (int i = 0; i < mPatternIR.length; i++) {
						// Each value is a count of carrier cycles turned into microseconds: 34
						// cycles at 38028 Hz gives 1000000*34/38028 = 894.
						mPatternIR[i] = (int) (1000000.0f * mPatternIR[i] / frequency);

					}
					Log.e("INT", "=>" + frequency);
					mIR.sendIRPattern(frequency, mPatternIR);
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.e(" IR ", "Error LGE IR transmitting.");
					Toast.makeText(this.getApplicationContext(), "Error LG IR transmitting...", Toast.LENGTH_SHORT).show();
				}
		}
		else if (( currentapiVersion >= Build.VERSION_CODES.KITKAT) && (hasIrEmitter == true)) {
				try {
					// first element is the frequency
					String[] pattern = irCode.split(",");
					int frequency = Integer.parseInt(pattern[0]);
					int[] mPatternIR = new int[pattern.length - 1];
					for (int i = 0; i < pattern.length - 1; i++) {
						mPatternIR[i] = Integer.parseInt(pattern[i + 1]);
					}
					// Scaling happens only when onCreate set needsTimingScale; otherwise the
					// values go out as read.
					if (needsTimingScale) {
						// convert period to uSec
						for (int i = 0; i < mPatternIR.length; i++) {
							mPatternIR[i] = (int) (1000000.0f * mPatternIR[i] / frequency);

						}
					}
					Log.e("INT","=>"+mPatternIR);
					CIR.transmit(frequency, mPatternIR);
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.e(" IR ", "Error transmitting." + ex.getMessage());
					Toast.makeText(this.getApplicationContext(), "Error IR transmitting.", Toast.LENGTH_LONG).show();
				}

		} else {
				// Last path: the code string, Pronto-converted if it was Pronto, is passed
				// unchanged to a write_irsend method looked up by reflection on the "irda" system
				// service; a missing service or method ends in the catch.
				try {
					irService = this.getSystemService("irda");
					writeIrsend = irService.getClass().getMethod("write_irsend",new Class[] { String.class });
					writeIrsend.invoke(irService, new Object[] { irCode });
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.e("Samsung IR ", "Error IR transmitting...");
					Toast.makeText(this.getApplicationContext(),"Error transmitting IR signal... Your phone or tablet has IR ?",Toast.LENGTH_LONG).show();
				}
			}
		}

	public static Context getContext() {
		// Null until the first onCreate.
		return mContext;
	}

	public String convertProntoHexStringToIntString(String hexString) {
		// Output is the carrier frequency followed by every duration word in decimal, each with a
		// trailing comma; e.g. "0000 006D 0022 0002 0156 00AB" gives "38028,342,171,". Words three
		// and four are not used, and a double space yields an empty word on which parseInt throws.
		StringBuilder builder = new StringBuilder(); 
		String[] split = hexString.split(" ");
		// the second word holds the frequency code, bursts start at the fifth
		builder.append(getFrequency(split[1]) + ",");
		for( int n=4; n<split.length; n++)
		{
			builder.append(Integer.parseInt(split[n],16) + ",");
		}
		return builder.toString();
	}
	
	public static String getFrequency(String FreqValue) {
		// The hex code times 0.241246 gives the carrier period in microseconds, and its reciprocal
		// gives the frequency: 0x006D = 109, 109*0.241246 = 26.296, and 1000000/26.296 = 38028
		// after truncation. A code of 0000 gives a zero period, so the division yields infinity
		// and the int cast turns it into Integer.MAX_VALUE.
		double prontoCode = Integer.parseInt(FreqValue, 16);
		double carrierPeriod = prontoCode * 0.241246;
		return String.valueOf((int) (1000000 / carrierPeriod));// fetch the frequency
	}

	@Override
	public void onBackPressed() {
		// When an ad is ready, the activity finishes only after the user closes it; otherwise it
		// leaves at once.
		if (interstitialAd.isLoaded()) {
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					finish();
				}
			});
			interstitialAd.show();
		} else {
			super.onBackPressed();
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// mIR is non-null only on the blaster-SDK path, so the driver is released only there,
		// before the activity is torn down.
		if (mIR != null) {
			mIR.close();
		}
		super.onDestroy();
	}

	private void loadBanner() {
		AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		AdRequest adRequest = ConsentSDK.getAdRequest(this);
		adView.loadAd(adRequest);
	}

	private AdSize getAdSize() {
		// The adaptive banner needs a width in dp, so pixels are divided by density: 1080 pixels
		// at density 2.75 gives 392.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);
		float density = outMetrics.density;
		float adWidthPixels = outMetrics.widthPixels;
		int adWidth = (int) (adWidthPixels / density);
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_remote_fullscreen_id));
		interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
	}

	// ir callback
	public dratedor_IRBlasterCallback mIrBlasterReadyCallback = new dratedor_IRBlasterCallback() {
		@Override
		public void IRBlasterReady() {
			Log.d("IR", "dratedor_IRBlaster is really ready");
			mIR_ready = true;
		}

		@Override
		public void newDeviceId(int id) {
		}

		@Override
		public void learnIRCompleted(int result) {
		}

	};
	/**
	 * Written only by IRBlasterReady in the callback above.
	 */
	boolean mIR_ready = false;
}
