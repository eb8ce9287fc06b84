/*
 * Static helpers that the game layer calls for device and platform services. They cover device and
 * app details, manifest metadata, network and SIM state, clipboard, toasts and a shared loading
 * dialog. They also open phone, SMS, browser, store and email, read memory and storage figures,
 * and convert text between GBK and UTF-8. Most methods reach the platform through
 * Cocos2dxHelper.getActivity() or MKActivity.getInstance(), so that activity must exist when they
 * are called. UI work is posted with runOnUiThread, and the only shared state is the progress
 * dialog, which startProgress replaces and stopProgress dismisses. Several lookups catch
 * exceptions and return a default such as an empty string or false.
 */
package com.mk.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class MKSystem
{
	/**
	 * The single progress dialog on screen; it is read and written only inside UI-thread
	 * runnables.
	 */
	private static ProgressDialog s_progressDialog = null;
	
	// get device name
	public static String getDeviceModel()
	{
		return android.os.Build.MODEL;
	}
	
	/*获得包名*/
	public static String getPackageName()
	{
		return Cocos2dxHelper.getCocos2dxPackageName();
	}

	/*获得系统版本*/
	public static String getSystemVersion()
	{
		return android.os.Build.VERSION.RELEASE;
	}
	
	/* get App version */
	public static String getAppVersion()
	{
		// Returned unchanged when the package lookup throws, for example when the name is not
		// found.
		String versionName = "1.0.0";
		try
		{
			PackageManager packageManager = Cocos2dxHelper.getActivity().getPackageManager();
			// Flags 0 are enough because only versionName is read.
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packInfo.versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return versionName;
	}
	
	/* 关闭当前程序 */
	public static void shutDown()
	{
		// Ends the process at once instead of finishing the activity, so lifecycle callbacks such
		// as onDestroy do not run.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	public static void showSuspensionBall()
	{

	}

	/* get metaData */
	public static String getMetaData(String key)
	{
		// An empty string is the result when the key is in neither place or when a lookup throws.
		String metaData = "";
		try
		{
			Activity activity = Cocos2dxHelper.getActivity();
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			// Application-level metadata wins; the activity's own metadata is checked only when
			// the key is missing there.
			if (appInfo != null && appInfo.metaData != null && appInfo.metaData.get(key) != null)
			{
				// toString lets non-string values come back as text; an integer 5 becomes "5".
				metaData = appInfo.metaData.get(key).toString();
			}
			else
			{
				// Uses the current activity's component, so the key must be declared on that
				// activity's manifest entry.
				ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
				if (info != null && info.metaData != null && info.metaData.get(key) != null)
				{
					metaData = info.metaData.get(key).toString();
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return metaData;
	}
	
    /* 获取设备的MAC地址 */
    public static String getMacAddress()
    {
        String macAddress = "";
        WifiManager wifiManager = (WifiManager) Cocos2dxHelper.getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Reads whatever address the platform reports in the current Wi-Fi connection info.
        macAddress = wifiManager.getConnectionInfo().getMacAddress();
        return macAddress;
    }
	
	/* 打开网页 */
	public static void openBrowser(String szURL)
	{
		// Any activity that handles ACTION_VIEW for this URI opens it; if none exists,
		// startActivity throws ActivityNotFoundException to the caller.
		Uri uri = Uri.parse(szURL);
		Cocos2dxHelper.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
	
	/**
	 * 判断wifi是否可用
	 * @return true：可用，false：不可用
	 */
	public static boolean isWifiAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null NetworkInfo means the device has no network of this type, which is reported as
		// unavailable.
		if (wifiInfo != null)
		{
			// isAvailable says a connection is possible, not that one is currently up.
			return wifiInfo.isAvailable();
		}

		return false;
	}

	/**
	 * 判断移动网络是否可用
	 * @return true：可以，false：不可用
	 */
	public static boolean isMobileAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager)Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Same rule as the Wi-Fi check, for the mobile network type.
		if (mobileInfo != null)
		{
			return mobileInfo.isAvailable();
		}

		return false;
	}

    /* 复制文本到剪切板 */
    public static void CopyToClipboard(final String copyString, final String szNotice)
    {
        // The clipboard and the toast are touched only inside the runnable, on the UI thread.
        Activity context = Cocos2dxHelper.getActivity();

        context.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                ClipboardManager clipboard = (ClipboardManager)Cocos2dxHelper.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                // Honeycomb and above use the ClipData API, older levels the plain text API.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, copyString));
                    if (clipboard.hasPrimaryClip())
                    {
                        ClipData clipDatas = clipboard.getPrimaryClip();
                        ClipData.Item item = clipDatas.getItemAt(0);
                        CharSequence str = item.getText();
                    }
                }
                else
                {
                    clipboard.setText(copyString);
                    if(clipboard.hasText())
                    {
                        CharSequence str = clipboard.getText();
                    }
                }
                // The notice toast appears after either branch, centred with zero offsets.
                Toast toast = Toast.makeText(MKActivity.getInstance(), szNotice, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);  
                toast.show();
            }
        });
    }
	
    /*any kind of network is available*/
    public static boolean isNetworkAvailable()
    {
    	ConnectivityManager connMgr = (ConnectivityManager) Cocos2dxHelper.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Checks only the active network, unlike the Wi-Fi and mobile checks, which each ask about
		// one fixed type.
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if (info != null)
		{
			return info.isAvailable();
		}

		return false;
    }
    
    /**
     * 获取手机号码
     * @return 手机号码
     */
    public static String getPhoneNumber() 
    {
    	TelephonyManager tm = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    	String phoneNumber = "";
    	// Any exception, such as a SecurityException when permission is missing, leaves the empty
    	// default.
    	try
    	{
    		// getLine1Number may also return null, which is passed back unchanged.
    		phoneNumber = tm.getLine1Number();
		}
    	catch (Exception e)
    	{
    		
		}
    	
        return phoneNumber;
    }
    
    /**
     * 获取国际移动用户识别码
     * 
     * IMSI - international mobile subscriber identification
     * 国际移动用户识别码, 用于接入网络时对用户身份的鉴别。 IMSI是存储在SIM卡中的。
     * 获取IMSI的方法： TelephonyManager.getSubscriberId();
     * 只要插入了SIM卡， 就能获取到IMSI， 跟手机当前的状态（能否上网）没有关系
     * 
     * @return 手机的国际移动用户识别码
     */
    public static String getMobileIMSI() 
    {
    	TelephonyManager telephonyManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    	// An empty string stands for no telephony service; other failures are not caught here,
    	// unlike in getPhoneNumber.
    	if (telephonyManager == null)
    	{
    		return "";
    	}
        return telephonyManager.getSubscriberId();
    }
    
    /**
     * 获取国际移动装备识别码
     * IMEI - international mobile equipment identification number
     * 国际移动装备识别码。 IMEI是唯一的。 GSM网络中。IMEI被用来鉴别有效的设备。 IMEI也是写在手机机身上的。
     * 获取IMEI的方法：TelephonyManager.getDeviceId();
     * 
     * @return 手机的国际移动装备识别码
     */
    public static String getMobileIMEI() 
    {
    	TelephonyManager telephonyManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    	if (telephonyManager == null)
    	{
    		return "";
    	}
        return telephonyManager.getDeviceId();
    }
    
    /**
     * 获取运行商的名字
     * 
     * @return 运营商的名字
     */
    public static String getMobileOperatorName() 
    {
    	TelephonyManager telephonyManager = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    	if (telephonyManager == null)
    	{
    		return "";
    	}
    	return telephonyManager.getNetworkOperatorName();
    }
    
    /**
     * SIM卡是否存在
     * 
     * @return true 存在 false 不存在
     */
    public static boolean getSimCardState() 
    {
    	TelephonyManager telephonyManager  = (TelephonyManager) Cocos2dxHelper.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    	
    	if (telephonyManager != null)
    	{
            // Only SIM_STATE_READY counts as present. Every other listed state, and any state not
            // listed, falls through to false.
            switch (telephonyManager.getSimState()) 
            {
                case TelephonyManager.SIM_STATE_UNKNOWN:
                    return false;
                case TelephonyManager.SIM_STATE_ABSENT:
                    return false;
                case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                    return false;
                case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                    return false;
                case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                    return false;
                case TelephonyManager.SIM_STATE_READY:
                    return true;
            }
    	}
    	
        return false;
    }
    
	//拨打电话
	public static void makePhoneCall(String number)
	{
		// ACTION_DIAL only opens the dialer with the number filled in; the user places the call.
		Cocos2dxHelper.getActivity().startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}
	
	//发送短信  
	public static void sendSMS(String number,String text)
	{
		SmsManager smsManager = SmsManager.getDefault();
		
		// divideMessage splits text longer than one SMS into parts, and each part is sent as its
		// own message. Text that needs three parts sends three messages, with no sent or delivery
		// callbacks.
		List<String> divideContents = smsManager.divideMessage(text);
		
		for (String part : divideContents)
		{
			smsManager.sendTextMessage(number,null,part,null,null);
		}
	}
	
	/**
	 * 获得RAM总量MB
	 */
	
	public static int getTotalMemory() 
	{
	    // Only the first line of this file is read, the total memory entry, given in kB.
	    String memInfoPath = "/proc/meminfo";
	    // ok,get memory info from /proc/meminfo
	    String memInfo = null;
	    BufferedReader bR = null;
	    try 
	    {
	        FileReader fR = new FileReader(memInfoPath);
	        bR = new BufferedReader(fR, 8);
	        memInfo = bR.readLine();
	    } 
	    catch (Exception e) 
	    {
	        e.printStackTrace();
	    }
	    finally
	    {
	    	if (bR != null)
	    	{
	    		try
	    		{
	    			bR.close();
	    		}
	    		catch (IOException e)
	    		{
	    			e.printStackTrace();
	    		}
	    		bR = null;
	    	}
	    }
	    // The number sits between the colon and the 'k' of "kB". For "MemTotal: 2048000 kB" this
	    // gives 2048000, and integer division by 1024 yields 2000 MB.
	    int start = memInfo.indexOf(':');
	    int end = memInfo.indexOf('k');
	    int ram = Integer.parseInt(memInfo.substring(start + 1, end).trim()) / 1024;

	    return ram;
	}
	
	/*
	* 检查SD卡的存在与否
	*/
	public static boolean hasExternalStorage() 
	{
		// Only MEDIA_MOUNTED counts, so a read-only mount is reported as no storage.
		String state = Environment.getExternalStorageState();
		return Environment.MEDIA_MOUNTED.equals(state);
	}

	/**
	 * 获取SD卡容量
	 */
	public static long getExternalStorageCapacity()
	{
		// Zero is returned when no storage is mounted.
		long avaCapacity = 0;

		if (hasExternalStorage())
		{
			String path = Environment.getExternalStorageDirectory().getPath();
			File file = new File(path);
			StatFs fs = new StatFs(file.getPath());
			// This is available space, not total: free blocks times block size. The count is
			// widened to long before multiplying, so 1,000,000 blocks of 4096 bytes give
			// 4,096,000,000 without int overflow.
			avaCapacity = (long)fs.getAvailableBlocks() * fs.getBlockSize();
		}

		return avaCapacity;
	}
	
    public static byte[] convertGBKToUTF8(byte[] pbszGBK)
    {
        byte[] pszReturn = null;
        try
        {
            // Decodes the bytes as GBK and encodes them again as UTF-8. On failure the exception
            // is printed and null is returned.
            pszReturn = new String(pbszGBK, "GBK").getBytes("UTF-8");
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return pszReturn;
    }
    
    public static byte[] convertUTF8ToGBK(byte[] pbszUTF8)
    {
        byte[] pszReturn = null;
        try
        {
            // The reverse of convertGBKToUTF8, with the same null result on failure.
            pszReturn = new String(pbszUTF8, "UTF-8").getBytes("GBK");
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return pszReturn;
    }

	/* start progress */
	public static void startProgress(final String strLoading, final int bInteraction)
	{
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				// Any dialog already showing is dismissed first, so a new call never leaves an old
				// dialog on screen with its reference lost.
				if (s_progressDialog != null)
				{
					s_progressDialog.dismiss();
				}

				// Empty title and an indeterminate spinner.
				s_progressDialog = ProgressDialog.show(Cocos2dxHelper.getActivity(), "", strLoading, true);
				if (s_progressDialog != null)
				{
					// bInteraction 0 lets the user cancel with back; any other value keeps the
					// dialog up until stopProgress.
					s_progressDialog.setCancelable(bInteraction == 0);
				}
			}
		});
	}
	
	// stop progress
	public static void stopProgress()
	{
		Cocos2dxHelper.getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (s_progressDialog != null)
				{
					s_progressDialog.dismiss();
					// Clearing the field makes a repeated stopProgress do nothing.
					s_progressDialog = null;
				}
			}
		});
	}

	public static boolean isAvilibleApp(String packageName)
	{
		try
		{
			Context context = Cocos2dxHelper.getActivity();
			final PackageManager pm = context.getPackageManager();
		    // Scans every installed package and compares names ignoring case. An exception from
		    // the lookup is swallowed and gives false.
		    List<PackageInfo> pinfo = pm.getInstalledPackages(0);     
		    for ( int i = 0; i < pinfo.size(); i++ )
		    {    
		        if( pinfo.get(i).packageName.equalsIgnoreCase(packageName))
		            return true;    
		    }
		} 
		catch (Exception e) 
		{

		}    
		return false;
	}
	
	public static String getExternalSdCardPath() 
	{
		if (hasExternalStorage())
		{
			return Environment.getExternalStorageDirectory().getPath();
		}
		// Returns null, not an empty string, when no storage is mounted, unlike
		// getExternalStorageCapacity, which returns zero.
		return null;
	}
	
    public static void copyStrToClipboard(final String strCopy, final String showMessage)
    {
    	MKActivity.getInstance().runOnUiThread(new Runnable()
    	{
    		public void run()
    		{
    	        ClipboardManager cp = (ClipboardManager) MKActivity.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
    	        // Always uses the ClipData API, with no SDK version branch as in CopyToClipboard.
    	        cp.setPrimaryClip(ClipData.newPlainText(null, strCopy));
    	        if(cp.hasPrimaryClip())
    	        {
        	        ClipData clipData = cp.getPrimaryClip();  
        	        ClipData.Item item = clipData.getItemAt(0);  
        	        CharSequence str = item.getText();
    	        }
    	        Toast.makeText(MKActivity.getInstance(), showMessage, Toast.LENGTH_SHORT).show();
    		}
    	});
    }
    
    public static void openGooglePlay()
    {
    	Log.d("Freecell ", "Freecell openGooglePlay");
        try 
        {
            // Aims at the store app's URL handler activity so the details page opens there. If
            // that activity is missing, ActivityNotFoundException sends the same page to any
            // ACTION_VIEW handler below.
            Intent i = Cocos2dxHelper.getActivity().getPackageManager()
                    .getLaunchIntentForPackage("com.android.vending");
            ComponentName comp = new ComponentName("com.android.vending", 
            		"com.google.android.finsky.activities.LaunchUrlHandlerActivity");
            i.setComponent(comp);
            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=cardgame.klondike.solitaire.classic.free"));
            Cocos2dxHelper.getActivity().startActivity(i);
        } catch (ActivityNotFoundException e) 
        {
        	Cocos2dxHelper.getActivity().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=cardgame.klondike.solitaire.classic.free")));
        	}
    }
    
    public static int getBatteryPercent()
    {
    	// Passing a null receiver returns the last sticky battery broadcast without registering
    	// anything.
    	Intent batteryInfoIntent = MKActivity.getInstance().getApplicationContext().registerReceiver(null,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		// 当前剩余电量
		int level = batteryInfoIntent.getIntExtra("level", 0);
		// 电量的总刻度
		int scale = batteryInfoIntent.getIntExtra("scale", 100);
		// 把它转成百分比
		int percent = (level * 100) / scale;
		// Level is scaled to a percent with integer division: level 45 of scale 50 gives 90, and a
		// missing level extra gives 0.
		return percent;
    }
    
    public static void openEmailNoAnnex()
    {
    	// ACTION_SENDTO with a mailto URI limits handlers to email apps; the subject and body are
    	// fixed text.
    	Intent data=new Intent(Intent.ACTION_SENDTO);
    	data.setData(Uri.parse("mailto:feedback@mail.example"));
    	data.putExtra(Intent.EXTRA_SUBJECT, "这是标题");
    	data.putExtra(Intent.EXTRA_TEXT, "这是内容");
    	MKActivity.getInstance().startActivity(data);
    }
    
    public static void showToast(final String message)
    {
		MKActivity.getInstance().runOnUiThread(new Runnable()
		{
			public void run()
			{
				Toast.makeText(MKActivity.getInstance(), message, Toast.LENGTH_SHORT).show();
			}
		});
    }
    
}
